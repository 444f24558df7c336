/*
 * Coroutine body that hands a captured results list to a CategoryViewModel2 by posting it to
 * results. create carries the list and view model into each new instance, and invoke runs the body
 * at once with Unit.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class PostResultsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Results to publish; the list object itself becomes the LiveData value.
     */
    public final ArrayList $results;
    public final CategoryViewModel2 viewModel;

    public PostResultsSuspend(CategoryViewModel2 categoryViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$results = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostResultsSuspend(this.viewModel, this.$results, continuation);
    }

    /**
     * Always returns Unit. The value of invokeSuspend is not passed back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostResultsSuspend postResultsSuspend = (PostResultsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        postResultsSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // postValue works from any thread; if several posts happen before the main thread runs,
        // observers see only the latest list.
        this.viewModel.results.postValue(this.$results);
        return Unit.INSTANCE;
    }
}
