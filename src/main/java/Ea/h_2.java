/*
 * Callable type extending pa.e_2 whose method g takes five Object arguments and returns an Object.
 */
package Ea;

public interface h_2 extends pa.e_2 {

    Object g(Object first, Object second, Object third, Object fourth, Object fifth);
}
