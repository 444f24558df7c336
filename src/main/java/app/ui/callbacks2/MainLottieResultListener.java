/*
 * Lottie load listener that hands the loaded composition to MainActivity's lottieView, so the
 * animation is set only after loading has finished.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity;

/**
 * The result must be an com.airbnb.lottie.LottieComposition. Any other type throws ClassCastException before lottieView is
 * touched.
 */
public final class MainLottieResultListener implements com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {
    public final MainActivity activity;

    public MainLottieResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition obj) {
        com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) obj;
        boolean initialized = MainActivity.initialized;
        // Reads the binding when the result arrives, so the binding must already exist by the time
        // the load completes.
        this.activity.getBinding().lottieView.setComposition(composition);
    }
}
