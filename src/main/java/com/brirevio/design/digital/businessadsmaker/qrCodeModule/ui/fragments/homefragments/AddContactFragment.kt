/*
 * Builds the add-contact form screen in two steps. onCreateView inflates the layout, checks that
 * every required child view exists and packs the ones it keeps into a ContactBinding.
 * onViewCreated then uses that binding to attach text watchers to the name and phone fields, wire
 * the back and done buttons, make the status bar transparent and grow the header by the status bar
 * height. The binding field is the state the methods share, so onViewCreated and validateFields
 * depend on onCreateView having returned normally first. validateFields marks the name and phone
 * fields with an error drawable and message when they hold no text, and the form model is shared
 * with the host activity.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments

import viewmodel.FormViewModel
import contact.ContactBinding
import watchers.FieldTextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.brirevio.design.digital.businessadsmaker.R
import app.core.dispatch.hasText
import app.ui.click.ClickDispatcher as FragmentClickListener
import listeners.FragmentViewClickListener
import androidx.viewbinding.ViewBindings

/**
 * A Fragment with no constructor arguments, so the framework can recreate it; every view reference
 * it uses lives in binding and is rebuilt each time the view is created.
 */
class AddContactFragment : Fragment() {

    /**
     * Assigned only at the end of a successful onCreateView; reading it before then, or after
     * onCreateView threw, raises UninitializedPropertyAccessException. Each view recreation
     * replaces it with a fresh ContactBinding.
     */
    lateinit var binding: ContactBinding
    /**
     * activityViewModels scopes the model to the host activity, so every fragment of that activity
     * that asks for FormViewModel gets this same instance, and it outlives this fragment's view.
     */
    val viewModel: FormViewModel by activityViewModels()
    /**
     * Public and mutable, starting at 0, so any code handed this fragment can read or change it.
     */
    var lastClickTime: Long = 0

    /**
     * Checks only the name and phone fields, each on its own, so one call can flag both. For
     * example, an empty name with the phone "555" flags only the name. It returns nothing, so
     * callers see the result only in the fields' state, and fields that have text are not touched.
     */
    fun validateFields() {
        // The cast throws ClassCastException if the binding holds a view here that is not an
        // EditText.
        val editTextName = binding.editTextName as EditText
        if (!editTextName.hasText()) {
            // Setting both the error drawable and the error text makes the field look wrong and
            // also shows the message next to it.
            editTextName.background =
                editTextName.resources.getDrawable(R.drawable.edit_text_error_background)
            editTextName.error = "Name required"
        }
        val editTextPhoneNumber = binding.editTextPhoneNumber as EditText
        if (!editTextPhoneNumber.hasText()) {
            editTextPhoneNumber.background =
                editTextPhoneNumber.resources.getDrawable(R.drawable.edit_text_error_background)
            editTextPhoneNumber.error = "Phone No. required"
        }
    }


