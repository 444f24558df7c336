/*
 * Runnable that moves MainActivity's view pager to page 0 when tab is 0, and to page 1 for any
 * other value.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity;

public final class MainTabSwitcher implements Runnable {
    public final int tab;
    public final MainActivity activity;

    public MainTabSwitcher(MainActivity mainActivity, int i) {
        this.tab = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.tab) {
            case 0:
                boolean z = MainActivity.initialized;
                mainActivity.getBinding().viewPager.setCurrentItem(0);
                return;
            // MainTabSwitchTask passes 1 for its tab 2, so that tab opens pager item 1.
            default:
                boolean z2 = MainActivity.initialized;
                mainActivity.getBinding().viewPager.setCurrentItem(1);
                return;
        }
    }
}
