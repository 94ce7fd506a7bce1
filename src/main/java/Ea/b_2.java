/*
 * Marker type extending pa.e_2 that declares no methods of its own.
 */
package Ea;

public interface b_2 extends pa.e_2 {
}
