/*
 * Walks characters from rangeStart by step and stops after yielding the value equal to rangeEnd.
 */
package app.text.range

public class CharRangeIterator(rangeStart: Char, rangeEnd: Char, val step: Int) : Iterator<Char> {
  val last = rangeEnd
  /**
   * If start lies past end in the step's direction, more starts false.
   */
  var more = if (step > 0) rangeStart <= rangeEnd else rangeStart >= rangeEnd
  /**
   * For an empty range nextValue is set to last, so the first next() call throws
   * NoSuchElementException.
   */
  var nextValue = if (more) rangeStart.code else rangeEnd.code

  override fun hasNext(): Boolean = more

  override fun next(): Char {
    val value = nextValue
    if (value == last.code) {
      if (!more) throw NoSuchElementException()
      more = false
    } else {
      nextValue += step
    }
    return value.toChar()
  }
}
