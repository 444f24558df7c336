/*
 * Coroutine body that reports a thrown error on a CategoryViewModel2 the same way as
 * SearchErrorSuspend. It posts "API Call Failed: " plus the throwable's localized message to
 * failureMessage, and TRUE to loading. Its own create rebuilds only this class, so each instance
 * keeps its captured throwable and view model.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.wrapper.DebugLog;

public final class SearchErrorSuspendAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Throwable being reported; a null here fails with NullPointerException when
     * getLocalizedMessage is called.
     */
    public final Throwable $t;
    public final CategoryViewModel2 viewModel;

    public SearchErrorSuspendAlt(CategoryViewModel2 categoryViewModel, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$t = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchErrorSuspendAlt(this.viewModel, this.$t, continuation);
    }

    /**
     * Always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchErrorSuspendAlt searchErrorSuspendAlt = (SearchErrorSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        searchErrorSuspendAlt.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Only a failure Result resumed into the body is rethrown; the Unit from invoke passes
        // through.
        ResultKt.throwOnFailure(obj);
        String message = DebugLog.concat("API Call Failed: ", this.$t.getLocalizedMessage());
        CategoryViewModel2 categoryViewModel = this.viewModel;
        categoryViewModel.failureMessage.postValue(message);
        categoryViewModel.loading.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
