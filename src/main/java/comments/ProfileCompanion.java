/*
 * Returns GetUserCommentTagSerializer.INSTANCE as this type's KSerializer.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class ProfileCompanion {
   public final KSerializer serializer() {
      return GetUserCommentTagSerializer.INSTANCE;
   }
}
