/*
 * Returns GetCommentsWithPageInfoSerializer.INSTANCE as this type's KSerializer.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {
   public final KSerializer serializer() {
      return GetCommentsWithPageInfoSerializer.INSTANCE;
   }
}
