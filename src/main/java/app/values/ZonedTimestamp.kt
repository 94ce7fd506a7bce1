/*
 * Pairs epoch milliseconds with a time zone. Ordering, equality and hash all use utcMillis, which
 * is millis minus the zone's raw offset. toString formats the local date and time from a Calendar
 * that is created on first use.
 */
package app.values

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

class ZonedTimestamp(val millis: Long, val zone: TimeZone) : Comparable<ZonedTimestamp> {
  /**
   * With LazyThreadSafetyMode.NONE, the calendar is built without synchronization on the first
   * toString call.
   */
  private val calendar by lazy(LazyThreadSafetyMode.NONE) {
    Calendar.getInstance(zone).apply {
      timeInMillis = millis
    }
  }
  /**
   * The raw offset is cut to whole minutes, and daylight saving is not included. Example: with
   * rawOffset 10_800_000 and millis 10_800_000, utcMillis is 0.
   */
  private val utcMillis = millis - (zone.rawOffset / 60_000) * 60_000L

  override fun compareTo(other: ZonedTimestamp): Int {
    return when {
      utcMillis < other.utcMillis -> -1
      utcMillis == other.utcMillis -> 0
      else -> 1
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ZonedTimestamp) return false

    // Equality ignores the zone object, so it agrees with compareTo and hashCode.
    return utcMillis == other.utcMillis
  }

  override fun hashCode(): Int {
    return utcMillis.hashCode()
  }

  override fun toString(): String {
    calendar.run {
      // MONTH is zero-based, hence the +1. Every part after the year is zero-padded to two digits.
      return "${get(Calendar.YEAR)}-" +
        "${(get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-" +
        "${get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')} " +
        "${get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')}:" +
        "${get(Calendar.MINUTE).toString().padStart(2, '0')}:" +
        get(Calendar.SECOND).toString().padStart(2, '0')
    }
  }

  companion object {
    val UTC = SimpleTimeZone(0, "UTC")
  }
}
