/*
 * Stores the arguments for one of four composable calls and replays them when invoked with a
 * Composer. Each constructor fixes kind and puts its arguments into the same seven shared fields.
 * invoke switches on kind, casts each field back to the type that constructor stored, and passes
 * the composer along with fixed changed flags. A field's meaning therefore depends on which
 * constructor ran.
 */
package downloads.ui;

import app.ui.screens.MainScreenKt;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.PageModel;

import androidx.media3.exoplayer.ExoPlayer;

import player.PlayerParams;

import hub.actions.Cache;

import java.util.List;

import modifiers.Modifier;

import core.Unit;

import components.InfoTextComponent;

import navigation.Navigator;

import runtime.Composer;
import runtime.MutableState;
import runtime.RememberHelper;

public final class DeferredPlayerAction implements functions.SuspendFunction2 {
    public final Object composableLambda2Use;
    public final Object composableLambda3Use;
    public final Object use;
    public final functions.Function1 composableLambdaUse;
    public final Object composableLambda1Use;
    public final boolean composableLambda4Use;
    public final Object composableLambda5Use;
    /**
     * Picks the call made by invoke: 0 is FolderList, 1 is VideoPlayer and 2 is MainScreen, while
     * 3 falls to the default branch, DetailsRow.
     */
    public final int kind;

    /**
     * For kind 0, list goes to composableLambda2Use, secondList to composableLambda3Use, the view
     * model to composableLambda1Use and the state to composableLambda5Use; n is not stored.
     */
    public DeferredPlayerAction(Navigator navigator, List list, AnimeFoldersViewModel animeFoldersViewModel, MutableState mutableState, List secondList, boolean flag, functions.Function1 function1, int n) {
        this.kind = 0;
        this.use = navigator;
        this.composableLambda2Use = list;
        this.composableLambda1Use = animeFoldersViewModel;
        this.composableLambda5Use = mutableState;
        this.composableLambda3Use = secondList;
        this.composableLambda4Use = flag;
        this.composableLambdaUse = function1;
    }

    /**
     * For kind 2, secondFunction is kept as Object in composableLambda3Use and the view model in
     * composableLambda5Use, and invoke casts both back; n is ignored.
     */
    public DeferredPlayerAction(Navigator navigator, boolean flag, String str, functions.Function1 function1, functions.Function1 secondFunction, String source, MainViewModel mainViewModel, int n) {
        this.kind = 2;
        this.use = navigator;
        this.composableLambda4Use = flag;
        this.composableLambda2Use = str;
        this.composableLambdaUse = function1;
        this.composableLambda3Use = secondFunction;
        this.composableLambda1Use = source;
        this.composableLambda5Use = mainViewModel;
    }

    /**
     * For kind 3, secondFunction goes to composableLambda1Use and source to composableLambda5Use.
     * This differs from kind 2, so invoke's casts must follow this mapping.
     */
    public DeferredPlayerAction(Navigator navigator, String str, boolean flag, String secondStr, functions.Function1 function1, functions.Function1 secondFunction, String source, int n) {
        this.kind = 3;
        this.use = navigator;
        this.composableLambda2Use = str;
        this.composableLambda4Use = flag;
        this.composableLambda3Use = secondStr;
        this.composableLambdaUse = function1;
        this.composableLambda1Use = secondFunction;
        this.composableLambda5Use = source;
    }

    /**
     * For kind 1, use holds a Modifier rather than a Navigator, composableLambda1Use holds the
     * player and composableLambda5Use holds the page model.
     */
    public DeferredPlayerAction(Modifier modifier, String str, Cache cache, boolean flag, functions.Function1 function1, ExoPlayer exoPlayer, PageModel pageModel, int n) {
        this.kind = 1;
        this.use = modifier;
        this.composableLambda2Use = str;
        this.composableLambda3Use = cache;
        this.composableLambda4Use = flag;
        this.composableLambdaUse = function1;
        this.composableLambda1Use = exoPlayer;
        this.composableLambda5Use = pageModel;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Every branch returns Unit.INSTANCE, so the result carries no data.
        switch (this.kind) {
            // Each branch unboxes the second argument and discards the value, so a non-Integer
            // fails the cast. The changed flags come instead from a fixed constant passed to
            // RememberHelper.updateChangedFlags.
            case 0:
                ((Integer) changed).intValue();
                Composer composer = (Composer)obj;
                InfoTextComponent.FolderList((Navigator) this.use, (List) this.composableLambda2Use, (AnimeFoldersViewModel) this.composableLambda1Use, (MutableState) this.composableLambda5Use, (List) this.composableLambda3Use, this.composableLambda4Use, this.composableLambdaUse, composer, RememberHelper.updateChangedFlags(12804103));
                return Unit.INSTANCE;

            case 1:
                int changedFlags;
                ((Integer) changed).intValue();
                Composer composer1 = (Composer)obj;
                changedFlags = RememberHelper.updateChangedFlags(24577);
                // The argument order differs from the field numbering: composableLambda3Use
                // supplies the Cache and composableLambda1Use supplies the ExoPlayer.
                InfoTextComponent.VideoPlayer((Modifier) this.use, (String) this.composableLambda2Use, (Cache) this.composableLambda3Use, this.composableLambda4Use, this.composableLambdaUse, (ExoPlayer) this.composableLambda1Use, (PageModel) this.composableLambda5Use, composer1, changedFlags);

                return Unit.INSTANCE;

            case 2:
                ((Integer) changed).intValue();
                Composer composer2 = (Composer)obj;
                MainScreenKt.MainScreen((Navigator) this.use, this.composableLambda4Use, (String) this.composableLambda2Use, this.composableLambdaUse, (functions.Function1) this.composableLambda3Use, (String) this.composableLambda1Use, (MainViewModel) this.composableLambda5Use, composer2, RememberHelper.updateChangedFlags(1772545));
                return Unit.INSTANCE;

            default:
                ((Integer) changed).intValue();
                Composer composer3 = (Composer)obj;
                // Reached for kind 3 and for any other kind value, though no constructor sets
                // another one; the second function comes from composableLambda1Use.
                PlayerParams.DetailsRow((Navigator) this.use, (String) this.composableLambda2Use, this.composableLambda4Use, (String) this.composableLambda3Use, this.composableLambdaUse, (functions.Function1) this.composableLambda1Use, (String) this.composableLambda5Use, composer3, RememberHelper.updateChangedFlags(1794433));
                return Unit.INSTANCE;

        }
    }
}
