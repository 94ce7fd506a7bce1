package app.text.range

/**
 * A CharProgression whose equality, hash and text follow start and endInclusive. All empty ranges
 * are equal to one another and hash to -1.
 */
class EmptyCharRange(rangeStart: Char, rangeEnd: Char) : CharProgression(rangeStart, rangeEnd) {
  override fun equals(other: Any?): Boolean =
      other is EmptyCharRange && (start > endInclusive && other.start > other.endInclusive || start == other.start && endInclusive == other.endInclusive)

  /**
   * Example: 'a'..'c' hashes to 31*97+99 = 3106.
   */
  override fun hashCode(): Int =
      if (start > endInclusive) -1
      else 31 * start.code + endInclusive.code

  override fun toString(): String = "$start..$endInclusive"

  companion object {
    /**
     * Its start is above its end, so EMPTY holds no characters.
     */
    val EMPTY = EmptyCharRange('\u0001', '\u0000')
  }
}
