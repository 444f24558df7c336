/*
 * Handles an unsuccessful category response to a query submission on a CreationPageHost from
 * inside a coroutine. invokeSuspend logs the body's response message and posts TRUE to
 * isLoadingLiveData. It then builds an error text, posts it to queryErrorLiveData and finally
 * posts TRUE to completedLiveData. The same Boolean.TRUE value is reused for both flags.
 */
package app.catalog;

import android.util.Log;
import kotlin.ResultKt;
import logging.LogHelper;
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.Response;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchQueryErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final CreationPageHost viewModel;

    public SearchQueryErrorHandler(Continuation continuation2, Response resource, CreationPageHost creationPageHost) {
        super(2, continuation2);
        this.resource = resource;
        this.viewModel = creationPageHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchQueryErrorHandler(continuation2, this.resource, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchQueryErrorHandler searchQueryErrorHandler = (SearchQueryErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        searchQueryErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Response resource = this.resource;
        // Retrofit gives a null body for non-2xx responses, so both reads of the message can yield
        // null.
        CategoryResponse categoryResponse = (CategoryResponse) resource.body();
        LogHelper.log("onQueryTextSubmit: error - ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, "SearchViewModel");
        CreationPageHost creationPageHost = this.viewModel;
        Boolean bool = Boolean.TRUE;
        creationPageHost.isLoadingLiveData.postValue(bool);
        // body() is read again rather than reusing the earlier value; both reads come from the
        // same response.
        CategoryResponse categoryResponse2 = (CategoryResponse) resource.body();
        StringBuilder sb = new StringBuilder("Error : ");
        // StringBuilder.append with a null String writes the text null: a missing body gives
        // "Error : null ", and the message "Bad query" gives "Error : Bad query ".
        sb.append(categoryResponse2 != null ? categoryResponse2.getResponseMessage() : null);
        sb.append(" ");
        String string = sb.toString();
        Log.d("SearchViewModel", "onQueryError: ");
        creationPageHost.queryErrorLiveData.postValue(string);
        creationPageHost.completedLiveData.postValue(bool);
        return kotlin.Unit.INSTANCE;
    }
}
