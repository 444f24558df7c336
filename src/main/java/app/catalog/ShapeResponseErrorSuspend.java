package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;
import app.network.Resource;
import app.wrapper.DebugLog;

import com.brirevio.design.digital.businessadsmaker.data.shapemodel.ShapeResponse;

/**
 * Suspend block that reports an error response on the app view model. categoryLiveData gets "Error
 * : ", the response message and " ", and errorLiveData is set to TRUE.
 */
public final class ShapeResponseErrorSuspend extends SuspendLambda implements BinaryFunction {
    public final Resource $response;
    public final AppViewModel viewModel;

    public ShapeResponseErrorSuspend(AppViewModel appViewModel, Resource resource, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = appViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShapeResponseErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns UnitResult. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShapeResponseErrorSuspend shapeResponseErrorSuspend = (ShapeResponseErrorSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        shapeResponseErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        // data is read as a ShapeResponse and may be null. The message passed on is then null, and
        // no method is called on null data.
        ShapeResponse shapeResponse = (ShapeResponse) this.$response.data;
        String message = DebugLog.concat3("Error : ", shapeResponse != null ? shapeResponse.getResponseMessage() : null, " ");
        AppViewModel appViewModel = this.viewModel;
        appViewModel.categoryLiveData.i(message);
        appViewModel.errorLiveData.i(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
