/*
 * Composable lambda that captures twelve values of mixed types. When invoked with a Composer, it
 * forwards them in field declaration order to PrimitiveDecoder.ShowAnimeDetailScreen together with
 * freshly derived changed flags.
 */
package app.ui.compose5;

import episodes.EpisodeList;

import runtime.Composer;
import runtime.RememberHelper;

import anime.models.GetAnimeInfo;

import app.compose.material.MessageHost;

import app.function.Function1;
import app.function.SuspendFunction2;

import app.ui.screens.PrimitiveDecoder;

import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthSource;
import app.viewmodel.AuthViewModel;
import app.viewmodel.MainViewModel;

import core.Unit;

import navigation.Navigator;

public final class ScreenContent implements SuspendFunction2 {
    public final Navigator $animeUrl;
    public final float $coverShape;
    public final Navigator $coverWidth;
    public final EpisodeList $coverHeight;
    public final long $fontSize;
    public final GetAnimeInfo $lineCount;
    public final Function1 $thumbRes;
    public final AuthViewModel $mainState;
    public final AuthSource $focusManager;
    public final AnimeFoldersViewModel $resources;
    public final MainViewModel $insets;
    public final MessageHost $dimens;

    /**
     * Each argument is stored in the field at the same position. The argument order must therefore
     * match the order ShowAnimeDetailScreen expects, because invoke forwards the fields
     * positionally.
     */
    public ScreenContent(Navigator navigator, float f, Navigator navigator2, EpisodeList episodeList, long j, GetAnimeInfo getAnimeInfo, Function1 function1, AuthViewModel authViewModel, AuthSource authSource, AnimeFoldersViewModel animeFoldersViewModel, MainViewModel mainViewModel, MessageHost messageHost, int i) {
        this.$animeUrl = navigator;
        this.$coverShape = f;
        this.$coverWidth = navigator2;
        this.$coverHeight = episodeList;
        this.$fontSize = j;
        this.$lineCount = getAnimeInfo;
        this.$thumbRes = function1;
        this.$mainState = authViewModel;
        this.$focusManager = authSource;
        this.$resources = animeFoldersViewModel;
        this.$insets = mainViewModel;
        this.$dimens = messageHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags are recomputed from the fixed 12582913 on every invocation, and the second
        // invoke argument is not read.
        int changed = RememberHelper.updateChangedFlags(12582913);
        // $animeUrl and $coverWidth are both Navigator values, so swapping them would still
        // compile while passing the wrong navigator.
        PrimitiveDecoder.ShowAnimeDetailScreen(this.$animeUrl, this.$coverShape, this.$coverWidth, this.$coverHeight, this.$fontSize, this.$lineCount, this.$thumbRes, this.$mainState, this.$focusManager, this.$resources, this.$insets, this.$dimens, composer, changed);
        return Unit.INSTANCE;
    }
}
