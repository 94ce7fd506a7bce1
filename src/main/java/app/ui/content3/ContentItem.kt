/*
 * Renders one of two composable bodies through a single Function3 invoke, with kind fixed by
 * whichever constructor ran: 0 for the PlayerViewModel constructor, 1 for the GetAnimeInfo
 * constructor. In kind 0, invoke reads the padding and composer from its first two arguments,
 * builds a layout node through the composer and fills it with the tab picked by controller.g().
 * Tabs 0 and 2 read a ReleaseInfo from state. In kind 1 the first argument is ignored, and the top
 * bar is drawn from the model's title, the string in state, the controller, id and callback. Both
 * kinds need the third argument to be a Number.
 */
package app.ui.content3

import E.p0_2
import E.q_2
import Z.X_2
import Z.c0_2
import Z.o_2
import ec.ReleaseInfo
import app.ui.screens.AnimeContent
import app.ui.screens.AnimeTopBar
import app.ui.screens.ReleaseDetailsContent
import app.ui.screens.ReleaseTabContent
import l0.p_2
import s0.G_2
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import app.di.ComposerUtils
import v3.z_2
import anime.models.GetAnimeInfo

/**
 * Kind 0: the page content for the selected tab below the scaffold padding.
 * Kind 1: the lazy list header item with the anime title.
 */
class ContentItem : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any value other than 0 goes to the kind 1 branch of invoke, though only 0 and 1 are ever
     * set.
     */
    val kind: Int
    val id: Long
    /**
     * Holds a PlayerViewModel in kind 0 and a GetAnimeInfo in kind 1, and invoke casts it back by
     * kind, so the constructor chosen fixes its type; controller follows the same rule with c0_2
     * and z_2.
     */
    val model: Any?
    val controller: Any?
    val state: X_2<*>
    /**
     * A PageModel in kind 0, passed only to ReleaseDetails, and a one-argument lambda in kind 1,
     * passed to TopBar.
     */
    val callback: Any?

    constructor(id: Long, model: PlayerViewModel, controller: c0_2, state: X_2<*>, callback: PageModel) {
        kind = 0
        this.id = id
        this.model = model
        this.controller = controller
        this.state = state
        this.callback = callback
    }

    constructor(model: GetAnimeInfo, controller: z_2, id: Long, callback: (Any?) -> Unit, state: X_2<*>) {
        kind = 1
        this.model = model
        this.controller = controller
        this.id = id
        this.callback = callback
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = o1 as p0_2
                val composer = o2 as o_2
                val changed = (o3 as Number).toInt()
                // If changed has neither of the bits in 6 set, composer.g(padding) decides whether
                // 4 or 2 is added; otherwise changed is kept. Example: changed 16 with g returning
                // false gives dirty 18, and 18 and 0x13 is 18, so whether N() runs then rests on
                // composer.x().
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    val top = padding.c()
                    val modifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(p_2.b, 0.0f, top, 0.0f, 0.0f, 13),
                        G_2.d(4279374354L),
                        G_2.a,
                    )
                    val measurePolicy = q_2.d(l0.c_2.b, false)
                    // keyHash is captured here so the check below compares composer.H() against
                    // the value from before the node work.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, modifier)
                    val factory = K0.j_2.b
                    // composer.O picks l(factory) or h0(), and the same flag also forces the key
                    // hash update below.
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                    Z.b_2.x(K0.j_2.f, composer, localMap)
                    val setKeyHash = K0.j_2.j
                    // Updates the composite key hash when composer.O is set or composer.H()
                    // differs from keyHash; with neither, the update is skipped.
                    if (composer.O || composer.H() != keyHash) {
                        ComposerUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    // page picks the tab: 0 and 2 need state to hold a ReleaseInfo with a non-null
                    // code, 1 needs only id, and any other value draws nothing. Example: page 2
                    // while state.value is null runs only the outer T and p(false) pair.
                    val page = (controller as c0_2).g()
                    val viewModel = model as PlayerViewModel
                    // Each branch calls p(false) once for every T it calls, inner pairs included,
                    // so the calls stay balanced whether or not content is drawn.
                    when (page) {
                        0 -> {
                            composer.T(-1238139706)
                            val value = state.value as ReleaseInfo?
                            if (value != null) {
                                composer.T(-1238137777)
                                val code = value.code
                                if (code != null) {
                                    ReleaseTabContent.ReleaseTab(code, viewModel, composer, 6)
                                }
                                composer.p(false)
                            }
                            composer.p(false)
                        }
                        1 -> {
                            composer.T(272632607)
                            AnimeContent.AnimeTab(id, viewModel, composer, 0)
                            composer.p(false)
                        }
                        2 -> {
                            composer.T(-1238120846)
                            val value = state.value as ReleaseInfo?
                            if (value != null) {
                                composer.T(-1238118073)
                                val code = value.code
                                if (code != null) {
                                    ReleaseDetailsContent.ReleaseDetails(
                                        code,
                                        state.value as ReleaseInfo?,
                                        viewModel,
                                        callback as PageModel,
                                        composer,
                                        0,
                                    )
                                }
                                composer.p(false)
                            }
                            composer.p(false)
                        }
                        else -> {
                            composer.T(273560623)
                            composer.p(false)
                        }
                    }
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = o2 as o_2
                val changed = (o3 as Number).toInt()
                // Example: changed 16 gives 16 after masking with 0x11, so if composer.x() is also
                // true only N() runs and TopBar is not called; changed 17 always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val titles = (model as GetAnimeInfo).titles
                    // Falls back to the fixed placeholder title when titles or its main entry is
                    // null.
                    val title = titles?.main ?: "Без названия"
                    // state is read as a nullable String here, unlike the ReleaseInfo read in kind
                    // 0, so the same field holds different types per kind.
                    val value = state.value as String?
                    AnimeTopBar.TopBar(controller as z_2, id, callback as (Any?) -> Unit, title, value, composer, 0)
                }
                return Unit
            }
        }
    }
}
