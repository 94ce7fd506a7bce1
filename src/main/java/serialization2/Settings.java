/*
 * Mutable bag of options with public fields: flags, prefix and suffix strings, a Matcher, and a
 * SerializersModule. Every field starts at the Java default, false or null.
 */
package serialization2;

import app.shared.SerializersModule;

public final class Settings {
    public boolean allowEmpty;
    public boolean caseSensitive;
    public SerializersModule converter;
    public boolean ignoreCase;
    public boolean inverted;
    public Matcher matcher;
    public boolean multiline;
    public boolean optional;
    public String prefix;
    public boolean strictMode;
    public String suffix;
    public boolean trimWhitespace;
}
