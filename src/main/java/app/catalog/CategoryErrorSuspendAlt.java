/*
 * Coroutine body that reports an unsuccessful category response on a CategoryViewModel2. It reads
 * the Retrofit body as a CategoryResponse and joins its response message to "Error: " through
 * DebugLog.concat. The result goes to failureMessage before TRUE is posted to loading. Unlike the
 * other constructors here, this one takes the continuation first, and create keeps that order when
 * it copies the response and view model.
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

public final class CategoryErrorSuspendAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response $response;
    public final CategoryViewModel2 viewModel;

    public CategoryErrorSuspendAlt(Continuation continuation, Response resource, CategoryViewModel2 categoryViewModel) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryErrorSuspendAlt(continuation, this.$response, this.viewModel);
    }

    /**
     * Always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryErrorSuspendAlt categoryErrorSuspendAlt = (CategoryErrorSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        categoryErrorSuspendAlt.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // A null body, which Retrofit returns for unsuccessful responses, leaves categoryResponse
        // null, and the next line then passes null in place of the message.
        CategoryResponse categoryResponse = (CategoryResponse) this.$response.body();
        String message = DebugLog.concat("Error: ", categoryResponse != null ? categoryResponse.getResponseMessage() : null);
        CategoryViewModel2 categoryViewModel = this.viewModel;
        // Both updates use postValue, so they can be issued off the main thread; the message is
        // posted before the loading flag.
        categoryViewModel.failureMessage.postValue(message);
        categoryViewModel.loading.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
