/*
 * Sends start, stop and destroy events to every registered LifecycleItem. Listeners sit in a set
 * whose keys are weakly referenced, so a listener that nothing else holds can be collected without
 * being unregistered. Each event walks the list that MainThreadChecker.snapshotOf returns rather
 * than the set itself.
 */
package app.lifecycle;

import app.lifecycle.api.LifecycleItem;
import app.util.MainThreadChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleHost {
    /**
     * Backed by a WeakHashMap, so entries can disappear between two events once their listener is
     * collected.
     */
    public final Set<LifecycleItem> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        for (LifecycleItem listener : (ArrayList<LifecycleItem>) MainThreadChecker.snapshotOf(this.listeners)) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleItem listener : (ArrayList<LifecycleItem>) MainThreadChecker.snapshotOf(this.listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleItem listener : (ArrayList<LifecycleItem>) MainThreadChecker.snapshotOf(this.listeners)) {
            listener.onDestroy();
        }
    }
}
