/*
 * Reports an unsuccessful data response to a CategoryViewModel from inside a coroutine.
 * invokeSuspend builds a message from a fixed prefix and the body's response message, falling back
 * to a default text when there is none. It posts that message to categoryLiveData and posts TRUE
 * to loadingLiveData. The finisher body for this view model sets FALSE on the same loading field.
 */
package app.catalog;

import kotlin.ResultKt;
import com.brirevio.design.digital.businessadsmaker.data.model.DataResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.Response;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MoviesErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response resource;
    public final CategoryViewModel viewModel;

    public MoviesErrorHandler(CategoryViewModel mediaViewModel, Response resource, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = mediaViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoviesErrorHandler(this.viewModel, this.resource, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoviesErrorHandler moviesErrorHandler = (MoviesErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        moviesErrorHandler.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Default used when either the body or its response message is null.
        Object responseMessage = "Unknown error";
        String strStringPlus = "Error getAllMovies: ";
        DataResponse dataResponse = (DataResponse) this.resource.body();
        if (dataResponse != null) {
            String responseMessage2 = dataResponse.getResponseMessage();
            if (responseMessage2 != null) {
                responseMessage = responseMessage2;
            }
        }
        // Example: a body with the message "Timeout" gives "Error getAllMovies: Timeout"; a null
        // body, which Retrofit gives for non-2xx responses, gives "Error getAllMovies: Unknown
        // error".
        String str = strStringPlus + responseMessage;
        CategoryViewModel mediaViewModel = this.viewModel;
        mediaViewModel.categoryLiveData.postValue(str);
        mediaViewModel.loadingLiveData.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
