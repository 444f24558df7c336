/*
 * Reports a thrown API failure to a CategoryViewModel from inside a coroutine. invokeSuspend
 * passes a fixed prefix and the Throwable's localized message to DebugLog.concat. It posts the
 * result to categoryLiveData and posts TRUE to loadingLiveData, the same two fields the
 * response-error body fills. create binds the captured view model and Throwable to a new
 * continuation, and invoke runs it immediately.
 */
package app.catalog;

import kotlin.ResultKt;
import app.wrapper.DebugLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MoviesFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final CategoryViewModel viewModel;

    public MoviesFailureHandler(CategoryViewModel mediaViewModel, Throwable th, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = mediaViewModel;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoviesFailureHandler(this.viewModel, this.error, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoviesFailureHandler moviesFailureHandler = (MoviesFailureHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        moviesFailureHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A Throwable without a message yields null here, which goes to DebugLog.concat unchanged.
        String strC = DebugLog.concat("API Call Failed: ", this.error.getLocalizedMessage());
        CategoryViewModel mediaViewModel = this.viewModel;
        mediaViewModel.categoryLiveData.postValue(strC);
        mediaViewModel.loadingLiveData.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
