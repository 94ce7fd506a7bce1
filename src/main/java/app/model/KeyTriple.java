/*
 * Immutable key made of two SymbolPart values and a PatternMark. All three parts are compared
 * null-safely with equals, and the hash is the XOR of their hash codes.
 */
package app.model;

import java.util.Objects;

import symbols.PatternMark;
import symbols.SymbolPart;

public final class KeyTriple {
    public final SymbolPart first;
    public final SymbolPart second;
    public final PatternMark third;

    public KeyTriple(SymbolPart first, SymbolPart second, PatternMark third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int hashCode() {
        Object one = this.first;
        Object two = this.second;
        Object three = this.third;
        int result = 0;
        // A null part hashes as 0, so a key whose parts are all null hashes to 0.
        int a = (one == null) ? 0 : one.hashCode();
        int b = (two == null) ? 0 : two.hashCode();
        if(three != null) result =  three.hashCode();
        // XOR ignores order: swapping first and second gives the same hash. Equal hashes also
        // cancel, so if first and second both hash to 7 they add 0, leaving only the third part's
        // hash.
        return a ^ b ^ result;
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof KeyTriple)) return false;
        KeyTriple that = (KeyTriple) other;
        return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second) && Objects.equals(this.third, that.third);
    }

    @Override
    public String toString() {
        String result = " ]";
        StringBuilder triple = new StringBuilder("[ ");
        triple.append(this.first);
        triple.append(" , ");
        triple.append(this.second);
        triple.append(" : ");
        // Prints the third part's value field rather than the object, giving for example "[ a , b
        // : x ]"; a null third prints "null".
        StringBuilder triple1 = triple.append((this.third == null) ? "null" : this.third.value);
        triple1.append(result);
        return triple1.toString();
    }
}
