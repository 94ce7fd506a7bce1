/*
 * Pairs two long identifiers in a value object built through a serializer-style constructor that
 * refuses input lacking either field. Equality and hashing use both ids, and toString labels them
 * ID and to_anime_id.
 */
package anime.models;

import app.codec.CodecRef;

import app.compose.ComposableLambdaKt;

import app.serialization.PluginExceptionsKt;

@CodecRef
public final class Similar {
    public static final SimilarCompanion Companion = new SimilarCompanion();
    public final long similarId;
    public final long toAnimeId;

    public Similar(int seenMask, long similarId, long toAnimeId) {
        // Bits 0 and 1 of seenMask must both be set. A mask of 1 gives 1 & 3 = 1, so the
        // missing-field exception is raised with SimilarSerializer's descriptor.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, SimilarSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.similarId = similarId;
        this.toAnimeId = toAnimeId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Similar)) {
            return false;
        }
        Similar similar = (Similar) other;
        if (this.similarId != similar.similarId) {
            return false;
        }
        return this.toAnimeId == similar.toAnimeId;
    }

    @Override
    public final int hashCode() {
        // Field order matters here: swapping the similarId and toAnimeId values generally changes
        // the hash, even though the same two numbers are involved.
        return Long.hashCode(this.toAnimeId) + (Long.hashCode(this.similarId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Similar(ID=");
        sb.append(this.similarId);
        sb.append(", to_anime_id=");
        return ComposableLambdaKt.appendAndBuild(this.toAnimeId, ")", sb);
    }
}
