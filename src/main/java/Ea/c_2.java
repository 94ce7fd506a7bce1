/*
 * Callable type extending pa.e_2 whose invoke takes one Object argument and returns an Object.
 */
package Ea;

public interface c_2 extends pa.e_2 {
    Object invoke(Object arg);
}
