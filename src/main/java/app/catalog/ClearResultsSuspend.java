/*
 * Coroutine body that empties a MainViewModel's searchResults by setting it to Kotlin's shared
 * EmptyList. SearchDataCollector runs it on Dispatchers.Main when an emitted shape list is empty,
 * which is what allows the synchronous setValue call.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ClearResultsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;

    public ClearResultsSuspend(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearResultsSuspend(this.viewModel, continuation);
    }

    /**
     * Always returns Unit. Whatever invokeSuspend returns is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearResultsSuspend clearResultsSuspend = (ClearResultsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        clearResultsSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // The Unit from invoke passes; a failure Result on resume would be rethrown before
        // searchResults changes.
        ResultKt.throwOnFailure(obj);
        // EmptyList is one shared immutable instance, so observers must not try to add to the list
        // they receive.
        this.viewModel.searchResults.setValue(EmptyList.INSTANCE);
        return Unit.INSTANCE;
    }
}
