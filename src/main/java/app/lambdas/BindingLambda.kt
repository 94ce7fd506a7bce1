/*
 * Runs one of many unrelated one-argument callbacks from a single Lambda class, chosen by the
 * caseId fixed at construction. Each branch of invoke reads its inputs from the five captured
 * slots, and what each slot holds depends on the case. The secondary constructors reorder their
 * parameters into those slots and fix the case ids 21, 3 and 19. Some branches write results back
 * through Ref holders that the creator also holds, so the creator sees the new values after invoke
 * returns. Most branches return Unit, and cases 0, 4 and 5 return another value.
 */
package app.lambdas

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import java.util.regex.PatternSyntaxException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import t9.C5_2
import t9.Da_2
import t9.Ga_2
import t9.Ha_2
import t9.Ia_2
import t9.Ja_2
import t9.T9_2
import t9.Zi
import t9.ec_2
import t9.fi
import t9.nd
import t9.o7_2
import t9.od_2
import t9.pd_2
import t9.u4_2
import t9.ud_2
import t9.v4_2
import t9.vd_2
import t9.wd_2
import t9.ye_2

/**
 * The slots are typed Any?, so each branch casts them back, including to generic types such as
 * Ref.ObjectRef<A.A0_2>; a slot holding the wrong type fails with ClassCastException at that cast.
 */
