/*
 * Holds a button spec that ActionButton builds from a LambdaSwitch chosen by the variant number.
 */
package styles;

import app.data.LambdaSwitch;

import app.ui.screens.ActionButton;

import serialization2.SerialTypeB;

public final class SecondaryStyle {
    public final SerialTypeB spec;

    public SecondaryStyle(int variant) {
        // Only variant 1 selects switch 19, and every other value, including 0 and negatives,
        // falls to 16.
        switch (variant) {
            case 1:
                this.spec = ActionButton.create(new LambdaSwitch(19));
                break;
            default:
                this.spec = ActionButton.create(new LambdaSwitch(16));
                break;
        }
    }
}
