package app.catalog;

import app.common.ViewBindings;
import Db.Continuation;
import Eb.CoroutineSingletons;
import Fb.SuspendLambda;
import Nb.Function2;
import Zb.CoroutineScope;

public final class MoviesLoadingFinisher extends SuspendLambda implements Function2 {
    public final MediaViewModel viewModel;

    public MoviesLoadingFinisher(MediaViewModel mediaViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = mediaViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoviesLoadingFinisher(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoviesLoadingFinisher moviesLoadingFinisher = (MoviesLoadingFinisher) create((CoroutineScope) obj, (Continuation) obj2);
        zb.Unit unitResult = zb.Unit.INSTANCE;
        moviesLoadingFinisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewBindings.throwOnFailure(obj);
        this.viewModel.loadingLiveData.k(Boolean.FALSE);
        return zb.Unit.INSTANCE;
    }
}
