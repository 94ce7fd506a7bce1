/*
 * Renders a sized, rounded container through r.a_2.a and fills it with an EpisodeSelectorContent
 * built from the captured dialog state. The container's size comes from the stored width and
 * height, and its colour comes from the composer's current O_2.a value. The inner content is
 * wrapped by h0.d_2.e under a fixed key, and nothing is drawn when the composer allows skipping.
 */
package app.download.ui;

import app.player2.DownloadInfo;

import Qa.E_2;

import W.M_2;
import W.O_2;

import Z.X_2;
import Z.c0_2;
import Z.o_2;

import android.content.Context;

import java.util.List;

import l0.p_2;
import l0.s_2;

import pa.A_2;

import app.viewmodel.FolderState;
import app.viewmodel.MainViewModel;

import v3.z_2;

public final class QualityDialogContent implements Ea.e_2 {
    public final FolderState lifecycle;
    public final MainViewModel scope;
    public final E_2 navigator;

    public final z_2 actions;
    public final DownloadInfo viewModel;
    public final X_2 state;
    public final X_2 selected;
    public final c0_2 onDismiss;
    public final Ea.c_2 onSelect;
    public final Context context;
    public final List items;
    public final String title;

    public final float width;
    public final float height;


    /**
     * Parameter names differ from field names: mainViewModel is stored as scope, controller as
     * actions, coroutineScope as navigator, function1 as onSelect and retryCounter as onDismiss.
     */
    public QualityDialogContent(float f, float f2, X_2 mutableState,
                         String str, List list, MainViewModel mainViewModel, z_2 controller,
                         DownloadInfo downloadInfo, Context context, E_2 coroutineScope,
                         FolderState lifecycle, Ea.c_2 function1, c0_2 retryCounter, X_2 mutableState2) {
        this.width = f;
        this.height = f2;

        this.state = mutableState;

        this.title = str;
        this.items = list;
        this.scope = mainViewModel;
        this.actions = controller;
        this.viewModel = downloadInfo;
        this.context = context;
        this.navigator = coroutineScope;

        this.lifecycle = lifecycle;
        this.onSelect = function1;
        this.onDismiss = retryCounter;
        this.selected = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
            // For a width of 400 and a height of 800, c_2.o gets 320, and c_2.e gets 480 as its
            // third argument.
            s_2 f = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.o(p_2.b, this.width * 0.8f), 0.0f, this.height * 0.6f, 1);
            L.f_2 roundedShapeSpec = L.g_2.c(25);
            // Reads field H of the M_2 that the composer supplies for O_2.a, and the cast fails if
            // that value is not an M_2.
            long j = ((M_2) composer.k(O_2.a)).H;
            r.a_2.a(f, roundedShapeSpec, j, h0.d_2.e(-343535174, new EpisodeSelectorContent(this.state, this.title, this.items, this.scope, this.actions, this.viewModel, this.context, this.navigator, this.lifecycle, this.onSelect, this.onDismiss, this.selected), composer), composer);
        } else {
            composer.N();
        }
        return A_2.a;
    }
}
