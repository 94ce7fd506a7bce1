/*
 * Callable type extending pa.e_2 whose method e takes six Object arguments and returns an Object.
 */
package Ea;

public interface i extends pa.e_2 {
    Object e(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
