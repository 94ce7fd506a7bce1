package app.ui.content2;

/**
 * Cached composable lambda wrapping {@link ButtonLabelContent}.
 */
public abstract class ComposableCache {

    /**
     * The key is a fixed value and must stay unique and stable across recompositions.
     */
    public static final h0.c_2 cachedComposable = new h0.c_2(
        -605173560,
        ButtonLabelContent.INSTANCE,
        false
    );
}
