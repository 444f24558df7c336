/*
 * Coroutine exception handler, registered under CoroutineExceptionHandler.Key, that reports an
 * uncaught exception to a MainViewModel in one of two ways selected by mode.
 */
package app.catalog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandler.Key;
import app.wrapper.DebugLog;

public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;
    public final MainViewModel viewModel;

    public ViewModelExceptionHandler(MainViewModel mainViewModel, int i) {
        super(CoroutineExceptionHandler.Key);
        this.mode = i;
        viewModel = mainViewModel;
    }

    @Override // CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable th) {
        String str;
        switch (this.mode) {
            case 0:
                // Plain string concatenation turns a null localized message into the text "null",
                // giving "Exception handled: null".
                str = "Exception handled: " + th.getLocalizedMessage();
                MainViewModel.postException(this.viewModel, str);

                break;
            // Every mode other than 0 posts the message to errorMessage and then TRUE to
            // showError.
            default:
                str = DebugLog.concat("Exception handled: ", th.getLocalizedMessage());
                viewModel.errorMessage.postValue(str);
                viewModel.showError.postValue(Boolean.TRUE);
                break;
        }
    }
}
