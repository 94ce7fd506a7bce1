/*
 * Holds a button spec that ActionButton builds from a LambdaSwitch chosen by the variant number.
 */
package styles;

import app.data.LambdaSwitch;

import app.ui.screens.ActionButton;

import serialization2.SerialTypeB;

public final class TertiaryStyle {
    public final SerialTypeB spec;

    public TertiaryStyle(int variant) {
        // Only variant 1 selects switch 20, and every other value, including 0 and negatives,
        // falls to 17.
        switch (variant) {
            case 1:
                this.spec = ActionButton.create(new LambdaSwitch(20));
                break;
            default:
                this.spec = ActionButton.create(new LambdaSwitch(17));
                break;
        }
    }
}
