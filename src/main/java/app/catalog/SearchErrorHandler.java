package app.catalog;

import app.common.ViewBindings;
import app.wrapper.DebugLog;
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Ec.Q_2;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class SearchErrorHandler extends SuspendLambda implements Function2 {
    public final Q_2 resource;
    public final CreationPageHost viewModel;

    public SearchErrorHandler(Continuation continuation2, Q_2 resource, CreationPageHost creationPageHost) {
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
        zb.Unit unitResult = zb.Unit.INSTANCE;
        searchErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        CreationPageHost creationPageHost = this.viewModel;
        creationPageHost.categoryListLiveData.i(null);
        CategoryResponse categoryResponse = (CategoryResponse) this.resource.b;
        String strConcatWithSuffix = DebugLog.concatWithSuffix("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        creationPageHost.messageLiveData.i(strConcatWithSuffix);
        creationPageHost.errorVisibleLiveData.i(Boolean.TRUE);
        return zb.Unit.INSTANCE;
    }
}
