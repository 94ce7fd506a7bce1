/*
 * Single-method predicate deciding whether a string matches.
 */
package filter;

public interface StringFilter {
    boolean matches(String str);
}
