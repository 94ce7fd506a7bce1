/*
 * Holds an average rating and a map of statistics. equals, hashCode and toString all use both
 * fields, so two instances with the same average and equal maps are interchangeable.
 */
package anime.models;

import java.util.LinkedHashMap;

public final class AnimeRates {
    public final float avg;
    public final LinkedHashMap stats;

    public AnimeRates(float avg, LinkedHashMap statMap) {
        this.avg = avg;
        // The caller's map is stored by reference, so later changes to it change equals and
        // hashCode results. It must be non-null for both to work.
        this.stats = statMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeRates)) {
            return false;
        }
        AnimeRates userRates = (AnimeRates) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode.
        if (Float.compare(this.avg, userRates.avg) != 0) {
            return false;
        }
        return this.stats.equals(userRates.stats);
    }

    @Override
    public final int hashCode() {
        return this.stats.hashCode() + (Float.hashCode(this.avg) * 31);
    }

    @Override
    public final String toString() {
        return "AnimeRates(avg=" + this.avg + ", stats=" + this.stats + ")";
    }
}
