/*
 * Coroutine exception handler that turns an uncaught exception into error state on a
 * CreationPageHost; mode picks which pair of LiveData fields receives it.
 */
package app.catalog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandler.Key;
import app.wrapper.DebugLog;

import android.util.Log;

public final class SearchExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;
    public final CreationPageHost viewModel;

    public SearchExceptionHandler(CreationPageHost searchViewModel, int i) {
        // Registering under CoroutineExceptionHandler.Key is what lets coroutines find this
        // element in their context.
        super(CoroutineExceptionHandler.Key);
        this.mode = i;
        viewModel = searchViewModel;
    }

    @Override // CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable th) {
        String str;
        switch (this.mode) {
            // Both modes build the same "Exception handled: " text; they differ only in where it
            // is posted and in the extra debug log line.
            case 0:
                str = DebugLog.concat("Exception handled: ", th.getLocalizedMessage());
                CreationPageHost searchViewModel = viewModel;

                searchViewModel.errorMessage.postValue(str);
                searchViewModel.showError.postValue(Boolean.TRUE);
                break;
            default:
                str = DebugLog.concat("Exception handled: ", th.getLocalizedMessage());
                CreationPageHost searchViewModel2 = viewModel;

                // getClass() throws NullPointerException here if the host is null, before anything
                // is logged.
                searchViewModel2.getClass();
                Log.d("SearchViewModel", "onQueryError: ");
                searchViewModel2.queryErrorMessage.postValue(str);
                searchViewModel2.showQueryError.postValue(Boolean.TRUE);
                break;
        }
    }
}
