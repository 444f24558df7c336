package app.catalog;

import app.common.ViewBindings;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

import java.util.ArrayList;

public final class SearchResultsPublisher extends SuspendLambda implements Function2 {
    public final ArrayList results;
    public final CreationPageHost viewModel;

    public SearchResultsPublisher(Continuation continuation2, CreationPageHost creationPageHost, ArrayList list) {
        super(2, continuation2);
        this.viewModel = creationPageHost;
        this.results = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchResultsPublisher(continuation2, this.viewModel, this.results);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultsPublisher searchResultsPublisher = (SearchResultsPublisher) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        searchResultsPublisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        this.viewModel.categoryListLiveData.k(this.results);
        return zb.Unit.INSTANCE;
    }
}
