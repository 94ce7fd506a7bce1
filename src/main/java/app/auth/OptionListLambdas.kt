/*
 * A single function object that, depending on kind, does one of four things: it fills a lazy list
 * with option rows, reads one chunk from a byte channel, fills a list with folder rows and a
 * trailing episode list, or applies a folder checkbox toggle. The five constructor values are
 * untyped, and their meaning depends on kind. invoke casts each one back, so the values given at
 * construction must match the branch that runs. The secondary constructor builds only kind 0.
 * Every branch returns Unit, and kind 1 hands out its result through an IntRef instead.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.backend.ActualBackendDomain
import app.navigation.CommentRouteContent
import app.navigation.RouteContent
import app.network.RequestData
import app.options.OptionListContent
import app.ui.compose2.ScreenContentLambdas
import app.ui.screens.EpisodeList
import app.ui.screens.EpisodeListState
import app.ui.screens.ExceptionMapper
import app.ui.screens.LibraryFolderContent
import app.ui.screens.ListContentType
import app.viewmodel.MainViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.AuthSource
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job

/**
 * The list and stream slots (kinds 0, 1, 2 and the folder toggle) that once shared
 * AuthContentLambda's class.
 */
@Suppress("UNCHECKED_CAST")
internal class OptionListLambdas(
    private val state: Any?,
    private val session: Any?,
    private val scope: Any?,
    private val flag: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 0 stores the options in state, the nav controller in session, the backend in scope and
     * the selected-option state in flag, the same order invoke reads them back in.
     */
    constructor(
        options: OptionListContent,
        navController: NavHostController,
        backend: ActualBackendDomain,
        selected: MutableState<String?>,
    ) : this(options, navController, backend, selected, 0)

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val lazyScope = p1 as LazyListScope

                // The row count below is this list's size, so an empty items list adds no rows.
                val optionModel = (state as OptionListContent).items as List<*>
                val contentType = ListContentType(optionModel, 2)
                val itemContent = ListItemRenderer(
                    optionModel,
                    session as NavHostController,
                    scope as ActualBackendDomain,
                    flag as MutableState<String?>,
                )

                // No keys are passed, so rows are identified by their position in the list.
                lazyScope.items(
                    optionModel.size,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit,
                )

                return Unit
            }

            1 -> {
                // For kind 1, state is the IntRef that receives the count, scope the request data
                // used for timeout mapping and flag the coroutine context.
                val source = session as ReadableByteChannel
                val context = flag as CoroutineContext
                // Kind 1 reads one chunk from the channel into the given buffer and publishes the
                // byte count through the shared IntRef, which may be -1 at end of stream.
                val read = try {
                    source.read(p1 as ByteBuffer)
                } catch (e: Throwable) {
                    // A cancelled job reports its own cause instead of the read failure
                    val cause = runCatching { context.job.getCancellationException() }.getOrNull()
                    // If the context holds no job or it is not cancelled, the original read
                    // failure is kept.
                    val original = cause ?: e
                    // Only socket timeouts are mapped with the request data; everything else is
                    // rethrown unchanged.
                    throw when (original) {
                        is SocketTimeoutException -> ExceptionMapper.map(scope as RequestData, original)
                        else -> original
                    }
                }
                (state as Ref.IntRef).element = read
                // When the read throws, nothing is written, so the IntRef keeps its previous
                // value.
                return Unit
            }

            2 -> {
                val lazyScope = p1 as LazyListScope

                // For kind 2, state is the folder list, session the episode list state, scope the
                // episodes and flag the selected state.
                val anime = state as List<*>
                val contentType = ListContentType(anime, 15)
                val folderContent = LibraryFolderContent(anime, 1)

                lazyScope.items(
                    anime.size,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, folderContent) as @Composable LazyItemScope.(Int) -> Unit,
                )

                // The episode list is added as one trailing item after all folder rows, so it
                // always follows them.
                val episodeList = EpisodeList(
                    session as EpisodeListState,
                    scope as List<*>,
                    flag as MutableState<String?>,
                    10,
                )
                lazyScope.item(
                    content = composableLambdaInstance(-204920390, true, episodeList) as @Composable LazyItemScope.() -> Unit,
                )

                return Unit
            }

            else -> {
                // For the toggle, state is the set of folder names, session the folder name, flag
                // the expanded state and scope the callback that receives the new value.
                val checked = p1 as Boolean
                val expandedState = flag as MutableState<Boolean>
                // The new checked value is written first and then read back, so the set update
                // follows the stored state.
                expandedState.value = checked
                val collapsed = expandedState.value
                val expandedSet = state as MutableCollection<String>
                val folderName = session as String

                // A false value adds the folder name to the set and true removes it; duplicates
                // are harmless for a set but would accumulate in a list.
                if (!collapsed) {
                    expandedSet.add(folderName)
                } else {
                    expandedSet.remove(folderName)
                }
                (scope as (Boolean) -> Unit).invoke(checked)
                return Unit
            }
        }
    }
}
