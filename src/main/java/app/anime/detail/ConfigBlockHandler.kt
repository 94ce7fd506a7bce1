/*
 * Packs many unrelated one-argument actions into a single Function1, where the variant field
 * selects the branch that invoke runs. Most branches cast the argument to the one type they
 * expect. They then register handlers on a plugin's phases, adjust a client or validator setting,
 * build a charset header, or stop a barcode scanner. Others return a derived value, such as a
 * genre name, a null test or a negated Int. The object keeps no state besides variant, and an
 * argument of the wrong type for the chosen variant throws.
 */
package app.anime.detail

import L9.F_2
import L9.I_2
import L9.J_2
import L9.L_2
import L9.X_2
import L9.c0_2

import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import app.ui.screens.N_2

import java.nio.charset.Charset

import anime.models.Genre

import okhttp3.OkHttpClient

import s0.G_2
import s0.H_2

class ConfigBlockHandler(@JvmField val variant: Int) : Function1<Any?, Any?> {

    /**
     * The config argument is ignored, and this constructor always yields variant 13.
     */
    constructor(config: F9.g_2) : this(13)

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = arg as H_2
                scope.l(0.2f)
                scope.q(G_2.a)
                scope.d(true)
                Unit
            }
            1 -> {
                (arg as N3.c_2).t()
            }
            2 -> {
                val statement = arg as N3.c_2
                val ids = ra.g_2<Int>()
                // Adds D(0) as an Int on each pass while statement.t() returns true. If the first
                // call returns false, N_2.O receives an empty list.
                while (statement.t()) {
                    ids.add(statement.D(0).toInt())
                }
                N_2.O(ids)
            }
            3 -> {
                val config = arg as F9.e_2
                L9.q_2.a
                // Puts F9.c_2 variant 1 under T9.f_2.j on config.f. It then adds the L9.p_2
                // interceptor and F9.c_2 variant 2 to the same phase of config.g, in that order.
                config.f.f(T9.f_2.j, F9.c_2(3, null, 1))
                val interceptor = L9.p_2(config, null)
                val pipeline = config.g
                val phase = V9.a_2.k
                pipeline.f(phase, interceptor)
                pipeline.f(phase, F9.c_2(3, null, 2))
                Unit
            }
            4 -> {
                arg as I9.j_2
                Unit
            }
            5 -> {
                // Only requires a non-null argument; a null throws NullPointerException.
                arg!!
                Unit
            }
            6 -> {
                arg as F9.g_2
                Unit
            }
            7 -> {
                val builder = arg as OkHttpClient.Builder
                builder.h = false
                builder.i = false
                builder.f = true
                Unit
            }
            8 -> {
                arg as OkHttpClient
                Unit
            }
            9 -> {
                (arg as Genre).name
            }
            10 -> {
                arg as Boolean
                Unit
            }
            11 -> {
                (arg as Genre).name
            }
            12 -> {
                val plugin = arg as M9.b_2
                plugin.a(L9.a_2.d, L9.c_2(3, null))
                plugin.a(L9.a_2.c, L9.d_2(2, null))
                Unit
            }
            13 -> {
                val validator = arg as L9.u_2
                validator.c = false
                // The secondary constructor selects this same variant. It turns flag c off and
                // appends one L9.k_2 to list a.
                validator.a.add(L9.k_2(2, null))
                Unit
            }
            14 -> {
                val plugin = arg as M9.b_2
                plugin.b as c0_2
                val pipeline = plugin.a.i
                pipeline.f(V9.a_2.g, F9.c_2(3, null, 3))
                Unit
            }
            15 -> {
                val plugin = arg as M9.b_2
                val config = plugin.b as L9.u_2
                // Takes validators from config.a, handlers from config.b and the flag from
                // config.c, then registers four handlers. The flag goes to L9.x_2 and the
                // validators to F9.b_2 variant 2. The handlers go to L9.y_2 twice, with variants 0
                // and 1, in two different phases.
                val validators = qa.m_2.C0(config.a)
                val handlers = qa.m_2.C0(config.b)
                val enabled = config.c
                plugin.a(M9.g_2.d, L9.x_2(enabled, null))
                plugin.a(M9.g_2.c, F9.b_2(validators, null, 2))
                plugin.a(L9.a_2.g, L9.y_2(handlers, null, 0))
                plugin.a(L9.a_2.e, L9.y_2(handlers, null, 1))
                Unit
            }
            16 -> {
                val plugin = arg as M9.b_2
                val config = plugin.b as F_2
                // config.b maps a charset to its quality, and its entries are sorted with J_2(1)
                // into weighted pairs. A charset that appears only in config.b still ends up in
                // the weighted part.
                val weighted: List<*> = qa.m_2.F0(J_2(1), qa.A_2.S0(config.b) as Iterable<*>)
                val unweighted = ArrayList<Any?>()
                for (item in config.a) {
                    if (!config.b.containsKey(item as Charset)) {
                        unweighted.add(item)
                    }
                }
                val sortedCharsets: List<*> = qa.m_2.F0(J_2(0), unweighted)
                // Charsets without a quality come first, then the weighted ones with a q value
                val builder = StringBuilder()
                for (item in sortedCharsets) {
                    val charset = item as Charset
                    if (builder.length > 0) {
                        builder.append(",")
                    }
                    builder.append(g0.c_2.t(charset))
                }
                // Example: config.a holding UTF-8 and config.b mapping ISO-8859-1 to 0.5 gives
                // UTF-8's text, a comma, then ISO-8859-1's text followed by its ";q=" part.
                for (item in weighted) {
                    val pair = item as pa.k_2
                    val charset = pair.b as Charset
                    val quality = (pair.c as Number).toFloat()
                    if (builder.length > 0) {
                        builder.append(",")
                    }
                    val value = quality.toDouble()
                    // A quality outside 0.0 to 1.0 makes check throw IllegalStateException, which
                    // ends the whole header build.
                    check(0.0 <= value && value <= 1.0)
                    // The quality is multiplied by 100, passed through Ga.a_2.O and divided by
                    // 100.0 before it is appended.
                    val rounded = Ga.a_2.O(100 * quality) / 100.0
                    builder.append(g0.c_2.t(charset) + ";q=" + rounded)
                }
                val length = builder.length
                val fallback = config.c
                // When both lists are empty, the header consists only of config.c's text.
                if (length == 0) {
                    builder.append(g0.c_2.t(fallback))
                }
                val header = builder.toString()
                // The charset passed to L9.H_2 is the first unweighted one, otherwise the first
                // weighted one, otherwise Na.a_2.a. config.c only feeds the header and I_2.
                var charset = qa.m_2.m0(sortedCharsets) as Charset?
                if (charset == null) {
                    val firstWeighted = qa.m_2.m0(weighted) as pa.k_2?
                    charset = if (firstWeighted != null) {
                        firstWeighted.b as Charset?
                    } else {
                        null
                    }
                    if (charset == null) {
                        charset = Na.a_2.a
                    }
                }
                plugin.a(L9.a_2.f, L9.H_2(header, charset, null))
                plugin.a(M9.g_2.f, I_2(fallback, null))
                Unit
            }
            17 -> {
                val plugin = arg as M9.b_2
                plugin.b as L_2
                plugin.a(M9.g_2.c, F9.b_2(plugin, null, 3))
                Unit
            }
            18 -> {
                val plugin = arg as M9.b_2
                plugin.a(L9.a_2.h, F9.b_2(plugin, null, 4))
                Unit
            }
            19 -> {
                val plugin = arg as M9.b_2
                val config = plugin.b as X_2
                val first = config.a
                val second = config.b
                val third = config.c
                plugin.a(M9.g_2.c, L9.p_2(first, second, third, null))
                Unit
            }
            20 -> {
                // Stops decoding and closes the camera of the scanner view
                val view: DecoratedBarcodeView = arg as J7.l_2
                view.b.g()
                val barcodeView: BarcodeView = view.barcodeView
                // B is set to 1 and C is cleared before barcodeView.i() runs, so i() sees these
                // values.
                barcodeView.B = 1
                barcodeView.C = null
                barcodeView.i()
                val cameraInstance: K7.g_2? = view.barcodeView.cameraInstance
                if (cameraInstance != null) {
                    sb.i.M()
                    // sb.i.M() runs first. Then, if f is true, cameraInstance.l is handed to a.q;
                    // otherwise only g is set to true. In both cases f ends up false.
                    if (cameraInstance.f) {
                        val closer = cameraInstance.l
                        cameraInstance.a.q(closer)
                    } else {
                        cameraInstance.g = true
                    }
                    cameraInstance.f = false
                }
                Unit
            }
            21 -> {
                (arg as Ma.j_2).iterator()
            }
            22 -> {
                arg!!
                // The argument must be non-null. The result does not depend on it: it is
                // Ia.e_2.c.b(2147418112) plus 65536.
                Ia.e_2.c.b(2147418112) + 65536
            }
            // Returns a Boolean rather than Unit.
            23 -> arg == null
            24 -> {
                val plugin = arg as M9.b_2
                val config = plugin.b as N9.b_2
                // Both handlers receive the same plugin, entries from config.b and keys from
                // config.a, and are registered in two different M9.g_2 phases.
                val entries = config.b
                val keys = config.a
                plugin.a(M9.g_2.e, N9.d_2(plugin, entries, keys, null))
                plugin.a(M9.g_2.f, N9.e_2(plugin, entries, keys, null))
                Unit
            }
            25 -> {
                (arg as N9.a_2).a.toString()
            }
            // Variants 26 to 28 and any unmatched variant negate an Int argument. Negating
            // Int.MIN_VALUE overflows and gives Int.MIN_VALUE again.
            26 -> -(arg as Int)
            27 -> -(arg as Int)
            28 -> -(arg as Int)
            else -> -(arg as Int)
        }
    }
}
