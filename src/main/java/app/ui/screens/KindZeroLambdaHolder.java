/*
 * Keeps one shared h0.c_2 wrapper around the kind-0 item renderer, created at class load.
 */
package app.ui.screens;

public abstract class KindZeroLambdaHolder {
    public static final h0.c_2 singletonLambda = new h0.c_2(-1879144845, ItemContentRenderer2.ITEM_KIND_0, false);
}
