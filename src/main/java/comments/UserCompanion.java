/*
 * Returns GetCommentSerializer.INSTANCE as this type's KSerializer.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {
   public final KSerializer serializer() {
      return GetCommentSerializer.INSTANCE;
   }
}
