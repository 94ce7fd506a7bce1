/*
 * Callable type extending pa.e_2 whose invoke takes no arguments and returns an Object.
 */
package Ea;

public interface a_2 extends pa.e_2 {
    Object invoke();
}
