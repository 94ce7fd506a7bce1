/*
 * Stateless static helpers: float and hash arithmetic, StringBuilder appends that return the
 * builder's whole text, a Bundle lookup guarded by Kotlin null checks, a wrapper around
 * ServiceProvider, and short fixed sequences of calls on the objects passed in.
 */
package app.di

import B9.c_2
import K2.I_2
import android.os.Bundle
import h2.p_2
import kotlin.jvm.internal.Intrinsics
import s0.q_2

object SharedUtils {

    /**
     * For value 5, offset 1, scale 2 and bias 3 the result is (5 − 1) × 2 + 3 = 11.
     */
    @JvmStatic
    fun scaleOffset(value: Float, offset: Float, scale: Float, bias: Float): Float =
        (value - offset) * scale + bias

    /**
     * A Float hashes to its raw bit pattern, so 0.0f and -0.0f add different amounts.
     */
    @JvmStatic
    fun hashCombineFloat(value: Float, hash: Int, multiplier: Int): Int =
        (value.hashCode() + hash) * multiplier

    /**
     * An Int hashes to itself, so hashCombineInt(3, 10, 31) gives (3 + 10) × 31 = 403; larger
     * results wrap on Int overflow.
     */
    @JvmStatic
    fun hashCombineInt(value: Int, hash: Int, multiplier: Int): Int =
        (value.hashCode() + hash) * multiplier

    @JvmStatic
    fun hashCombineLong(hash: Int, multiplier: Int, value: Long): Int =
        (value.hashCode() + hash) * multiplier

    /**
     * true hashes to 1231 and false to 1237, so hashCombineBoolean(0, 31, true) is 38161.
     */
    @JvmStatic
    fun hashCombineBoolean(hash: Int, multiplier: Int, value: Boolean): Int =
        (value.hashCode() + hash) * multiplier

    @JvmStatic
    fun provideLazy(component: AppComponent, id: Int): c_2 =
        B9.a_2.a(
            ServiceProvider(
                component,
                id
            )
        )

    @JvmStatic
    fun createInteractionSource(composer: Z.o_2): C.l_2 {
        val source = C.l_2()
        composer.e0(source)
        return source
    }

    /**
     * Returns the exception without throwing it, so the caller must throw it; the class read from
     * value is discarded, and the exception carries no message.
     */
    @JvmStatic
    fun classCastError(value: Any): ClassCastException {
        value.javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun writeBoolThenInt(composer: Z.o_2, flag: Boolean, key: Int): Any? {
        composer.p(flag)
        composer.T(key)
        return composer.H()
    }

    @JvmStatic
    fun getBundleValue(
        bundle: Bundle?,
        bundleName: String,
        value: String?,
        valueName: String,
        key: String?
    ): Any? {
        // Throws NullPointerException naming bundleName or valueName when bundle or value is null;
        // value is otherwise unused, and a missing key yields null.
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle!!.get(key)
    }

    /**
     * Returns the builder's whole text, not only the appended part: "w=" with 1.5f and 'x' gives
     * "w=1.5x".
     */
    @JvmStatic
    fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun writeIntAndCallback(key: Int, composer: Z.o_2, index: Int, node: K0.h_2) {
        composer.e0(key)
        composer.c(index, node)
    }

    @JvmStatic
    fun appendLongAndString(value: Long, text: String?, destination: StringBuilder) {
        destination.append(
            q_2.i(value) as Any?
        )
        destination.append(text)
    }

    @JvmStatic
    fun subscribeWithWrapper(source: p_2, target: I_2) {
        target.c(
            h2.q_2(
                source
            )
        )
    }

    @JvmStatic
    fun resetAndSetValue(target: h4.l_2, value: Long) {
        target.G().r()
        target.Y(value)
    }
}
