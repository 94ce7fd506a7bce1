/*
 * Creates two c_2 values once, at class load. Each pairs a fixed integer key with
 * LambdaInstances.PRIMARY or SECONDARY and false.
 */
package app.ui.cache;

import h0.c_2;

public abstract class ComposableCache {
    public static final c_2 primaryLambda;
    public static final c_2 secondaryLambda;

    static {
        LambdaInstances lambdaInstances = LambdaInstances.PRIMARY;
        primaryLambda = new c_2(140285181, lambdaInstances, false);
        LambdaInstances lambdaInstances2 = LambdaInstances.SECONDARY;
        secondaryLambda = new c_2(2052010036, lambdaInstances2, false);
    }
}
