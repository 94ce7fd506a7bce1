/*
 * Shares one h0.c_2 wrapping BackButtonAction.INSTANCE under a fixed integer key.
 */
package backbutton;

public abstract class BackButtonDefaults {

    public static final h0.c_2 BackIconState = new h0.c_2(
            -765776618,
            BackButtonAction.INSTANCE,
            false
    );
}
