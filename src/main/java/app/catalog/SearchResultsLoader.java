/*
 * Publishes loaded search results to a MainViewModel from inside a coroutine. invokeSuspend logs
 * the list's size through Utils.logInt, then sets the list on resultsLiveData, the same field that
 * the loading-starter body resets to an empty list. create copies the captured list and view model
 * onto a new continuation, and invoke runs the copy at once and returns Unit.
 */
package app.catalog;

import kotlin.ResultKt;
import app.ui.util.Utils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class SearchResultsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList results;
    public final MainViewModel viewModel;

    public SearchResultsLoader(ArrayList list, MainViewModel mainViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.results = list;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchResultsLoader(this.results, this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultsLoader searchResultsLoader = (SearchResultsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        searchResultsLoader.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.results;
        // An empty list is still logged and published, which replaces any earlier results with
        // zero items.
        Utils.logInt(arrayList.size(), "loadSearchData: ", "loadSearchData");
        this.viewModel.resultsLiveData.setValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
