/*
 * Reports an unsuccessful logo response to a PosterSubCategoryViewModel from inside a coroutine.
 * invokeSuspend reads the body as a LogoModel and builds an error text from its response message
 * with DebugLog.concat. It posts TRUE to pageLoadingLiveData before it posts the text to
 * loadingLiveData. The constructor takes the continuation first, and create passes the captured
 * response and view model back in that order.
 */
package app.catalog;

import kotlin.ResultKt;
import app.wrapper.DebugLog;
import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.Response;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogoErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final PosterSubCategoryViewModel viewModel;

    public LogoErrorHandler(Continuation continuation2, Response resource, PosterSubCategoryViewModel posterSubCategoryViewModel) {
        super(2, continuation2);
        this.viewModel = posterSubCategoryViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LogoErrorHandler(continuation2, this.resource, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the caller's continuation and runs it; the first
        // argument must be a CoroutineScope.
        LogoErrorHandler logoErrorHandler = (LogoErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        logoErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Retrofit gives a null body for non-2xx responses; the null check then passes null as the
        // message part.
        LogoModel logoModel = (LogoModel) this.resource.body();
        String strC = DebugLog.concat("Error : ", logoModel != null ? logoModel.getResponseMessage() : null);
        PosterSubCategoryViewModel posterSubCategoryViewModel = this.viewModel;
        posterSubCategoryViewModel.pageLoadingLiveData.postValue(Boolean.TRUE);
        posterSubCategoryViewModel.loadingLiveData.postValue(strC);
        return kotlin.Unit.INSTANCE;
    }
}
