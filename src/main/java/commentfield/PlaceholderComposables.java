/*
 * Holds a composable that wraps the PlaybackItem singleton in a ComposableLambda with a fixed key
 * and a false flag.
 */
package commentfield;

import composables.ComposableLambda;

public abstract class PlaceholderComposables {
   public static final ComposableLambda placeholderComposable;

   static {
      PlaybackItem item = PlaybackItem.INSTANCE;
      placeholderComposable = new ComposableLambda(509310025, item, false);
   }
}
