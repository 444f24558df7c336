/*
 * Coroutine body that replaces a MainViewModel's searchResults with a captured list, logging the
 * list size first through Utils.logInt. SearchDataCollector builds that list from the data of each
 * emitted ShapeItem. It runs this body on Dispatchers.Main, which the synchronous setValue needs.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.ui.util.Utils;

import java.util.ArrayList;

public final class LoadSearchDataSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Mapped results, held by reference; a null list fails at the size call before searchResults
     * is touched.
     */
    public final ArrayList list;
    public final MainViewModel viewModel;

    public LoadSearchDataSuspend(ArrayList arrayList, MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSearchDataSuspend(this.list, this.viewModel, continuation);
    }

    /**
     * Always returns Unit. The invokeSuspend result is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSearchDataSuspend loadSearchDataSuspend = (LoadSearchDataSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        loadSearchDataSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        ArrayList integer = list;
        Utils.logInt(this.list.size(), "loadSearchData: ", "loadSearchData");
        // setValue notifies observers before returning; calling it off the main thread throws
        // IllegalStateException.
        this.viewModel.searchResults.setValue(integer);
        return Unit.INSTANCE;
    }
}
