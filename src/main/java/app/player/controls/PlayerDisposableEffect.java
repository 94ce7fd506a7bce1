package app.player.controls;

import Y1.v_2;

import Z.E_2;

import A1.o_2;

import androidx.media3.exoplayer.ExoPlayer;

import r2.C_2;

/**
 * Disposal callback that removes the lifecycle observer
 * and detaches the listener from the player.
 */
public final class PlayerDisposableEffect implements E_2 {
    public final v_2 owner;
    public final o_2 observer;
    public final ExoPlayer player;
    public final PlaybackItem listener;

    public PlayerDisposableEffect(v_2 lifecycleOwner, o_2 lifecycleObserver,
                                 ExoPlayer exoPlayer, PlaybackItem playerListener) {
        this.owner = lifecycleOwner;
        this.observer = lifecycleObserver;
        this.player = exoPlayer;
        this.listener = playerListener;
    }

    @Override
    public final void a() {
        // Unbind the lifecycle observer
        this.owner.getLifecycle().removeObserver(this.observer);
        
        // Detach the listener from the player
        PlaybackItem localListener = this.listener;
        C_2 safePlayer = (C_2) this.player;
        // The listener is detached before o0 so it gets no events during the teardown.
        safePlayer.p0(localListener);
        safePlayer.o0();
    }
}
