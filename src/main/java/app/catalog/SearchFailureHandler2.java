package app.catalog;

import app.common.ViewBindings;
import app.wrapper.DebugLog;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class SearchFailureHandler2 extends SuspendLambda implements Function2 {
    public final Throwable error;
    public final CreationPageHost viewModel;

    public SearchFailureHandler2(CreationPageHost creationPageHost, Throwable th, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = creationPageHost;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchFailureHandler2(this.viewModel, this.error, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchFailureHandler2 searchFailureHandler2 = (SearchFailureHandler2) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        searchFailureHandler2.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        String strC = DebugLog.concat("API Call Failed: ", this.error.getLocalizedMessage());
        CreationPageHost creationPageHost = this.viewModel;
        creationPageHost.errorLiveData.i(strC);
        creationPageHost.errorStateLiveData.i(Boolean.TRUE);
        return zb.Unit.INSTANCE;
    }
}
