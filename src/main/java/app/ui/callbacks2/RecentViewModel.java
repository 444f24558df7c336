/*
 * Empty ViewModel subclass that adds no state or methods of its own.
 */
package app.ui.callbacks2;

import androidx.lifecycle.ViewModel;

public final class RecentViewModel extends ViewModel {}
