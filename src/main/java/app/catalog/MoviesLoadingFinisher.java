/*
 * Sets loadingLiveData of a CategoryViewModel to FALSE from inside a coroutine. This is the
 * opposite of the TRUE that the error and failure bodies post to the same field. Only the view
 * model is captured: create copies it onto a new continuation, and invoke runs the copy and
 * returns Unit without suspending.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MoviesLoadingFinisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryViewModel viewModel;

    public MoviesLoadingFinisher(CategoryViewModel mediaViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = mediaViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoviesLoadingFinisher(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoviesLoadingFinisher moviesLoadingFinisher = (MoviesLoadingFinisher) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        moviesLoadingFinisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // setValue is used here, where the error bodies use postValue on the same field.
        this.viewModel.loadingLiveData.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
