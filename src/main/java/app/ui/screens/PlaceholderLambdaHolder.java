/*
 * Keeps shared h0.c_2 wrappers created at class load: one for plain placeholder content and one
 * each for item renderer kinds 1 through 4.
 */
package app.ui.screens;

public abstract class PlaceholderLambdaHolder {
    public static final h0.c_2 placeholderLambda = new h0.c_2(1373858608, PlaceholderContent.plain, false);
    public static final h0.c_2 kindFourLambda = new h0.c_2(85362016, ItemContentRenderer2.ITEM_KIND_4, false);
    public static final h0.c_2 kindOneLambda = new h0.c_2(-1516772706, ItemContentRenderer2.ITEM_KIND_1, false);
    public static final h0.c_2 kindThreeLambda = new h0.c_2(1176059868, ItemContentRenderer2.ITEM_KIND_3, false);
    public static final h0.c_2 kindTwoLambda = new h0.c_2(-426074854, ItemContentRenderer2.ITEM_KIND_2, false);
}
