/*
 * Holds the arguments of one of two composable screens and, when invoked with a composer and an
 * int, forwards them to that screen. The navigator, subtab string and AuthSource constructor sets
 * kind 0, which renders TabScreen. The snackbar host state, callback and ExoPlayer constructor
 * sets kind 1, which renders PagerContent. The shared Object fields are cast back according to
 * kind, so each field's type depends on the constructor used.
 */
package app.player.controls;

import W.M1_2;

import hub.actions.Cache;

import androidx.media3.exoplayer.ExoPlayer;

import l0.s_2;

import pa.A_2;

import app.viewmodel.AuthSource;
import app.viewmodel.PageModel;
import app.viewmodel.MainViewModel;

import v3.z_2;

public final class PlayerScreenLambda implements Ea.e_2 {
    public final int kind;
    public final s_2 context;
    public final Cache controller;
    /**
     * content, callback and player hold a navigator, String and AuthSource for kind 0, and a
     * snackbar host state, callback and ExoPlayer for kind 1.
     */
    public final Object content;
    public final Object callback;
    public final Object player;
    public final PageModel state;
    public final MainViewModel events;
    public final int flags;

    public PlayerScreenLambda(
        s_2 modifier,
        z_2 navigator,
        String string,
        Cache cache,
        AuthSource authSource,
        PageModel pageModel,
        MainViewModel playerViewModel,
        int changedFlags
    ) {
        kind = 0;
        context = modifier;
        content = navigator;
        callback = string;
        controller = cache;
        player = authSource;
        state = pageModel;
        events = playerViewModel;
        flags = changedFlags;
    }

    public PlayerScreenLambda(
        s_2 modifier,
        Cache cache,
        M1_2 snackbarHostState,
        Ea.c_2 callbackFn,
        ExoPlayer exoPlayer,
        PageModel pageModel,
        MainViewModel playerViewModel,
        int i
    ) {
        kind = 1;
        context = modifier;
        controller = cache;
        content = snackbarHostState;
        callback = callbackFn;
        player = exoPlayer;
        state = pageModel;
        events = playerViewModel;
        flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Z.o_2 composer = (Z.o_2) p1;
                ((Integer) p2).intValue();
                // The stored flags are ORed with 1 before Z.b_2.B. The caller's Integer is
                // unboxed, so a null there throws, but its value is not used.
                int updatedFlags = Z.b_2.B(this.flags | 1);
                
                z_2 nav = (z_2) content;
                String subtabId = (String) callback;
                AuthSource pPos = (AuthSource) player;
                
                tabs.TabScreenKt.TabScreen(context, nav, subtabId, controller, pPos, state, events, composer, updatedFlags);
                return A_2.a;
            }
            default: {
                Z.o_2 composer = (Z.o_2) p1;
                ((Integer) p2).intValue();
                // The same flag handling as kind 0 applies here.
                int updatedFlags = Z.b_2.B(this.flags | 1);
                
                M1_2 snack = (M1_2) content;
                Ea.c_2 istr = (Ea.c_2) callback;
                ExoPlayer exoproVal = (ExoPlayer) player;
                
                pager.PagerContentKt.PagerContent(context, controller, snack, istr, exoproVal, state, events, composer, updatedFlags);
                return A_2.a;
            }
        }
    }
}