    /**
     * Returns the inflated root only when every listed view is found; if any is missing, control
     * falls out of the nested checks to the throw at the end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle? ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter. attachToRoot
        // false returns the view unattached, leaving the fragment machinery to add it to the
        // screen.
        val root: View = layoutInflater.inflate(R.layout.fragment_add_contact, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnActionBack
        // Each lookup sits inside the previous one's null check. The first missing view therefore
        // ends the chain, and id still holds that view's resource id when control reaches the
        // throw.
        val btnActionBack = ViewBindings.findChildViewById(root, id) as ImageButton?
        if (btnActionBack != null) {
            // id must be updated before each lookup, not after, or the error message would name
            // the previous view, which was present.
            id = R.id.btnActionDone
            val btnActionDone = ViewBindings.findChildViewById(root, id) as ImageButton?
            if (btnActionDone != null) {
                id = R.id.editTextAddress
                // A view that has this id but is of another type fails the cast with
                // ClassCastException here instead of reaching the throw.
                val editTextAddress = ViewBindings.findChildViewById(root, id) as EditText?
                if (editTextAddress != null) {
                    id = R.id.editTextCompany
                    val editTextCompany = ViewBindings.findChildViewById(root, id) as EditText?
                    if (editTextCompany != null) {
                        id = R.id.editTextEmail
                        val editTextEmail = ViewBindings.findChildViewById(root, id) as EditText?
                        if (editTextEmail != null) {
                            id = R.id.editTextJobTitle
                            val editTextJobTitle =
                                ViewBindings.findChildViewById(root, id) as EditText?
                            if (editTextJobTitle != null) {
                                id = R.id.editTextName
                                val editTextName = ViewBindings.findChildViewById(root, id) as EditText?
                                if (editTextName != null) {
                                    id = R.id.editTextNotes
                                    val editTextNotes = ViewBindings.findChildViewById(root, id) as EditText?
                                    if (editTextNotes != null) {
                                        id = R.id.editTextPhoneNumber
                                        val editTextPhoneNumber =
                                            ViewBindings.findChildViewById(root, id) as EditText?
                                        if (editTextPhoneNumber != null) {
                                            // The header is kept because onViewCreated resizes it
                                            // to fit under the status bar.
                                            id = R.id.headerConstraint
                                            val headerConstraint =
                                                ViewBindings.findChildViewById(root, id) as ConstraintLayout?
                                            if (headerConstraint != null) {
                                                id = R.id.horizontalStart
                                                // From here on, the guidelines, mainContactLayout
                                                // and the text labels are only checked for presence;
                                                // none of them is stored in the binding.
                                                val horizontalStart =
                                                    ViewBindings.findChildViewById(root, id) as Guideline?
                                                if (horizontalStart != null) {
                                                    id = R.id.mainContactLayout
                                                    val mainContactLayout =
                                                        ViewBindings.findChildViewById(root, id) as ConstraintLayout?
                                                    if (mainContactLayout != null) {
                                                        id = R.id.textViewAddress
                                                        val textViewAddress =
                                                            ViewBindings.findChildViewById(root, id) as TextView?
                                                        if (textViewAddress != null) {
                                                            id = R.id.textViewCompany
                                                            val textViewCompany =
                                                                ViewBindings.findChildViewById(root, id) as TextView?
                                                            if (textViewCompany != null) {
                                                                id = R.id.textViewEmail
                                                                val textViewEmail =
                                                                    ViewBindings.findChildViewById(root, id) as TextView?
                                                                if (textViewEmail != null) {
                                                                    id = R.id.textViewJobTitle
                                                                    val textViewJobTitle =
                                                                        ViewBindings.findChildViewById(root, id) as TextView?
                                                                    if (textViewJobTitle != null) {
                                                                        id = R.id.textViewName
                                                                        val textViewName =
                                                                            ViewBindings.findChildViewById(root, id) as TextView?
                                                                        if (textViewName != null) {
                                                                            id = R.id.textViewNotes
                                                                            val textViewNotes =
                                                                                ViewBindings.findChildViewById(root, id) as TextView?
                                                                            if (textViewNotes != null) {
                                                                                id = R.id.textViewPhoneNumber
                                                                                val textViewPhoneNumber =
                                                                                    ViewBindings.findChildViewById(root, id) as TextView?
                                                                                if (textViewPhoneNumber != null) {
                                                                                    id = R.id.verticalEnd
                                                                                    val verticalEnd =
                                                                                        ViewBindings.findChildViewById(root, id) as Guideline?
                                                                                    if (verticalEnd != null) {
                                                                                        id = R.id.verticalStart
                                                                                        val verticalStart =
                                                                                            ViewBindings.findChildViewById(root, id) as Guideline?
                                                                                        if (verticalStart != null) {
                                                                                            id = R.id.viewShadowTop
                                                                                            // viewShadowTop is fetched as a plain View because
                                                                                            // only its reference is kept.
                                                                                            val viewShadowTop =
                                                                                                ViewBindings.findChildViewById<View>(root, id)
                                                                                            if (viewShadowTop != null) {
                                                                                                // Throws ClassCastException if the layout's root
                                                                                                // element is not a ConstraintLayout.
                                                                                                val rootLayout = root as ConstraintLayout
                                                                                                // Only the two buttons, the seven editable fields,
                                                                                                // the header and the shadow view are copied into the
                                                                                                // binding.
                                                                                                val contactBinding = ContactBinding()
                                                                                                contactBinding.btnActionBack = btnActionBack
                                                                                                contactBinding.btnActionDone = btnActionDone
                                                                                                contactBinding.editTextAddress = editTextAddress
                                                                                                contactBinding.editTextCompany = editTextCompany
                                                                                                contactBinding.editTextEmail = editTextEmail
                                                                                                contactBinding.editTextJobTitle = editTextJobTitle
                                                                                                contactBinding.editTextName = editTextName
                                                                                                contactBinding.editTextNotes = editTextNotes
                                                                                                contactBinding.editTextPhoneNumber = editTextPhoneNumber
                                                                                                contactBinding.headerConstraint = headerConstraint
                                                                                                contactBinding.viewShadowTop = viewShadowTop
                                                                                                // binding is assigned only after every lookup has
                                                                                                // succeeded, so other methods never see a binding
                                                                                                // built from a partial lookup.
                                                                                                binding = contactBinding
                                                                                                return rootLayout
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // readable name of the form package:id/editTextEmail, which names the first view that was
        // not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id)
            )
        )
    }

    /**
     * Needs binding from onCreateView. It runs four steps in order: text watchers, click
     * listeners, window styling and header sizing. Only the styling step is guarded, so a failure
     * there does not stop the header sizing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editTextName = binding.editTextName as EditText
        // Only name and phone get a FieldTextWatcher, the same two fields validateFields checks;
        // each watcher is given the field it is attached to.
        editTextName.addTextChangedListener(FieldTextWatcher(editTextName, 2))

        val editTextPhoneNumber = binding.editTextPhoneNumber as EditText
        // Both watchers receive the same second argument, 2, so the name and phone fields are set
        // up the same way.
        editTextPhoneNumber.addTextChangedListener(FieldTextWatcher(editTextPhoneNumber, 2))

        (binding.btnActionBack as ImageButton).setOnClickListener(FragmentClickListener(this, 10))
        // This fragment passes 10 to the back button's listener and 2 to the done button's
        // listener; the other form fragments pass their own values. The done listener also
        // receives the button itself.
        val btnActionDone = binding.btnActionDone as ImageButton
        btnActionDone.setOnClickListener(FragmentViewClickListener(2, this, btnActionDone))

        // Any exception from the window changes is swallowed, such as the IllegalStateException
        // that requireActivity throws when the fragment is not attached. Styling may then stop
        // part way, while the header sizing below still runs.
        try {
            // light status bar, content drawn behind a transparent status bar
            requireActivity().window.decorView.systemUiVisibility = 9488
            val window = requireActivity().window
            val attributes = window.attributes
            // statusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set, so that
            // bit is cleared first. AND-ing with its inverse leaves every other flag unchanged.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            // Assigning the attributes back is what makes the window apply the changed flags.
            window.attributes = attributes
            // A color value of 0 is fully transparent, so the header drawn behind the status bar
            // shows through.
            requireActivity().window.statusBarColor = 0
        } catch (e: Exception) {
        }

        // header height is square44 plus the status bar height
        val layoutParams = (binding.headerConstraint as ConstraintLayout).layoutParams
        // If the header has no layout params, its height is left as the layout set it, but
        // requestLayout still runs.
        if (layoutParams != null) {
            // getDimension returns a float in pixels. The sum is truncated by toInt, so for
            // example 88.5 plus a 63 px status bar gives 151.5, which becomes a height of 151.
            val dimension = resources.getDimension(R.dimen.square44)
            // getIdentifier returns 0 when the platform has no status_bar_height dimen, and in
            // that case nothing is added to the header height.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            // The params object is changed in place, which does not trigger a new layout pass on
            // its own; that is why requestLayout is called after this block.
            layoutParams.height =
                (dimension + (if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0)).toInt()
        }
        (binding.headerConstraint as ConstraintLayout).requestLayout()
    }
}
