/*
 * Composable lambda that captures a float, a Navigator, a GetAnimeInfo, a UiState and an
 * AuthViewModel. When invoked with a Composer, it passes them unchanged, in that order, to
 * AppScreens.showAnimeDetailSheet.
 */
package app.ui.compose5;

import runtime.Composer;
import runtime.RememberHelper;

import anime.models.GetAnimeInfo;

import app.function.SuspendFunction2;

import app.ui.screens.AppScreens;

import app.viewmodel.AuthViewModel;

import screenstate.UiState;

import core.Unit;

import navigation.Navigator;

public final class ScaffoldContent implements SuspendFunction2 {
    public final float $animeUrl;
    public final Navigator $coverHeight;
    public final GetAnimeInfo $coverWidth;
    public final UiState $resources;
    public final AuthViewModel $viewModel;

    public ScaffoldContent(float f, Navigator navigator, GetAnimeInfo getAnimeInfo, UiState uiState, AuthViewModel authViewModel, int i) {
        this.$animeUrl = f;
        this.$coverHeight = navigator;
        this.$coverWidth = getAnimeInfo;
        this.$resources = uiState;
        this.$viewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags are recomputed from the fixed 1 on every call, and the second invoke argument
        // is not read.
        int changed = RememberHelper.updateChangedFlags(1);
        AppScreens.showAnimeDetailSheet(this.$animeUrl, this.$coverHeight, this.$coverWidth, this.$resources, this.$viewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
