package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity;

/**
 * The result must be an L1.j_2. Any other type throws ClassCastException before lottieView is
 * touched.
 */
public final class MainLottieResultListener implements L1.B_2 {
    public final MainActivity activity;

    public MainLottieResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(Object obj) {
        L1.j_2 composition = (L1.j_2) obj;
        boolean initialized = MainActivity.initialized;
        this.activity.getBinding().lottieView.setComposition(composition);
    }
}
