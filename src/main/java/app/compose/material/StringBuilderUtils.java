/*
 * A static text helper; the passed builder is changed in place, so calling it twice on one builder
 * appends both values.
 */
package app.compose.material;

public final class StringBuilderUtils {
    /**
     * Appends the int and the closing text, and returns the built string.
     */
    public static String appendIntAndClose(StringBuilder builder, int value, String close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
