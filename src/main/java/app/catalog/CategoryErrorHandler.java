/*
 * Reports an unsuccessful category response to a SearchViewModel from inside a coroutine.
 * invokeSuspend reads the Retrofit body as a CategoryResponse and builds an error text from its
 * response message. It posts that text to searchResults, then posts TRUE to loading. create copies
 * the captured view model and response onto a new continuation, and invoke runs that copy at once
 * and returns Unit, since the body never suspends.
 */
package app.catalog;

import kotlin.ResultKt;
import app.wrapper.DebugLog;
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.Response;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CategoryErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final SearchViewModel viewModel;

    public CategoryErrorHandler(SearchViewModel searchViewModel, Response resource, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryErrorHandler(this.viewModel, this.resource, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; anything else fails the cast with a
        // ClassCastException.
        CategoryErrorHandler categoryErrorHandler = (CategoryErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        categoryErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CategoryResponse categoryResponse = (CategoryResponse) this.resource.body();
        // Retrofit returns a null body for non-2xx responses; in that case
        // DebugLog.concatWithSuffix receives null as the message part.
        String strConcatWithSuffix = DebugLog.concatWithSuffix("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.searchResults.postValue(strConcatWithSuffix);
        searchViewModel.loading.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
