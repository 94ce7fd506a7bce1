/*
 * Returns GetUserCommentsUserSerializer.INSTANCE, the same object that ListCompanion returns.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class SettingsCompanion {
   public final KSerializer serializer() {
      return GetUserCommentsUserSerializer.INSTANCE;
   }
}
