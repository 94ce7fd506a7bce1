/*
 * Bundles four single-argument actions behind one class and runs the one chosen by variant on
 * invoke(p1). The checkbox branch may update an enabled state, then either launches
 * settingsSyncCoroutine on the stored scope or calls onClick. The list branches cast p1 to
 * LazyListScope and append a fixed sequence of items, wrapping most content lambdas with
 * composableLambdaInstance. Seven untyped slots are reused with different meanings per
 * constructor, so each constructor's assignments must match the casts in its invoke branch.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions2.ScreenContentRenderer
import app.anime.detail2.EpisodeListItemContent
import app.episodes.ui.EpisodeUiLambda
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.ui.ComposeContentLambda
import app.ui.screens.ComposeLambdaHolderB
import app.ui.screens.ComposeLambdaHolderD
import app.ui.screens.EmailClient
import app.ui.screens.SectionItemContent
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SelectionViewModel
import j0.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v3.z_2

// Handles a setting toggle (variant 0) or fills a lazy list (variants 1 to 3).
class SettingsActionLambda : (Any?) -> Unit {
  /**
   * Each constructor hard-codes this value, which also fixes how the other slots are read back in
   * invoke.
   */
  private val variant: Int
  /**
   * Slots change meaning per variant; for example, scope holds onClick in variant 0, the items
   * list in 1, a SelectionViewModel in 2 and a MainViewModel in 3.
   */
  private val it: Any?
  private val first: Any?
  private val second: Any?
  private val scope: Any?
  private val helpRequested: Any?
  private val third: Any?
  private val query: Any?

  constructor(
    title: String,
    key: String?,
    coroutineScope: CoroutineScope,
    onClick: () -> Unit,
    enabledState: MutableState<Boolean>,
    authSource: AuthSource,
    valueState: MutableState<String>,
  ) {
    // A null key later switches invoke from launching a sync to calling onClick.
    variant = 0
    it = title
    first = key
    second = coroutineScope
    scope = onClick
    helpRequested = enabledState
    third = authSource
    query = valueState
  }

  constructor(
    firstNavController: z_2,
    secondNavController: z_2,
    coroutineScope: CoroutineScope,
    mainViewModel: MainViewModel,
    userStore: UserStore,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
  ) {
    // Variant 3 keeps both nav controllers, the store and both states for the settings section
    // items added in the else branch.
    variant = 3
    it = firstNavController
    first = secondNavController
    second = coroutineScope
    scope = mainViewModel
    third = userStore
    helpRequested = firstState
    query = secondState
  }

  constructor(
    firstNavController: z_2,
    secondNavController: z_2,
    authViewModel: AuthViewModel,
    authSource: AuthSource,
    selectionViewModel: SelectionViewModel,
    episodesViewModel: EpisodesViewModel,
    mainViewModel: MainViewModel,
  ) {
    // Variant 2 keeps both nav controllers and the four view-model and auth objects used by the
    // items added in branch 2.
    variant = 2
    it = firstNavController
    first = secondNavController
    second = authViewModel
    third = authSource
    scope = selectionViewModel
    helpRequested = episodesViewModel
    query = mainViewModel
  }

  constructor(
    successState: SuccessState<*>,
    state: p_2,
    items: List<*>,
    coroutineScope: CoroutineScope,
    episodesViewModel: EpisodesViewModel,
    context: Context,
    authSource: AuthSource,
  ) {
    // Variant 1 keeps the success state, items and the objects passed to the two episode items
    // added in branch 1.
    variant = 1
    it = successState
    first = state
    scope = items
    second = coroutineScope
    helpRequested = episodesViewModel
    query = context
    third = authSource
  }

  override operator fun invoke(p1: Any?) {
    when (this.variant) {
      0 -> {
        // p1 must be a Boolean here; any other argument throws ClassCastException.
        val checked = p1 as Boolean
        // When the title equals this fixed string, the enabled state keeps its old value, yet a
        // sync below still runs and sends that old value.
        val isPowerSavingMode = (it as String) ==
            "\u0420\u0435\u0436\u0438\u043C \u044D\u043D\u0435\u0440\u0433\u043E\u0441\u0431\u0435\u0440\u0435\u0436\u0435\u043D\u0438\u044F"
        val enabledState = helpRequested as MutableState<Boolean>
        if (!isPowerSavingMode) {
          enabledState.value = checked
        }
        // With a key, the coroutine reads valueState and enabledState when it runs, not when
        // launched; without a key, only onClick runs and no update is sent.
        val key = first as String?
        if (key != null) {
          val authSource = third as AuthSource
          val valueState = query as MutableState<String>
          (second as CoroutineScope).launch {
            settingsSyncCoroutine(authSource, key, valueState, enabledState)
          }
        } else {
          (scope as () -> Unit).invoke()
        }
      }
      // Adds two items in on-screen order: one built from the success state, state and items, then
      // one that also gets the scope, view model, context and auth source.
      1 -> {
        val lazyListScope = p1 as LazyListScope
        val items = scope as List<*>
        val successState = it as SuccessState<*>
        val state = first as p_2
        lazyListScope.item(content = composableLambdaInstance(1819068484, true,
            EpisodeUiLambda(successState, state, items, 2)) as @Composable LazyItemScope.() -> Unit)
        val context = query as Context
        val authSource = third as AuthSource
        val coroutineScope = second as CoroutineScope
        val episodesViewModel = helpRequested as EpisodesViewModel
        lazyListScope.item(content = composableLambdaInstance(1019894125, true,
            ComposeContentLambda(successState, items, coroutineScope, episodesViewModel, context, authSource, state, 0))
            as @Composable LazyItemScope.() -> Unit)
      }
      // Adds nine items alternating content with the four shared dividers: section 0, the combined
      // content, section 1, the ScreenContentRenderer item, then EmailClient(14).
      2 -> {
        val lazyListScope = p1 as LazyListScope
        val firstNavController = it as z_2
        lazyListScope.item(content = composableLambdaInstance(-1240024009, true,
            SectionItemContent(firstNavController, 0)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = ComposeLambdaHolderD.firstDivider)
        val episodesViewModel = helpRequested as EpisodesViewModel
        val mainViewModel = query as MainViewModel
        val secondNavController = first as z_2
        val authViewModel = second as AuthViewModel
        val authSource = third as AuthSource
        val selectionViewModel = scope as SelectionViewModel
        lazyListScope.item(content = composableLambdaInstance(-715705345, true,
            ComposeContentLambda(firstNavController, secondNavController, authViewModel, authSource, selectionViewModel,
                episodesViewModel, mainViewModel)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = ComposeLambdaHolderD.secondDivider)
        lazyListScope.item(content = composableLambdaInstance(1977127229, true,
            SectionItemContent(secondNavController, 1)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = ComposeLambdaHolderD.thirdDivider)
        lazyListScope.item(content = composableLambdaInstance(374992507, true,
            ScreenContentRenderer(firstNavController, authViewModel)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = ComposeLambdaHolderD.fourthDivider)
        lazyListScope.item(content = composableLambdaInstance(-1227142215, true,
            EmailClient(14)) as @Composable LazyItemScope.() -> Unit)
      }
      else -> {
        // Adds sections 2, 3 and 5 for firstNavController and section 4 for secondNavController,
        // then the ComposeLambdaHolderB divider and a last item using the store, view model and
        // both states.
        val lazyListScope = p1 as LazyListScope
        val firstNavController = it as z_2
        lazyListScope.item(content = composableLambdaInstance(-1716064156, true,
            SectionItemContent(firstNavController, 2)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = composableLambdaInstance(1508383451, true,
            SectionItemContent(firstNavController, 3)) as @Composable LazyItemScope.() -> Unit)
        val secondNavController = first as z_2
        lazyListScope.item(content = composableLambdaInstance(-1153686116, true,
            SectionItemContent(secondNavController, 4)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = composableLambdaInstance(479211613, true,
            SectionItemContent(firstNavController, 5)) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = ComposeLambdaHolderB.divider)
        val userStore = third as UserStore
        val firstState = helpRequested as MutableState<*>
        val secondState = query as MutableState<*>
        val coroutineScope = second as CoroutineScope
        val mainViewModel = scope as MainViewModel
        lazyListScope.item(content = composableLambdaInstance(-549960225, true,
            EpisodeListItemContent(coroutineScope, mainViewModel, userStore, firstNavController, firstState, secondState))
            as @Composable LazyItemScope.() -> Unit)
      }
    }
  }
}
