/*
 * Gathers unrelated static helpers in the companion of an abstract class. One group is a
 * recursive-descent expression parser over a shared J8.b_2 state: parseExpression calls
 * parseLogicalAnd, then parseEquality, parseComparison, parseSum, parseFactor, parseUnary and
 * parsePrimary, and each level folds its own operator values and recurses into the next level for
 * operands. Other groups split comma and semicolon header values, fill EditorInfo extras for input
 * methods, copy pair-packed arrays, check indexes and arguments, and draw Compose screens from
 * remembered state and view-model flows. The only mutable state the companion holds is the
 * appContext and instantAppCache pair, which only isInstantApp reads and writes under its lock.
 */
package app.util3

import E.J0_2
import E.u0_2
import E.w_2

import E1.d_2

import H8.f_2
import H8.g_2
import H8.k_2

import J8.E_2
import J8.F_2
import J8.H_2
import J8.I_2
import J8.K_2
import J8.O_2
import J8.P_2
import J8.Q_2
import J8.T
import J8.U
import J8.q_2
import J8.t_2
import J8.x_2
import J8.z_2

import K0.z0_2

import V0.L_2

import W.L2_2
import W.M_2
import W.Q2_2
import W.S0_2
import W.V2_2
import W.Y0_2

import Y3.C_2

import Y9.G_2
import Y9.m_2

import Z.X_2
import Z.c0_2

import a1.v_2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.widget.EdgeEffect

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer

import api.AuthUser
import api.GetSearchedUsers
import app.api.HandleResponse.HandleUiState

import cb.j_2

import app.ui.screens.C0_2

import io.ktor.utils.io.B_2

import jb.a0_2

import kotlin.reflect.KType

import l0.p_2
import l0.r_2
import l0.s_2

import offline.OfflineItem
import offline.OfflineStorage

import player.EpisodeInfo
import player.PlayerOverlays
import player.SeekAreas

import viewmodel.AuthUserViewModel
import viewmodel.OfflinePageViewModel
import viewmodel.PlayerViewModel
import viewmodel.SearchPageViewModel
import viewmodel.SettingsPageViewModel

abstract class AppUtils {

    open fun label(): String? = null

    open fun description(): String? = null

