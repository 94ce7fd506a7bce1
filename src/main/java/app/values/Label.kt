/*
 * Wraps a string, with equality, hash and toString all taken from the text.
 */
package app.values

class Label(val text: String) {
  override fun equals(other: Any?) = other is Label && text == other.text

  override fun hashCode() = text.hashCode()

  override fun toString() = text
}
