package app.profile;

/**
 * Holds a composable lambda built from a singleton content.
 */
public abstract class ContentHolder {
    public static final h0.c_2 defaultContent;

    static {
        MovieContent movieContent = MovieContent.INSTANCE;
        // The key is fixed, so composition matches this lambda at its slot across recompositions.
        defaultContent = new h0.c_2(-632964414, movieContent, false);
    }
}
