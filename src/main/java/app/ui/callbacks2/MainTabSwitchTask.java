/*
 * Runnable that records a tab in MainActivity's MainTabState and, when animate is true, moves the
 * view pager. Tab 0 posts a MainTabSwitcher to the pager's own queue, and tab 2 posts one to the
 * main looper. Any other tab, or animate set to false, only updates the state.
 */
package app.ui.callbacks2;

import android.os.Handler;
import android.os.Looper;

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity;

public final class MainTabSwitchTask implements Runnable {
    public final MainActivity activity;
    public final int tab;
    public final boolean animate;

    public MainTabSwitchTask(MainActivity mainActivity, int i, boolean z) {
        this.activity = mainActivity;
        this.tab = i;
        this.animate = z;
    }

    @Override
    public final void run() {
        boolean initialized = MainActivity.initialized;
        MainActivity mainActivity = this.activity;
        ((MainTabState) mainActivity.tabState.getValue()).setCurrentTab(this.tab);
        int i = this.tab;
        boolean z = this.animate;
        if (i == 0) {
            if (z) {
                mainActivity.getBinding().viewPager.post(new MainTabSwitcher(mainActivity, 0));
            }
        } else if (i == 2 && z) {
            new Handler(Looper.getMainLooper()).post(new MainTabSwitcher(mainActivity, 1));
        }
    }
}
