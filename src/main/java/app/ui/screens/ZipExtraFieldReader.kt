/*
 * Provides one two-argument function with two behaviours, chosen by mode. Built with the secondary
 * constructor, it calls MainContent with the stored controllers, view models and states, passing
 * along the Composer it receives. Built with the primary constructor, it handles one zip extra
 * field per call. From the header id and data size it reads the shared source and writes the
 * results into Ref holders, so whoever holds those refs sees the updated sizes, offset and times.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.viewmodel.AuthViewModel
import app.viewmodel.FolderActions
import app.viewmodel.FolderState
import app.viewmodel.FoldersViewModel
import app.viewmodel.ItemState
import app.viewmodel.MainViewModel
import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import v3.z_2

/**
 * The Ref holders are shared with the creator and are used only in mode 1; they stay null when
 * built for mode 0.
 */
class ZipExtraFieldReader(
    private var seenFlag: Ref.BooleanRef?,
    private var extraLength: Long,
    private var uncompressedSize: Ref.LongRef?,
    private var source: BufferedSource?,
    private var compressedSize: Ref.LongRef?,
    private var offset: Ref.LongRef?,
    private var mtime: Ref.ObjectRef<Long?>?,
    private var atime: Ref.ObjectRef<Long?>?,
    private var ctime: Ref.ObjectRef<Long?>?,
) : Function2<Any?, Any?, Unit> {

    // 0 restarts MainContent, 1 reads one zip extra field
    private var mode = 1

    constructor(
        controller: z_2,
        outerController: z_2,
        id: Long,
        authViewModel: AuthViewModel,
        mainViewModel: MainViewModel,
        folderActions: FolderActions,
        itemState: ItemState,
        folderState: FolderState,
        foldersViewModel: FoldersViewModel,
        flag: Int
    ) : this(null, id, null, null, null, null, null, null, null) {
        // This body runs after the primary constructor and every property initializer, including
        // mode = 1 and the nulls below, so these assignments are the ones that stay.
        this.mode = 0
        this.controller = controller
        this.outerController = outerController
        this.authViewModel = authViewModel
        this.mainViewModel = mainViewModel
        this.folderActions = folderActions
        this.itemState = itemState
        this.folderState = folderState
        this.foldersViewModel = foldersViewModel
    }

    private var controller: z_2? = null
    private var outerController: z_2? = null
    private var authViewModel: AuthViewModel? = null
    private var mainViewModel: MainViewModel? = null
    private var folderActions: FolderActions? = null
    private var itemState: ItemState? = null
    private var folderState: FolderState? = null
    private var foldersViewModel: FoldersViewModel? = null

    override fun invoke(p1: Any?, p2: Any?) {
        if (mode == 0) {
            // The id given to the secondary constructor was stored in extraLength and is forwarded
            // here as MainContent's id.
            MainContent(
                controller!!,
                outerController!!,
                extraLength,
                authViewModel!!,
                mainViewModel!!,
                folderActions!!,
                itemState!!,
                folderState!!,
                foldersViewModel!!,
                p1 as Composer,
                updateChangedFlags(3073)
            )
            return
        }
        // A non-Int id or a non-Long size fails with ClassCastException.
        val headerId = p1 as Int
        val dataSize: Long = p2 as Long
        val e = source!!
        // Other header ids match no branch and read nothing from the source.
        when (headerId) {
            // Zip64 extra: every size or offset stored as 0xffffffff is read from this field
            1 -> {
                val seen = seenFlag!!
                // A second Zip64 field for the same holders is rejected through this shared flag.
                if (seen.element) {
                    throw IOException("bad zip: zip64 extra repeated")
                }
                seen.element = true

                // extraLength is the smallest data size this field may have.
                if (dataSize < extraLength) {
                    throw IOException("bad zip: zip64 extra too short")
                }

                val uncompressed = uncompressedSize!!
                // Values are read in this fixed order and only for sentinels. If the uncompressed
                // size and the offset are 0xffffffff but the compressed size is not, two
                // little-endian longs are read: the first goes to the uncompressed size and the
                // second to the offset.
                uncompressed.element = if (uncompressed.element == 0xffffffffL) {
                    e.readLongLe()
                } else {
                    uncompressed.element
                }
                val compressed = compressedSize!!
                compressed.element = if (compressed.element == 0xffffffffL) {
                    e.readLongLe()
                } else {
                    compressed.element
                }
                val entryOffset = offset!!
                entryOffset.element = if (entryOffset.element == 0xffffffffL) {
                    e.readLongLe()
                } else {
                    entryOffset.element
                }
            }

            // NTFS extra: skips the reserved 4 bytes, then reads the timestamp attributes
            10 -> {
                if (dataSize < 4L) {
                    throw IOException("bad zip: NTFS extra too short")
                }
                e.skip(4L)
                pb.b_2.f(e, (dataSize - 4L).toInt(), pb.g_2(mtime!!, e, atime!!, ctime!!))
            }
        }
    }
}
