/*
 * Coroutine body that reports a failed call on a MoreCategoryViewModel. It joins "API Call Failed:
 * " to the captured throwable's localized message, posts that to categoryLiveData, then posts TRUE
 * to filteredLiveData. create copies the throwable into each fresh instance, and invoke runs the
 * body at once with Unit.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.wrapper.DebugLog;

public final class CalendarErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Throwable whose localized message becomes the reported text; it is not null-checked, so a
     * null value fails with NullPointerException when the body runs.
     */
    public final Throwable $t;
    public final MoreCategoryViewModel viewModel;

    public CalendarErrorSuspend(MoreCategoryViewModel moreCategoryViewModel, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.viewModel = moreCategoryViewModel;
        this.$t = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalendarErrorSuspend(this.viewModel, this.$t, continuation);
    }

    /**
     * Always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CalendarErrorSuspend calendarErrorSuspend = (CalendarErrorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        calendarErrorSuspend.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // The Unit passed by invoke goes through; a failure Result handed in on resume is rethrown
        // here before any LiveData is touched.
        ResultKt.throwOnFailure(obj);
        String message = DebugLog.concat("API Call Failed: ", this.$t.getLocalizedMessage());
        MoreCategoryViewModel moreCategoryViewModel = this.viewModel;
        // postValue rather than setValue, so both updates can be issued from any thread; observers
        // get them later on the main thread, message first.
        moreCategoryViewModel.categoryLiveData.postValue(message);
        moreCategoryViewModel.filteredLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
