/*
 * IllegalArgumentException whose message names the unsupported class, for example "class
 * java.lang.String is unsupported by complex rebind". The message is built once and returned by
 * getMessage.
 */
package app.rebind;

public final class ComplexRebindException extends IllegalArgumentException {
    public final String message;

    public ComplexRebindException(Class<?> clsFeature) {
        StringBuilder sb = new StringBuilder();
        sb.append(clsFeature);
        sb.append(" is unsupported by complex rebind");
        this.message = sb.toString();
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
