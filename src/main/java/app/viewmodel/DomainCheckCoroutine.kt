/*
 * Passes a domain check to fetchUserPage on the given view model.
 */
package app.viewmodel

suspend fun checkDomain(service: UserPageViewModel, animeDomain: String) {
    service.fetchUserPage(animeDomain)
}