    companion object {
        /**
         * Application context that instantAppCache was computed for. isInstantApp compares it by
         * identity, not equality, and replaces it on every cache miss.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Result of the last isInstantApp query. It is null before the first query and during a
         * query, and isInstantApp reuses it only together with a matching appContext.
         */
        @JvmField
        var instantAppCache: Boolean? = null

        /**
         * One precedence level below parseEquality. It reads an operand with parseSum, then
         * handles each q_2 value that follows with another parseSum operand. Each new pair is
         * combined with the result so far, so in a q_2 b q_2 c the node for a and b becomes the
         * left operand of the node with c. The loop ends when state.c() is false or state.a() is
         * not a q_2.
         */
        @JvmStatic
        fun parseComparison(state: J8.b_2): k_2 {
            var result = parseSum(state)
            while (state.c() && state.a() is q_2) {
                val token = state.d()
                val right = parseSum(state)
                // Every q_2 must also be an F_2. Any other value fails this cast with
                // ClassCastException.
                val operator = token as F_2
                // state.b is read only after the right operand has been parsed, so the node gets
                // whatever value state.b holds at that point.
                val rawExpression = state.b
                result = H8.a_2(operator, result, right, rawExpression)
            }
            return result
        }

        /**
         * Returns the id of the thread that calls it, so two results match only when both calls
         * ran on the same thread.
         */
        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        /**
         * Same left fold as parseComparison, one level looser: t_2 operators join parseComparison
         * operands. Because of this, q_2 comparisons inside each operand bind tighter than t_2.
         */
        @JvmStatic
        fun parseEquality(state: J8.b_2): k_2 {
            var result = parseComparison(state)
            while (state.c() && state.a() is t_2) {
                val token = state.d()
                val right = parseComparison(state)
                val operator = token as F_2
                val rawExpression = state.b
                result = H8.a_2(operator, result, right, rawExpression)
            }
            return result
        }

        /**
         * Entry point and lowest precedence level. It first folds z_2 operators over
         * parseLogicalAnd operands, then accepts at most one K_2 suffix and at most one I_2 … H_2
         * form. The K_2 fallback and both ternary branches are parsed by parseExpression itself,
         * so each of them may contain any full expression, including further K_2 or I_2 forms.
         */
        @JvmStatic
        fun parseExpression(state: J8.b_2): k_2 {
            var result = parseLogicalAnd(state)
            // rawExpression keeps the state.b value read at the last loop check. The K_2 node and
            // the ternary node both receive this value.
            var rawExpression: String
            while (true) {
                val hasMore = state.c()
                rawExpression = state.b
                // The loop stops when state.c() is false or the next value is not a z_2. state.b
                // is sampled just before this test, so the last sample is the one kept.
                if (!hasMore || state.a() !is z_2) {
                    break
                }
                // The z_2 value is skipped, not stored. Every node made here uses the single
                // operator z_2.a.
                state.b()
                val right = parseLogicalAnd(state)
                result = H8.a_2(z_2.a, result, right, rawExpression)
            }
            // The fallback is parsed recursively, so a K_2 b K_2 c nests as a K_2 (b K_2 c). An
            // I_2 … H_2 that follows b is consumed inside the fallback and does not reach the
            // check below at this level.
            if (state.c() && state.a() is K_2) {
                val token = state.d()
                val fallback = parseExpression(state)
                result = g_2(token as K_2, result, fallback, rawExpression)
            }
            // The then-branch is a full expression. After it, the next value must be an H_2. If
            // state.c has reached state.a.size or the value is something else, H8.l_2 is thrown
            // with the colon message.
            if (state.c() && state.a() is I_2) {
                state.b()
                val thenBranch = parseExpression(state)
                if (state.c >= state.a.size || state.a() !is H_2) {
                    throw H8.l_2(null, "':' expected in ternary-if-else expression")
                }
                state.b()
                val elseBranch = parseExpression(state)
                // Returns at once, so nothing after the else-branch is checked at this level. The
                // else-branch may hold another ternary, which nests chained forms to the right.
                return f_2(result, thenBranch, elseBranch, rawExpression)
            }
            return result
        }

        /**
         * Tightest binary level above parseUnary. x_2 operators are folded left to right over
         * parseUnary operands, so parseSum sees each x_2 group as a single operand. state.b is
         * read after the right operand, as in parseComparison.
         */
        @JvmStatic
        fun parseFactor(state: J8.b_2): k_2 {
            var result = parseUnary(state)
            while (state.c() && state.a() is x_2) {
                val operator = state.d() as F_2
                val right = parseUnary(state)
                val rawExpression = state.b
                result = H8.a_2(operator, result, right, rawExpression)
            }
            return result
        }

        /**
         * Turns weight and style into a two-bit code: 1 for bold, 2 for italic, 3 for both, 0 for
         * neither. Bold means fontWeight.b compares at or above Z0.k_2.f.b, so every weight from
         * that threshold up counts. Italic means fontStyle is exactly 1, and any other fontStyle
         * counts as upright. Example: a weight at the threshold with fontStyle 1 gives 3, and a
         * lighter weight with fontStyle 0 gives 0.
         */
        @JvmStatic
        fun typefaceStyle(fontWeight: Z0.k_2, fontStyle: Int): Int {
            val isBold = fontWeight.b.compareTo(Z0.k_2.f.b) >= 0
            val isItalic = fontStyle == 1
            if (isItalic && isBold) {
                return 3
            }
            if (isBold) {
                return 1
            }
            if (isItalic) {
                return 2
            }
            return 0
        }

        /**
         * On API 31 and above it returns d_2.b for the effect. On older releases it returns 0 and
         * never reads the effect.
         */
        @JvmStatic
        fun edgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return d_2.b(effect)
            }
            return 0.0f
        }

        // Five-bit segment of a hash at the given shift.
        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int {
            // The result is always in 0..31. Example: hash 677 with shift 5 gives 677 shr 5 = 21,
            // then 21 and 31 = 21; shift 10 gives 0. shr keeps the sign, so with a negative hash
            // and a large shift the bits come from the sign fill: hash -1 with shift 30 gives 31.
            return (hash shr shift) and 0x1f
        }

        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = instantAppCache
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // The cache is cleared before the query. If the package manager throws, the next call
            // queries again, because the old appContext is then paired with a null value.
            instantAppCache = null
            val isInstantApp = applicationContext.packageManager.isInstantApp
            instantAppCache = isInstantApp
            // appContext is written after the value, so a context is only recorded once its result
            // is known.
            appContext = applicationContext
            return isInstantApp
        }

        // UTF-8 continuation bytes are 0x80..0xBF.
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            // As a signed Kotlin Byte, 0xBF is -65 and 0x80 is -128. So value > -65 is false
            // exactly for 0x80..0xBF and true for 0x00..0x7F and 0xC0..0xFF. Example: 0xC3 is -61
            // and gives true, while 0xA9 is -87 and gives false.
            return value > -65
        }

        /**
         * On API 31 and above it returns whatever d_2.c reports. On older releases it passes the
         * same three arguments to E1.c_2.a and returns the whole deltaDistance, whatever that call
         * did.
         */
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return d_2.c(effect, deltaDistance, displacement)
            }
            E1.c_2.a(effect, deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Splits text into comma-separated items, each with a value and optional
         * semicolon-separated name=value parameters. The item value runs from start to the first
         * ';' of the item, or else to the comma or the end of text. Names and unquoted values are
         * trimmed. Example: "text/html; q=0.8, a" gives "text/html" with q=0.8, then "a" with no
         * parameters. Null or empty text gives an empty list. A leading or doubled comma gives an
         * item with an empty value, but a trailing comma adds no item.
         */
        @JvmStatic
        fun parseHeaderValue(text: String?): List<Y9.l_2> {
            if (text == null) {
                return emptyList()
            }
            // The lazies use no locking and allocate their lists only when something is first
            // added. A lazy that was never touched becomes emptyList() in the result.
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<Y9.l_2>() }
            var start = 0
            while (start <= text.lastIndex) {
                // Each item gets its own parameter holder, so parameters never carry over into the
                // next item.
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<m_2>() }
                // valueEnd records only the first ';' of the item. Later semicolons start more
                // parameters but do not move it.
                var valueEnd: Int? = null
                var position = start
                nextItem@ while (true) {
                    if (position <= text.lastIndex) {
                        val ch = text[position]
                        if (ch != ',') {
                            if (ch != ';') {
                                position++
                                continue
                            }
                            if (valueEnd == null) {
                                valueEnd = position
                            }
                            position++
                            var paramEnd = position
                            // Scans a parameter name, starting just after the ';'. Reaching the
                            // end of text, a ',' or a ';' before any '=' stores the name with an
                            // empty value. An '=' switches to reading a value.
                            while (true) {
                                // At the end of text the name runs to the end. Example: "a;flag"
                                // stores flag with an empty value.
                                if (paramEnd > text.lastIndex) {
                                    addHeaderParam(parameters, text, position, paramEnd, "")
                                    break
                                }
                                val paramChar = text[paramEnd]
                                if (paramChar != ',' && paramChar != ';') {
                                    if (paramChar != '=') {
                                        paramEnd++
                                        continue
                                    }
                                    val valueStart = paramEnd + 1
                                    // Reads the value after '=' and returns two things: the index
                                    // where scanning resumes and the value text. An unquoted value
                                    // stops before the next ',' or ';' and is trimmed. Example: in
                                    // "a;q= 0.8 ,b" the value is "0.8" and scanning resumes at the
                                    // comma.
                                    val parsed: Pair<Int, String> = run parse@{
                                        // An '=' as the last character gives an empty value and
                                        // resumes at the end of text.
                                        if (text.length == valueStart) {
                                            return@parse Pair(valueStart, "")
                                        } else if (text[valueStart] != '"') {
                                            var valueIndex = valueStart
                                            while (valueIndex <= text.lastIndex) {
                                                val valueChar = text[valueIndex]
                                                if (valueChar == ',' || valueChar == ';') {
                                                    return@parse Pair(valueIndex, subTrim(valueStart, valueIndex, text))
                                                }
                                                valueIndex++
                                            }
                                            return@parse Pair(valueIndex, subTrim(valueStart, valueIndex, text))
                                        } else {
                                            // paramEnd + 1 is the opening quote itself, so
                                            // scanning starts one character later.
                                            var valueIndex = paramEnd + 2
                                            val builder = StringBuilder()
                                            while (valueIndex <= text.lastIndex) {
                                                val valueChar = text[valueIndex]
                                                // A quote closes the value only if, after any
                                                // spaces, the text ends or a ';' follows. A quote
                                                // followed by anything else, including ',', is
                                                // copied as an ordinary character and scanning
                                                // continues.
                                                if (valueChar == '"') {
                                                    val afterQuote = valueIndex + 1
                                                    var spaceEnd = afterQuote
                                                    while (spaceEnd < text.length && text[spaceEnd] == ' ') {
                                                        spaceEnd++
                                                    }
                                                    if (spaceEnd == text.length || text[spaceEnd] == ';') {
                                                        // Scanning resumes right after the closing quote.
                                                        // The item loop then passes over the spaces before
                                                        // the next ';' as ordinary characters.
                                                        return@parse Pair(afterQuote, builder.toString())
                                                    }
                                                }
                                                // A backslash copies the next character as is and
                                                // skips both, but only while at least three more
                                                // characters follow it. Nearer the end, the
                                                // backslash is kept like any other character.
                                                if (valueChar == '\\' && valueIndex < text.lastIndex - 2) {
                                                    builder.append(text[valueIndex + 1])
                                                    valueIndex += 2
                                                    continue
                                                }
                                                builder.append(valueChar)
                                                valueIndex++
                                            }
                                            // With no closing quote, the value keeps its leading
                                            // quote and scanning resumes at the end of text.
                                            // Example: a;x="abc gives x with the value "abc,
                                            // opening quote included.
                                            return@parse Pair(valueIndex, "\"" + builder.toString())
                                        }
                                    }
                                    // The item loop picks up at the value's end, so the next ','
                                    // or ';' there closes the item or starts another parameter.
                                    val nextPosition = parsed.first
                                    addHeaderParam(parameters, text, position, paramEnd, parsed.second)
                                    position = nextPosition
                                    continue@nextItem
                                }
                                // Reached at a ',' or ';' with no '=' before it. The name gets an
                                // empty value, and position moves to that separator so the item
                                // loop handles it next.
                                addHeaderParam(parameters, text, position, paramEnd, "")
                                break
                            }
                            position = paramEnd
                            continue
                        }
                        // At a comma the item value ends at the first ';' if there was one,
                        // otherwise at the comma. Parameters are attached only if at least one was
                        // added.
                        items.value.add(
                            Y9.l_2(
                                subTrim(start, valueEnd ?: position, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        // Steps past the comma, so the next item starts on the character after it.
                        position++
                    } else {
                        // The text ended inside this item. The last item is added the same way,
                        // and start moves past the end so the outer loop stops.
                        items.value.add(
                            Y9.l_2(
                                subTrim(start, valueEnd ?: position, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                    }
                    start = position
                    break
                }
            }
            if (items.isInitialized()) {
                return items.value
            }
            return emptyList()
        }

        /**
         * Adds one parameter whose name is the trimmed text in [start, end). A blank name, as in
         * "a;=x" or "a; ;b", is dropped, though the caller has already consumed its value. The
         * first call that gets here is what allocates the parameter list.
         */
        @JvmStatic
        fun addHeaderParam(parameters: Lazy<ArrayList<m_2>>, text: String, start: Int, end: Int, value: String) {
            val name = subTrim(start, end, text)
            if (name.length == 0) {
                return
            }
            parameters.value.add(m_2(name, value))
        }

        /**
         * Passes the channel from call.e().d() through B_2.m, then j_2.d with -1, to get bytes. It
         * then returns a new G9.f_2 made from call.b, call.d(), call.e() and those bytes. If B_2.m
         * returns something that is not a cb.i, the cast throws ClassCastException.
         */
        @JvmStatic
        suspend fun saveResponse(call: G9.c_2): Any {
            val channel = call.e().d()
            val packet = B_2.m(channel) as cb.i
            val bytes = j_2.d(packet, -1)
            return G9.f_2(call.b, call.d(), call.e(), bytes)
        }

        /**
         * Finds a serializer for type in three stages. First it rejects star projections. Then it
         * checks one of four fb.h_2 caches, chosen by nullability and by whether there are type
         * arguments. On a miss it builds a serializer through sb.i. A null return means none was
         * found. failOnMissingTypeArgSerializer is only passed on to sb.i.K. Example:
         * List<String>? has one argument and is nullable, so fb.h_2.d is checked first.
         */
        @JvmStatic
        fun serializerByType(module: Z3.a_2, type: KType, failOnMissingTypeArgSerializer: Boolean): fb.a_2? {
            val rootClass = a0_2.h(type)
            val isNullable = type.isMarkedNullable
            val typeArguments = type.arguments.map {
                val argumentType = it.type
                // A star projection has a null type, so a type such as List<*> throws
                // IllegalArgumentException here, before any cache is read.
                if (argumentType == null) {
                    throw IllegalArgumentException(
                        "Star projections in type arguments are not allowed, but had $argumentType"
                    )
                }
                argumentType
            }
            val cachedSerializer: fb.a_2?
            if (typeArguments.isEmpty()) {
                // Types without arguments use fb.h_2.a when non-nullable and fb.h_2.b when
                // nullable. A hit from either cache is returned as is, without the nullable
                // wrapping applied further down.
                cachedSerializer = if (!isNullable) {
                    fb.h_2.a.d(rootClass)
                } else {
                    fb.h_2.b.d(rootClass)
                }
            } else {
                val cached = if (!isNullable) {
                    fb.h_2.c.c(rootClass, typeArguments)
                } else {
                    fb.h_2.d.c(rootClass, typeArguments)
                }
                // With type arguments, the caches are queried with the argument list too and
                // return a Result. getOrNull() turns a failed Result into a cache miss.
                cachedSerializer = cached.getOrNull() as fb.a_2?
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }
            var serializer: fb.a_2?
            if (typeArguments.isEmpty()) {
                // Cache miss with no arguments: sb.i.I is tried first. If it returns null, fb.d_2
                // is used when a0_2.g accepts the class; otherwise the result stays null.
                serializer = sb.i.I(rootClass)
                if (serializer == null) {
                    serializer = if (a0_2.g(rootClass)) {
                        fb.d_2(rootClass)
                    } else {
                        null
                    }
                }
            } else {
                // If any argument's serializer cannot be resolved, the whole lookup returns null
                // here and never tries the fb.d_2 fallback.
                val argumentSerializers = sb.i.K(module, typeArguments, failOnMissingTypeArgSerializer)
                if (argumentSerializers == null) {
                    return null
                }
                serializer = sb.i.E(rootClass, argumentSerializers, G_2(typeArguments, 1))
                if (serializer == null) {
                    serializer = if (a0_2.g(rootClass)) {
                        fb.d_2(rootClass)
                    } else {
                        null
                    }
                }
            }
            if (serializer != null) {
                // Only serializers built on this path are wrapped with ff.G_2.f0 for nullable
                // types. Non-nullable types get the serializer unwrapped.
                if (isNullable) {
                    return ff.G_2.f0(serializer)
                }
                return serializer
            }
            return null
        }

        /**
         * Stores the text around the editor's initial selection in EditorInfo. On API 30 and above
         * the text goes to A1.k_2.j. Below that, the extras are written by setSurroundingText and
         * hold at most 2048 characters. A selection outside the text, or an input type whose low
         * 12 bits are 129, 225 or 18, stores null text with a 0..0 selection instead.
         */
        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, text: CharSequence?) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                A1.k_2.j(info, text)
                return
            }
            // Below API 30 the text must not be null; otherwise the !! throws
            // NullPointerException.
            val sequence = text!!
            if (sdk >= 30) {
                A1.k_2.j(info, sequence)
                return
            }
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            // The two selection ends are put in order, so a selection made backwards is handled
            // the same as a forward one.
            val subStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val subEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length = sequence.length
            // A negative selection end, or one past the text length, skips storing any text.
            if (subStart >= 0 && subEnd <= length) {
                // Only the low 12 bits of inputType are compared with the three excluded values.
                // Higher bits play no part.
                val variation = info.inputType and 0xfff
                if (variation != 129 && variation != 225 && variation != 18) {
                    // Text of up to 2048 characters is stored whole, with the original selection
                    // offsets.
                    if (length <= 2048) {
                        setSurroundingText(info, sequence, subStart, subEnd)
                        return
                    }
                    // Longer text is cut to a 2048-character window. A selection longer than 1024
                    // characters is left out entirely (keptSelectionLength becomes 0). Up to 80%
                    // of the remaining budget is reserved for text before the selection, the after
                    // part gets what is left, and the before part then takes whatever the after
                    // part did not use.
                    val selectionLength = subEnd - subStart
                    val keptSelectionLength = if (selectionLength > 1024) 0 else selectionLength
                    val afterSelection = sequence.length - subEnd
                    val budget = 2048 - keptSelectionLength
                    // Worked example: length 5000, selection 2000..2010. selectionLength is 10,
                    // budget is 2038, and 80% of the budget is 1630. So afterLength = min(2990,
                    // 2038 - 1630) = 408, beforeLength = min(2000, 2038 - 408) = 1630, and
                    // beforeStart = 370.
                    var afterLength = Math.min(afterSelection, budget - Math.min(subStart, (budget * 0.8).toInt()))
                    var beforeLength = Math.min(subStart, budget - afterLength)
                    var beforeStart = subStart - beforeLength
                    // The window shrinks by one character at an edge that would split a surrogate
                    // pair: a low surrogate at its start or a high surrogate at its end.
                    if (Character.isLowSurrogate(sequence[beforeStart])) {
                        beforeStart++
                        beforeLength--
                    }
                    if (Character.isHighSurrogate(sequence[subEnd + afterLength - 1])) {
                        afterLength--
                    }
                    // Offsets are now relative to the window. In the example the selection becomes
                    // 1630..1640, totalLength is 2048, and the window is sequence[370, 2418).
                    val newSelectionEnd = beforeLength + keptSelectionLength
                    val totalLength = newSelectionEnd + afterLength
                    // When the selection was left out, the before and after parts are joined
                    // directly. The stored selection then collapses to a caret at beforeLength.
                    setSurroundingText(
                        info,
                        if (keptSelectionLength != selectionLength)
                            TextUtils.concat(
                                sequence.subSequence(beforeStart, beforeStart + beforeLength),
                                sequence.subSequence(subEnd, afterLength + subEnd)
                            )
                        else sequence.subSequence(beforeStart, totalLength + beforeStart),
                        beforeLength,
                        newSelectionEnd
                    )
                    return
                }
                // One of the excluded input-type variations: null text and a 0..0 selection are
                // stored.
                setSurroundingText(info, null, 0, 0)
                return
            }
            // The selection was outside the text, so the same empty result is stored.
            setSurroundingText(info, null, 0, 0)
        }

        /**
         * On API 35 and above it also calls C1.a_2.b. On every API level the flag is written to
         * info.extras under the EditorInfoCompat key, and a Bundle is created first if extras is
         * null. So the extras carry the flag even where the platform call is not made.
         */
        @JvmStatic
        fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                C1.a_2.b(info, enabled)
            }
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean(
                "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
                enabled
            )
        }

        /**
         * Writes three extras under EditorInfoCompat keys: the text, the selection head and the
         * selection end, with offsets relative to the stored text. The text is copied into a
         * SpannableStringBuilder, so later edits to the caller's CharSequence do not change what
         * was stored. Null text is stored as null. setInitialSurroundingText passes offsets
         * already adjusted to its window.
         */
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val textCopy = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                textCopy
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                selectionHead
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                selectionEnd
            )
        }

        /**
         * Takes text[start, end) and trims whitespace from both ends. Equal start and end give an
         * empty string. A range outside text, or end before start, makes substring throw
         * StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun subTrim(start: Int, end: Int, text: String): String {
            val part = text.substring(start, end)
            return part.trim().toString()
        }

        /**
         * Sits between parseComparison and parseFactor. It folds E_2 operators left to right over
         * parseFactor operands, so the x_2 operators inside each operand bind tighter than E_2.
         */
        @JvmStatic
        fun parseSum(state: J8.b_2): k_2 {
            var result = parseFactor(state)
            while (state.c() && state.a() is E_2) {
                val operator = state.d() as F_2
                val right = parseFactor(state)
                val rawExpression = state.b
                result = H8.a_2(operator, result, right, rawExpression)
            }
            return result
        }

        /**
         * Builds a new ExtractedText holding the whole of value.a.c, with startOffset 0,
         * partialStartOffset -1 and partialEndOffset equal to the text length. The selection
         * offsets come from L_2.e and L_2.d applied to value.b. flags is 1 only when the text
         * contains no '\n', and 0 otherwise.
         */
        @JvmStatic
        fun toExtractedText(value: v_2): ExtractedText {
            val extracted = ExtractedText()
            val content = value.a.c
            extracted.text = content
            extracted.startOffset = 0
            extracted.partialEndOffset = content.length
            extracted.partialStartOffset = -1
            val selection = value.b
            extracted.selectionStart = L_2.e(selection)
            extracted.selectionEnd = L_2.d(selection)
            extracted.flags = if (!value.a.c.contains('\n')) 1 else 0
            return extracted
        }

        /**
         * Handles three forms above parsePrimary. A leading O_2 applies to another parseUnary, so
         * O_2 O_2 x nests. Otherwise a primary is read, and each G_2 after it passes the result so
         * far to parsePrimary as the receiver, chaining left to right. A trailing J8.B_2 takes
         * another parseUnary as its right operand, so a B_2 b B_2 c groups as a B_2 (b B_2 c),
         * tighter than any x_2 in parseFactor.
         */
        @JvmStatic
        fun parseUnary(state: J8.b_2): k_2 {
            val hasMore = state.c()
            // rawExpression is sampled before anything is consumed at this level. Both the O_2
            // node and the B_2 node receive it.
            val rawExpression = state.b
            if (hasMore && state.a() is O_2) {
                val token = state.d()
                // An O_2 that is not also a P_2 fails this cast with ClassCastException.
                val operator = token as P_2
                val operand = parseUnary(state)
                return H8.h_2(operator, operand, rawExpression)
            }
            var result = parsePrimary(state, null)
            // With a non-null receiver, parsePrimary throws unless the next value is a J8.f_2. So
            // each G_2 must be followed by that call form.
            while (state.c() && state.a() is J8.G_2) {
                state.b()
                result = parsePrimary(state, result)
            }
            if (state.c() && state.a() is J8.B_2) {
                state.b()
                val operator = J8.B_2.a
                val right = parseUnary(state)
                return H8.a_2(operator, result, right, rawExpression)
            }
            return result
        }

        /**
         * Calls C_2.g with a content lambda built from badges by E3.a_2, spacing from E.j_2.g(12f)
         * and padding from a_2.a(16f, 0f, 2). The skip test masks (changed or 6 or the badges bit)
         * with 0x13 and compares it with 18. Because 6 is always or'ed in, the 2 bit is always
         * set. The result therefore depends on the 16 bit (chosen when composer.i(badges) is
         * false, or already set in changed) and on the 1 bit of changed being clear.
         */
        @JvmStatic
        fun BadgesRow(modifier: p_2?, badges: List<*>, composer: Z.o_2, changed: Int) {
            composer.V(1315947998)
            val resolvedModifier: p_2?
            if (((changed or 6 or (if (composer.i(badges)) 32 else 16)) and 0x13) == 18 && composer.x()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                resolvedModifier = p_2.b
                val spacing = E.j_2.g(12f)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(16f, 0.0f, 2)
                composer.T(5004770)
                val badgesChanged = composer.i(badges)
                var content = composer.H()
                // The content lambda is rebuilt only when composer.i(badges) is true or
                // composer.H() returned Z.k_2.a. Otherwise the value stored earlier through
                // composer.e0 is reused.
                if (badgesChanged || content == Z.k_2.a) {
                    content = E3.a_2(badges, 11)
                    composer.e0(content)
                }
                composer.p(false)
                C_2.g(
                    resolvedModifier, null, contentPadding, spacing, null, null, false, null,
                    content as (Any?) -> Unit, composer, 24966, 490
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = De.a_2(resolvedModifier, changed, 3, badges)
            }
        }

        /**
         * Embeds a View through androidx.compose.ui.viewinterop.a_2.a with three lambdas. The
         * factory comes from Le.a_2 over the activity, enabled and onResult. The reset lambda is
         * Dc.u_2(20), created once. The update lambda is Le.b_2(enabled). Work is skipped when
         * dirty and 0x93 equals 146, meaning the 2, 16 and 128 bits are set and the 1 bit is
         * clear, and composer.x() is true.
         */
        @JvmStatic
        fun ActivityAndroidView(
            modifier: p_2,
            enabled: Boolean,
            onResult: (Any?) -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            composer.V(196002300)
            val dirty = (if (composer.g(modifier)) 4 else 2) or changed or
                (if (composer.h(enabled)) 32 else 16) or (if (composer.i(onResult)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                // h.a_2.u maps the local Context to the activity value the factory uses. The
                // composer.i(activity) check below rebuilds the factory when that value changes.
                val activity = h.a_2.u(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                composer.T(-1746271574)
                val enabledBits = dirty and 0x70
                // The factory is rebuilt when the onResult group of dirty equals 256, the enabled
                // group equals 32, or the activity check is true. Otherwise the stored factory is
                // reused.
                val factoryInvalid = ((dirty and 0x380) == 256) or ((enabledBits == 32) or composer.i(activity))
                var factory = composer.H()
                val empty = Z.k_2.a
                if (factoryInvalid || factory == empty) {
                    factory = Le.a_2(activity, enabled, onResult)
                    composer.e0(factory)
                }
                var onReset = ub.d_2.i(composer, false, 1849434622)
                if (onReset == empty) {
                    onReset = Dc.u_2(20)
                    composer.e0(onReset)
                }
                composer.p(false)
                composer.T(5004770)
                // The update lambda depends only on enabled, so it is rebuilt only when the
                // enabled group equals 32.
                val enabledChanged = enabledBits == 32
                var update = composer.H()
                if (enabledChanged || update == empty) {
                    update = Le.b_2(enabled)
                    composer.e0(update)
                }
                composer.p(false)
                androidx.compose.ui.viewinterop.a_2.a(
                    factory as (Context) -> View,
                    fillMaxSize,
                    onReset as (View) -> Unit,
                    update as (View) -> Unit,
                    composer,
                    3072
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Jd.a_2(modifier, enabled, onResult, changed, 1)
            }
        }

        /**
         * Animates a value toward 1 when visible and toward 0 otherwise, through x.h_2.b with
         * x.e_2.s(300, 0, null, 6). It then shows the content made by Ae.b_2 from modifier and
         * that animated value inside androidx.compose.animation.b_2.d, driven by visible. Skipping
         * needs the 2 and 16 bits set and the 1 bit clear.
         */
        @JvmStatic
        fun FadingIndicator(modifier: s_2, visible: Boolean, composer: Z.o_2, changed: Int) {
            composer.V(533969857)
            val dirty = (if (composer.g(modifier)) 4 else 2) or changed or (if (composer.h(visible)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val alpha = x.h_2.b(if (visible) 1.0f else 0.0f, x.e_2.s(300, 0, null, 6), "", composer, 3120, 20)
                // ((dirty shr 3) and 0xe) moves the visible group (16 or 32) down to 2 or 4, the
                // place the callee expects for its first parameter.
                androidx.compose.animation.b_2.d(
                    visible, null, null, null, null,
                    h0.d_2.e(336777369, Ae.b_2(3, modifier, alpha), composer),
                    composer, ((dirty shr 3) and 0xe) or 0x30000, 30
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Ne.a_2(modifier, visible, changed)
            }
        }

        /**
         * Draws a clickable card whose background comes from the color scheme: field q with 0.1
         * when selected, field p with 0 otherwise, combined by s0.q_2.b. Inside it, a column shows
         * an optional badge, then the title with p8.n_2.x(16) and p8.n_2.x(24) and weight
         * Z0.k_2.f, then the description with 14 and 18 unless hideDescription is true. Bit 0x20
         * of defaults means premium was not supplied, and it forces showBadge to false.
         */
        @JvmStatic
        fun OptionCard(
            title: String?,
            description: String?,
            hideDescription: Boolean,
            selected: Boolean,
            premium: Boolean,
            onClick: () -> Unit,
            composer: Z.o_2,
            changed: Int,
            defaults: Int
        ) {
            val companion = p_2.b
            composer.V(-976872447)
            // hideDescription's group (0xc00) is taken from changed when changed already has bits
            // there. Otherwise composer.h chooses between 2048 and 1024. selected always adds
            // 16384 or 8192.
            var dirty = (if ((changed and 0xc00) == 0) (if (composer.h(hideDescription)) 2048 else 1024) or changed else changed) or
                (if (composer.h(selected)) 16384 else 8192)
            val premiumDefault = defaults and 0x20
            if (premiumDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(premium)) 131072 else 65536)
            }
            var showBadge = premium
            // Skips only when masking with 0x92493 gives 599186 (0x92492), meaning the bits 2, 16,
            // 128, 1024, 8192, 65536 and 524288 are all set and the 1 bit is clear, and
            // composer.x() is true. onClick's bit (1048576 or 524288) is or'ed in only for this
            // test.
            if (((dirty or (if (composer.i(onClick)) 1048576 else 524288)) and 0x92493) == 599186 && composer.x()) {
                composer.N()
            } else {
                // With the default in force, the badge is hidden. The corrected showBadge is also
                // what is passed to Ac.t_2 at the end.
                if (premiumDefault != 0) {
                    showBadge = false
                }
                val baseColor: Long
                val alpha: Float
                // The two branches open different groups, 691567697 and 691621141, before reading
                // the color. composer.p(false) closes the open group after s0.q_2.b.
                if (selected) {
                    composer.T(691567697)
                    baseColor = (composer.k(W.O_2.a) as M_2).q
                    alpha = 0.1f
                } else {
                    composer.T(691621141)
                    baseColor = (composer.k(W.O_2.a) as M_2).p
                    alpha = 0.0f
                }
                val background = s0.q_2.b(alpha, baseColor)
                composer.p(false)
                val cardModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.a_2.e(
                            ff.m_2.k(androidx.compose.foundation.layout.c_2.b(companion, 1.0f), L.g_2.a(25)),
                            null, onClick, 7
                        ),
                        background, s0.G_2.a
                    ),
                    25f, 20f
                )
                // Starts the outer node. E.q_2.d gives its policy, composer.P its key and
                // composer.m() its locals. The node is created through nodeFactory when composer.O
                // is true; otherwise composer.h0() is called. The three K0.j_2 setters are then
                // applied through Z.b_2.x. The column below repeats the same steps.
                val boxPolicy = E.q_2.d(l0.c_2.b, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = l0.a_2.c(composer, cardModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = K0.j_2.g
                Z.b_2.x(setMeasurePolicy, composer, boxPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, boxLocals)
                val setCompoundKey = K0.j_2.j
                // The compound-key setter runs only when composer.O is true or the stored value
                // differs from boxKey. On other passes the key already stored is kept.
                if (composer.O || composer.H() != boxKey) {
                    ub.d_2.n(boxKey, composer, boxKey, setCompoundKey)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, boxModifier)
                val start = l0.c_2.n
                val columnPolicy = w_2.a(E.j_2.c, start, composer, 48)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = l0.a_2.c(composer, companion)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                Z.b_2.x(setLocals, composer, columnLocals)
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setCompoundKey)
                }
                Z.b_2.x(setModifier, composer, columnModifier)
                composer.T(-2125541933)
                // The badge text "Premium" and its color, rgb(255, 74, 106), are fixed. showBadge
                // alone decides whether the badge is drawn.
                if (showBadge) {
                    Ga.a_2.i(companion, "Premium", s0.G_2.c(Color.rgb(255, 74, 106)), 0L, composer, 54, 8)
                }
                composer.p(false)
                val colorScheme = W.O_2.a
                val titleColor = (composer.k(colorScheme) as M_2).q
                val titleSize = p8.n_2.x(16)
                val titleLineHeight = p8.n_2.x(24)
                V2_2.b(
                    title, null, titleColor, titleSize, Z0.k_2.f, 0L, null, titleLineHeight, 0, false, 0, 0, null,
                    composer, 199686, 6, 130002
                )
                composer.T(-2125527235)
                // With hideDescription true, the description text is not emitted at all, and the
                // title is the only text in the column.
                if (!hideDescription) {
                    V2_2.b(
                        description, null, (composer.k(colorScheme) as M_2).A, p8.n_2.x(14), null, 0L, null,
                        p8.n_2.x(18), 0, false, 0, 0, null, composer, 3078, 6, 130034
                    )
                }
                h6.j_2.w(composer, false, true, true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Ac.t_2(title, description, hideDescription, selected, showBadge, onClick, changed, defaults)
            }
        }

        /**
         * Draws the player overlays for one video inside a container aligned with l0.c_2.g. It
         * reads showSkipButton and autoSkip from the settings view model and several flows from
         * playerViewModel, and remembers nine states: start, end and an in-range flag for the
         * opening, the ending and one more segment. Two suspend blocks go to Z.b_2.f: one from
         * Ud.f_2, keyed on the controls timer, and one from Ud.g_2, which receives currentTime,
         * skipTimestamps, episode and the nine states. The children are drawn in this order: skip
         * handling, the settings sheet, the top overlay, FadingIndicator for buffering, the
         * controls, then the two seek areas.
         */
        @JvmStatic
        fun PlayerScreen(
            modifier: s_2,
            mainGraphsNavController: v3.z_2,
            url: String,
            episode: EpisodeInfo?,
            player: ExoPlayer?,
            settingsPageViewModel: SettingsPageViewModel,
            selectResizeMode: String,
            changeResizeMode: (String) -> Unit,
            isPlaying: () -> Boolean,
            isOffline: Boolean,
            authUserViewModel: AuthUserViewModel,
            onReplayClick: () -> Unit,
            onForwardClick: () -> Unit,
            onPauseToggle: () -> Unit,
            totalDuration: () -> Long,
            currentTime: () -> Long,
            bufferedPercentage: () -> Int,
            playbackState: () -> Int,
            playerViewModel: PlayerViewModel,
            onSeekChanged: (Float) -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            composer.V(27010336)
            // Each tested argument adds one of two values in its own three-bit group, for example
            // 32 or 16, depending on its composer check. dirty covers the earlier parameters and
            // dirty1 the later ones.
            val withNav = changed or (if (composer.i(mainGraphsNavController)) 32 else 16)
            val withUrl = withNav or (if (composer.g(url)) 256 else 128)
            val dirty = withUrl or (if (composer.g(episode)) 2048 else 1024) or (if (composer.i(player)) 16384 else 8192) or
                (if (composer.i(settingsPageViewModel)) 131072 else 65536) or
                (if (composer.g(selectResizeMode)) 1048576 else 524288) or
                (if (composer.h(isOffline)) 536870912 else 268435456)
            // dirty1 starts from 0xdb6000, which fixes bits in the groups of totalDuration,
            // currentTime, bufferedPercentage and playbackState. Those four arguments are not
            // checked one by one.
            val dirty1 = 0xdb6000 or (if (composer.i(authUserViewModel)) 4 else 2) or
                (if (composer.i(onReplayClick)) 32 else 16) or
                (if (composer.i(onForwardClick)) 256 else 128) or (if (composer.i(onPauseToggle)) 2048 else 1024) or
                (if (composer.i(playerViewModel)) 67108864 else 33554432) or
                (if (composer.i(onSeekChanged)) 536870912 else 268435456)
            // Skips only when both words, masked with 0x12492493, equal 0x12492492 (306783378).
            // That means the bits 2, 16, 128 and so on up to 268435456 are all set, the 1 bit is
            // clear in both words, and composer.x() is true.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && composer.x()) {
                composer.N()
            } else {
                // The local View's context is cast to Activity. If the hosting context is not an
                // Activity, the cast throws ClassCastException.
                val context = (composer.k(AndroidCompositionLocals_androidKt.f) as View).context
                val window = (context as Activity).window
                val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                val showSkipButton = Z.b_2.l(settingsPageViewModel.showSkipButton, composer)
                val autoSkip = Z.b_2.l(settingsPageViewModel.autoSkip, composer)
                composer.T(1849434622)
                var remembered = composer.H()
                val empty = Z.k_2.a
                if (remembered == empty) {
                    remembered = Z.b_2.t(false)
                    composer.e0(remembered)
                }
                val settingsExpanded = remembered as X_2
                var openingStartValue = ub.d_2.i(composer, false, 1849434622)
                if (openingStartValue == empty) {
                    openingStartValue = Z.b_2.t(0.0f)
                    composer.e0(openingStartValue)
                }
                val openingStart = openingStartValue as X_2
                var openingEndValue = ub.d_2.i(composer, false, 1849434622)
                if (openingEndValue == empty) {
                    openingEndValue = Z.b_2.t(0.0f)
                    composer.e0(openingEndValue)
                }
                val openingEnd = openingEndValue as X_2
                var endingStartValue = ub.d_2.i(composer, false, 1849434622)
                if (endingStartValue == empty) {
                    endingStartValue = Z.b_2.t(0.0f)
                    composer.e0(endingStartValue)
                }
                val endingStart = endingStartValue as X_2
                var endingEndValue = ub.d_2.i(composer, false, 1849434622)
                if (endingEndValue == empty) {
                    endingEndValue = Z.b_2.t(0.0f)
                    composer.e0(endingEndValue)
                }
                val endingEnd = endingEndValue as X_2
                var segmentStartValue = ub.d_2.i(composer, false, 1849434622)
                if (segmentStartValue == empty) {
                    segmentStartValue = Z.b_2.t(0.0f)
                    composer.e0(segmentStartValue)
                }
                val segmentStart = segmentStartValue as X_2
                var segmentEndValue = ub.d_2.i(composer, false, 1849434622)
                if (segmentEndValue == empty) {
                    segmentEndValue = Z.b_2.t(0.0f)
                    composer.e0(segmentEndValue)
                }
                val segmentEnd = segmentEndValue as X_2
                var inOpeningValue = ub.d_2.i(composer, false, 1849434622)
                if (inOpeningValue == empty) {
                    inOpeningValue = Z.b_2.t(false)
                    composer.e0(inOpeningValue)
                }
                val inOpening = inOpeningValue as X_2
                var inEndingValue = ub.d_2.i(composer, false, 1849434622)
                if (inEndingValue == empty) {
                    inEndingValue = Z.b_2.t(false)
                    composer.e0(inEndingValue)
                }
                val inEnding = inEndingValue as X_2
                var inSegmentValue = ub.d_2.i(composer, false, 1849434622)
                if (inSegmentValue == empty) {
                    inSegmentValue = Z.b_2.t(false)
                    composer.e0(inSegmentValue)
                }
                val inSegment = inSegmentValue as X_2
                composer.p(false)
                val sheetState = S0_2.f(6, 2, composer)
                composer.T(1849434622)
                var showSheetValue = composer.H()
                if (showSheetValue == empty) {
                    showSheetValue = Z.b_2.t(false)
                    composer.e0(showSheetValue)
                }
                val showSheet = showSheetValue as X_2
                composer.p(false)
                val showRewindArea = Z.b_2.l(playerViewModel.showRewindArea, composer)
                val showForwardArea = Z.b_2.l(playerViewModel.showForwardArea, composer)
                val controlsVisible = Z.b_2.l(playerViewModel.controlsVisible, composer)
                val controlsTimer = Z.b_2.l(playerViewModel.controlsTimer, composer)
                var scopeValue = composer.H()
                if (scopeValue == empty) {
                    scopeValue = Z.b_2.m(composer)
                    composer.e0(scopeValue)
                }
                val coroutineScope = scopeValue as Qa.E_2
                val screenLocked = Z.b_2.l(playerViewModel.screenLocked, composer)
                val isBuffering = Z.b_2.l(playerViewModel.isBuffering, composer)
                val skipTimestamps = Z.b_2.l(playerViewModel.skipTimestamps, composer)
                val overlayVisible = Z.b_2.l(playerViewModel.overlayVisible, composer)
                val isPortrait = configuration.orientation == 1
                // Calls window.setFlags with the same value as both flags and mask on every pass.
                // This sets that bit and leaves all other window flags as they are.
                window.setFlags(134217728, 134217728)
                // timerKey is the controls timer's current value as a Float. It is handed to
                // Z.b_2.f along with the block from Ud.f_2.
                val timerKey = (controlsTimer.value as Number).toFloat()
                composer.T(-1746271574)
                // The timer block is rebuilt when any composer check on coroutineScope,
                // controlsTimer or playerViewModel is true.
                val timerInvalid = composer.i(coroutineScope) or composer.g(controlsTimer) or composer.i(playerViewModel)
                var timerEffect = composer.H()
                if (timerInvalid || timerEffect == empty) {
                    timerEffect = Ud.f_2(coroutineScope, playerViewModel, controlsTimer, null)
                    composer.e0(timerEffect)
                }
                composer.p(false)
                Z.b_2.f(timerEffect as suspend Qa.E_2.() -> Unit, composer, timerKey)
                composer.T(-1224400529)
                // The segment block is rebuilt when composer.g(skipTimestamps) is true or the
                // episode group of dirty (0x1c00) equals 2048. It is passed to Z.b_2.f with Unit.
                val segmentsInvalid = composer.g(skipTimestamps) or ((dirty and 0x1c00) == 2048)
                var segmentsEffect = composer.H()
                if (segmentsInvalid || segmentsEffect == empty) {
                    segmentsEffect = Ud.g_2(
                        currentTime, skipTimestamps, episode, openingStart, openingEnd, inOpening,
                        endingStart, endingEnd, inEnding, segmentStart, segmentEnd, inSegment, null
                    )
                    composer.e0(segmentsEffect)
                }
                composer.p(false)
                Z.b_2.f(segmentsEffect as suspend Qa.E_2.() -> Unit, composer, Unit)
                val endAlignment = l0.c_2.g
                val boxPolicy = E.q_2.d(endAlignment, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = l0.a_2.c(composer, modifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, boxPolicy)
                Z.b_2.x(K0.j_2.f, composer, boxLocals)
                val setCompoundKey = K0.j_2.j
                if (composer.O || composer.H() != boxKey) {
                    ub.d_2.n(boxKey, composer, boxKey, setCompoundKey)
                }
                Z.b_2.x(K0.j_2.d, composer, boxModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val companion = p_2.b
                val aspectModifier = l0.a_2.a(companion, J0_2(3, 1))
                val topAlignment = l0.c_2.c
                val overlayModifier = boxScope.a(aspectModifier, topAlignment)
                composer.T(1673404487)
                // While inOpening is true, a SkipButton for openingEnd is drawn if showSkipButton
                // is true and autoSkip is false. In every other case onSeekChanged is called with
                // openingEnd plus 1000 during this pass, and again on each pass while inOpening
                // stays true. Example: openingEnd 90000 seeks to 91000. When showSkipButton is
                // true, a null autoSkip throws at the !!.
                if (inOpening.value as Boolean) {
                    if (showSkipButton.value == true) {
                        val autoSkipValue = autoSkip.value as Boolean?
                        if (!autoSkipValue!!) {
                            // ((dirty1 shr 21) and 0x380) moves onSeekChanged's group (268435456
                            // or 536870912) down to 128 or 256 for SkipButton. The or'ed 6 covers
                            // its first parameter.
                            PlayerOverlays.SkipButton(
                                androidx.compose.foundation.layout.a_2.p(
                                    androidx.compose.foundation.layout.c_2.t(), 0.0f, 0.0f, 10f, 0.0f, 11
                                ),
                                (openingEnd.value as Number).toFloat(), onSeekChanged, composer,
                                ((dirty1 shr 21) and 0x380) or 6
                            )
                        } else {
                            onSeekChanged.invoke((openingEnd.value as Number).toFloat() + 1000L)
                        }
                    } else {
                        onSeekChanged.invoke((openingEnd.value as Number).toFloat() + 1000L)
                    }
                }
                // The ending follows the same rule with endingEnd. The two checks are independent,
                // so if both flags were true in one pass, both would act.
                if (A.i.g(composer, false, 1673419556, inEnding) as Boolean) {
                    if (showSkipButton.value == true) {
                        val autoSkipValue = autoSkip.value as Boolean?
                        if (!autoSkipValue!!) {
                            PlayerOverlays.SkipButton(
                                androidx.compose.foundation.layout.a_2.p(
                                    androidx.compose.foundation.layout.c_2.t(), 0.0f, 0.0f, 10f, 0.0f, 11
                                ),
                                (endingEnd.value as Number).toFloat(), onSeekChanged, composer,
                                ((dirty1 shr 21) and 0x380) or 6
                            )
                        } else {
                            onSeekChanged.invoke((endingEnd.value as Number).toFloat() + 1000L)
                        }
                    } else {
                        onSeekChanged.invoke((endingEnd.value as Number).toFloat() + 1000L)
                    }
                }
                // While showSheet is true, setControlsVisible(false) is called on every pass and
                // SettingsSheet is drawn. Its dismiss lambda, Ae.f_2(showSheet, 28), is created
                // once and then reused.
                if (A.i.g(composer, false, 1673434574, showSheet) as Boolean) {
                    playerViewModel.setControlsVisible(false)
                    composer.T(5004770)
                    var onDismiss = composer.H()
                    if (onDismiss == empty) {
                        onDismiss = Ae.f_2(showSheet, 28)
                        composer.e0(onDismiss)
                    }
                    composer.p(false)
                    PlayerOverlays.SettingsSheet(
                        modifier, episode, sheetState, onDismiss as (Any?) -> Unit, player, playerViewModel,
                        authUserViewModel, composer,
                        0xc06 or ((dirty shr 6) and 0x70) or (dirty and 0xe000) or ((dirty1 shr 9) and 0x70000) or
                            ((dirty1 shl 18) and 0x380000)
                    )
                }
                composer.p(false)
                // Everything from here is placed through boxScope.a with an alignment: the top
                // overlay at topAlignment, the indicator at startAlignment, and the seek areas at
                // startAlignment and endAlignment.
                val topModifier = boxScope.a(companion, topAlignment)
                // overlayVisible drives the top overlay. Its content from Ac.q_2 gets isPortrait,
                // which is true only when configuration.orientation is 1, together with the
                // aspect-ratio modifier built with J0_2(3, 1).
                androidx.compose.animation.b_2.d(
                    overlayVisible.value as Boolean, topModifier, w.z_2.h(3, null), w.z_2.d(null, 3), null,
                    h0.d_2.e(-1234665470, Ac.q_2(isPortrait, overlayModifier, playerViewModel), composer),
                    composer, 200064, 16
                )
                val startAlignment = l0.c_2.e
                FadingIndicator(boxScope.a(companion, startAlignment), isBuffering.value as Boolean, composer, 0)
                val controlsModifier = modifier.f(androidx.compose.foundation.layout.c_2.c)
                // The controls get every callback, the six segment positions, screenLocked,
                // showSheet and settingsExpanded. settingsExpanded is passed nowhere else in this
                // function.
                androidx.compose.animation.b_2.d(
                    controlsVisible.value as Boolean, controlsModifier, w.z_2.c(null, 3), w.z_2.d(null, 3), null,
                    h0.d_2.e(
                        -1059536917,
                        Ud.i(
                            url, episode, player, playerViewModel, isOffline, isPlaying, playbackState, onReplayClick,
                            onPauseToggle, onForwardClick, mainGraphsNavController, totalDuration, selectResizeMode,
                            changeResizeMode, currentTime, bufferedPercentage, onSeekChanged, screenLocked, showSheet,
                            openingStart, openingEnd, endingStart, endingEnd, segmentStart, segmentEnd,
                            settingsExpanded
                        ),
                        composer
                    ),
                    composer, 200064, 16
                )
                composer.T(1673574722)
                // Each seek area takes 0.3 through c_2.b. The rewind side uses
                // Ud.c_2(playerViewModel, 0) with onReplayClick, and the forward side uses
                // Ud.c_2(playerViewModel, 1) with onForwardClick.
                if (showRewindArea.value as Boolean) {
                    val areaModifier = androidx.compose.foundation.layout.c_2.b(boxScope.a(companion, startAlignment), 0.3f)
                    composer.T(5004770)
                    val viewModelChanged = composer.i(playerViewModel)
                    var onDoubleTap = composer.H()
                    if (viewModelChanged || onDoubleTap == empty) {
                        onDoubleTap = Ud.c_2(playerViewModel, 0)
                        composer.e0(onDoubleTap)
                    }
                    composer.p(false)
                    composer.T(5004770)
                    // onAreaClick is rebuilt when the onReplayClick group of dirty1 (0x70) equals
                    // 32. The double-tap lambda is rebuilt only when composer.i(playerViewModel)
                    // is true.
                    val replayChanged = (dirty1 and 0x70) == 32
                    var onAreaClick = composer.H()
                    if (replayChanged || onAreaClick == empty) {
                        onAreaClick = Ee.a_2(19, onReplayClick)
                        composer.e0(onAreaClick)
                    }
                    composer.p(false)
                    SeekAreas.SeekArea(
                        areaModifier, onDoubleTap as (Any?) -> Unit, onAreaClick as () -> Unit, "minus", composer, 3072
                    )
                }
                if (A.i.g(composer, false, 1673586558, showForwardArea) as Boolean) {
                    val areaModifier = androidx.compose.foundation.layout.c_2.b(boxScope.a(companion, endAlignment), 0.3f)
                    composer.T(5004770)
                    val viewModelChanged = composer.i(playerViewModel)
                    var onDoubleTap = composer.H()
                    if (viewModelChanged || onDoubleTap == empty) {
                        onDoubleTap = Ud.c_2(playerViewModel, 1)
                        composer.e0(onDoubleTap)
                    }
                    composer.p(false)
                    composer.T(5004770)
                    val forwardChanged = (dirty1 and 0x380) == 256
                    var onAreaClick = composer.H()
                    if (forwardChanged || onAreaClick == empty) {
                        onAreaClick = Ee.a_2(20, onForwardClick)
                        composer.e0(onAreaClick)
                    }
                    composer.p(false)
                    SeekAreas.SeekArea(
                        areaModifier, onDoubleTap as (Any?) -> Unit, onAreaClick as () -> Unit, "plus", composer, 3072
                    )
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Ud.d_2(
                    modifier, mainGraphsNavController, url, episode, player, settingsPageViewModel, selectResizeMode,
                    changeResizeMode, isPlaying, isOffline, authUserViewModel, onReplayClick, onForwardClick,
                    onPauseToggle, totalDuration, currentTime, bufferedPercentage, playbackState, playerViewModel,
                    onSeekChanged, changed
                )
            }
        }

        /**
         * Builds a c.i callback and links it, through the block made by A.k_2, to
         * owner.onBackPressedDispatcher and the local lifecycle owner. The c.i object is created
         * once and kept. On later passes only its handler e and scope d are replaced, so the
         * object handed to A.k_2 stays the same. The owner is looked up in three steps: the
         * c.f_2.a local, then Ga.a_2.B on the local View, then the Context wrapper chain. If none
         * is found, IllegalStateException is thrown.
         */
        @JvmStatic
        fun PredictiveBackHandler(
            enabled: Boolean,
            onBack: suspend (Any?) -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            composer.V(-642000585)
            // A group already set in changed is kept as it is. Only an empty group is filled by
            // the composer checks: 4 or 2 for enabled, 32 or 16 for onBack.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(enabled)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                // The handler is always read from currentOnBack.value rather than from onBack,
                // both when the callback is created and when it is refreshed.
                val currentOnBack = Z.b_2.w(onBack, composer)
                var scopeHolder = composer.H()
                val empty = Z.k_2.a
                if (scopeHolder == empty) {
                    // The coroutine scope is created once and kept in a Z.x_2 holder. Later passes
                    // reuse holder.b.
                    val coroutineScope = Z.b_2.m(composer)
                    val holder = Z.x_2(coroutineScope)
                    composer.e0(holder)
                    scopeHolder = holder
                }
                val scope = (scopeHolder as Z.x_2).b
                var callbackValue = composer.H()
                // c.i receives enabled only here, on the first pass. Later values of enabled go to
                // the block made by c.j_2, which is rebuilt when the enabled group of dirty equals
                // 4.
                if (callbackValue == empty) {
                    val handler = currentOnBack.value as suspend (Any?) -> Unit
                    val created = c.i(enabled)
                    callbackValue = created
                    created.d = scope
                    created.e = handler
                    composer.e0(callbackValue)
                }
                val callback = callbackValue as c.i
                // When the handler or the scope changed, both fields are overwritten and Unit is
                // stored as a marker. The callback object itself is never replaced.
                val callbackInvalid = composer.g(currentOnBack.value) or composer.g(scope)
                val marker = composer.H()
                if (callbackInvalid || marker == empty) {
                    callback.e = currentOnBack.value as suspend (Any?) -> Unit
                    callback.d = scope
                    composer.e0(Unit)
                }
                val enabledKey: Boolean = enabled
                val effectInvalid = ((dirty and 0xe) == 4) or composer.i(callback)
                var enabledEffect = composer.H()
                if (effectInvalid || enabledEffect == empty) {
                    enabledEffect = c.j_2(callback, enabled, null)
                    composer.e0(enabledEffect)
                }
                Z.b_2.f(enabledEffect as suspend Qa.E_2.() -> Unit, composer, enabledKey)
                // The local is read first, and the View lookup runs only when the local gives
                // null. Each path opens and closes its own group, so the group structure is the
                // same on every pass.
                var owner = composer.k(c.f_2.a) as b.A_2?
                if (owner == null) {
                    composer.T(544166745)
                    owner = Ga.a_2.B(composer.k(AndroidCompositionLocals_androidKt.f) as View)
                    composer.p(false)
                } else {
                    composer.T(544164296)
                    composer.p(false)
                }
                if (owner == null) {
                    composer.T(544168748)
                    var found: Context? = null
                    var current: Context? = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    // Follows baseContext links while the context is a ContextWrapper, stopping at
                    // the first one that is a b.A_2. A context that is not a ContextWrapper ends
                    // the search with null.
                    while (current is ContextWrapper) {
                        if (current is b.A_2) {
                            found = current
                            break
                        }
                        current = current.baseContext
                    }
                    owner = found as b.A_2?
                    composer.p(false)
                } else {
                    composer.T(544164377)
                    composer.p(false)
                }
                // All three lookups failed, so this composable cannot run without an owner above
                // it.
                if (owner == null) {
                    throw IllegalStateException(
                        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                    )
                }
                val onBackPressedDispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner = composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as Y1.v_2
                // The disposable block is rebuilt when the composer check on the dispatcher, the
                // lifecycle owner or the callback is true. Z.b_2.d receives lifecycleOwner and the
                // dispatcher as its first two arguments.
                val disposableInvalid = composer.i(onBackPressedDispatcher) or composer.i(lifecycleOwner) or
                    composer.i(callback)
                var disposable = composer.H()
                if (disposableInvalid || disposable == empty) {
                    disposable = A.k_2(onBackPressedDispatcher, lifecycleOwner, callback, 17)
                    composer.e0(disposable)
                }
                Z.b_2.d(lifecycleOwner, onBackPressedDispatcher, disposable as (Any?) -> Any?, composer)
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = M.K_2(enabled, onBack, changed)
            }
        }

        /**
         * Opens a dialog through C0_2.g whose content, built by Vc.g_2, gets the screen width and
         * height in dp, the loading flag, funcType, a remembered item list, a query that starts
         * empty and a limit of 100. A suspend block from Vc.b_2 is passed to Z.b_2.f with Unit. It
         * receives offlinePageViewModel, storage, item, downloads, the list and isLoading, which
         * starts as true. Dismissing calls the lambda Ac.a_2(9, isShowDialog).
         */
        @JvmStatic
        fun OfflineDialog(
            navController: v3.z_2,
            item: OfflineItem?,
            offlinePageViewModel: OfflinePageViewModel,
            authUserViewModel: AuthUserViewModel,
            funcType: String,
            isShowDialog: (Boolean) -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            val companion = p_2.b
            composer.V(-2001234828)
            // A group already set in changed is kept. Only empty groups are filled by the composer
            // checks, including the group for the fixed companion modifier in the first slot.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.g(companion)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(navController)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(item)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(offlinePageViewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.i(authUserViewModel)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.g(funcType)) 131072 else 65536)
            }
            val dirtyAll = if ((0x180000 and changed) == 0) {
                dirty or (if (composer.i(isShowDialog)) 1048576 else 524288)
            } else {
                dirty
            }
            // Skips when masking with 0x92493 gives 599186: the bits 2, 16, 128, 1024, 8192, 65536
            // and 524288 are all set, the 1 bit is clear, and composer.x() is true.
            if ((0x92493 and dirtyAll) == 599186 && composer.x()) {
                composer.N()
            } else {
                val configurationLocal = AndroidCompositionLocals_androidKt.a
                val screenWidth = (composer.k(configurationLocal) as Configuration).screenWidthDp.toFloat()
                val screenHeight = (composer.k(configurationLocal) as Configuration).screenHeightDp.toFloat()
                composer.T(1849434622)
                var queryValue = composer.H()
                val empty = Z.k_2.a
                if (queryValue == empty) {
                    queryValue = Z.b_2.t("")
                    composer.e0(queryValue)
                }
                val query = queryValue as X_2
                var itemsValue = ub.d_2.i(composer, false, 1849434622)
                if (itemsValue == empty) {
                    // The list is created once and the same instance is reused on later passes.
                    // Both the load block and the dialog content receive it.
                    itemsValue = ArrayList<Any?>()
                    composer.e0(itemsValue)
                }
                val items = itemsValue as List<*>
                var limitValue = ub.d_2.i(composer, false, 1849434622)
                if (limitValue == empty) {
                    limitValue = c0_2(100)
                    composer.e0(limitValue)
                }
                val limit = limitValue as c0_2
                composer.p(false)
                val contextLocal = AndroidCompositionLocals_androidKt.b
                val context = composer.k(contextLocal) as Context
                var scopeValue = composer.H()
                if (scopeValue == empty) {
                    scopeValue = Z.b_2.m(composer)
                    composer.e0(scopeValue)
                }
                val coroutineScope = scopeValue as Qa.E_2
                val downloads = Z.b_2.l(offlinePageViewModel.downloads, composer)
                composer.T(1849434622)
                var loadingValue = composer.H()
                if (loadingValue == empty) {
                    loadingValue = Z.b_2.t(true)
                    composer.e0(loadingValue)
                }
                val isLoading = loadingValue as X_2
                composer.p(false)
                // A new OfflineStorage is built on every pass from the local Context.
                val storage = OfflineStorage(composer.k(contextLocal) as Context)
                composer.T(-1224400529)
                // The load block is rebuilt when any composer check on offlinePageViewModel,
                // storage, downloads or items is true, or the item group of dirtyAll equals 256.
                val loadInvalid = composer.i(offlinePageViewModel) or composer.i(storage) or
                    ((dirtyAll and 0x380) == 256) or composer.g(downloads) or composer.i(items)
                var loadEffect = composer.H()
                if (loadInvalid || loadEffect == empty) {
                    loadEffect = Vc.b_2(offlinePageViewModel, storage, item, downloads, items, isLoading, null)
                    composer.e0(loadEffect)
                }
                composer.p(false)
                Z.b_2.f(loadEffect as suspend Qa.E_2.() -> Unit, composer, Unit)
                composer.T(5004770)
                // The dismiss lambda is rebuilt only when the isShowDialog group (0x380000) equals
                // 1048576.
                val dialogChanged = (0x380000 and dirtyAll) == 1048576
                var onDismiss = composer.H()
                if (dialogChanged || onDismiss == empty) {
                    onDismiss = Ac.a_2(9, isShowDialog)
                    composer.e0(onDismiss)
                }
                composer.p(false)
                C0_2.g(
                    onDismiss as () -> Unit, null,
                    h0.d_2.e(
                        17153021,
                        Vc.g_2(
                            screenWidth, screenHeight, isLoading, funcType, items, authUserViewModel, navController,
                            item, context, coroutineScope, offlinePageViewModel, isShowDialog, limit, query
                        ),
                        composer
                    ),
                    composer, 384, 2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Qc.a_2(navController, item, offlinePageViewModel, authUserViewModel, funcType, isShowDialog, changed)
            }
        }

        /**
         * Draws one clickable row. First comes an image box with ratio 1.7777779 (16/9) and
         * background s0.q_2.b(0.2f, s0.q_2.b). Then comes a column with the title and a subtitle
         * built from season and episode. A click runs the lambda Hd.a_2(navController, animeId,
         * 0). The image request is built from image, B4.i.a(requestBuilder, 250) is applied to it,
         * and m4.l_2.a draws it over the scheme's H color.
         */
        @JvmStatic
        fun WatchedEpisodeCard(
            navController: v3.z_2,
            animeId: Long,
            image: String,
            title: String?,
            episode: Int,
            season: Int,
            composer: Z.o_2,
            changed: Int
        ) {
            val companion = p_2.b
            composer.V(-1792255811)
            val dirty = changed or (if (composer.i(navController)) 4 else 2) or (if (composer.f(animeId)) 32 else 16) or
                (if (composer.g(companion)) 256 else 128) or (if (composer.g(image)) 2048 else 1024) or
                (if (composer.g(title)) 16384 else 8192) or (if (composer.e(episode)) 131072 else 65536) or
                (if (composer.e(season)) 1048576 else 524288)
            if ((0x92493 and dirty) == 599186 && composer.x()) {
                composer.N()
            } else {
                val cardModifier = ff.m_2.k(androidx.compose.foundation.layout.c_2.b(companion, 1.0f), L.g_2.a(15))
                composer.T(-1633490746)
                // onClick is rebuilt when the animeId group equals 32 or composer.i(navController)
                // is true. Otherwise the stored lambda is reused.
                val clickInvalid = ((dirty and 0x70) == 32) or composer.i(navController)
                var onClick = composer.H()
                if (clickInvalid || onClick == Z.k_2.a) {
                    onClick = Hd.a_2(navController, animeId, 0)
                    composer.e0(onClick)
                }
                composer.p(false)
                val clickableModifier = androidx.compose.foundation.a_2.e(cardModifier, null, onClick as () -> Unit, 7)
                val padding = 15f
                val paddedModifier = androidx.compose.foundation.layout.a_2.m(clickableModifier, padding, padding)
                val centerVertically = l0.c_2.k
                val rowPolicy = u0_2.a(E.j_2.g(5f), centerVertically, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = l0.a_2.c(composer, paddedModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = K0.j_2.g
                Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, rowLocals)
                val setCompoundKey = K0.j_2.j
                if (composer.O || composer.H() != rowKey) {
                    ub.d_2.n(rowKey, composer, rowKey, setCompoundKey)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, rowModifier)
                val imageModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.c(ff.m_2.k(companion, L.g_2.a(10)), 100f),
                    1.7777779f
                )
                val placeholderColor = s0.q_2.b(0.2f, s0.q_2.b)
                val rectangle = s0.G_2.a
                val imageBoxModifier = androidx.compose.foundation.a_2.b(imageModifier, placeholderColor, rectangle)
                val boxPolicy = E.q_2.d(l0.c_2.b, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = l0.a_2.c(composer, imageBoxModifier)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setMeasurePolicy, composer, boxPolicy)
                Z.b_2.x(setLocals, composer, boxLocals)
                if (composer.O || composer.H() != boxKey) {
                    ub.d_2.n(boxKey, composer, boxKey, setCompoundKey)
                }
                Z.b_2.x(setModifier, composer, boxModifier)
                val requestBuilder = B4.d_2(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                requestBuilder.c = image
                B4.i.a(requestBuilder, 250)
                val request = requestBuilder.a()
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val colorScheme = W.O_2.a
                m4.l_2.a(
                    request, "AnimeImage",
                    androidx.compose.foundation.a_2.b(fillMaxSize, (composer.k(colorScheme) as M_2).H, rectangle),
                    composer, 1572912, 1976
                )
                composer.p(true)
                val textModifier = androidx.compose.foundation.layout.a_2.p(companion, 10f, 0.0f, 0.0f, 0.0f, 14)
                val start = l0.c_2.n
                val columnPolicy = w_2.a(E.j_2.g(2f), start, composer, 54)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = l0.a_2.c(composer, textModifier)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                Z.b_2.x(setLocals, composer, columnLocals)
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setCompoundKey)
                }
                Z.b_2.x(setModifier, composer, columnModifier)
                val titleLineHeight = p8.n_2.x(22)
                val titleColor = (composer.k(colorScheme) as M_2).a
                val titleWeight = Z0.k_2.f
                V2_2.b(
                    title, null, titleColor, p8.n_2.x(16), titleWeight, 0L, g1.k_2(5), titleLineHeight, 0, false, 2, 0,
                    null, composer, ((dirty shr 12) and 0xe) or 0x30c00, 3078, 121298
                )
                // The subtitle puts the season number first and the episode number second, with
                // fixed text around them.
                val subtitle = "$season \u0441\u0435\u0437\u043e\u043d \u2022 $episode \u044d\u043f\u0438\u0437\u043e\u0434"
                val subtitleLineHeight = p8.n_2.x(18)
                val subtitleColor = (composer.k(colorScheme) as M_2).A
                val subtitleWeight = Z0.k_2.c
                V2_2.b(
                    subtitle, null, subtitleColor, p8.n_2.x(14), subtitleWeight, 0L, g1.k_2(5), subtitleLineHeight, 0,
                    false, 2, 0, null, composer, 199680, 3078, 121298
                )
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Hd.b_2(navController, animeId, image, title, episode, season, changed)
            }
        }

        /**
         * Shows results for queryString in one of four states. An empty query shows a fixed
         * centered message. A Success with no users shows another fixed message. A Success with
         * users lists them in a scrolling column spaced by E.j_2.g(15f). Any other state shows
         * Y0_2.a, centered and sized 40. A suspend block from Pe.c_2 goes to Z.b_2.f with
         * queryString as its key, along with a remembered searchJob state that starts as null.
         */
        @JvmStatic
        fun UserSearchResults(
            navController: v3.z_2,
            queryString: String,
            searchPageViewModel: SearchPageViewModel,
            authUserViewModel: AuthUserViewModel,
            composer: Z.o_2,
            changed: Int
        ) {
            val companion = p_2.b
            composer.V(-1177242639)
            val dirty = changed or (if (composer.i(navController)) 4 else 2) or (if (composer.g(companion)) 32 else 16) or
                (if (composer.g(queryString)) 256 else 128) or (if (composer.i(searchPageViewModel)) 2048 else 1024) or
                (if (composer.i(authUserViewModel)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.N()
            } else {
                val searchedUsers = Z.b_2.l(searchPageViewModel.searchedUsers, composer)
                val currentUser = Z.b_2.l(authUserViewModel.currentUser, composer)
                composer.T(1849434622)
                var jobValue = composer.H()
                val empty = Z.k_2.a
                if (jobValue == empty) {
                    jobValue = Z.b_2.t(null)
                    composer.e0(jobValue)
                }
                val searchJob = jobValue as X_2
                composer.p(false)
                var scopeValue = composer.H()
                if (scopeValue == empty) {
                    scopeValue = Z.b_2.m(composer)
                    composer.e0(scopeValue)
                }
                val coroutineScope = scopeValue as Qa.E_2
                val searchType = Z.b_2.l(searchPageViewModel.searchType, composer)
                composer.T(-1224400529)
                // The search block is rebuilt when the queryString group equals 256 or the
                // composer checks on coroutineScope or searchPageViewModel are true.
                val searchInvalid = ((dirty and 0x380) == 256) or
                    (composer.i(coroutineScope) or composer.i(searchPageViewModel))
                var searchEffect = composer.H()
                if (searchInvalid || searchEffect == empty) {
                    searchEffect = Pe.c_2(coroutineScope, searchJob, searchPageViewModel, queryString, null)
                    composer.e0(searchEffect)
                }
                composer.p(false)
                Z.b_2.f(searchEffect as suspend Qa.E_2.() -> Unit, composer, queryString)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val containerModifier = androidx.compose.foundation.layout.a_2.p(fillMaxSize, 0.0f, 10f, 0.0f, 0.0f, 13)
                val topStart = l0.c_2.b
                val boxPolicy = E.q_2.d(topStart, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = l0.a_2.c(composer, containerModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = K0.j_2.g
                Z.b_2.x(setMeasurePolicy, composer, boxPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, boxLocals)
                val setCompoundKey = K0.j_2.j
                if (composer.O || composer.H() != boxKey) {
                    ub.d_2.n(boxKey, composer, boxKey, setCompoundKey)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, boxModifier)
                // Only the exact empty string counts as empty. A query made of spaces goes to the
                // result branches.
                val isQueryEmpty = queryString == ""
                val center = l0.c_2.f
                val boxScope = androidx.compose.foundation.layout.b_2.a
                if (isQueryEmpty) {
                    composer.T(1258129175)
                    val innerPolicy = E.q_2.d(topStart, false)
                    val innerKey = composer.P
                    val innerLocals = composer.m()
                    val innerModifier = l0.a_2.c(composer, fillMaxSize)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(setMeasurePolicy, composer, innerPolicy)
                    Z.b_2.x(setLocals, composer, innerLocals)
                    if (composer.O || composer.H() != innerKey) {
                        ub.d_2.n(innerKey, composer, innerKey, setCompoundKey)
                    }
                    Z.b_2.x(setModifier, composer, innerModifier)
                    V2_2.b(
                        "\u041d\u0430\u0447\u043d\u0438\u0442\u0435 \u0432\u0432\u043e\u0434\u0438\u0442\u044c \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435",
                        boxScope.a(companion, center), (composer.k(W.O_2.a) as M_2).q, p8.n_2.x(16), Z0.k_2.d, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 199686, 0, 131024
                    )
                    composer.p(true)
                    composer.p(false)
                } else if (searchedUsers.value is HandleUiState.Success) {
                    composer.T(1258699544)
                    val success = searchedUsers.value as HandleUiState.Success
                    if ((success.data as GetSearchedUsers).users.isEmpty()) {
                        composer.T(1258758475)
                        val innerPolicy = E.q_2.d(topStart, false)
                        val innerKey = composer.P
                        val innerLocals = composer.m()
                        val innerModifier = l0.a_2.c(composer, fillMaxSize)
                        composer.X()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.h0()
                        }
                        Z.b_2.x(setMeasurePolicy, composer, innerPolicy)
                        Z.b_2.x(setLocals, composer, innerLocals)
                        if (composer.O || composer.H() != innerKey) {
                            ub.d_2.n(innerKey, composer, innerKey, setCompoundKey)
                        }
                        Z.b_2.x(setModifier, composer, innerModifier)
                        V2_2.b(
                            "\u041d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e :(",
                            boxScope.a(companion, center), (composer.k(W.O_2.a) as M_2).q, p8.n_2.x(16), Z0.k_2.d, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131024
                        )
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.T(1259299735)
                        val scrollModifier = ff.G_2.q0(companion, ff.G_2.n0(composer), true)
                        val columnPolicy = w_2.a(E.j_2.g(15f), l0.c_2.n, composer, 6)
                        val columnKey = composer.P
                        val columnLocals = composer.m()
                        val columnModifier = l0.a_2.c(composer, scrollModifier)
                        composer.X()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.h0()
                        }
                        Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                        Z.b_2.x(setLocals, composer, columnLocals)
                        if (composer.O || composer.H() != columnKey) {
                            ub.d_2.n(columnKey, composer, columnKey, setCompoundKey)
                        }
                        Z.b_2.x(setModifier, composer, columnModifier)
                        composer.T(1895524553)
                        // A user is drawn only when both id and avatar are non-null; users missing
                        // either are passed over without output.
                        val usersState = searchedUsers.value as HandleUiState.Success
                        (usersState.data as GetSearchedUsers).users.map { user ->
                            val id = user.id
                            composer.T(1895526201)
                            val rendered: Unit?
                            if (id == null) {
                                rendered = null
                            } else {
                                val userId = id.toInt()
                                composer.T(-215607767)
                                val avatar = user.avatar
                                if (avatar == null) {
                                    rendered = null
                                } else {
                                    val authUser = currentUser.value as AuthUser?
                                    val viewerId = if (authUser != null) authUser.userId else null
                                    val badges = user.badges
                                    val noBadges = badges == null || badges.isEmpty()
                                    val currentSearchType = searchType.value as String?
                                    val banner = user.banner
                                    val usersApi = searchPageViewModel.usersApi
                                    // viewerId!! throws NullPointerException when there is no
                                    // current user, but only once a user with both id and avatar
                                    // is about to be drawn. Badges count as present only when the
                                    // list is non-null and non-empty.
                                    sb.i.k(
                                        navController, userId, user.name, viewerId!!, !noBadges, user.login, avatar,
                                        banner, currentSearchType, usersApi, composer, dirty and 0x7e
                                    )
                                    rendered = Unit
                                }
                                composer.p(false)
                            }
                            composer.p(false)
                            rendered
                        }
                        h6.j_2.w(composer, false, true, false)
                    }
                    composer.p(false)
                } else {
                    composer.T(1260695789)
                    val innerPolicy = E.q_2.d(topStart, false)
                    val innerKey = composer.P
                    val innerLocals = composer.m()
                    val innerModifier = l0.a_2.c(composer, fillMaxSize)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(setMeasurePolicy, composer, innerPolicy)
                    Z.b_2.x(setLocals, composer, innerLocals)
                    if (composer.O || composer.H() != innerKey) {
                        ub.d_2.n(innerKey, composer, innerKey, setCompoundKey)
                    }
                    Z.b_2.x(setModifier, composer, innerModifier)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.k(boxScope.a(companion, center), 40f)
                    val colorScheme = W.O_2.a
                    Y0_2.a(
                        indicatorModifier, (composer.k(colorScheme) as M_2).a, 4f, (composer.k(colorScheme) as M_2).r, 1,
                        composer, 384, 0
                    )
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Ec.a_2(navController, queryString, searchPageViewModel, authUserViewModel, changed, 3)
            }
        }

        /**
         * Shows either a read-only view or an input field, in a column spaced by E.j_2.g(24f).
         * When isEditing is false, C_2.g shows content built from text, and a line with "- " plus
         * label follows it. When isEditing is true, Q2_2.a shows value with fixed colors from
         * L2_2.c, font size 24 and shape L.g_2.c(12).
         */
        @JvmStatic
        fun EditableTextField(
            modifier: p_2?,
            text: String,
            label: String,
            isEditing: Boolean,
            value: String,
            onValueChange: (String) -> Unit,
            composer: Z.o_2,
            changed: Int
        ) {
            composer.V(112337973)
            val dirty = changed or 6 or (if (composer.g(text)) 32 else 16) or (if (composer.g(label)) 256 else 128) or
                (if (composer.h(isEditing)) 2048 else 1024) or (if (composer.g(value)) 16384 else 8192)
            // The skip test needs the bits 2, 16, 128, 1024, 8192 and 65536 set, the 1 bit clear,
            // and composer.x() true. onValueChange is not checked, so the 65536 bit can only come
            // from changed.
            val resolvedModifier: p_2?
            if ((dirty and 0x12493) == 74898 && composer.x()) {
                composer.N()
                resolvedModifier = modifier
            } else {
                resolvedModifier = p_2.b
                val fillWidth = androidx.compose.foundation.layout.c_2.b(resolvedModifier, 1.0f)
                val columnPolicy = w_2.a(E.j_2.g(24f), l0.c_2.o, composer, 54)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = l0.a_2.c(composer, fillWidth)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, columnPolicy)
                Z.b_2.x(K0.j_2.f, composer, columnLocals)
                val setCompoundKey = K0.j_2.j
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setCompoundKey)
                }
                Z.b_2.x(K0.j_2.d, composer, columnModifier)
                val empty = Z.k_2.a
                if (!isEditing) {
                    composer.T(-2140835880)
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(resolvedModifier, 1.0f)
                    val horizontalPadding = 16f
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0.0f, 2)
                    val arrangement = E.j_2.e
                    composer.T(5004770)
                    // The content is rebuilt only when the text group equals 32, since text is the
                    // only input Na.l_2 receives.
                    val textChanged = (dirty and 0x70) == 32
                    var content = composer.H()
                    if (textChanged || content == empty) {
                        content = Na.l_2(text, 1)
                        composer.e0(content)
                    }
                    composer.p(false)
                    C_2.g(
                        rowModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as (Any?) -> Unit, composer, 24966, 490
                    )
                    val labelModifier = androidx.compose.foundation.layout.a_2.n(resolvedModifier, horizontalPadding, 0.0f, 2)
                    val labelText = "- " + label
                    val labelColor = s0.q_2.d
                    val labelWeight = Z0.k_2.d
                    V2_2.b(
                        labelText, labelModifier, labelColor, p8.n_2.x(16), labelWeight, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 200112, 3120, 120784
                    )
                    composer.p(false)
                } else {
                    composer.T(-2139948443)
                    val fieldModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.b(resolvedModifier, 1.0f), 16f, 0.0f, 2
                    )
                    val shape = L.g_2.c(12)
                    val containerColor = s0.q_2.b
                    val textColor = s0.q_2.f
                    val indicatorColor = s0.q_2.j
                    val colors = L2_2.c(
                        textColor, textColor, textColor, textColor, containerColor, containerColor, containerColor,
                        containerColor, 0L, null, indicatorColor, indicatorColor, indicatorColor, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, composer, 2147469056
                    )
                    val fontSize = p8.n_2.x(24)
                    val fontWeight = Z0.k_2.e
                    val textStyle = V0.M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, 16777208)
                    composer.T(5004770)
                    var onChange = composer.H()
                    // onChange is made once, from the onValueChange seen on the first pass, and
                    // reused afterwards with no further check on onValueChange.
                    if (onChange == empty) {
                        onChange = Me.a_2(5, onValueChange)
                        composer.e0(onChange)
                    }
                    composer.p(false)
                    // ((dirty shr 12) and 0xe) moves value's group (8192 or 16384) down to 2 or 4.
                    // The or'ed 0x180 sets bits for the third parameter.
                    Q2_2.a(
                        value, onChange as (String) -> Unit, fieldModifier, false, textStyle, null, null, null, null, true,
                        1, 0, shape, colors, composer, ((dirty shr 12) and 0xe) or 0x180, 113246208, 1703896
                    )
                    composer.p(false)
                }
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = Ue.c_2(resolvedModifier, text, label, isEditing, value, onValueChange, changed)
            }
        }

        /**
         * Returns a new array two slots longer, with key at index and value at index + 1. Elements
         * before index keep their places, and the rest move right by two. Example: [k0, v0, k1,
         * v1] with index 2 gives [k0, v0, key, value, k1, v1]. buffer itself is left as it was. An
         * index outside 0..buffer.size makes copyInto throw IndexOutOfBoundsException.
         */
        @JvmStatic
        fun insertEntryAtIndex(key: Any?, value: Any?, buffer: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any?>(buffer.size + 2)
            buffer.copyInto(result, endIndex = index)
            buffer.copyInto(result, index + 2, index, buffer.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        /**
         * Returns a new array two slots shorter, without the elements at index and index + 1.
         * Example: [k0, v0, k1, v1] with index 0 gives [k1, v1]. index + 2 must not exceed
         * buffer.size. A buffer with fewer than two elements fails when the result array is
         * allocated.
         */
        @JvmStatic
        fun removeEntryAtIndex(index: Int, buffer: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(buffer.size - 2)
            buffer.copyInto(result, endIndex = index)
            buffer.copyInto(result, index, index + 2, buffer.size)
            return result
        }

        /**
         * Same as removeEntryAtIndex, but drops a single element: [a, b, c] with index 1 gives [a,
         * c]. An empty buffer fails when the size - 1 array is allocated.
         */
        @JvmStatic
        fun removeCellAtIndex(index: Int, buffer: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(buffer.size - 1)
            buffer.copyInto(result, endIndex = index)
            buffer.copyInto(result, index, index + 1, buffer.size)
            return result
        }

        /**
         * Folds J8.y_2 over parseEquality operands, so every t_2 and tighter operator binds first.
         * The J8.y_2 value is skipped and every node uses J8.y_2.a. state.b is read after the
         * right operand, unlike in parseExpression.
         */
        @JvmStatic
        fun parseLogicalAnd(state: J8.b_2): k_2 {
            var result = parseEquality(state)
            while (state.c() && state.a() is J8.y_2) {
                state.b()
                val right = parseEquality(state)
                result = H8.a_2(J8.y_2.a, result, right, state.b)
            }
            return result
        }

        /**
         * Builds the message for a position outside 0..size. A negative index is reported before
         * size is looked at, so a negative size throws IllegalArgumentException only when index is
         * not negative. Example: desc "end index", index 7, size 5 fills the last template with
         * those three values.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return x4.g_2.M("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(h6.j_2.e(size, "negative size: "))
            }
            return x4.g_2.M("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Searches upward from node for the nearest ancestor modifier node that is a P0.a_2. If
         * one is found, it calls that node's V with node's coordinates and an E0.d_2 made from
         * boundsProvider and those coordinates. When modifierNode.b.o is false, or no such
         * ancestor exists, it returns without calling anything.
         */
        @JvmStatic
        suspend fun bringIntoView(node: K0.m_2, boundsProvider: Function0<*>) {
            val modifierNode = node as r_2
            val attached = modifierNode.b.o
            if (attached) {
                if (!attached) {
                    H0.a_2.b("visitAncestors called on an unattached node")
                }
                // The search starts at modifierNode.b.f inside node's own layout node. It then
                // moves up through layoutNode.v(), starting each parent layout node at its G.e.
                var current: r_2? = modifierNode.b.f
                var layoutNode: K0.I_2? = K0.f_2.x(node)
                var found: r_2? = null
                search@ while (true) {
                    found = null
                    if (layoutNode == null) {
                        break
                    }
                    // A whole layout node is passed over unless (G.f as r_2).e has bit 0x80000.
                    // Inside a layout node, only nodes whose d has that bit are examined.
                    if (((layoutNode.G.f as r_2).e and 0x80000) != 0) {
                        while (current != null) {
                            if ((current.d and 0x80000) != 0) {
                                found = current
                                var stack: b0.e_2? = null
                                while (found != null) {
                                    if (found is P0.a_2) {
                                        break@search
                                    }
                                    // A K0.n_2 with the bit has its child chain examined (q, then
                                    // g links). A single matching child replaces found and the
                                    // loop continues with it. With two or more matches, they are
                                    // pushed onto a stack created with room for 16.
                                    if ((found.d and 0x80000) != 0 && found is K0.n_2) {
                                        var child: r_2? = found.q
                                        var count = 0
                                        while (child != null) {
                                            if ((child.d and 0x80000) != 0) {
                                                if (++count == 1) {
                                                    found = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = b0.e_2(arrayOfNulls<r_2>(16))
                                                    }
                                                    if (found != null) {
                                                        stack.b(found)
                                                        found = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.g
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Reached when found did not lead to a single matching child.
                                    // K0.f_2.f picks the next candidate from the stack, and a null
                                    // result ends this inner loop.
                                    found = K0.f_2.f(stack)
                                }
                            }
                            current = current.f
                        }
                    }
                    layoutNode = layoutNode.v()
                    if (layoutNode != null) {
                        val nodes = layoutNode.G
                        if (nodes != null) {
                            current = nodes.e as z0_2
                            continue
                        }
                    }
                    current = null
                }
                // found is reset to null at the top of every outer iteration. So it is null here
                // when the layout nodes ran out, and a P0.a_2 only after the labeled break.
                val parent = found as P0.a_2?
                if (parent == null) {
                    return
                }
                val coordinates = K0.f_2.w(node)
                parent.V(coordinates, E0.d_2(boundsProvider, coordinates))
            }
        }

        /**
         * Repeats padding cyclically until the result is length characters long: length 5 with
         * "ab" gives "ababa", and length 2 with "xyz" gives "xy". A length of 0 or less gives ""
         * with no warning. An empty padding gives "" and also adds a Throwable naming expression.a
         * to the list d of the collector found through evaluator.e, then calls collector.b().
         */
        @JvmStatic
        fun buildPadding(evaluator: J6.u_2, expression: k_2, length: Int, padding: String): String {
            if (padding.length == 0 || length <= 0) {
                if (padding.length == 0) {
                    val warningSource = evaluator.e as A.b_2
                    val message = ub.d_2.m(
                        StringBuilder("Warning occurred while evaluating '"), expression.a,
                        "': String for padding is empty."
                    )
                    val warning = Throwable(message)
                    val collector = warningSource.c as x8.c_2
                    collector.d.add(warning)
                    collector.b()
                }
                return ""
            }
            val builder = StringBuilder(length)
            for (index in 0 until length) {
                builder.append(padding[index % padding.length])
            }
            return builder.toString()
        }

        /**
         * Reads one operand. A non-null receiver comes from a G_2 in parseUnary, and then only the
         * J8.f_2 form may follow. J8.j_2 and J8.k_2 values become leaf nodes. J8.f_2 needs a
         * J8.c_2, arguments and a J8.d_2. J8.c_2 alone wraps a full parseExpression. T starts a
         * template whose parts run up to a Q_2. Any other value throws H8.l_2 with "Expression
         * expected".
         */
        @JvmStatic
        fun parsePrimary(state: J8.b_2, receiver: k_2?): k_2 {
            // When state.c has reached state.a.size, the parse fails with H8.l_2 here rather than
            // with an index error further in.
            if (state.c >= state.a.size) {
                throw H8.l_2(null, "Expression expected")
            }
            val token = state.d()
            if (receiver != null && token !is J8.f_2) {
                throw H8.l_2(null, "Method expected after .")
            }
            val isLiteral = token is J8.j_2
            val rawExpression = state.b
            if (isLiteral) {
                return H8.i(token as J8.j_2, rawExpression)
            }
            if (token is J8.k_2) {
                return H8.j_2(token.a, rawExpression)
            }
            if (token is J8.f_2) {
                if (state.d() !is J8.c_2) {
                    throw H8.l_2(null, "'(' expected after function call")
                }
                val arguments = ArrayList<k_2>()
                // With a receiver, the receiver becomes the first argument and the node is an
                // H8.d_2; without one, the node is an H8.b_2. Example: receiver r with f(x, y)
                // gives the argument list [r, x, y].
                if (receiver != null) {
                    arguments.add(receiver)
                }
                // Arguments are read until a J8.d_2. A J8.e_2 after an argument is skipped but not
                // required, so two expressions in a row are accepted as two separate arguments.
                while (state.a() !is J8.d_2) {
                    arguments.add(parseExpression(state))
                    if (state.a() is J8.e_2) {
                        state.b()
                    }
                }
                if (state.d() !is J8.d_2) {
                    throw H8.l_2(null, "expected ')' after a function call")
                }
                if (receiver == null) {
                    return H8.b_2(token, arguments, rawExpression)
                }
                return H8.d_2(token, arguments, rawExpression)
            }
            if (token is J8.c_2) {
                val inner = parseExpression(state)
                if (state.d() !is J8.d_2) {
                    throw H8.l_2(null, "')' expected after expression")
                }
                return inner
            }
            if (token !is T) {
                throw H8.l_2(null, "Expression expected")
            }
            val parts = ArrayList<k_2>()
            // Template parts are read until a Q_2 or until state.c() is false. U and J8.S values
            // are skipped one at a time, and anything else is parsed as a full expression part.
            while (state.c() && state.a() !is Q_2) {
                if (state.a() !is U && state.a() !is J8.S) {
                    parts.add(parseExpression(state))
                    continue
                }
                state.b()
            }
            if (state.d() !is Q_2) {
                throw H8.l_2(null, "expected ''' at end of a string template")
            }
            return H8.e_2(rawExpression, parts)
        }

        /**
         * Throws IllegalArgumentException carrying message, which may be null, when expression is
         * false. The message comes first and the condition second in the parameter list.
         */
        @JvmStatic
        fun checkArgument(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Valid indexes are 0 until size. Example: index 5 with size 5 throws
         * IndexOutOfBoundsException with the "must be less than size" message, and index -1 gets
         * the "must not be negative" one. A negative size with a non-negative index throws
         * IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = h6.j_2.e(size, "negative size: ")
                    throw IllegalArgumentException(sizeMessage)
                }
                message = x4.g_2.M("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = x4.g_2.M("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Throws NullPointerException carrying message when reference is null. Nothing is
         * returned, so callers go on using their own reference.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * A position may equal size, unlike an element index: index 5 with size 5 passes, while 6
         * or -1 throws with the message from badPositionIndex.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size. The message reports the first failing rule in this
         * order: start outside 0..size, end outside 0..size, then end before start. Example: start
         * 3, end 2, size 5 gives the "must not be less than start index" message with 2 and 3.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            x4.g_2.M("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Throws IllegalStateException carrying message, which may be null, when expression is
         * false.
         */
        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Resolves three colors and returns a remembered R.x_2 built from them. Bit 1 of defaults
         * takes selected from the c value of the R.m_2.a colors. Bit 2 takes unselected as
         * s0.q_2.b(0.6f, …b()). Bit 4 takes disabled as s0.q_2.b(0.38f, onSurface). A new R.x_2 is
         * made only when invalid is nonzero or the stored value is Z.k_2.a.
         */
        @JvmStatic
        fun radioButtonColors(
            selectedColor: Long,
            unselectedColor: Long,
            disabledColor: Long,
            composer: Z.o_2,
            changed: Int,
            defaults: Int
        ): R.x_2 {
            val selected = if ((defaults and 1) != 0) {
                ((composer.k(R.m_2.a) as R.k_2).c.value as s0.q_2).a
            } else {
                selectedColor
            }
            val unselected = if ((defaults and 2) != 0) {
                s0.q_2.b(0.6f, (composer.k(R.m_2.a) as R.k_2).b())
            } else {
                unselectedColor
            }
            var disabled = disabledColor
            if ((defaults and 4) != 0) {
                val colorsLocal = R.m_2.a
                val onSurface = (composer.k(colorsLocal) as R.k_2).b()
                val contentColor = (composer.k(R.o_2.a) as s0.q_2).a
                if ((composer.k(colorsLocal) as R.k_2).e()) {
                    s0.G_2.q(contentColor)
                } else {
                    s0.G_2.q(contentColor)
                }
                disabled = s0.q_2.b(0.38f, onSurface)
            }
            // Each color has a group in changed: 0xe for selected, 0x70 for unselected, 0x380 for
            // disabled. A masked value of 4, 32 or 256 marks that color changed outright. Certain
            // other group values call composer.f on the resolved color and use its answer.
            val invalid = (if (((changed and 0xe) xor 6) > 4 && composer.f(selected) || (changed and 6) == 4) 1 else 0) or
                (if (((changed and 0x70) xor 0x30) > 32 && composer.f(unselected) || (changed and 0x30) == 32) 1 else 0) or
                (if ((((changed and 0x380) xor 0x180) <= 256 || !composer.f(disabled)) && (changed and 0x180) != 256) 0 else 1)
            var colors = composer.H()
            if (invalid != 0 || colors == Z.k_2.a) {
                val created = R.x_2(selected, unselected, disabled)
                composer.e0(created)
                colors = created
            }
            return colors as R.x_2
        }
    }
}
