/*
 * Drives one of two pager widgets through a common navigation interface. The constructor chosen
 * fixes kind, and every method switches on it to cast host to Pager2Host (kind 0) or PagerHost
 * (kind 1) and act on its view pager. Item counts come from the attached adapter, and the
 * index-taking scroll methods use that count to drop positions that are out of range. Display
 * metrics are read once from the host's resources when the object is built.
 */
package app.pager2;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.pager.Pager2Host;
import app.pager.PagerHost;
import app.pager.widget.PageAdapter;

import app.ui.screens.LibraryFolderList;

public final class PagerNavigator extends LibraryFolderList {
    /**
     * kind and the runtime class of host must agree, because the casts in each method rely on it.
     */
    public final int kind;
    public final ViewGroup host;
    public final DisplayMetrics metrics;

    public PagerNavigator(Pager2Host host) {
        this.kind = 0;
        this.host = host;
        this.metrics = host.getResources().getDisplayMetrics();
    }

    public PagerNavigator(PagerHost host) {
        this.kind = 1;
        this.host = host;
        this.metrics = host.getResources().getDisplayMetrics();
    }

    @Override
    public final void scrollToLast(boolean smooth) {
        switch (this.kind) {
            case 0:
                ((Pager2Host) this.host).getViewPager().setCurrentItem(getItemCount() - 1, smooth);
                return;
            default:
                ((PagerHost) this.host).getViewPager().setCurrentItem(getItemCount() - 1, smooth);
                return;
        }
    }

    @Override
    public final void scrollToPositionSmooth(int position) {
        switch (this.kind) {
            case 0:
                int count = getItemCount();
                // Positions outside 0 to count-1 are ignored without notice. With 3 items,
                // position 3 or -1 does nothing, and with no adapter the count is 0, so every
                // position is dropped.
                if (position >= 0 && position < count) {
                    ((Pager2Host) this.host).getViewPager().setCurrentItem(position, true);
                    return;
                }
                return;
            default:
                int count2 = getItemCount();
                if (position >= 0 && position < count2) {
                    ((PagerHost) this.host).getViewPager().setCurrentItem(position, true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Uses the same range rule as scrollToPositionSmooth, but the jump is immediate because
        // false is passed as the smooth flag.
        switch (this.kind) {
            case 0:
                int count = getItemCount();
                if (position >= 0 && position < count) {
                    ((Pager2Host) this.host).getViewPager().setCurrentItem(position, false);
                    return;
                }
                return;
            default:
                int count2 = getItemCount();
                if (position >= 0 && position < count2) {
                    ((PagerHost) this.host).getViewPager().setCurrentItem(position, false);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getCurrentPosition() {
        switch (this.kind) {
            case 0:
                return ((Pager2Host) this.host).getViewPager().getCurrentItem();
            default:
                return ((PagerHost) this.host).getViewPager().getCurrentItem();
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // Pager2Host exposes a RecyclerView adapter counted with getItemCount, and
                // PagerHost exposes a PageAdapter counted with getCount. A missing adapter counts
                // as 0.
                RecyclerView.Adapter adapter = ((Pager2Host) this.host).getViewPager().getAdapter();
                if (adapter != null) {
                    return adapter.getItemCount();
                }
                return 0;
            default:
                PageAdapter adapter2 = ((PagerHost) this.host).getViewPager().getAdapter();
                if (adapter2 != null) {
                    return adapter2.getCount();
                }
                return 0;
        }
    }

    @Override
    public final DisplayMetrics getDisplayMetrics2() {
        // Both kinds return the metrics captured in the constructor, so later changes to the
        // host's resources are not reflected.
        switch (this.kind) {
            case 0:
                return this.metrics;
            default:
                return this.metrics;
        }
    }
}
