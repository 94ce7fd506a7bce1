/*
 * Compares two episodes by their number field, with the mode fixed at construction choosing the
 * direction.
 */
package app.player2;

import app.ui.screens.SortUtils;
import api.models.episodes.AnimeEpisodes;

import java.util.Comparator;

/**
 * Orders episodes by number: modes 0 and 1 ascending, any other mode descending.
 */
public final class SortKeyComparator implements Comparator {
    public final int sortMode;

    public SortKeyComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public int compare(Object a, Object b) {
        // Modes 0 and 1 run the same code, as do mode 2 and every other value; those branches only
        // swap the arguments, so mode 2 orders numbers 3 and 5 the reverse of mode 0. Elements
        // that are not AnimeEpisodes fail the cast.
        switch (sortMode) {
            case 0: {
                return SortUtils.compareInts(((AnimeEpisodes)a).number, ((AnimeEpisodes)b).number);
            }
            case 1: {
                return SortUtils.compareInts(((AnimeEpisodes)a).number, ((AnimeEpisodes)b).number);
            }
            case 2: {
                return SortUtils.compareInts(((AnimeEpisodes)b).number, ((AnimeEpisodes)a).number);
            }
            default: {
                return SortUtils.compareInts(((AnimeEpisodes)b).number, ((AnimeEpisodes)a).number);
            }
        }
    }
}
