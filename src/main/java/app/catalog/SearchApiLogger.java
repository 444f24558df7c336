/*
 * Logs a list of search results and publishes it to a CreationPageHost from inside a coroutine.
 * invokeSuspend turns the list into JSON with LogUtilsKt.toJson2 and passes it, after an "Api
 * Call: " prefix, to ViewUtils.log. It then sets the same list on searchResultsLiveData. The
 * constructor takes the continuation first, and create keeps that order when it rebinds the
 * captured host and list.
 */
package app.catalog;

import kotlin.ResultKt;
import app.core.dispatch.ViewUtils;
import app.util2.LogUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class SearchApiLogger extends SuspendLambda implements Function2<Object, Object, Object> {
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
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        searchApiLogger.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.results;
        // The JSON is built before the list is published, so serializing a large list delays the
        // update.
        ViewUtils.log("Api Call: ".concat(LogUtilsKt.toJson2(arrayList)), "KKK");
        this.viewModel.searchResultsLiveData.setValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
