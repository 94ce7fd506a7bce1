/*
 * Pairs optional result data with an optional error message; toString labels it
 * GoogleSignInResult.
 */
package app.coroutines.machine

data class SignInResult(
    val data: String?,
    val errorMessage: String?
) {
    override fun toString(): String {
        return "GoogleSignInResult(data=" + data + ", errorMessage=" + errorMessage + ")"
    }
}
