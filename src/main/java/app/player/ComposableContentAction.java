/*
 * Composable body that draws a rounded surface holding a dialog. It captures the states, stores,
 * navigators and callbacks the dialog needs, and passes all of them except size unchanged to a
 * DialogBody. That DialogBody is wrapped through ComposableLambdas.create and rendered by
 * InfoTextComponent, using a modifier built from BaseModifier and 0.8 of size, a shape of radius
 * 25, and the theme's surface colour. When the composer may skip and the change bits allow it, the
 * group is skipped.
 */
package app.player;

import scope.CoroutineScope;

import theme.ThemeColors;
import theme.LocalThemeColors;

import runtime.Composer;
import runtime.MutableState;
import runtime.RetryCounter;

import app.storage.SettingsStore;
import app.storage.UserStore;

import android.content.Context;

import hub.actions.Cache;

import functions.Function1;
import functions.SuspendFunction2;

import interaction.InteractionSource;

import lambdas.ComposableLambdas;

import lang.Unit;

import modifier.BaseModifier;
import modifier.Modifier;

import navigation.Navigator;

import shape.RoundedShapeKt;
import shape.Shape;

import ui.InfoTextComponent;

public final class ComposableContentAction implements SuspendFunction2 {
    /**
     * Only this value is used directly here: it is scaled by 0.8 before reaching c_2.o, so a size
     * of 50 passes 40.
     */
    public final float size;

    public final Modifier modifier;

    public final boolean showDefaultOption;

    public final InteractionSource interactionSource;

    public final Context context;

    public final RetryCounter retryCounter;

    public final MutableState selection;

    public final Navigator navigator;

    public final CoroutineScope scope;

    public final SettingsStore settings;

    public final Navigator settingsNavigator;

    public final Cache cache;

    public final Function1 onOpenSettings;

    public final String title;

    public final UserStore userStore;

    public final Function1 onConfirm;

    public final MutableState showDialog;

    public final MutableState rememberChoice;

    public final MutableState savedIndex;

    /**
     * Stores every argument as given, with no checks or copies. The MutableState fields are
     * therefore the caller's own state objects.
     */
    public ComposableContentAction(float size, Modifier modifier, boolean showDefaultOption, InteractionSource interactionSource, Context context, RetryCounter retryCounter, MutableState selection, Navigator navigator, CoroutineScope scope, SettingsStore settings, Navigator settingsNavigator, Cache cache, Function1 onOpenSettings, String title, UserStore userStore, Function1 onConfirm, MutableState showDialog, MutableState rememberChoice, MutableState savedIndex) {
        this.size = size;
        this.modifier = modifier;
        this.showDefaultOption = showDefaultOption;
        this.interactionSource = interactionSource;
        this.context = context;
        this.retryCounter = retryCounter;
        this.selection = selection;
        this.navigator = navigator;
        this.scope = scope;
        this.settings = settings;
        this.settingsNavigator = settingsNavigator;
        this.cache = cache;
        this.onOpenSettings = onOpenSettings;
        this.title = title;
        this.userStore = userStore;
        this.onConfirm = onConfirm;
        this.showDialog = showDialog;
        this.rememberChoice = rememberChoice;
        this.savedIndex = savedIndex;
    }

    @Override
    public Object invoke(Object composer, Object changeValue) {
        composer = (Composer) composer;
        // A low-two-bit pattern of 2 in changeValue, combined with isSkipping, lets the composer
        // skip this group and keep its previous output instead of rebuilding the surface.
        if((((Number) changeValue).intValue() & 3) == 2 && ((Composer) composer).isSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Modifier sizedModifier = androidx.compose.foundation.layout.c_2.o(BaseModifier.INSTANCE, this.size * 0.8F);
            Shape shape = RoundedShapeKt.rounded(25);
            // The colour is read from the ThemeColors the composer supplies under
            // LocalThemeColors.KEY, so it follows whichever theme is current.
            long color = ((ThemeColors) ((Composer) composer).consume(LocalThemeColors.KEY)).surfaceColor;
            Context context = this.context;
            SettingsStore settingsStore = this.settings;
            Cache cache = this.cache;
            UserStore userStore = this.userStore;
            MutableState rememberChoice = this.rememberChoice;
            MutableState savedDialogIndex = this.savedIndex;
            Modifier modifier = this.modifier;
            boolean showDefaultOption = this.showDefaultOption;
            InteractionSource interactionSource = this.interactionSource;
            RetryCounter retryCounter = this.retryCounter;
            MutableState selection = this.selection;
            Navigator navigator = this.navigator;
            CoroutineScope scope = this.scope;
            Navigator settingsNavigator = this.settingsNavigator;
            Function1  onOpenSettings = this.onOpenSettings;
            String title = this.title;
            Function1 onConfirm = this.onConfirm;
            MutableState showDialog = this.showDialog;
            // The locals only copy fields, and DialogBody receives all of them in the same order
            // the constructor took them, minus size.
            DialogBody comp = new DialogBody(modifier, showDefaultOption, interactionSource, context, retryCounter, selection, navigator, scope, settingsStore, settingsNavigator, cache, onOpenSettings, title, userStore, onConfirm, showDialog, rememberChoice, savedDialogIndex);
            // The numeric key given to create is a constant, so every composition passes the same
            // key with a fresh DialogBody.
            InfoTextComponent.render(sizedModifier, shape, color, ComposableLambdas.create(-1074672951, comp, (Composer) composer), (Composer) composer);
        }

        return Unit.INSTANCE;
    }
}
