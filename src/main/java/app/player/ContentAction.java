/*
 * Restart lambda that re-renders ContentScreen with the values captured at creation. Each invoke
 * passes the stored flags, with bit 0 set, through RememberHelper.updateFlags, then hands every
 * captured value, the composer and the resulting flags to render.
 */
package app.player;

import hub.actions.Cache;

import content.ContentScreen;

import functions.Function1;
import functions.SuspendFunction2;

import lang.Unit;

import modifier.Modifier;

import navigation.Navigator;

import runtime.Composer;
import runtime.RememberHelper;

import app.viewmodel.AuthSource;
import app.viewmodel.MainViewModel;

public final class ContentAction implements SuspendFunction2 {
    /**
     * Despite its name, this field holds the Modifier argument, and it is passed first to
     * ContentScreen.
     */
    public final Modifier state;

    public final Navigator scope;

    public final String tag;

    /**
     * Holds the constructor's second Navigator, modifierState, and is passed third to render.
     */
    public final Navigator modifier;

    public final int flags;

    public final Cache layout;

    public final MainViewModel viewModel;

    public final boolean enabled;

    public final Function1 onClick;

    public final Function1 onLongClick;

    public final AuthSource itemState;

    public ContentAction(Modifier modifier, Navigator scope, Navigator modifierState, Cache layout, boolean enabled, Function1 onClick, Function1 onLongClick, AuthSource itemState, String tag, MainViewModel viewModel, int flags) {
        this.state = modifier;
        this.scope = scope;
        this.modifier = modifierState;
        this.layout = layout;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.itemState = itemState;
        this.tag = tag;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changeValue) {
        // changeValue is ignored; only the stored flags reach updateFlags, with bit 0 forced on,
        // so flags 6 becomes 7.
        int updatedFlags = RememberHelper.updateFlags(this.flags | 1);
        ContentScreen.render(this.state, this.scope, this.modifier, this.layout, this.enabled, this.onClick, this.onLongClick, this.itemState, this.tag, this.viewModel, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
