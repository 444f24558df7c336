package viewmodel

import androidx.lifecycle.ViewModel

/** The main options' editor-wide state, scoped to the panel; it holds nothing of its own yet. */
class EditorViewModel : ViewModel()
