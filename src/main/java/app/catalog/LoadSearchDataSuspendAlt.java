package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;
import app.ui.util.Utils;

import java.util.ArrayList;

/**
 * Launched by SearchDataCollector for non-empty CalendarItem lists. It publishes the mapped data
 * list as the main view model's search results.
 */
public final class LoadSearchDataSuspendAlt extends SuspendLambda implements BinaryFunction {
    public final ArrayList list;
    public final MainViewModel viewModel;

    public LoadSearchDataSuspendAlt(ArrayList arrayList, MainViewModel mainViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.list = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The new block receives the same list instance, not a copy.
        return new LoadSearchDataSuspendAlt(this.list, this.viewModel, continuation);
    }

    /**
     * Always returns UnitResult. The invokeSuspend result is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSearchDataSuspendAlt loadSearchDataSuspendAlt = (LoadSearchDataSuspendAlt) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        loadSearchDataSuspendAlt.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        ArrayList integer = list;
        // The logged count is the size of the list about to be published.
        Utils.logInt(this.list.size(), "loadSearchData: ", "loadSearchData");
        this.viewModel.searchResults.k(integer);
        return UnitResult.INSTANCE;
    }
}
