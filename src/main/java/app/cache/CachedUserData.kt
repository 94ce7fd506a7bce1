package app.cache

import entities.AuthUserInfo

/** The cached signed-in user: the row of the user database that AppRepository.session reads, null when none is stored. */
data class CachedUserData(val data: AuthUserInfo?)
