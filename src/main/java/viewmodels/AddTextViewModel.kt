package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The QR text form's state kept across the activity's recreation. */
class AddTextViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
