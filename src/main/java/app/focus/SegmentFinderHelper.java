/*
 * Static helpers for Android text segmentation. One builds a grapheme-cluster segment finder for
 * the given text and paint. The other casts an Object to SegmentFinder and throws
 * ClassCastException for any other type.
 */
package app.focus;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class SegmentFinderHelper {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }
}
