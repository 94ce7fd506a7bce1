/*
 * Holds one page of folder items plus a count, and is encoded by GetCertainFolderSerializer, which
 * takes its list serializer from the companion's lazily built array.
 */
package app.api.folders

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetCertainFolderSerializer::class)
data class GetCertainFolder(
    val items: List<GetCertainFolderItem>?,
    val count: Int
) {
  companion object {
    /**
     * The serializer reads slot 0 with !!, so it must stay non-null. Slot 1 is null.
     */
    val serializers: Array<Lazy<KSerializer<List<GetCertainFolderItem>>>?> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetCertainFolderItemSerializer) },
        null
    )
  }
}
