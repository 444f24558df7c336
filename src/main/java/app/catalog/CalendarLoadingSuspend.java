package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;

/**
 * Suspend block that sets filteredLiveData on the more-category view model to FALSE. Nothing else
 * is changed.
 */
public final class CalendarLoadingSuspend extends SuspendLambda implements BinaryFunction {
    public final MoreCategoryViewModel viewModel;

    public CalendarLoadingSuspend(MoreCategoryViewModel moreCategoryViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = moreCategoryViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CalendarLoadingSuspend(this.viewModel, continuation);
    }

    /**
     * Always returns UnitResult. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CalendarLoadingSuspend calendarLoadingSuspend = (CalendarLoadingSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        calendarLoadingSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Checked before the flag is changed.
        ViewBindings.checkResult(obj);
        this.viewModel.filteredLiveData.k(Boolean.FALSE);
        return UnitResult.INSTANCE;
    }
}
