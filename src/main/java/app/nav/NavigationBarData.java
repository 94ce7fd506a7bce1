/*
 * Value holder that pairs a ScreenItem with an int icon. Equality, hashing and text form are all
 * derived from both fields.
 */
package app.nav;

import destinations.ScreenItem;

import app.compose.material.StringBuilderUtils;

public final class NavigationBarData {
    public final ScreenItem screenItem;
    public final int icon;

    public NavigationBarData(ScreenItem screenItem, int i) {
        this.screenItem = screenItem;
        this.icon = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NavigationBarData) {
                NavigationBarData navigationBarData = (NavigationBarData) obj;
                // Two instances are equal only when both the screenItem objects are equal and the
                // icons match. A null screenItem would throw here, because nothing in the
                // constructor rejects it.
                if (this.screenItem.equals(navigationBarData.screenItem) && this.icon == navigationBarData.icon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × screenItem hash + icon hash, which keeps it consistent with equals on
        // the same two fields.
        return Integer.hashCode(this.icon) + (this.screenItem.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendIntAndClose(new StringBuilder("NavigationBarData(screenItem=").append(this.screenItem).append(", icon="), this.icon, ")");
    }
}
