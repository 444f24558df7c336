package app.catalog;

import android.util.Log;
import app.common.ViewBindings;
import logging.LogHelper;
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Ec.Q_2;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class SearchQueryErrorHandler extends SuspendLambda implements Function2 {
    public final Q_2 resource;
    public final CreationPageHost viewModel;

    public SearchQueryErrorHandler(Continuation continuation2, Q_2 resource, CreationPageHost creationPageHost) {
        super(2, continuation2);
        this.resource = resource;
        this.viewModel = creationPageHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchQueryErrorHandler(continuation2, this.resource, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchQueryErrorHandler searchQueryErrorHandler = (SearchQueryErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        searchQueryErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        Q_2 resource = this.resource;
        CategoryResponse categoryResponse = (CategoryResponse) resource.b;
        LogHelper.log("onQueryTextSubmit: error - ", categoryResponse != null ? categoryResponse.getResponseMessage() : null, "SearchViewModel");
        CreationPageHost creationPageHost = this.viewModel;
        Boolean bool = Boolean.TRUE;
        creationPageHost.isLoadingLiveData.i(bool);
        CategoryResponse categoryResponse2 = (CategoryResponse) resource.b;
        StringBuilder sb = new StringBuilder("Error : ");
        sb.append(categoryResponse2 != null ? categoryResponse2.getResponseMessage() : null);
        sb.append(" ");
        String string = sb.toString();
        Log.d("SearchViewModel", "onQueryError: ");
        creationPageHost.queryErrorLiveData.i(string);
        creationPageHost.completedLiveData.i(bool);
        return zb.Unit.INSTANCE;
    }
}
