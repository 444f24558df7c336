/*
 * Reports an unsuccessful category response to a CreationPageHost from inside a coroutine.
 * invokeSuspend first posts null to categoryListLiveData, which the results publisher otherwise
 * fills with a list. It then builds an error text from the body's response message, posts it to
 * messageLiveData and posts TRUE to errorVisibleLiveData. create binds the captured response and
 * host to a new continuation, and invoke runs it at once.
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

public final class SearchErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final CreationPageHost viewModel;

    public SearchErrorHandler(Continuation continuation2, Response resource, CreationPageHost creationPageHost) {
        super(2, continuation2);
        this.viewModel = creationPageHost;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        CreationPageHost creationPageHost = this.viewModel;
        return new SearchErrorHandler(continuation2, this.resource, creationPageHost);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchErrorHandler searchErrorHandler = (SearchErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        searchErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CreationPageHost creationPageHost = this.viewModel;
        // Observers of the category list must accept null, which this path sends in place of a
        // list.
        creationPageHost.categoryListLiveData.postValue(null);
        // Retrofit returns a null body for non-2xx responses; the message part passed to
        // concatWithSuffix is then null.
        CategoryResponse categoryResponse = (CategoryResponse) this.resource.body();
        String strConcatWithSuffix = DebugLog.concatWithSuffix("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        creationPageHost.messageLiveData.postValue(strConcatWithSuffix);
        creationPageHost.errorVisibleLiveData.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
