/*
 * Captures the full argument set for PainterResources.PlayerControls at construction and replays
 * it when invoked with a composer. invoke casts its first argument to o_2 and unboxes the second
 * as a Number without using it. It then forwards the twenty stored values in constructor order,
 * plus the composer and a flag built by Z.b_2.B(1).
 */
package app.anime.detail3;

import Z.o_2;

import androidx.media3.exoplayer.ExoPlayer;

import l0.s_2;

import pa.A_2;

import app.viewmodel.PageModel;

import hub.actions.Cache;

import v3.z_2;

import playback.PainterResources;

/**
 * Every field is final and set once, so repeated invocations render with the same captured inputs.
 */
public final class PlayerControlsContent implements Ea.e_2 {
    public final ExoPlayer player;
    public final PageModel item;
    public final boolean enabled;
    public final Ea.c_2 onBack;
    public final boolean visible;
    public final z_2 viewModel;
    public final Ea.c_2 onClick;
    public final String label;
    public final Ea.a_2 onSeek;
    public final Cache viewState;
    public final Ea.c_2 onDrag;
    public final Float startOffset;
    public final Float endOffset;
    public final Ea.a_2 onDragStart;
    public final Ea.a_2 onDragEnd;
    public final Float minOffset;
    public final s_2 modifier;
    public final Float maxOffset;
    public final Float thumbSize;
    public final Float paddingOffset;

    /**
     * Each argument is stored as given, and str becomes label. The Float offsets and sizes stay
     * boxed, so a null passes through unchanged to PlayerControls.
     */
    public PlayerControlsContent(s_2 modifier, z_2 viewModel, Cache viewState, ExoPlayer player, Ea.a_2 onSeek, boolean visible, String str, Ea.c_2 onClick, Float startOffset, Float endOffset, Float minOffset, Float maxOffset, Float thumbSize, Float paddingOffset, boolean enabled, Ea.c_2 onDrag, Ea.a_2 onDragStart, Ea.a_2 onDragEnd, PageModel item, Ea.c_2 onBack, int i) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.viewState = viewState;
        this.player = player;
        this.onSeek = onSeek;
        this.visible = visible;
        this.label = str;
        this.onClick = onClick;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.thumbSize = thumbSize;
        this.paddingOffset = paddingOffset;
        this.enabled = enabled;
        this.onDrag = onDrag;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.item = item;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        s_2 modifier = this.modifier;
        z_2 viewModel = this.viewModel;
        Cache viewState = this.viewState;
        ExoPlayer player = this.player;
        Ea.c_2 function1 = this.onClick;
        Ea.c_2 function12 = this.onDrag;
        PageModel item = this.item;
        // The flag is always Z.b_2.B(1), whatever int the caller passed, so the caller's value
        // never reaches PlayerControls. A first argument that is not an o_2 fails the cast here.
        PainterResources.PlayerControls(modifier, viewModel, viewState, player, this.onSeek, this.visible, this.label, function1, this.startOffset, this.endOffset, this.minOffset, this.maxOffset, this.thumbSize, this.paddingOffset, this.enabled, function12, this.onDragStart, this.onDragEnd, item, this.onBack, (o_2) obj, Z.b_2.B(1));
        return A_2.a;
    }
}
