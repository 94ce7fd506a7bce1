/*
 * Supplies shared no-argument function objects whose invoke returns a value fixed by kind: true
 * for kind 0 and Unit for every other kind.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class ConstantLambda : Lambda<Any?>, Function0<Any?> {
  val kind: Int

  constructor(arity: Int, kind: Int) : super(arity) {
    this.kind = kind
  }

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        return true
      }
      1 -> {
        return Unit
      }
      else -> {
        return Unit
      }
    }
  }
  companion object {
    @JvmField
    val RETURN_TRUE = ConstantLambda(0, 0)
    @JvmField
    val RETURN_UNIT = ConstantLambda(0, 1)
    @JvmField
    val RETURN_UNIT_DEFAULT = ConstantLambda(0, 2)
  }
}
