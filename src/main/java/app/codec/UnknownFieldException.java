/*
 * Codec exception built from either a field index or a ready-made message.
 */
package app.codec;

import strings.Texts;

public class UnknownFieldException extends CodecException {
    public UnknownFieldException(int index) {
        // Texts.concat joins the index with the fixed prefix text.
        super(Texts.concat(index, "An unknown field for index "));
    }

    public UnknownFieldException(String detailMessage) {
        super(detailMessage);
    }
}
