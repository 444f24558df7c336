/*
 * Builds the add-email form screen in the same two steps as the contact form. onCreateView checks
 * the layout's required views and wraps the kept ones in a FormBinding. onViewCreated uses that
 * binding to watch the first input, wire the back and done buttons, make the status bar
 * transparent and size the header. binding is set only by a successful onCreateView, so
 * onViewCreated depends on it having run first, and the form model comes from the host activity's
 * scope.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments

import viewmodel.FormViewModel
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
import app.ui.binding.FormBinding
import app.ui.click.ClickDispatcher as FragmentClickListener
import listeners.FragmentViewClickListener
import androidx.viewbinding.ViewBindings

class AddEmailFragment : Fragment() {

    /**
     * Set only when onCreateView finds every required view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding
    /**
     * Scoped to the host activity, so this fragment shares one FormViewModel instance with the
     * activity's other fragments.
     */
    val viewModel: FormViewModel by activityViewModels()
    var lastClickTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle? ): View {
        // Inflated unattached with the fragment's own layoutInflater; the fragment machinery adds
        // the returned root to the screen.
        val obj: View = layoutInflater.inflate(R.layout.fragment_add_email, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnActionBack
        (ViewBindings.findChildViewById(obj, id) as ImageButton?)?.let { imageButton ->
            id = R.id.btnActionDone
            (ViewBindings.findChildViewById(obj, id) as ImageButton?)?.let { imageButton2 ->
                id = R.id.editTextEmail
                (ViewBindings.findChildViewById(obj, id) as EditText?)?.let { editText ->
                    id = R.id.editTextMessage
                    (ViewBindings.findChildViewById(obj, id) as EditText?)?.let { editText2 ->
                        id = R.id.headerConstraint
                        (ViewBindings.findChildViewById(obj, id) as ConstraintLayout?)?.let { constraintLayout ->
                            id = R.id.horizontalStart
                            (ViewBindings.findChildViewById(obj, id) as Guideline?)?.let { guideline ->
                                id = R.id.textViewMessage
                                (ViewBindings.findChildViewById(obj, id) as TextView?)?.let { textView ->
                                    id = R.id.textViewRecipient
                                    (ViewBindings.findChildViewById(obj, id) as TextView?)?.let { textView2 ->
                                        id = R.id.verticalEnd
                                        (ViewBindings.findChildViewById(obj, id) as Guideline?)?.let { guideline2 ->
                                            id = R.id.verticalStart
                                            (ViewBindings.findChildViewById(obj, id) as Guideline?)?.let { guideline3 ->
                                                id = R.id.viewShadowTop
                                                // Each ?.let runs only when its lookup found the
                                                // view, so this innermost block, and its return, is
                                                // reached only if all eleven views exist; otherwise
                                                // control falls out of the nest to the throw.
                                                ViewBindings.findChildViewById<View>(obj, id)?.let { view ->
                                                    val root = obj as ConstraintLayout
                                                    // The guidelines and labels are checked but not
                                                    // passed on. The email field is passed before the
                                                    // message field.
                                                    binding = FormBinding(
                                                        root, imageButton, imageButton2, editText, editText2,
                                                        constraintLayout, view
                                                    )
                                                    // Because let is inline, this return exits
                                                    // onCreateView directly from inside the lambdas.
                                                    return root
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

        // id names the first view that was not found, since it is set before each lookup.
        throw NullPointerException("Missing required view with ID: ".plus(obj.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only firstInput gets a FieldTextWatcher; the binding's other input is left unwatched
        // here.
        val firstInput = binding.firstInput
        firstInput.addTextChangedListener(FieldTextWatcher(firstInput, 2))

        // This form passes 11 and 3 to the back and done listeners, values that differ from those
        // the contact and messenger forms pass.
        binding.btnActionBack.setOnClickListener(FragmentClickListener(this, 11))
        val btnActionDone = binding.btnActionDone
        btnActionDone.setOnClickListener(FragmentViewClickListener(3, this, btnActionDone))

        // Swallows any failure, such as requireActivity throwing when the fragment is detached, so
        // the header sizing below still runs.
        try {
            // light status bar, content drawn behind a transparent status bar
            requireActivity().window.decorView.systemUiVisibility = 9488
            val window = requireActivity().window
            val attributes = window.attributes
            // The translucent-status bit is cleared, and every other flag kept, so that the
            // transparent statusBarColor below can take effect.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = attributes
            requireActivity().window.statusBarColor = 0
        } catch (e: Exception) {
        }

        // header height is square44 plus the status bar height
        val layoutParams = binding.headerConstraint.layoutParams
        if (layoutParams != null) {
            // The height is the float pixel size of square44 plus the status bar height,
            // truncated; for example, 88.5 + 63 gives 151.
            val dimension = resources.getDimension(R.dimen.square44)
            // A result of 0 means no status_bar_height dimen was found, and then only square44 is
            // used.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            layoutParams.height =
                (dimension + (if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0)).toInt()
        }
        // Needed because the params were changed in place, which does not trigger a new layout
        // pass.
        binding.headerConstraint.requestLayout()
    }
}
