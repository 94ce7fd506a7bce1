/*
 * Computes fling distance and duration from an initial velocity using a logarithmic deceleration
 * curve. The curve is scaled by friction and by a physical coefficient that grows linearly with
 * density.
 */
package app.ui.animation;

import geometry.DensityInfo;

public final class SplineFlingDecay {
    public final float friction;
    public final float physicalCoefficient;

    public SplineFlingDecay(float friction, DensityInfo density) {
        this.friction = friction;
        float densityDpi = density.getDensity();
        float decelerationRate = FlingConstants.decelerationRate;
        this.physicalCoefficient = densityDpi * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingInfo flingInfo(float initialVelocity) {
        double splineDeceleration = this.splineDeceleration(initialVelocity);
        double decelerationRate = FlingConstants.decelerationRate;
        double decelMinusOne = decelerationRate - 1.0;
        double coefficient = this.friction * this.physicalCoefficient;
        // With l = splineDeceleration and r = decelerationRate, distance = friction ×
        // physicalCoefficient × exp(r / (r − 1) × l) and duration = exp(l / (r − 1)) × 1000.
        return new FlingInfo(initialVelocity, (float) (Math.exp(decelerationRate / decelMinusOne * splineDeceleration) * coefficient), (long) (Math.exp(splineDeceleration / decelMinusOne) * 1000.0));
    }

    public final double splineDeceleration(float initialVelocity) {
        float[] table = SplineTable.positions;
        float coefficient = this.friction * this.physicalCoefficient;
        // Only the velocity's magnitude matters, so ±v give the same result. A velocity of 0 makes
        // the log argument 0, and the result is negative infinity.
        return Math.log((double) (Math.abs(initialVelocity) * 0.35f) / coefficient);
    }
}
