/*
 * Sets a fetched category list on categoryListLiveData of a CreationPageHost from inside a
 * coroutine. The error body for the same host posts null to that field, so observers can receive
 * either this list or null. The constructor takes the continuation first, and create passes the
 * captured host and list back in that order for each new run.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class SearchResultsPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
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
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        searchResultsPublisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // setValue is used here, while the error path posts null to the same field with postValue.
        this.viewModel.categoryListLiveData.setValue(this.results);
        return kotlin.Unit.INSTANCE;
    }
}
