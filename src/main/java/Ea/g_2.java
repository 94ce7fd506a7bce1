/*
 * Callable type extending pa.e_2 whose method d takes four Object arguments and returns an Object.
 */
package Ea;

public interface g_2 extends pa.e_2 {
    Object d(Object first, Object second, Object third, Object fourth);
}
