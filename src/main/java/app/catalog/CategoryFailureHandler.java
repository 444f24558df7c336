package app.catalog;

import app.common.ViewBindings;
import app.wrapper.DebugLog;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class CategoryFailureHandler extends SuspendLambda implements Function2 {
    public final Throwable error;
    public final SearchViewModel viewModel;

    public CategoryFailureHandler(SearchViewModel searchViewModel, Throwable th, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryFailureHandler(this.viewModel, this.error, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryFailureHandler categoryFailureHandler = (CategoryFailureHandler) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        categoryFailureHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        String strC = DebugLog.concat("API Call Failed: ", this.error.getLocalizedMessage());
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.searchResults.i(strC);
        searchViewModel.loading.i(Boolean.TRUE);
        return zb.Unit.INSTANCE;
    }
}
