package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;

import java.util.ArrayList;

/**
 * Suspend block that sets the category view model's results to the list it was built with.
 */
public final class PostResultsSuspend extends SuspendLambda implements BinaryFunction {
    public final ArrayList $results;
    public final CategoryViewModel2 viewModel;

    public PostResultsSuspend(CategoryViewModel2 categoryViewModel, ArrayList arrayList, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$results = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The same results list is carried into the new instance.
        return new PostResultsSuspend(this.viewModel, this.$results, continuation);
    }

    /**
     * Always returns UnitResult. The value of invokeSuspend is not passed back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostResultsSuspend postResultsSuspend = (PostResultsSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        postResultsSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Checked before results is changed.
        ViewBindings.checkResult(obj);
        this.viewModel.results.i(this.$results);
        return UnitResult.INSTANCE;
    }
}
