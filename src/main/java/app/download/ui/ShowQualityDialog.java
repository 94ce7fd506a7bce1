/*
 * An immutable pair of a boolean and a string, compared field by field in equals and hashCode.
 */
package app.download.ui;

public final class ShowQualityDialog {
    public final boolean value;
    public final String funcType;

    public ShowQualityDialog(boolean value, String funcType) {
        this.value = value;
        this.funcType = funcType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowQualityDialog)) {
            return false;
        }
        ShowQualityDialog q = (ShowQualityDialog) other;
        return this.value == q.value && this.funcType.equals(q.funcType);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true adds 38161 and false
        // adds 38347 to the string's hash.
        return this.funcType.hashCode() + (Boolean.hashCode(this.value) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as ShowQualityDialog(value=true, funcType=x).
        return new StringBuilder("ShowQualityDialog(value=").append(this.value).append(", funcType=")
                .append(this.funcType).append(")").toString();
    }
}
