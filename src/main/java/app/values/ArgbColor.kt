/*
 * Wraps a packed ARGB Int with value equality, and prints it as # followed by eight uppercase hex
 * digits.
 */
package app.values

class ArgbColor(val argb: Int) {
  override fun equals(other: Any?) = other is ArgbColor && argb == other.argb

  override fun hashCode() = argb.hashCode()

  override fun toString() = toHex(argb)

  companion object {
    // Example: 255 becomes #000000FF, and -1 becomes #FFFFFFFF.
    fun toHex(argb: Int) = "#${Integer.toHexString(argb).padStart(8, '0').uppercase()}"
  }
}
