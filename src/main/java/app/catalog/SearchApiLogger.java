package app.catalog;

import app.common.ViewBindings;
import app.core.dispatch.ViewUtils;
import app.util2.LogUtilsKt;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

import java.util.ArrayList;

public final class SearchApiLogger extends SuspendLambda implements Function2 {
    public final ArrayList results;
    public final CreationPageHost viewModel;

    public SearchApiLogger(Continuation continuation2, CreationPageHost creationPageHost, ArrayList list) {
        super(2, continuation2);
        this.results = list;
        this.viewModel = creationPageHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ArrayList arrayList = this.results;
        return new SearchApiLogger(continuation2, this.viewModel, arrayList);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchApiLogger searchApiLogger = (SearchApiLogger) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        searchApiLogger.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        ArrayList arrayList = this.results;
        ViewUtils.log("Api Call: ".concat(LogUtilsKt.toJson2(arrayList)), "KKK");
        this.viewModel.searchResultsLiveData.k(arrayList);
        return zb.Unit.INSTANCE;
    }
}
