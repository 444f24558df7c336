/*
 * Swallows each touch on its view by returning true from onTouch, whatever the event; the stored
 * type does not change the result.
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int type;

    public ConsumeTouchListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
