package app.catalog;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;
import app.network.Resource;
import app.wrapper.DebugLog;

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;

/**
 * Suspend block that reports an error response on the category view model. failureMessage gets
 * "Error: " joined with the response message, and loading is set to TRUE.
 */
public final class CategoryErrorSuspendAlt extends SuspendLambda implements BinaryFunction {
    public final Resource $response;
    public final CategoryViewModel2 viewModel;

    /**
     * Parameter order differs from the sibling blocks: continuation comes first and the view model
     * last. create keeps this order.
     */
    public CategoryErrorSuspendAlt(Continuation2 continuation, Resource resource, CategoryViewModel2 categoryViewModel) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CategoryErrorSuspendAlt(continuation, this.$response, this.viewModel);
    }

    /**
     * Always returns UnitResult.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryErrorSuspendAlt categoryErrorSuspendAlt = (CategoryErrorSuspendAlt) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        categoryErrorSuspendAlt.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        // data may be null. The message passed on is then null, and no method is called on null
        // data.
        CategoryResponse categoryResponse = (CategoryResponse) this.$response.data;
        String message = DebugLog.concat("Error: ", categoryResponse != null ? categoryResponse.getResponseMessage() : null);
        CategoryViewModel2 categoryViewModel = this.viewModel;
        categoryViewModel.failureMessage.i(message);
        categoryViewModel.loading.i(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
