/*
 * Callable type extending pa.e_2 whose invoke takes three Object arguments and returns an Object.
 */
package Ea;

public interface f_2 extends pa.e_2 {
    Object invoke(Object first, Object second, Object third);
}
