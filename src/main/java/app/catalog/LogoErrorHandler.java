package app.catalog;

import app.common.ViewBindings;
import app.wrapper.DebugLog;
import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Ec.Q_2;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class LogoErrorHandler extends SuspendLambda implements Function2 {
    public final Q_2 resource;
    public final PosterSubCategoryViewModel viewModel;

    public LogoErrorHandler(Continuation continuation2, Q_2 resource, PosterSubCategoryViewModel posterSubCategoryViewModel) {
        super(2, continuation2);
        this.viewModel = posterSubCategoryViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LogoErrorHandler(continuation2, this.resource, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogoErrorHandler logoErrorHandler = (LogoErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        logoErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        LogoModel logoModel = (LogoModel) this.resource.b;
        String strC = DebugLog.concat("Error : ", logoModel != null ? logoModel.getResponseMessage() : null);
        PosterSubCategoryViewModel posterSubCategoryViewModel = this.viewModel;
        posterSubCategoryViewModel.pageLoadingLiveData.i(Boolean.TRUE);
        posterSubCategoryViewModel.loadingLiveData.i(strC);
        return zb.Unit.INSTANCE;
    }
}
