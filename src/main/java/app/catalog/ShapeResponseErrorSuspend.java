/*
 * Coroutine body that reports an unsuccessful shape response on an AppViewModel. It reads the
 * Retrofit body as a ShapeResponse and passes its response message to DebugLog.concat3 between
 * "Error : " and a trailing space. The result is posted to categoryLiveData before TRUE is posted
 * to errorLiveData.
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

import com.brirevio.design.digital.businessadsmaker.data.shapemodel.ShapeResponse;

public final class ShapeResponseErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Response whose body supplies the message; it is held as captured and read only when the body
     * runs.
     */
    public final Response $response;
    public final AppViewModel viewModel;

    public ShapeResponseErrorSuspend(AppViewModel appViewModel, Response resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = appViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShapeResponseErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns Unit. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShapeResponseErrorSuspend shapeResponseErrorSuspend = (ShapeResponseErrorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        shapeResponseErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // Retrofit returns a null body for unsuccessful responses, and the next line then passes
        // null instead of a message. A body of a different type throws ClassCastException on this
        // cast.
        ShapeResponse shapeResponse = (ShapeResponse) this.$response.body();
        String message = DebugLog.concat3("Error : ", shapeResponse != null ? shapeResponse.getResponseMessage() : null, " ");
        AppViewModel appViewModel = this.viewModel;
        appViewModel.categoryLiveData.postValue(message);
        appViewModel.errorLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
