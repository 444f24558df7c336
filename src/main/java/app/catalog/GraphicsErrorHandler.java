/*
 * Handles an unsuccessful graphics response for a MainViewModel from inside a coroutine.
 * invokeSuspend logs the body's response message and posts null to errorLiveData. It then hands a
 * formatted error text to MainViewModel.showError. create binds the captured response and view
 * model to a new continuation, and invoke runs it at once.
 */
package app.catalog;

import kotlin.ResultKt;
import logging.LogHelper;
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.Response;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GraphicsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final MainViewModel viewModel;

    public GraphicsErrorHandler(Response resource, MainViewModel mainViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.resource = resource;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new GraphicsErrorHandler(this.resource, this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GraphicsErrorHandler graphicsErrorHandler = (GraphicsErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        graphicsErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Response resource = this.resource;
        // Retrofit returns a null body for non-2xx responses, so the message is null in both
        // places where it is read.
        GraphicsResponse graphicsResponse = (GraphicsResponse) resource.body();
        LogHelper.log("searchDataList: ", graphicsResponse != null ? graphicsResponse.getResponseMessage() : null, "TAG");
        MainViewModel mainViewModel = this.viewModel;
        mainViewModel.errorLiveData.postValue(null);
        GraphicsResponse graphicsResponse2 = (GraphicsResponse) resource.body();
        // body() is read a second time here. Java string concatenation turns a null message into
        // the text null: a missing body gives "Error : null ", and the message "Not found" gives
        // "Error : Not found ".
        MainViewModel.showError(mainViewModel, "Error : " + (graphicsResponse2 != null ? graphicsResponse2.getResponseMessage() : null) + " ");
        return kotlin.Unit.INSTANCE;
    }
}
