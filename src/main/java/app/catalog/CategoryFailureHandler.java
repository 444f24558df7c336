/*
 * Reports a thrown API failure, rather than an error response, to a SearchViewModel from inside a
 * coroutine. invokeSuspend joins a fixed prefix with the Throwable's localized message through
 * DebugLog.concat. It posts the result to searchResults and posts TRUE to loading, the same two
 * fields the response-error body fills. create binds the captured view model and Throwable to a
 * new continuation, and invoke runs it immediately.
 */
package app.catalog;

import kotlin.ResultKt;
import app.wrapper.DebugLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CategoryFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final SearchViewModel viewModel;

    public CategoryFailureHandler(SearchViewModel searchViewModel, Throwable th, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryFailureHandler(this.viewModel, this.error, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryFailureHandler categoryFailureHandler = (CategoryFailureHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        categoryFailureHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getLocalizedMessage can be null for an exception built without a message, and that null
        // goes to DebugLog.concat as is.
        String strC = DebugLog.concat("API Call Failed: ", this.error.getLocalizedMessage());
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.searchResults.postValue(strC);
        searchViewModel.loading.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
