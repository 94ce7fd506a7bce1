/*
 * Keeps one shared h0.c_2 wrapper around the kind-6 item renderer, created at class load.
 */
package app.ui.screens;

public abstract class KindSixLambdaHolder {
    public static final h0.c_2 singletonLambda = new h0.c_2(2112109342, ItemContentRenderer2.ITEM_KIND_6, false);
}
