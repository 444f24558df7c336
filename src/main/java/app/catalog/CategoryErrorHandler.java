package app.catalog;

import app.common.ViewBindings;
import app.wrapper.DebugLog;
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Ec.Q_2;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class CategoryErrorHandler extends SuspendLambda implements Function2 {
    public final Q_2 resource;
    public final SearchViewModel viewModel;

    public CategoryErrorHandler(SearchViewModel searchViewModel, Q_2 resource, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryErrorHandler(this.viewModel, this.resource, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryErrorHandler categoryErrorHandler = (CategoryErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        categoryErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        CategoryResponse categoryResponse = (CategoryResponse) this.resource.b;
        String strConcatWithSuffix = DebugLog.concatWithSuffix("Error : ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, " ");
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.searchResults.i(strConcatWithSuffix);
        searchViewModel.loading.i(Boolean.TRUE);
        return zb.Unit.INSTANCE;
    }
}
