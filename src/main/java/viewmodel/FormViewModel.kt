package viewmodel

/** The QR maker's form state, written once in forms. */
typealias FormViewModel = forms.FormViewModel
