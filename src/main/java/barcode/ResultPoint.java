/*
 * Point with two final float coordinates and value equality. equals compares x and y with ==.
 * hashCode is 31*bits(x)+bits(y) over the floats' raw bits. toString writes '(' , x and ',' then
 * passes y and ')' to SharedUtils.appendFloatChar. distance forwards both coordinate pairs to
 * ActionButton.distance.
 */
package barcode;

import app.ui.screens.ActionButton;

import app.di.SharedUtils;

public class ResultPoint {
    public final float x;
    public final float y;

    public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
        return ActionButton.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
    }

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultPoint) {
            ResultPoint otherPoint = (ResultPoint) other;
            if (this.x == otherPoint.x && this.y == otherPoint.y) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        return SharedUtils.appendFloatChar(new StringBuilder().append('(').append(this.x).append(','), this.y, ')');
    }
}
