/*
 * A serializable value holding one online flag, with equality and hashing based only on that flag.
 * Its Companion hands out the serializer named in the annotation.
 */
package app.user;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable(with = GetIsUserOnlineSerializer.class)
public final class GetIsUserOnline {
    public static final CompanionSerializerProvider Companion = new CompanionSerializerProvider();
    public final boolean online;

    /**
     * seenFields is a bit mask of the fields that were decoded, and bit 1 stands for online. For
     * example, a mask of 0 throws, while 1 or 3 keep the value.
     */
    public GetIsUserOnline(int seenFields, boolean online) {
        // The online field is required; reporting the missing field always throws.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, GetIsUserOnlineSerializer.INSTANCE.getDescriptor());
            // This line is never reached after the throwing call. It only marks that the branch
            // does not continue.
            throw null;
        }
        this.online = online;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetIsUserOnline)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, which agrees with hashCode.
        return this.online == ((GetIsUserOnline) other).online;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.online);
    }

    @Override
    public String toString() {
        return "GetIsUserOnline(online=" + this.online + ')';
    }
}
