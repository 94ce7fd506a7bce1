// Stand-in for the Yandex ID SDK 3.x (com.yandex.android:authsdk), which is not served: the login
// contract opens the SDK's sign-in screen by its action and reads the token or error it returns.
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthOptions(val context: Context)

class YandexAuthLoginOptions

class YandexAuthToken(val value: String, val expiresIn: Long)

class YandexAuthException(message: String?) : Exception(message)

sealed interface YandexAuthResult {
    data class Success(val token: YandexAuthToken) : YandexAuthResult
    data class Failure(val exception: YandexAuthException) : YandexAuthResult
    object Cancelled : YandexAuthResult
}

class YandexAuthSdk(val options: YandexAuthOptions) {
    val contract: YandexAuthSdkContract get() = YandexAuthSdkContract(options)
}

class YandexAuthSdkContract(private val options: YandexAuthOptions) :
    ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
        Intent(ACTION_AUTHORIZE).setPackage(options.context.packageName)

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult {
        val token = intent?.getStringExtra(EXTRA_TOKEN)
        val error = intent?.getStringExtra(EXTRA_ERROR)
        return when {
            resultCode != Activity.RESULT_OK || intent == null -> YandexAuthResult.Cancelled
            error != null -> YandexAuthResult.Failure(YandexAuthException(error))
            token != null -> YandexAuthResult.Success(YandexAuthToken(token, intent.getLongExtra(EXTRA_EXPIRES_IN, 0)))
            else -> YandexAuthResult.Cancelled
        }
    }

    companion object {
        const val ACTION_AUTHORIZE = "com.yandex.auth.intent.AUTHORIZE"
        const val EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN"
        const val EXTRA_EXPIRES_IN = "com.yandex.authsdk.EXTRA_EXPIRES_IN"
        const val EXTRA_ERROR = "com.yandex.authsdk.EXTRA_ERROR"
    }
}
