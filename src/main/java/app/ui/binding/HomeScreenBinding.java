/*
 * Groups a screen's views: the CoordinatorLayout root, a SharedHolder in the app bar slot and a
 * nested EditorBinding, each stored as given in final fields with no lookup or checks.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.dispatch.SharedHolder;

@SuppressWarnings("unused") public final class HomeScreenBinding {
    @NonNull
    public final EditorBinding editor;
    @NonNull
    public final SharedHolder appBar;
    @NonNull
    public final CoordinatorLayout root;

    public HomeScreenBinding(@NonNull CoordinatorLayout root, @NonNull SharedHolder appBar,
                             @NonNull EditorBinding editor) {
        this.root = root;
        this.appBar = appBar;
        this.editor = editor;
    }

}
