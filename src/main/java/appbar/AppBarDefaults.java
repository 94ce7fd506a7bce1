/*
 * Exposes one shared h0.c_2 wrapping AppBarIconState_.INSTANCE under a fixed integer key.
 */
package appbar;

public abstract class AppBarDefaults {

    public static final h0.c_2 AppBarIconState = new h0.c_2(641819416, AppBarIconState_.INSTANCE, false);
}
