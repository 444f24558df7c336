/*
 * Lifecycle observer that serves two owners chosen by mode. Mode 0 serves MainActivity, and any
 * other mode treats target as an AppOpenManager. For MainActivity it refreshes in-app update info
 * and the subscriber header on resume, sets a purchase flag on start, and on destroy unregisters
 * the update listener and clears the main handler queue. For the AppOpenManager it only posts an
 * ActionRunnable to the main thread on each start. onCreate, onPause and onStop do nothing in
 * either mode.
 */
package app.ui.callbacks2;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity;

import app.ads3.ActionRunnable;
import app.ads3.AppOpenManager;
import app.billing.PurchaseManager;
import app.core.dispatch.ViewUtils;
import com.brirevio.design.digital.businessadsmaker.R;
import app.tasks.DispatchCallback;
import app.ui.binding.ActivityMainBinding;
import app.update.BillingRefresher;
import app.update.BillingSuccessListener;
import app.update.UpdateManager;

public final class MainLifecycleObserver implements DefaultLifecycleObserver {
    public final int mode;
    /**
     * Declared as Object because its class depends on mode; a mismatch fails with
     * ClassCastException at the cast inside the callback.
     */
    public final Object target;

    public MainLifecycleObserver(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private final void ignoreCreate(LifecycleOwner owner) {
    }

    private final void ignoreStart(LifecycleOwner owner) {
    }

    private final void ignoreResume(LifecycleOwner owner) {
    }

    private final void ignorePause(LifecycleOwner owner) {
    }

    private final void ignoreStop(LifecycleOwner owner) {
    }

    private final void ignoreDestroy(LifecycleOwner owner) {
    }

    private final void ignoreOwner(LifecycleOwner owner) {
    }

    private final void ignoreEvent(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean initialized = MainActivity.initialized;
                UpdateManager updateManager = (UpdateManager) mainActivity.updateManagerHolder.getValue();
                com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = updateManager.updateManager;
                // Unregisters while holding the AppUpdateManager's monitor, so the removal is
                // serialized with other code that locks the same instance. Clearing the main
                // handler afterwards, with a null token, drops every pending callback and message
                // so none runs against the destroyed activity.
                synchronized (appUpdateManager) {
                    appUpdateManager.unregisterListener(updateManager);
                }
                ((Handler) mainActivity.mainHandler.getValue()).removeCallbacksAndMessages(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (this.mode) {
            case 0:
                boolean initialized = MainActivity.initialized;
                MainActivity mainActivity = (MainActivity) this.target;
                UpdateManager updateManager = (UpdateManager) mainActivity.updateManagerHolder.getValue();
                // Queries update availability each time the screen resumes. Success goes to a
                // BillingSuccessListener that wraps a BillingRefresher for this UpdateManager, and
                // failure goes to DispatchCallback mode 2. Both run after onResume has returned.
                Task task = updateManager.updateManager.getAppUpdateInfo();
                BillingRefresher billingRefresher = new BillingRefresher(updateManager, 1);
                task.addOnSuccessListener(new BillingSuccessListener(billingRefresher, 1)).addOnFailureListener(new DispatchCallback(2));
                MainTabState mainTabState = (MainTabState) mainActivity.tabState.getValue();
                // Only subscribers get the view swap: subscribedView shown, header set to the
                // normal drawable, premium view and banner hidden. Non-subscribers see no change,
                // so this branch never reverts an earlier swap.
                if (mainActivity.isSubscribed()) {
                    ActivityMainBinding binding = mainTabState.binding;
                    ViewUtils.showView(binding.subscribedView);
                    Drawable drawable = ContextCompat.getDrawable(binding.rootLayout.getContext(), R.drawable.ic_home_hedar_normal);
                    binding.headerLayout.setBackground(drawable);
                    ViewUtils.hideView(binding.premiumView);
                    ViewUtils.hideView(binding.premiumBanner);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                boolean initialized = MainActivity.initialized;
                // The flag ends up true after every start; the check only avoids rewriting a value
                // that is already true.
                if (!PurchaseManager.purchaseInProgress) {
                    PurchaseManager.purchaseInProgress = true;
                }
                return;
            default:
                // Posts instead of running inline, so ActionRunnable executes on the main looper
                // after the current start dispatch finishes.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable((AppOpenManager) obj, 0));
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (this.mode) {
        }
    }
}
