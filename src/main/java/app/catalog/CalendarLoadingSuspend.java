/*
 * Coroutine body that clears a MoreCategoryViewModel's filteredLiveData flag by setting it to
 * FALSE. create rebinds the same view model to a new continuation, and invoke builds that instance
 * and runs the body directly with Unit.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class CalendarLoadingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoreCategoryViewModel viewModel;

    public CalendarLoadingSuspend(MoreCategoryViewModel moreCategoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = moreCategoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalendarLoadingSuspend(this.viewModel, continuation);
    }

    /**
     * Always returns Unit. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CalendarLoadingSuspend calendarLoadingSuspend = (CalendarLoadingSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        calendarLoadingSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows only if resumed with a failure Result; the Unit from invoke passes.
        ResultKt.throwOnFailure(obj);
        // setValue updates observers synchronously and must run on the main thread, unlike the
        // postValue calls in the error bodies that set this flag to TRUE.
        this.viewModel.filteredLiveData.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
