package contact

import android.view.View

/** The QR contact form's views, set one by one by the form screen once it has found them all. */
class ContactBinding {
    lateinit var btnActionBack: View
    lateinit var btnActionDone: View
    lateinit var editTextAddress: View
    lateinit var editTextCompany: View
    lateinit var editTextEmail: View
    lateinit var editTextJobTitle: View
    lateinit var editTextName: View
    lateinit var editTextNotes: View
    lateinit var editTextPhoneNumber: View
    lateinit var headerConstraint: View
    lateinit var viewShadowTop: View
}
