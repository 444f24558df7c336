/*
 * Coroutine body that publishes one loaded page of category results on a CategoryViewModel2. It
 * posts the captured list to the view model's errorMessage LiveData and posts FALSE to loading. It
 * then posts the page count from the captured Retrofit response to finished. create passes the
 * list, response and view model on to each new instance, and invoke runs the body directly with
 * Unit.
 */
package app.catalog;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;

import java.util.ArrayList;

public final class CategoryPageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $list;
    public final Response $response;
    public final CategoryViewModel2 viewModel;

    public CategoryPageSuspend(CategoryViewModel2 categoryViewModel, ArrayList arrayList, Response resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$list = arrayList;
        this.$response = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryPageSuspend(this.viewModel, this.$list, this.$response, continuation);
    }

    /**
     * Always returns Unit. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryPageSuspend categoryPageSuspend = (CategoryPageSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        categoryPageSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        CategoryViewModel2 categoryViewModel = this.viewModel;
        MutableLiveData mutableLiveData = categoryViewModel.errorMessage;
        ArrayList arrayList = this.$list;
        // The captured list object itself, not a copy, becomes the value of errorMessage.
        mutableLiveData.postValue(arrayList);
        // loading is cleared before the page count is posted; all three values are posted, so
        // observers receive them later on the main thread.
        categoryViewModel.loading.postValue(Boolean.FALSE);
        MutableLiveData mutableLiveData2 = categoryViewModel.finished;
        Response resource = this.$response;
        CategoryResponse categoryResponse = (CategoryResponse) resource.body();
        // Worked example: a body with totalPage 5 posts 5, while a null body or a null totalPage
        // posts 1. A totalPage of 0 is posted as 0, since only null triggers the fallback.
        Integer totalPage;
        // Falls back to a single page when the response or its page count is missing
        mutableLiveData2.postValue(Integer.valueOf(categoryResponse != null && (totalPage = categoryResponse.getTotalPage()) != null ? totalPage.intValue() : 1));
        return Unit.INSTANCE;
    }
}
