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

import com.brirevio.design.digital.businessadsmaker.data.yearlycalmodel.YearlyCalResponse;

/**
 * Suspend block that reports an error response on the more-category view model. categoryLiveData
 * gets "Error : ", the response message and " ", and filteredLiveData is set to TRUE.
 */
public final class YearlyCalErrorSuspend extends SuspendLambda implements BinaryFunction {
    public final Resource $response;
    public final MoreCategoryViewModel viewModel;

    public YearlyCalErrorSuspend(MoreCategoryViewModel moreCategoryViewModel, Resource resource, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = moreCategoryViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new YearlyCalErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns UnitResult. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        YearlyCalErrorSuspend yearlyCalErrorSuspend = (YearlyCalErrorSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        yearlyCalErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        // data is read as a YearlyCalResponse and may be null. The message passed on is then null,
        // and no method is called on null data.
        YearlyCalResponse yearlyCalResponse = (YearlyCalResponse) this.$response.data;
        String message = DebugLog.concat3("Error : ", yearlyCalResponse != null ? yearlyCalResponse.getResponseMessage() : null, " ");
        MoreCategoryViewModel moreCategoryViewModel = this.viewModel;
        moreCategoryViewModel.categoryLiveData.i(message);
        moreCategoryViewModel.filteredLiveData.i(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