@Suppress("UNCHECKED_CAST")
class BindingLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fills the slots as entries, position, controller, args and visited. Case id 21 has no branch
     * of its own, so it runs the else branch, as would any other id without a branch.
     */
    constructor(
        visited: Ref.BooleanRef,
        entries: ArrayList<v3.k_2>,
        position: Ref.IntRef,
        controller: v3.z_2,
        args: Bundle?,
    ) : this(entries, position, controller, args, visited, 21)

    /**
     * Fills the slots for case 3 as divView, lastValue, variableName, converter and context.
     */
    constructor(
        lastValue: Ref.ObjectRef<*>,
        divView: o8.o_2,
        variableName: String,
        converter: B7.f_2,
        context: o8.i,
    ) : this(divView, lastValue, variableName, converter, context, 3)

    /**
     * Fills the slots for case 19 as pagerView, div, resolver, pageValues and adapter; the binder
     * argument is not stored in any slot.
     */
    constructor(
        binder: t8.e_2,
        pagerView: v8.z_2,
        div: pd_2,
        resolver: h9.h_2,
        pageValues: SparseArray<Float>,
        adapter: t8.b_2,
    ) : this(pagerView, div, resolver, pageValues, adapter, 19)

    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0 reads the argument as a float and does its work only when N0_2.h finds an
                // event in the node's f.
                val floatValue = (value as Number).toFloat()
                val node = capturedA as A.N0_2
                val event = A.N0_2.h(node.f as Sa.h_2)
                if (event != null) {
                    node.i(event)
                    val accumulated = capturedB as Ref.ObjectRef<A.A0_2>
                    val combined = accumulated.element.a(event)
                    accumulated.element = combined
                    // The event is folded into the accumulated value held in the shared ObjectRef,
                    // and the new value's offset becomes the input to the y1_2 logic.
                    val offset = combined.a
                    val logic = capturedD as A.y1_2
                    val delta = logic.f(logic.d(offset))
                    (capturedC as Ref.FloatRef).element = delta
                    // The flag in the shared BooleanRef becomes true when z0_2.a rejects the gap
                    // between the computed delta and the incoming float.
                    val changed = !A.z0_2.a(delta - floatValue)
                    (capturedE as Ref.BooleanRef).element = changed
                }
                // The result is true only when an event was found; with no event, all three Ref
                // holders keep their earlier values.
                return event != null
            }
            1 -> {
                // Draws the cursor as a vertical line snapped to whole pixels
                val drawScope = value as K0.K_2
                drawScope.b()
                val cursorAlpha = (capturedA as O.m_2).c.g()
                if (cursorAlpha != 0.0f) {
                    val textValue = capturedC as a1.v_2
                    // The upper 32 bits of the packed long give the selection start; for example,
                    // b = (5 shl 32) or 9 yields 5.
                    val selectionStart = (textValue.b shr 32).toInt()
                    val transformedOffset = (capturedB as a1.p_2).b(selectionStart)
                    val layoutResult = (capturedD as M.d0_2).d()
                    // Without a layout result the cursor rect is all zeros, so the clamping below
                    // moves the line to x = halfWidth.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(transformedOffset)
                    } else {
                        r0.b_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The stroke width is floored to whole pixels and raised to at least 1, so a
                    // width of 0.4 becomes 1.
                    var cursorWidth = Math.floor(drawScope.c0(M.u0_2.a).toDouble()).toFloat()
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f
                    }
                    val halfWidth = cursorWidth / 2
                    var cursorX = cursorRect.a + halfWidth
                    // The drawing area's width is read as float bits from the upper half of the
                    // packed size, and half the stroke is subtracted so the line stays inside. The
                    // lower bound is applied last, so it wins when the area is narrower than the
                    // stroke.
                    val maxX = Float.fromBits((drawScope.b.e() shr 32).toInt()) - halfWidth
                    if (cursorX > maxX) {
                        cursorX = maxX
                    }
                    if (cursorX < halfWidth) {
                        cursorX = halfWidth
                    }
                    // An odd stroke is centred on a half pixel and an even one on a whole pixel,
                    // so both cover whole pixels. With width 3 and x 10.7 the centre is 10.5,
                    // covering 9 to 12; with width 2 it is 11, covering 10 to 12.
                    val lineX = if (cursorWidth.toInt() % 2 == 1) {
                        Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cursorX.toDouble()).toFloat()
                    }
                    // Each point packs the float bits of x into the high 32 bits and of y into the
                    // low 32 bits; start uses the rect's top (b) and end its bottom (d).
                    val start = (lineX.toRawBits().toLong() shl 32) or (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    u0.e_2.j(drawScope, capturedE as s0.M_2, start, end, cursorWidth, cursorAlpha, 432)
                }
                return Unit
            }
            2 -> {
                // Case 2 copies the captured values into the state; when the handle in capturedB
                // is null, fields e, f and g are cleared to null.
                val state = value as O.w_2
                val handle = (capturedB as O.f_2).a
                state.h = capturedA as a1.v_2
                state.i_2 = capturedC as a1.k_2
                state.c = capturedD as A.k_2
                state.d = capturedE as M.F_2
                state.e = handle?.q
                state.f = handle?.r
                state.g = if (handle != null) K0.f_2.i(handle, L0.v0_2.s) as L0.g1_2 else null
                return Unit
            }
            3 -> {
                val lastValue = capturedB as Ref.ObjectRef<Any?>
                // The text is recomputed and pushed only when the value differs, by equals, from
                // the last one seen, so a repeated value does nothing. While the holder still
                // contains null, a null value is skipped as well.
                if (lastValue.element != value) {
                    lastValue.element = value
                    val text = (capturedD as B7.f_2).p(value)
                    val resolver = (capturedE as o8.i).b
                    a.a_2.G(capturedA as o8.o_2, capturedC as String, text, resolver)
                }
                return Unit
            }
            4 -> {
                // Case 4 ignores its argument; it registers the contract under the captured key
                // and stores the returned launcher in the holder before wrapping the holder.
                val callback = c.b_2(capturedE as Z.X_2)
                val contract = capturedD as f.a_2
                val launcher = (capturedB as e.i).c(capturedC as String, contract, callback)
                val holder = capturedA as c.a_2
                holder.a = launcher
                return H.I_2(holder, 7)
            }
            5 -> {
                val popup = capturedA as l1.p_2
                val params = popup.p
                // The popup is added to its own o with its layout params before l runs on it.
                popup.o.addView(popup, params)
                popup.l(capturedB as Ea.a_2, capturedC as l1.t_2, capturedD as String, capturedE as h1.m_2)
                return H.I_2(popup, 10)
            }
            6 -> {
                val drawable = capturedD as Drawable
                val filters = capturedE as List<Nothing>
                (capturedA as Z5.m_2).d(drawable, capturedB as View, filters, capturedC as o8.i)
                return Unit
            }
            7 -> {
                // Case 7 binds the View it receives, through the binder held in the owner's f.
                val view = value as View
                val owner = capturedA as r8.T
                (owner.f as Q7.o_2).bindView(
                    view,
                    capturedB as o7_2,
                    capturedC as o8.o_2,
                    capturedD as h9.h_2,
                    capturedE as g8.c_2,
                )
                return Unit
            }
            8 -> {
                val resolver = capturedC as h9.h_2
                // Both alignment expressions are evaluated with the same resolver, and G_2.V
                // combines them into one gravity value.
                val gravity = app.ui.screens.G_2.V(
                    (capturedD as h9.e_2<*>).a(resolver) as u4_2,
                    (capturedE as h9.e_2<*>).a(resolver) as v4_2,
                )
                (capturedB as v8.m_2).setGravity(gravity)
                return Unit
            }
            9 -> {
                val loadResult = value as j8.h_2
                val imageView = capturedA as v8.q_2
                // Nothing happens when k() reports true. Load results other than f_2 and g_2 are
                // also ignored.
                if (!imageView.k()) {
                    if (loadResult is j8.f_2) {
                        // A bitmap result is stored unfiltered first, then R and U apply the
                        // image's settings; P is optional and may give null, while Q is always
                        // resolved.
                        imageView.currentBitmapWithoutFilters = loadResult.a
                        val image = capturedD as T9_2
                        val context = capturedC as o8.i
                        r8.X_2.R(imageView, context, image.t)
                        imageView.setTag(2131362089, false)
                        val imageResolver = capturedE as h9.h_2
                        r8.X_2.U(imageView, image.P?.a(imageResolver) as Int?, image.Q.a(imageResolver) as C5_2)
                    } else if (loadResult is j8.g_2) {
                        imageView.setTag(2131362089, false)
                        imageView.setImageDrawable(loadResult.a)
                    }
                }
                return Unit
            }
            10 -> {
                // Case 10 ignores its argument and forwards the captured image view, context,
                // image and target.
                val image = capturedD as T9_2
                val target = capturedE as x8.c_2
                (capturedA as r8.X_2).S(capturedB as v8.q_2, capturedC as o8.i, image, target)
                return Unit
            }
            11 -> {
                // Case 11 ignores its argument and forwards the new and the previous input values.
                val input = capturedD as Ga_2
                val oldInput = capturedE as Ga_2
                (capturedA as r8.S).V(capturedB as v8.s_2, capturedC as o8.i, input, oldInput)
                return Unit
            }
            12 -> {
                val input = capturedA as Ga_2
                val keyboardAction = input.l.a(capturedB as h9.h_2) as Da_2
                val editText = capturedC as v8.s_2
                val imeOptions = editText.imeOptions
                val binder = capturedD as r8.S
                // Maps the keyboard action to the matching IME action value
                val imeAction = when (keyboardAction.ordinal) {
                    // For example, ordinal 4 maps to 6. With existing imeOptions 0x10000005,
                    // masking out IME_MASK_ACTION (0xff) and adding 6 gives 0x10000006.
                    0 -> 0
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 6
                    else -> throw NoWhenBranchMatchedException()
                }
                // The action replaces any earlier action, and the other options already on the
                // field are kept.
                editText.setImeOptions((imeOptions and EditorInfo.IME_MASK_ACTION.inv()) or imeAction)
                val actions = input.k
                // A null or empty action list clears any earlier editor-action listener, so
                // actions that were removed stop firing.
                if (!actions.isNullOrEmpty()) {
                    editText.setOnEditorActionListener(r8.g0_2(binder, capturedE as o8.i, editText, actions))
                } else {
                    editText.setOnEditorActionListener(null)
                }
                return Unit
            }
            13 -> {
                val resolver = capturedC as h9.h_2
                // Each validator becomes a k8 object. A regex that fails to compile is reported to
                // the error collector keyed by the view's data tag and data, and that validator is
                // dropped, so the others still apply.
                val validators = (capturedA as List<Ja_2>).mapNotNull { validator ->
                    when (validator) {
                        is Ia_2 -> try {
                            k8.d_2(validator.b.a.a(resolver) as String)
                        } catch (exception: PatternSyntaxException) {
                            val divView = (capturedE as o8.i).a
                            (capturedD as r8.S).e.a(divView.dataTag, divView.divData)
                                .a(IllegalArgumentException("Invalid regex pattern '${exception.pattern}'.", exception))
                            null
                        }
                        is Ha_2 -> k8.b_2(validator.b.a, resolver)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                (capturedB as r8.m0_2).invoke(k8.c_2(validators))
                return Unit
            }
            14 -> {
                val resolver = capturedD as h9.h_2
                // Both alignment expressions are resolved with the resolver in capturedD before W
                // applies them.
                val horizontal = (capturedC as h9.e_2<*>).a(resolver) as u4_2
                val vertical = (capturedE as h9.e_2<*>).a(resolver) as v4_2
                r8.S.W(capturedB as v8.s_2, horizontal, vertical)
                return Unit
            }
            15 -> {
                // The argument is used as an index into the captured list, so an index outside the
                // list throws IndexOutOfBoundsException. The field's text is read at the time of
                // the call.
                val index = (value as Number).toInt()
                val item = (capturedB as ArrayList<*>)[index] as n8.b_2
                val text = (capturedC as v8.s_2).text.toString()
                val divView = capturedD as o8.o_2
                val resolver = capturedE as h9.h_2
                r8.S.S(capturedA as r8.S, item, text, capturedC as v8.s_2, divView, resolver)
                return Unit
            }
            16 -> {
                val spec = capturedC as ec_2
                val resolver = capturedD as h9.h_2
                // The spec's a expression must resolve to a Number and is truncated to a Long; the
                // converted value goes to h.a_2.m before the binder's U receives both values.
                val longValue = (spec.a.a(resolver) as Number).toLong()
                val converted = app.ui.screens.T0_2.T(spec, resolver)
                h.a_2.m(converted, capturedE as o8.o_2)
                (capturedA as r8.J0_2).U(capturedB as v8.t_2, longValue, converted)
                return Unit
            }
            17 -> {
                val div = capturedA as Zi
                val resolvedValue = div.W.a(capturedB as h9.h_2) as String
                val context = capturedE as o8.i
                val binder = capturedC as r8.J0_2
                val textView = capturedD as v8.t_2
                // W runs before T, so the text set by T comes after the rest of the div's
                // settings.
                binder.W(textView, context, div)
                binder.T(textView, resolvedValue)
                return Unit
            }
            18 -> {
                // The colour list comes from the argument, while radius and centre are resolved
                // again on each call with the current metrics.
                val colors = value as List<Int>
                val gradient = capturedC as ye_2
                val metrics = capturedD as DisplayMetrics
                val binder = capturedA as r8.J0_2
                val resolver = capturedE as h9.h_2
                val radius = r8.J0_2.h0(gradient.e, metrics, resolver)
                val centerX = r8.J0_2.g0(gradient.a, metrics, resolver)
                val centerY = r8.J0_2.g0(gradient.b, metrics, resolver)
                binder.X(capturedB as v8.t_2, radius, centerX, centerY, colors)
                return Unit
            }
            19 -> {
                val pagerView = capturedA as v8.z_2
                val recyclerView = pagerView.recyclerView
                // Case 19 does nothing until the pager has a RecyclerView.
                if (recyclerView != null) {
                    val div = capturedB as pd_2
                    val resolver = capturedC as h9.h_2
                    // Orientation 0 is used for horizontal layouts and 1 for every other value.
                    val isHorizontal = div.x.a(resolver) == od_2.HORIZONTAL
                    pagerView.setOrientation(if (isHorizontal) 0 else 1)
                    val alignment = div.i.a(resolver) as nd
                    val adapter = capturedE as t8.b_2
                    // The adapter takes the new alignment even when N_2.Z returns false and the
                    // rest of the layout is skipped.
                    adapter.x = alignment
                    if (app.ui.screens.N_2.Z(pagerView)) {
                        val displayMetrics = pagerView.resources.displayMetrics
                        val viewPager: View = pagerView.viewPager
                        // The width is the extent along the scroll axis, so it is the pager's
                        // height in vertical layouts.
                        val width = if (isHorizontal) viewPager.width else viewPager.height
                        val itemSpacing = app.ui.screens.G_2.E0(div.s, displayMetrics, resolver)
                        val booleanValue = div.q.a(resolver) as Boolean
                        val pageAlignment = div.D.a(resolver) as nd
                        val pageSizes = t8.f_2(div.y, resolver, pagerView, displayMetrics, isHorizontal, pageAlignment)
                        val layoutMode = div.u
                        // The page offsets come from one of three layout modes; any other mode
                        // throws NoWhenBranchMatchedException.
                        val pageOffsets: E3.N_2 = when (layoutMode) {
                            is wd_2 -> t8.n_2(layoutMode.b, resolver, width, pageSizes, pageAlignment)
                            is ud_2 -> t8.n_2(layoutMode.b, resolver, displayMetrics, width, itemSpacing, pageSizes, pageAlignment)
                            is vd_2 -> t8.t_2(recyclerView, isHorizontal, width, pageSizes, pageAlignment)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val itemDecoration: androidx.recyclerview.widget.c0_2
                        // Offsets of type n_2 get h4.p_2 padding and an l_2 decoration; all other
                        // offsets get s_2 padding and an r_2 decoration.
                        if (pageOffsets is t8.n_2) {
                            h4.p_2(pagerView, width, itemSpacing, pageOffsets, pageSizes, booleanValue, adapter)
                            itemDecoration = t8.l_2(pageSizes, pageOffsets)
                        } else {
                            t8.s_2(pagerView, itemSpacing, pageOffsets, pageSizes, adapter)
                            itemDecoration = t8.r_2(width, pageSizes, pageAlignment)
                        }
                        val pager = pagerView.viewPager
                        val itemDecorationCount = pager.itemDecorationCount
                        // The decoration count is read once before the loop, and the new
                        // decoration is added only after the loop ends.
                        for (index in 0 until itemDecorationCount) {
                            pager.k.o0(index)
                        }
                        pager.k.o(itemDecoration)
                        val pageLayout = t8.i(width, itemSpacing, pageOffsets, pageSizes, booleanValue, adapter, pageAlignment)
                        // The page transformer receives the SparseArray of page values that the
                        // creator also holds, along with the page layout built just above.
                        pagerView.pageTransformer = t8.j_2(
                            recyclerView,
                            resolver,
                            capturedD as SparseArray<Float>,
                            width,
                            div.z,
                            pageLayout,
                            isHorizontal,
                        )
                    }
                }
                return Unit
            }
            20 -> {
                // Case 20 ignores its argument and passes the tab view's title layout to Q.
                val titleLayout = (capturedB as v8.H_2).titleLayout
                val tabs = capturedD as fi
                val context = capturedE as o8.i
                (capturedA as u8.h_2).Q(titleLayout, capturedC as h9.h_2, tabs, context)
                return Unit
            }
            else -> {
                // The else branch first sets the visited flag, whether or not the entry is found
                // in the list.
                val entry = value as v3.k_2
                (capturedE as Ref.BooleanRef).element = true
                val entries = capturedA as ArrayList<v3.k_2>
                val indexOf = entries.indexOf(entry)
                val restoredEntries: List<v3.k_2>
                // A found entry takes the entries from the current position through its own index,
                // and the position moves past it. With position 2 and the entry at index 4,
                // entries 2 to 4 are taken and the position becomes 5. The subList is a view
                // backed by the list, and a position past the entry's index makes subList throw.
                if (indexOf != -1) {
                    val position = capturedB as Ref.IntRef
                    val start = position.element
                    val end = indexOf + 1
                    restoredEntries = entries.subList(start, end)
                    position.element = end
                } else {
                    // An entry missing from the list yields an empty list and leaves the position
                    // unchanged.
                    restoredEntries = emptyList()
                }
                // The controller receives the entry's destination and the captured arguments,
                // which may be null.
                val destination = entry.c
                (capturedC as v3.z_2).a(destination, capturedD as Bundle?, entry, restoredEntries)
                return Unit
            }
        }
    }
}
