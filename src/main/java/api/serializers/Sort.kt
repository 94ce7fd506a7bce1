/*
 * Three nullable sort flags, serialized through SortSerializer rather than a generated serializer.
 */
package api.serializers

@kotlinx.serialization.Serializable(with = SortSerializer::class)
public data class SortState(
    public val empty: Boolean?,
    public val sorted: Boolean?,
    public val unsorted: Boolean?,
) {
    public companion object {
    }
}
