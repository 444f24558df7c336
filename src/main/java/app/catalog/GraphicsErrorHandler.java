package app.catalog;

import app.common.ViewBindings;
import logging.LogHelper;
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Ec.Q_2;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class GraphicsErrorHandler extends SuspendLambda implements Function2 {
    public final Q_2 resource;
    public final MainViewModel viewModel;

    public GraphicsErrorHandler(Q_2 resource, MainViewModel mainViewModel, Continuation continuation2) {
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
        zb.Unit unitResult = zb.Unit.INSTANCE;
        graphicsErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        Q_2 resource = this.resource;
        GraphicsResponse graphicsResponse = (GraphicsResponse) resource.b;
        LogHelper.log("searchDataList: ", graphicsResponse != null ? graphicsResponse.getResponseMessage() : null, "TAG");
        MainViewModel mainViewModel = this.viewModel;
        mainViewModel.errorLiveData.i(null);
        GraphicsResponse graphicsResponse2 = (GraphicsResponse) resource.b;
        MainViewModel.showError(mainViewModel, "Error : " + (graphicsResponse2 != null ? graphicsResponse2.getResponseMessage() : null) + " ");
        return zb.Unit.INSTANCE;
    }
}
