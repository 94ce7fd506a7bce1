package entities

import api.serializers.DiscordLink
import api.serializers.GoogleLink
import api.serializers.Subscription
import api.serializers.UserBadges
import api.serializers.YandexLink

/**
 * The signed-in user's profile as cached in auth_user_info_table; links, badges and subscriptions
 * are stored as JSON text.
 */
data class AuthUserInfo(
    val id: String,
    val createdDate: String?,
    val username: String?,
    val email: String?,
    val status: String?,
    val sex: Int?,
    val coins: Int?,
    val emoji: String?,
    val level: Int?,
    val exp: Int?,
    val su: Boolean?,
    val tg: String?,
    val googleLink: GoogleLink?,
    val yandexLink: YandexLink?,
    val discordLink: DiscordLink?,
    val badges: List<UserBadges>?,
    val subscriptions: List<Subscription>?,
    val sub: Boolean?
)
