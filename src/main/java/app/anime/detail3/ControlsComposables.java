/*
 * Keeps one shared c_2 that wraps NextEpisodeButton.instance under a fixed numeric key.
 */
package app.anime.detail3;

import h0.c_2;

public abstract class ControlsComposables {

    public static final c_2 controlsLambda = new c_2(1134459565,
            NextEpisodeButton.instance, false);
}
