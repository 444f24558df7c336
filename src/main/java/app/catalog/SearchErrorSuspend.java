package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;
import app.wrapper.DebugLog;

/**
 * Suspend block that reports a failed call on the category view model. failureMessage gets "API
 * Call Failed: " plus the throwable's localized message, and loading is set to TRUE.
 */
public final class SearchErrorSuspend extends SuspendLambda implements BinaryFunction {
    public final Throwable $t;
    public final CategoryViewModel2 viewModel;

    public SearchErrorSuspend(CategoryViewModel2 categoryViewModel, Throwable th, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$t = th;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The same throwable is carried into each new instance.
        return new SearchErrorSuspend(this.viewModel, this.$t, continuation);
    }

    /**
     * Always returns UnitResult.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchErrorSuspend searchErrorSuspend = (SearchErrorSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        searchErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        // getLocalizedMessage can be null for a throwable built without a message.
        String message = DebugLog.concat("API Call Failed: ", this.$t.getLocalizedMessage());
        CategoryViewModel2 categoryViewModel = this.viewModel;
        categoryViewModel.failureMessage.i(message);
        categoryViewModel.loading.i(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
