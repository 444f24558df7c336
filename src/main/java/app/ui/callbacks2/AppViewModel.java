package app.ui.callbacks2;

import androidx.lifecycle.ViewModel;

/**
 * Declares no state; each construction also creates one MutableLiveData, which is not kept.
 */
public final class AppViewModel extends ViewModel {
    public AppViewModel() {
        new androidx.lifecycle.MutableLiveData();
    }
}
