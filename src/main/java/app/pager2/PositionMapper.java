/*
 * Maps pager indices and pixel offsets either by clamping to the ends (mode 0) or by wrapping
 * around (any other mode). Index steps start from first within count items, and pixel positions
 * are shifted and then fitted to total.
 */
package app.pager2;

import android.util.DisplayMetrics;

import app.paging.IndexMapper;

import app.ui.screens.BuiltinSerializersKt;

public final class PositionMapper extends IndexMapper {
    public final int mode;
    public final int first;
    public final int count;
    public final int total;
    public final int shift;
    public final DisplayMetrics metrics;

    public PositionMapper(int first, int count, int total, int shift, DisplayMetrics metrics, int mode) {
        super(count, 4);
        this.mode = mode;
        this.first = first;
        this.count = count;
        this.total = total;
        this.shift = shift;
        this.metrics = metrics;
    }

    @Override
    public final int nextIndex(int offset) {
        switch (this.mode) {
            case 0:
                if (this.itemCount <= 0) {
                    return -1;
                }
                // Clamped only from above: first 3, offset 4 and count 5 give min(7, 4) = 4. An
                // itemCount of zero or below returns -1 before this.
                return Math.min(this.first + offset, this.count - 1);
            default:
                if (this.itemCount <= 0) {
                    return -1;
                }
                // Wraps instead: first 3, offset 4 and count 5 give 7 % 5 = 2.
                return (this.first + offset) % this.count;
        }
    }

    @Override
    public final int wrapIndex(int value) {
        switch (this.mode) {
            case 0:
                // value is converted from dp to px, shifted, then held within 0 to total
                // inclusive; for example, 120 px with shift -20 and total 80 gives 80.
                return Math.min(Math.max(0, BuiltinSerializersKt.dpToPx(Integer.valueOf(value), this.metrics) + this.shift), this.total);
            default:
                int position = BuiltinSerializersKt.dpToPx(value, this.metrics) + this.shift;
                int total = this.total;
                int remainder = position % total;
                // Floor modulo keeps the result in 0 to total-1: position -30 with total 100 gives
                // -30, then 70. total must be nonzero.
                return remainder < 0 ? remainder + total : remainder;
        }
    }

    @Override
    public final int previousIndex(int offset) {
        switch (this.mode) {
            case 0:
                if (this.itemCount <= 0) {
                    return -1;
                }
                // first 2 and offset 5 give max(0, -3) = 0.
                return Math.max(0, this.first - offset);
            default:
                int result;
                if (this.itemCount <= 0) {
                    result = -1;
                } else {
                    int difference = this.first - offset;
                    int count = this.count;
                    // The masked term adds count only when remainder is nonzero and differs in
                    // sign from count: first 1, offset 4 and count 5 give a remainder of -3, then
                    // 2.
                    int remainder = difference % count;
                    // floor modulo: a negative remainder is moved into range by adding count
                    result = remainder + (count & (((remainder ^ count) & (-remainder | remainder)) >> 31));
                }
                return result;
        }
    }
}
