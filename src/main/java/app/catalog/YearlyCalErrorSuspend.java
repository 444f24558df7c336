/*
 * Coroutine body that reports an unsuccessful yearly calendar response on a MoreCategoryViewModel.
 * It reads the Retrofit body as a YearlyCalResponse and passes its response message through
 * DebugLog.concat3 with "Error : " and a trailing space. The result is posted to categoryLiveData
 * before TRUE is posted to filteredLiveData, the same two fields CalendarErrorSuspend writes for
 * thrown errors.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import app.wrapper.DebugLog;

import com.brirevio.design.digital.businessadsmaker.data.yearlycalmodel.YearlyCalResponse;

public final class YearlyCalErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured response; its body is read only when invokeSuspend runs.
     */
    public final Response $response;
    public final MoreCategoryViewModel viewModel;

    public YearlyCalErrorSuspend(MoreCategoryViewModel moreCategoryViewModel, Response resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = moreCategoryViewModel;
        this.$response = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new YearlyCalErrorSuspend(this.viewModel, this.$response, continuation);
    }

    /**
     * Always returns Unit. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        YearlyCalErrorSuspend yearlyCalErrorSuspend = (YearlyCalErrorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        yearlyCalErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // A null body, as Retrofit gives for unsuccessful responses, makes the next line pass null
        // for the message. A body of another type throws ClassCastException on this cast.
        YearlyCalResponse yearlyCalResponse = (YearlyCalResponse) this.$response.body();
        String message = DebugLog.concat3("Error : ", yearlyCalResponse != null ? yearlyCalResponse.getResponseMessage() : null, " ");
        MoreCategoryViewModel moreCategoryViewModel = this.viewModel;
        moreCategoryViewModel.categoryLiveData.postValue(message);
        moreCategoryViewModel.filteredLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
