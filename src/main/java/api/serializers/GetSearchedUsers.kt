/*
 * Models one page of user search results, holding the user list and nullable paging fields. The
 * internal constructor receives a bitmask of the elements that were read and rejects the value
 * unless all eleven bits are set. The companion's childSerializers array is indexed by element
 * position and has a serializer only at index 0, for content.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = GetSearchedUsersSerializer::class)
public data class GetSearchedUsers(
  public val content: List<GetAuthUserInfo>,
  public val pageable: Pageable?,
  public val totalPages: Int?,
  public val totalElements: Int?,
  public val last: Boolean?,
  public val size: Int?,
  public val number: Int?,
  public val sort: SortState?,
  public val numberOfElements: Int?,
  public val first: Boolean?,
  public val empty: Boolean?,
) {
  // Built by GetSearchedUsersSerializer; all eleven elements must have been read.
  internal constructor(
    seen: Int, content: List<GetAuthUserInfo>?, pageable: Pageable?, totalPages: Int?, totalElements: Int?,
    last: Boolean?, size: Int?, number: Int?, sort: SortState?, numberOfElements: Int?, first: Boolean?, empty: Boolean?,
  ) : this(
    kotlin.run {
      // 2047 is the low eleven bits, one for each element; seen = 2046, for example, means content
      // was never read, so this throws.
      if (2047 != (seen and 2047)) {
        kotlinx.serialization.internal.throwMissingFieldException(seen, 2047, GetSearchedUsersSerializer.descriptor)
      }
      // The mask check does not cover a null value, so a null content list throws here.
      content!!
    },
    pageable, totalPages, totalElements, last, size, number, sort, numberOfElements, first, empty,
  )

  public companion object {
    // Lazily created serializers for the fields that need one, by field index.
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      lazy(LazyThreadSafetyMode.PUBLICATION, {
        // PUBLICATION mode lets concurrent first reads each build a serializer, but all callers
        // then see the single value that was stored.
        ListSerializer(GetAuthUserInfo.serializer())
    }) ,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
    )
  }
}
