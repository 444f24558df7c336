package viewmodels

import androidx.lifecycle.ViewModel

/** The poster editor's screen-scoped state holder (the editor keeps its state on the activity). */
class StoriesViewModel : ViewModel()
