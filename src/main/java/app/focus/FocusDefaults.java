/*
 * Exposes the single FocusState instance as the default focus state.
 */
package app.focus;

public abstract class FocusDefaults {
    public static final FocusState defaultFocusState = FocusState.INSTANCE;
}
