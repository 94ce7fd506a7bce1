/*
 * Joins the E_2 scope type with java.io.Closeable for AbstractEngine.
 */
package engine;

import Qa.E_2;

import java.io.Closeable;

public interface CloseableScope extends E_2, Closeable {
}
