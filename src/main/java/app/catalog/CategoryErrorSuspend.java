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
 * Suspend block that reports an error response on the content view model. errorMessage gets "Error
 * : ", the response message and " ", and loading is set to TRUE.
 */
public final class CategoryErrorSuspend extends SuspendLambda implements BinaryFunction {
    public final Resource $response;
    public final ContentViewModel viewModel;

    public CategoryErrorSuspend(ContentViewModel contentViewModel, Resource resource, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = contentViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CategoryErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns UnitResult.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryErrorSuspend categoryErrorSuspend = (CategoryErrorSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        categoryErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        // data may be null. The message passed on is then null, and no method is called on null
        // data.
        CategoryResponse categoryResponse = (CategoryResponse) this.$response.data;
        // The prefix has a space before the colon and ends with a trailing " " part, unlike
        // CategoryErrorSuspendAlt.
        String message = DebugLog.concat3("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        ContentViewModel contentViewModel = this.viewModel;
        contentViewModel.errorMessage.i(message);
        contentViewModel.loading.i(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
