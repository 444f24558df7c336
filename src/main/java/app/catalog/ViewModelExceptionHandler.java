package app.catalog;

import app.coroutines.ContextElement;
import app.coroutines.ExecutionContext;
import app.launch.ExceptionHandler;
import app.launch.ExceptionHandlerKey;
import app.wrapper.DebugLog;

/**
 * Coroutine exception handler for the main view model, registered under the shared handler key.
 */
public final class ViewModelExceptionHandler extends ContextElement implements ExceptionHandler {
    public final int mode;
    public final MainViewModel viewModel;

    public ViewModelExceptionHandler(MainViewModel mainViewModel, int i) {
        super(ExceptionHandlerKey.INSTANCE);
        this.mode = i;
        viewModel = mainViewModel;
    }

    @Override // ExceptionHandler
    public final void handleException(ExecutionContext context, Throwable th) {
        String str;
        // Mode 0 hands the message to MainViewModel.postException. Any other mode sets
        // errorMessage, then sets showError to TRUE.
        switch (this.mode) {
            case 0:
                str = "Exception handled: " + th.getLocalizedMessage();
                MainViewModel.postException(this.viewModel, str);

                break;
            default:
                str = DebugLog.concat("Exception handled: ", th.getLocalizedMessage());
                viewModel.errorMessage.i(str);
                viewModel.showError.i(Boolean.TRUE);
                break;
        }
    }
}
