/*
 * Returns ConfigSerializer.INSTANCE as the KSerializer for this type.
 */
package comments;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {
   public final KSerializer serializer() {
      return ConfigSerializer.INSTANCE;
   }
}
