/*
 * Holds one shared constant, built once from the single DefaultContent instance.
 */
package app.actions2;

public abstract class Defaults {
   public static final h0.c_2 DEFAULT;

   static {
      DefaultContent content = DefaultContent.INSTANCE;
      DEFAULT = new h0.c_2(1196058498, content, false);
   }
}
