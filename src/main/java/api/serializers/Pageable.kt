/*
 * Describes paging state: a required sort plus a nullable offset, page number, page size and
 * paged/unpaged flags.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable()
public data class Pageable(
  public val sort: SortState,
  public val offset: Int?,
  public val pageNumber: Int?,
  public val pageSize: Int?,
  public val paged: Boolean?,
  public val unpaged: Boolean?,
)
