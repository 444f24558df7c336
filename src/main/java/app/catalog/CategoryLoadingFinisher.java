package app.catalog;

import app.common.ViewBindings;
import Ab.EmptyList;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class CategoryLoadingFinisher extends SuspendLambda implements Function2 {
    public final SearchViewModel viewModel;

    public CategoryLoadingFinisher(SearchViewModel searchViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryLoadingFinisher(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryLoadingFinisher categoryLoadingFinisher = (CategoryLoadingFinisher) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        categoryLoadingFinisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        this.viewModel.messages.k(EmptyList.INSTANCE);
        return zb.Unit.INSTANCE;
    }
}
