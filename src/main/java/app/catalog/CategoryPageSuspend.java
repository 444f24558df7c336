package app.catalog;

import androidx.lifecycle.J_2;

import app.bindings.ViewBindings;
import app.core.UnitResult;
import app.coroutines.Continuation2;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import app.launch.CoroutineScope;
import app.network.Resource;

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;

import java.util.ArrayList;

/**
 * Suspend block that publishes a loaded page on the category view model. It sets the list, sets
 * loading to FALSE, and then sets the total page count.
 */
public final class CategoryPageSuspend extends SuspendLambda implements BinaryFunction {
    public final ArrayList $list;
    /**
     * Only its data field is read, as a CategoryResponse that may be null.
     */
    public final Resource $response;
    public final CategoryViewModel2 viewModel;

    public CategoryPageSuspend(CategoryViewModel2 categoryViewModel, ArrayList arrayList, Resource resource, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.$list = arrayList;
        this.$response = resource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CategoryPageSuspend(this.viewModel, this.$list, this.$response, continuation);
    }

    /**
     * Always returns UnitResult. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryPageSuspend categoryPageSuspend = (CategoryPageSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        categoryPageSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewBindings.checkResult(obj);
        CategoryViewModel2 categoryViewModel = this.viewModel;
        J_2 mutableLiveData = categoryViewModel.errorMessage;
        ArrayList arrayList = this.$list;
        mutableLiveData.i(arrayList);
        categoryViewModel.loading.i(Boolean.FALSE);
        // finished gets the page count. For example, totalPage 5 posts 5, while a null response or
        // a null totalPage posts 1.
        J_2 mutableLiveData2 = categoryViewModel.finished;
        Resource resource = this.$response;
        CategoryResponse categoryResponse = (CategoryResponse) resource.data;
        Integer totalPage;
        // Falls back to a single page when the response or its page count is missing
        mutableLiveData2.i(Integer.valueOf(categoryResponse != null && (totalPage = categoryResponse.getTotalPage()) != null ? totalPage.intValue() : 1));
        return UnitResult.INSTANCE;
    }
}
