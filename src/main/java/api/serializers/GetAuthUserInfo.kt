/*
 * Models a serializable user record whose only non-null field is id, with nested link, badge and
 * subscription types serialized as part of it.
 */
package api.serializers

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("ru.brilador.ruanitype.api.Models.UsersService.get.GetAuthUserInfo")
public data class GetAuthUserInfo(
    public val id: String,
    public val createdDate: String?,
    public val username: String?,
    public val email: String?,
    public val emailVerified: Boolean?,
    public val status: String?,
    public val sex: Int?,
    public val coins: Int?,
    public val emoji: String?,
    public val level: Int?,
    public val exp: Int?,
    public val su: Boolean?,
    public val mod: Int?,
    public val tg: String?,
    public val googleLink: GoogleLink?,
    public val yandexLink: YandexLink?,
    public val discordLink: DiscordLink?,
    public val badges: List<UserBadges>?,
    public val familyhus: String?,
    public val familywife: String?,
    public val subscriptions: List<Subscription>?,
    public val sub: Boolean?,
) {
    public companion object {
    }
}
