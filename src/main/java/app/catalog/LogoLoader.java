/*
 * Starts an asynchronous logo fetch for a PosterSubCategoryViewModel from inside a coroutine.
 * invokeSuspend takes the LogoApi service from the view model's repository client and calls
 * fetchLogos with the captured id, page and page size. It enqueues that call with a
 * MultiRoleDelegate built on the same view model, which receives the outcome. The body returns as
 * soon as the call is queued, so results arrive later through the callback, not here.
 */
package app.catalog;

import app.api.LogoApi;
import app.delegate.MultiRoleDelegate;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int id;
    public final int page;
    public final int pageSize;
    public final PosterSubCategoryViewModel viewModel;

    public LogoLoader(PosterSubCategoryViewModel posterSubCategoryViewModel, int id, int page, int pageSize, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = posterSubCategoryViewModel;
        this.id = id;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LogoLoader(this.viewModel, this.id, this.page, this.pageSize, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogoLoader logoLoader = (LogoLoader) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        logoLoader.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PosterSubCategoryViewModel posterSubCategoryViewModel = this.viewModel;
        // The API is reached through the client held by the view model's repository
        LogoApi logoApi = posterSubCategoryViewModel.getRepository().client.service;
        // The second argument is fixed at 10 whatever the captured fields hold; only id, page and
        // pageSize change from call to call.
        logoApi.fetchLogos(this.id, 10, this.page, this.pageSize).enqueue((retrofit2.Callback) new MultiRoleDelegate(posterSubCategoryViewModel));
        return kotlin.Unit.INSTANCE;
    }
}
