/*
 * Abstract base whose codec is NodeSerializer, named by its annotation and by its static
 * Companion.
 */
package serialization2;

import app.codec.CodecRef;

@CodecRef(with = NodeSerializer.class)
public abstract class Node {
    public static final NodeCompanion Companion = new NodeCompanion();
}
