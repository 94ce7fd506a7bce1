/*
 * Keeps one shared h0.c_2 wrapper around the kind-5 item renderer, created at class load.
 */
package app.ui.screens;

public abstract class KindFiveLambdaHolder {
    public static final h0.c_2 singletonLambda = new h0.c_2(-344487565, ItemContentRenderer2.ITEM_KIND_5, false);
}
