package app.catalog;

import app.bindings.ViewBindings;
import app.collections.EmptyItemList;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;

/**
 * Launched by SearchDataCollector for empty ShapeItem lists. It replaces the main view model's
 * search results with the shared empty list.
 */
public final class ClearResultsSuspend extends SuspendLambda implements BinaryFunction {
    public final MainViewModel viewModel;

    public ClearResultsSuspend(MainViewModel mainViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ClearResultsSuspend(this.viewModel, continuation);
    }

    /**
     * Always returns UnitResult. Whatever invokeSuspend returns is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearResultsSuspend clearResultsSuspend = (ClearResultsSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        clearResultsSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Checked before the results are touched.
        ViewBindings.checkResult(obj);
        this.viewModel.searchResults.k(EmptyItemList.INSTANCE);
        return UnitResult.INSTANCE;
    }
}
