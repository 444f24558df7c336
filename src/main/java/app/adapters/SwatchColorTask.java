/*
 * Kotlin suspend lambda that paints a color swatch button with a given GradientDrawable and then
 * tells the QrColorAdapter to refresh its colors. It has no suspension point, so one invokeSuspend
 * call finishes it. Because it changes views, it must be launched on the main thread.
 */
package app.adapters;

import android.graphics.drawable.GradientDrawable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SwatchColorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GradientDrawable drawable;
    public final QrColorAdapter callback;

    public final ColorButtonItemHolder swatch;

    public SwatchColorTask(ColorButtonItemHolder colorButtonItemHolder, GradientDrawable gradientDrawable, QrColorAdapter qrColorAdapter, Continuation continuation) {
        super(2, continuation);
        this.swatch = colorButtonItemHolder;
        this.drawable = gradientDrawable;
        this.callback = qrColorAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the holder, drawable and adapter into a fresh instance bound to the new
        // continuation; invoke runs that instance.
        return new SwatchColorTask(this.swatch, this.drawable, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SwatchColorTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure result, before any view changes.
        ResultKt.throwOnFailure(obj);
        ColorButtonItemHolder colorButtonItemHolder = this.swatch;
        // Resource id 0 clears the button's image, so only the background drawable set next is
        // visible.
        colorButtonItemHolder.colorButton.setImageResource(0);
        colorButtonItemHolder.colorButton.setBackgroundDrawable(this.drawable);
        // Runs only after both view changes are applied.
        this.callback.refreshColors();
        return Unit.INSTANCE;
    }
}
