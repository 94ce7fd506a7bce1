/*
 * Holds the comment hint composable, which wraps the CommentHintLambda singleton in a
 * ComposableLambda with a fixed key and a false flag.
 */
package commentfield;

import composables.ComposableLambda;

public abstract class CommentHintComposables {
   public static final ComposableLambda commentHintComposable;

   static {
      CommentHintLambda hint = CommentHintLambda.INSTANCE;
      commentHintComposable = new ComposableLambda(-407462972, hint, false);
   }
}
