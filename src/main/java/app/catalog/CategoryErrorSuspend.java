/*
 * Coroutine body that reports an unsuccessful category response on a ContentViewModel. It reads
 * the Retrofit response body as a CategoryResponse and builds an "Error : " message from its
 * response message. It posts that message to errorMessage, then posts TRUE to loading. The
 * response is captured at construction and carried into each instance made by create.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import app.wrapper.DebugLog;

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;

public final class CategoryErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response $response;
    public final ContentViewModel viewModel;

    public CategoryErrorSuspend(ContentViewModel contentViewModel, Response resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = contentViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryErrorSuspend categoryErrorSuspend = (CategoryErrorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        categoryErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // A body of another type throws ClassCastException on this cast. Retrofit gives a null
        // body for unsuccessful responses, which is why the next line checks for null.
        CategoryResponse categoryResponse = (CategoryResponse) this.$response.body();
        // With a null body, null is passed as the middle argument in place of a response message.
        String message = DebugLog.concat3("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        ContentViewModel contentViewModel = this.viewModel;
        contentViewModel.errorMessage.postValue(message);
        contentViewModel.loading.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
