/*
 * Pairs an id with a discordId as a serializable value under an explicit serial name.
 */
package api.serializers

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("ru.brilador.ruanitype.api.Models.UsersService.get.DiscordLink")
public data class DiscordLink(
    public val id: String,
    public val discordId: String,
) {
    public companion object {
    }
}
