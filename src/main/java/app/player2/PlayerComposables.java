package app.player2;

/**
 * Cached composable lambda for the "More" icon.
 */
public abstract class PlayerComposables {

    /**
     * The key is a fixed value and must stay unique and stable across recompositions.
     */
    public static final h0.c_2 playerComposable = new h0.c_2(
        -1693140288,
        MoreLabelComposable.instance,
        false
    );
}
