/*
 * Coroutine body run when a video story download finishes. It marks the activity's download as
 * complete and starts an animation on the download card, whose end action is a VideoStoryRunnable
 * of type 15. invoke builds a fresh instance through create and runs invokeSuspend at once with
 * Unit, so the body never suspends and always returns Unit.
 */
package app.ui.callbacks2;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity;
import story.VideoStoryRunnable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideoStoryDownloadCompleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoStoryActivity activity;

    public VideoStoryDownloadCompleteAction(VideoStoryActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoStoryDownloadCompleteAction(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VideoStoryDownloadCompleteAction action =
                (VideoStoryDownloadCompleteAction) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, before any UI is touched.
        ResultKt.throwOnFailure(result);
        VideoStoryActivity activity = this.activity;
        Log.d(activity.tag, "onDownloadComplete: ");
        // The card then animates with alphaBy(0.0F), which leaves alpha unchanged, so the 1000 ms
        // animation only delays the end action.
        activity.setDownloadComplete(true);
        ((CardView) activity.getBinding().downloadLayout.cardView).animate().alphaBy(0.0F)
                .withEndAction(new VideoStoryRunnable(activity, 15, (byte) 0)).setDuration(1000L)
                .start();
        return Unit.INSTANCE;
    }
}
