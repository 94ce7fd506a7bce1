/*
 * Wraps one string so that two wrappers are equal, and hash alike, exactly when their strings are
 * equal.
 */
package common;

public final class TextValue {

    public static final TextValue EMPTY = new TextValue("");
    public final String text;

    public TextValue(String obj) {
        this.text = obj;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // text must not be null, since both equals and hashCode call methods on it.
        return this.text.equals(((TextValue) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }
}
