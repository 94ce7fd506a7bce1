/*
 * Returns GetUserCommentsSerializer.INSTANCE as this type's KSerializer.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class ShopCompanion {
   public final KSerializer serializer() {
      return GetUserCommentsSerializer.INSTANCE;
   }
}
