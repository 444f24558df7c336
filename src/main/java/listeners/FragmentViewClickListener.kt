package listeners

/** The QR form screens' done button listener, under the name the contact, e-mail and messenger forms use. */
typealias FragmentViewClickListener = app.ui.click.LayerLockClickListener
