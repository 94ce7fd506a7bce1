/*
 * A no-argument action that picks a value from its kind code, passes it to the callback, and
 * returns Unit. Kinds 16 and 20 give true. Kind 9 gives a ShowQualityDialog built with false and
 * "Close". Every other kind gives false, including any code outside 0 to 20.
 */
package app.player;

import app.download.ui.ShowQualityDialog;

import functions.Action0;
import functions.Function1;

import lang.Unit;

public final class BooleanCallbackAction implements Action0 {
    /**
     * Selects the branch in invoke. Any int is accepted, and codes with no case of their own fall
     * to the default false.
     */
    public final int kind;

    public final Function1 callback;

    public BooleanCallbackAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        Object obj;
        // Each case stores exactly one value. For example, kind 16 sends Boolean.TRUE and kind 3
        // sends Boolean.FALSE.
        switch (this.kind) {
            case 0:
                obj = Boolean.FALSE;
                break;
            case 1:
                obj = Boolean.FALSE;
                break;
            case 2:
                obj = Boolean.FALSE;
                break;
            case 3:
                obj = Boolean.FALSE;
                break;
            case 4:
                obj = Boolean.FALSE;
                break;
            case 5:
                obj = Boolean.FALSE;
                break;
            case 6:
                obj = Boolean.FALSE;
                break;
            case 7:
                obj = Boolean.FALSE;
                break;
            case 8:
                obj = Boolean.FALSE;
                break;
            case 9:
                // This is the only branch that sends a non-Boolean, so the callback must accept
                // this object type as well as Booleans.
                obj = new ShowQualityDialog(false, "Close");
                break;
            case 10:
                obj = Boolean.FALSE;
                break;
            case 11:
                obj = Boolean.FALSE;
                break;
            case 12:
                obj = Boolean.FALSE;
                break;
            case 13:
                obj = Boolean.FALSE;
                break;
            case 14:
                obj = Boolean.FALSE;
                break;
            case 15:
                obj = Boolean.FALSE;
                break;
            case 16:
                obj = Boolean.TRUE;
                break;
            case 17:
                obj = Boolean.FALSE;
                break;
            case 18:
                obj = Boolean.FALSE;
                break;
            case 19:
                obj = Boolean.FALSE;
                break;
            case 20:
                obj = Boolean.TRUE;
                break;
            default:
                obj = Boolean.FALSE;
                break;
        }

        // The callback runs synchronously once per invoke. Its return value is discarded and Unit
        // is returned instead.
        this.callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
