/*
 * Returns GetUserCommentsUserSerializer.INSTANCE, the same object that SettingsCompanion returns.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class ListCompanion {
   public final KSerializer serializer() {
      return GetUserCommentsUserSerializer.INSTANCE;
   }
}
