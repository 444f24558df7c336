/*
 * Shows a premium prompt as a DialogFragment whose layout is one of three, picked by the int
 * stored under "setDialogPos" in the "MySetting" preferences: 0 or missing, 1, or any other value.
 * onCreate sets a no-title style and onCreateDialog clears the window background. onCreateView
 * inflates the chosen layout, checks that every expected child ID exists, and stores the views it
 * needs in one of three lateinit binding fields. onViewCreated reads the same preference again and
 * attaches PremiumDialogClickListener instances with codes 0 to 5 to that binding's positive and
 * close controls. onActivityCreated sizes the window to about seven eighths of the display width,
 * and onPause dismisses the dialog.
 */
package com.brirevio.design.digital.businessadsmaker.dialog

import bindings.AdNativeBinding

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import bindings.AdNativeBinding as ActivityBinding
import app.custombinding.MultiHolder

import app.dialog.PremiumDialogClickListener
import app.dialog.PremiumOptions

import com.brirevio.design.digital.businessadsmaker.R

import java.text.SimpleDateFormat
import java.util.Date

/**
 * For one showing, Android calls the overridden hooks in this order: onCreate, onCreateDialog,
 * onCreateView, onViewCreated, onActivityCreated, then onPause and onDismiss on the way out. The
 * class depends on that order in two places. onViewCreated reads a binding field that only
 * onCreateView assigns, and onActivityCreated needs the Dialog that onCreateDialog built.
 */
class PremiumDialog(
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    dialogPos: Int,
    premiumOptions: PremiumOptions
) : DialogFragment() {
    @JvmField
    var dialog: Dialog? = null

    /**
     * Views of the first layout, premium_doalog2, assigned in onCreateView only when
     * "setDialogPos" is 0 or missing. Its type is AdNativeBinding under the ActivityBinding alias,
     * the same class as premiumDoalog3Binding, but here it is built through the four-argument
     * constructor. Reading it when that branch did not run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var premiumDoalog2Binding: ActivityBinding
    /**
     * Holder for the second layout, premium_doalog, assigned only when the preference is 1.
     * onViewCreated reads its positiveButton and closeButton and casts them to TextView and
     * ImageView respectively.
     */
    lateinit var premiumDoalogBinding: MultiHolder
    /**
     * Views of the third layout, premium_doalog3, assigned for every other preference value, such
     * as 2 or -1. It is built with the no-argument constructor, stored here, and then has its
     * properties set one by one.
     */
    lateinit var premiumDoalog3Binding: AdNativeBinding
    /**
     * Sizes the dialog window once the host activity exists. The width is fixed in pixels from the
     * display size, and the height follows the content; the values are only applied to the window
     * and not kept anywhere else.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getDialog() is null when the fragment is not shown as a dialog (showsDialog false), and
        // the dialog!! below would then throw NullPointerException. In a normal showing it is the
        // Dialog returned by onCreateDialog.
        dialog = getDialog()
        val displaymetrics = DisplayMetrics()
        // getMetrics fills displaymetrics in place with the default display's size in pixels; only
        // widthPixels is read afterwards.
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = displaymetrics.widthPixels
        // Display width minus one eighth of it, using integer division. A 1080-pixel display gives
        // 1080 / 8 = 135 and a width of 945. A 1001-pixel display gives 125 and a width of 876. So
        // the dialog is always narrower than the display whenever the display is at least 8 pixels
        // wide.
        val maxWidth = width - width / 8
        val window = dialog!!.window
        // WRAP_CONTENT lets the height follow whichever of the three layouts onCreateView
        // returned, while the width stays at the computed pixel value.
        window!!.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Called when the user cancels, for example with the back key. Only the superclass handling
     * runs, and DialogFragment then goes through its dismissal path, which ends in onDismiss.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
    }

    /**
     * setStyle has to run before onCreateDialog builds the Dialog, which is why it is called in
     * onCreate. STYLE_NO_TITLE drops the window title area, and R.style.materialButton becomes the
     * theme of the Dialog created next.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
    }

    /**
     * Lets DialogFragment build the Dialog using the style set in onCreate, then replaces the
     * window background. The !! assumes the freshly created Dialog already has a window, which
     * holds for a Dialog built this way.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val alertDialog = super.onCreateDialog(bundle)
        val window = alertDialog.window
        // ColorDrawable(0) is a color int with zero alpha, so the theme's window background is
        // replaced by a fully transparent one. Only what the inflated layout draws itself is
        // visible.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        return alertDialog
    }

    /**
     * Mapping: 0 or a missing key gives premium_doalog2, 1 gives premium_doalog, and any other int
     * gives premium_doalog3. Each branch looks up a fixed list of child IDs in a set order and
     * keeps the few views that onViewCreated later wires. It stores them in that branch's binding
     * field and returns the root. The first ID not found ends the method with a
     * NullPointerException naming that ID. Every path either returns or throws, so a later branch
     * runs only when the earlier conditions were false.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The stored "setDialogPos" value picks which of the three layouts is shown
        val requireContext: Context = requireContext()
        // Current date as day/month/four-digit year, in the default locale and time zone. A new
        // SimpleDateFormat is created for this call, so no formatter state is shared between calls
        // or threads.
        val format: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
        // Mode 0 is Context.MODE_PRIVATE. This is the same "MySetting" file that onViewCreated
        // reads. getInt returns the default 0 when the key has never been written, so a device
        // with no stored value lands in the first branch.
        val sharedPreferences = requireContext.getSharedPreferences("MySetting", 0)
        val edit: SharedPreferences.Editor = sharedPreferences.edit()
        // Value 0 or missing key. Inside this block every success returns and every failed lookup
        // throws, so control never reaches the code after the block when the value is 0.
        if (sharedPreferences.getInt("setDialogPos", 0) == 0) {
            // Inflating with a null parent and attachToRoot false returns the layout's root
            // unattached. DialogFragment places the returned view in the dialog; the root's
            // layout_ attributes are not resolved against any parent at inflation time.
            val viewInflate: View = layoutInflater.inflate(R.layout.premium_doalog2, null, false)
            // i always holds the ID about to be looked up. Because it is reassigned just before
            // each lookup, i still names the missing view when a lookup fails and control leaves
            // the nested ifs, and the error message uses it.
            var i: Int = R.id.btnPositive
            // findChildViewById searches the root's descendants for the ID and returns null when
            // none matches. The positive button found here is kept for the binding; most of the
            // later lookups only test that a view is present.
            val textView = ViewBindings.findChildViewById<TextView>(viewInflate, i)
            // If btnPositive is null, the whole nested chain is skipped and the final throw names
            // btnPositive, since i was set to that ID before the lookup.
            if (textView != null) {
                i = R.id.constraintLayout10
                // constraintLayout10, constraintLayout18, constraintLayout19 and constraintLayout8
                // are checked in that order but no reference to them is kept. Removing any of them
                // from premium_doalog2 makes this dialog fail with the missing-view exception. The
                // other two layouts require only constraintLayout18 and constraintLayout8.
                if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate, i) != null) {
                    i = R.id.constraintLayout18
                    if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate, i) != null) {
                        i = R.id.constraintLayout19
                        if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate, i) != null) {
                            i = R.id.constraintLayout8
                            if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate, i) != null) {
                                i = R.id.guideline19
                                // Guidelines are checked in the order 19, 20, 21, 22, 24, 25, 26,
                                // 27, 28 and finally 9. If guideline21 and guideline26 are both
                                // missing, only guideline21 is reported, because the chain stops
                                // at the first null.
                                if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                    i = R.id.guideline20
                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                        i = R.id.guideline21
                                        if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                            i = R.id.guideline22
                                            if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                i = R.id.guideline24
                                                if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                    i = R.id.guideline25
                                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                        i = R.id.guideline26
                                                        if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                            i = R.id.guideline27
                                                            if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                                i = R.id.guideline28
                                                                if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                                    i = R.id.guideline9
                                                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate, i) != null) {
                                                                        i = R.id.imageView41
                                                                        // imageView41, 42, 44, 47, 50, 52, 53, 54, 55 and
                                                                        // img are presence checks as well. A missing one
                                                                        // falls out of every enclosing if to the single
                                                                        // throw that ends this branch.
                                                                        if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                            i = R.id.imageView42
                                                                            if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                i = R.id.imageView44
                                                                                if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                    i = R.id.imageView47
                                                                                    if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                        i = R.id.imageView50
                                                                                        if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                            i = R.id.imageView52
                                                                                            if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                                i = R.id.imageView53
                                                                                                if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                                    i = R.id.imageView54
                                                                                                    if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                                        i = R.id.imageView55
                                                                                                        if (ViewBindings.findChildViewById<ImageView>(viewInflate, i) != null) {
                                                                                                            i = R.id.img
                                                                                                            if (ViewBindings.findChildViewById<ImageView>(
                                                                                                                    viewInflate,
                                                                                                                    i
                                                                                                                ) != null
                                                                                                            ) {
                                                                                                                // iv_close is looked up as a TextView rather than an
                                                                                                                // ImageView and, like btnPositive, is kept for the
                                                                                                                // binding constructor. onViewCreated casts the first
                                                                                                                // layout's close control to TextView to match.
                                                                                                                i = R.id.iv_close
                                                                                                                val textView2 =
                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                        viewInflate,
                                                                                                                        i
                                                                                                                    )
                                                                                                                if (textView2 != null) {
                                                                                                                    i = R.id.iv_dialog_logo
                                                                                                                    if (ViewBindings.findChildViewById<ImageView>(
                                                                                                                            viewInflate,
                                                                                                                            i
                                                                                                                        ) != null
                                                                                                                    ) {
                                                                                                                        // textView49 to textView52, txtMessage and txtTitle
                                                                                                                        // must exist in premium_doalog2 but are not kept.
                                                                                                                        i = R.id.textView49
                                                                                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                viewInflate,
                                                                                                                                i
                                                                                                                            ) != null
                                                                                                                        ) {
                                                                                                                            i = R.id.textView50
                                                                                                                            if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                    viewInflate,
                                                                                                                                    i
                                                                                                                                ) != null
                                                                                                                            ) {
                                                                                                                                i = R.id.textView51
                                                                                                                                if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                        viewInflate,
                                                                                                                                        i
                                                                                                                                    ) != null
                                                                                                                                ) {
                                                                                                                                    i =
                                                                                                                                        R.id.textView52
                                                                                                                                    if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                            viewInflate,
                                                                                                                                            i
                                                                                                                                        ) != null
                                                                                                                                    ) {
                                                                                                                                        i =
                                                                                                                                            R.id.txtMessage
                                                                                                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                                viewInflate,
                                                                                                                                                i
                                                                                                                                            ) != null
                                                                                                                                        ) {
                                                                                                                                            i =
                                                                                                                                                R.id.txtTitle
                                                                                                                                            if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                                    viewInflate,
                                                                                                                                                    i
                                                                                                                                                ) != null
                                                                                                                                            ) {
                                                                                                                                                // view6 is the last required view in this layout.
                                                                                                                                                // Unlike the earlier checks, its lookup has its own
                                                                                                                                                // else that throws on the spot, using the same
                                                                                                                                                // message format.
                                                                                                                                                i =
                                                                                                                                                    R.id.view6
                                                                                                                                                val childAt =
                                                                                                                                                    ViewBindings.findChildViewById<View>(
                                                                                                                                                        viewInflate,
                                                                                                                                                        i
                                                                                                                                                    )
                                                                                                                                                if (childAt != null) {
                                                                                                                                                    // Builds the binding from iv_close, the root,
                                                                                                                                                    // btnPositive and view6, in that argument order. The
                                                                                                                                                    // cast of the root to ConstraintLayout throws
                                                                                                                                                    // ClassCastException if premium_doalog2's root is
                                                                                                                                                    // some other view type.
                                                                                                                                                    val activityBinding =
                                                                                                                                                        ActivityBinding(
                                                                                                                                                            textView2,
                                                                                                                                                            (viewInflate as ConstraintLayout),
                                                                                                                                                            textView,
                                                                                                                                                            childAt
                                                                                                                                                        )
                                                                                                                                                    // Stored before returning so that onViewCreated,
                                                                                                                                                    // which runs next with this same view, can read its
                                                                                                                                                    // positiveButton and closeButton.
                                                                                                                                                    this.premiumDoalog2Binding =
                                                                                                                                                        activityBinding
                                                                                                                                                    // The only successful exit of the first branch.
                                                                                                                                                    return viewInflate
                                                                                                                                                } else {
                                                                                                                                                    // getResourceName turns the int ID into its
                                                                                                                                                    // package:type/entry name, so a missing view6 yields
                                                                                                                                                    // a message ending in :id/view6 rather than a bare
                                                                                                                                                    // number.
                                                                                                                                                    throw NullPointerException(
                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                            viewInflate.getResources()
                                                                                                                                                                .getResourceName(
                                                                                                                                                                    i
                                                                                                                                                                )
                                                                                                                                                        )
                                                                                                                                                    )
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
            // Reached when any lookup before view6 returns null. For example, if imageView47 is
            // absent, i was set to R.id.imageView47 just before its check, every enclosing if is
            // skipped, and the message ends in :id/imageView47. getResourceName itself throws
            // Resources.NotFoundException for an ID it cannot resolve.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewInflate.getResources()
                        .getResourceName(i)
                )
            )
        }
        // Reached only when the stored value is not 0, because the first branch never falls
        // through.
        val requireContext2: Context = requireContext()
        val format2: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
        // Opens the same "MySetting" file a second time. The condition below still reads through
        // the first sharedPreferences object, which returns the same stored value.
        val edit2: SharedPreferences.Editor =
            requireContext2.getSharedPreferences("MySetting", 0).edit()
        // Value 1 shows premium_doalog. This is the shortest chain, with thirteen lookups from
        // btnPositiveN to view6.
        if (sharedPreferences.getInt("setDialogPos", 0) == 1) {
            val viewInflate2: View = layoutInflater.inflate(R.layout.premium_doalog, null, false)
            // This layout uses its own IDs, btnPositiveN and iv_closeV, instead of
            // premium_doalog2's btnPositive and iv_close, so each layout file must define the
            // variant named in its branch.
            var i2: Int = R.id.btnPositiveN
            val textView3 = ViewBindings.findChildViewById<TextView>(viewInflate2, i2)
            // btnPositiveN is kept as the positive control. If it is null, control goes to the
            // outermost else, which names btnPositiveN.
            if (textView3 != null) {
                i2 = R.id.constraintLayout18
                if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate2, i2) != null) {
                    i2 = R.id.constraintLayout8
                    if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate2, i2) != null) {
                        // Only guideline19, 25, 26, 27, 28 and 9 are required here, in that order,
                        // with no reference kept.
                        i2 = R.id.guideline19
                        if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                            i2 = R.id.guideline25
                            if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                                i2 = R.id.guideline26
                                if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                                    i2 = R.id.guideline27
                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                                        i2 = R.id.guideline28
                                        if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                                            i2 = R.id.guideline9
                                            if (ViewBindings.findChildViewById<Guideline>(viewInflate2, i2) != null) {
                                                i2 = R.id.imageView47
                                                if (ViewBindings.findChildViewById<ImageView>(viewInflate2, i2) != null) {
                                                    // iv_closeV is fetched as an ImageView and kept.
                                                    // onViewCreated casts this holder's closeButton to
                                                    // ImageView, whereas the first layout's close
                                                    // control is a TextView.
                                                    i2 = R.id.iv_closeV
                                                    val imageView = ViewBindings.findChildViewById<ImageView>(viewInflate2, i2)
                                                    if (imageView != null) {
                                                        i2 = R.id.txtMessage
                                                        if (ViewBindings.findChildViewById<TextView>(viewInflate2, i2) != null) {
                                                            i2 = R.id.view6
                                                            // view6 is the last required view and is kept for
                                                            // the holder.
                                                            val childAt2 =
                                                                ViewBindings.findChildViewById<View>(viewInflate2, i2)
                                                            if (childAt2 != null) {
                                                                // MultiHolder receives the root, btnPositiveN,
                                                                // iv_closeV, view6 and the literal 16, in that
                                                                // order. The cast to ConstraintLayout throws
                                                                // ClassCastException for any other root type.
                                                                this.premiumDoalogBinding =
                                                                    MultiHolder(
                                                                        (viewInflate2 as ConstraintLayout),
                                                                        textView3,
                                                                        imageView,
                                                                        childAt2,
                                                                        16
                                                                    )
                                                                // The root is returned after the holder is stored,
                                                                // so onViewCreated can rely on premiumDoalogBinding
                                                                // being set as long as the preference is still 1.
                                                                return viewInflate2 as ConstraintLayout
                                                            } else {
                                                                // Every check in this branch has its own else that
                                                                // throws as soon as its lookup fails, so there is no
                                                                // shared throw after the nested ifs. Here view6 was
                                                                // not found, and i2 names it.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        viewInflate2.getResources()
                                                                            .getResourceName(
                                                                                i2
                                                                            )
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            // txtMessage was not found; the message ends in
                                                            // :id/txtMessage.
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    viewInflate2.getResources()
                                                                        .getResourceName(
                                                                            i2
                                                                        )
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        // iv_closeV was not found, so no close control is
                                                        // available and the message names iv_closeV.
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                viewInflate2.getResources()
                                                                    .getResourceName(
                                                                        i2
                                                                    )
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    // imageView47 was not found.
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            viewInflate2.getResources()
                                                                .getResourceName(
                                                                    i2
                                                                )
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        viewInflate2.getResources()
                                                            .getResourceName(
                                                                i2
                                                            )
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    viewInflate2.getResources()
                                                        .getResourceName(
                                                            i2
                                                        )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                viewInflate2.getResources()
                                                    .getResourceName(
                                                        i2
                                                    )
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            viewInflate2.getResources()
                                                .getResourceName(
                                                    i2
                                                )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        viewInflate2.getResources()
                                            .getResourceName(
                                                i2
                                            )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    viewInflate2.getResources()
                                        .getResourceName(
                                            i2
                                        )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                viewInflate2.getResources()
                                    .getResourceName(
                                        i2
                                    )
                            )
                        )
                    }
                } else {
                    // constraintLayout18 was not found; it is the first check after the positive
                    // button.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            viewInflate2.getResources()
                                .getResourceName(
                                    i2
                                )
                        )
                    )
                }
            } else {
                // Outermost else: btnPositiveN itself was not found, so no other ID of this layout
                // was checked.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        viewInflate2.getResources()
                            .getResourceName(
                                i2
                            )
                    )
                )
            }
        }
        // Reached only when the value is neither 0 nor 1, for example 2, 5 or -1, so every int
        // outside 0 and 1 shows premium_doalog3.
        val viewInflate3: View = layoutInflater.inflate(R.layout.premium_doalog3, null, false)
        // i3 plays the same role as i: it names the ID of the latest lookup, so the throw at the
        // bottom of the method can report it.
        var i3: Int = R.id.btnPositiveN3
        val textView4 = ViewBindings.findChildViewById<TextView>(viewInflate3, i3)
        // If btnPositiveN3 is missing, the entire chain is skipped and the bottom throw names
        // btnPositiveN3.
        if (textView4 != null) {
            i3 = R.id.constraintLayout18
            if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate3, i3) != null) {
                i3 = R.id.constraintLayout8
                if (ViewBindings.findChildViewById<ConstraintLayout>(viewInflate3, i3) != null) {
                    // Guidelines are checked in the order 12, 19, 23, 25, 26, 27, 28, 29, 30, 31,
                    // 32 and finally 9. The first absent one stops the chain and is the only one
                    // reported.
                    i3 = R.id.guideline12
                    if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                        i3 = R.id.guideline19
                        if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                            i3 = R.id.guideline23
                            if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                i3 = R.id.guideline25
                                if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                    i3 = R.id.guideline26
                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                        i3 = R.id.guideline27
                                        if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                            i3 = R.id.guideline28
                                            if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                i3 = R.id.guideline29
                                                if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                    i3 = R.id.guideline30
                                                    if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                        i3 = R.id.guideline31
                                                        if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                            i3 = R.id.guideline32
                                                            if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                                i3 = R.id.guideline9
                                                                if (ViewBindings.findChildViewById<Guideline>(viewInflate3, i3) != null) {
                                                                    i3 = R.id.imageView43
                                                                    // imageView43, 45, 46, 49, 51, 56 and 57 must exist
                                                                    // in premium_doalog3 but are not kept.
                                                                    if (ViewBindings.findChildViewById<ImageView>(
                                                                            viewInflate3,
                                                                            i3
                                                                        ) != null
                                                                    ) {
                                                                        i3 = R.id.imageView45
                                                                        if (ViewBindings.findChildViewById<ImageView>(
                                                                                viewInflate3,
                                                                                i3
                                                                            ) != null
                                                                        ) {
                                                                            i3 = R.id.imageView46
                                                                            if (ViewBindings.findChildViewById<ImageView>(
                                                                                    viewInflate3,
                                                                                    i3
                                                                                ) != null
                                                                            ) {
                                                                                i3 = R.id.imageView49
                                                                                if (ViewBindings.findChildViewById<ImageView>(
                                                                                        viewInflate3,
                                                                                        i3
                                                                                    ) != null
                                                                                ) {
                                                                                    i3 = R.id.imageView51
                                                                                    if (ViewBindings.findChildViewById<ImageView>(
                                                                                            viewInflate3,
                                                                                            i3
                                                                                        ) != null
                                                                                    ) {
                                                                                        i3 = R.id.imageView56
                                                                                        if (ViewBindings.findChildViewById<ImageView>(
                                                                                                viewInflate3,
                                                                                                i3
                                                                                            ) != null
                                                                                        ) {
                                                                                            i3 = R.id.imageView57
                                                                                            if (ViewBindings.findChildViewById<ImageView>(
                                                                                                    viewInflate3,
                                                                                                    i3
                                                                                                ) != null
                                                                                            ) {
                                                                                                // iv_closeV3 is kept as the close control; this
                                                                                                // layout's positive control is btnPositiveN3.
                                                                                                i3 = R.id.iv_closeV3
                                                                                                val imageView2 =
                                                                                                    ViewBindings.findChildViewById<ImageView>(
                                                                                                        viewInflate3,
                                                                                                        i3
                                                                                                    )
                                                                                                // A missing iv_closeV3 has no else of its own, so
                                                                                                // the failure falls through to the throw at the end
                                                                                                // of the method.
                                                                                                if (imageView2 != null) {
                                                                                                    // The six LinearLayouts, linearLayout2 and
                                                                                                    // linearLayout4 through linearLayout8, only have to
                                                                                                    // exist.
                                                                                                    i3 = R.id.linearLayout2
                                                                                                    if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                            viewInflate3,
                                                                                                            i3
                                                                                                        ) != null
                                                                                                    ) {
                                                                                                        i3 = R.id.linearLayout4
                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                                viewInflate3,
                                                                                                                i3
                                                                                                            ) != null
                                                                                                        ) {
                                                                                                            i3 = R.id.linearLayout5
                                                                                                            if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                                    viewInflate3,
                                                                                                                    i3
                                                                                                                ) != null
                                                                                                            ) {
                                                                                                                i3 =
                                                                                                                    R.id.linearLayout6
                                                                                                                if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                                        viewInflate3,
                                                                                                                        i3
                                                                                                                    ) != null
                                                                                                                ) {
                                                                                                                    i3 =
                                                                                                                        R.id.linearLayout7
                                                                                                                    if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                                            viewInflate3,
                                                                                                                            i3
                                                                                                                        ) != null
                                                                                                                    ) {
                                                                                                                        i3 =
                                                                                                                            R.id.linearLayout8
                                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(
                                                                                                                                viewInflate3,
                                                                                                                                i3
                                                                                                                            ) != null
                                                                                                                        ) {
                                                                                                                            // textView54, textView55 and txtMessage are required
                                                                                                                            // and not kept.
                                                                                                                            i3 =
                                                                                                                                R.id.textView54
                                                                                                                            if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                    viewInflate3,
                                                                                                                                    i3
                                                                                                                                ) != null
                                                                                                                            ) {
                                                                                                                                i3 =
                                                                                                                                    R.id.textView55
                                                                                                                                if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                        viewInflate3,
                                                                                                                                        i3
                                                                                                                                    ) != null
                                                                                                                                ) {
                                                                                                                                    i3 =
                                                                                                                                        R.id.txtMessage
                                                                                                                                    if (ViewBindings.findChildViewById<TextView>(
                                                                                                                                            viewInflate3,
                                                                                                                                            i3
                                                                                                                                        ) != null
                                                                                                                                    ) {
                                                                                                                                        i3 =
                                                                                                                                            R.id.view10
                                                                                                                                        // From view10 on, every view found is kept. They are
                                                                                                                                        // checked in the order view10, view11, view12,
                                                                                                                                        // view14, view8, view9, so if view11 and view8 are
                                                                                                                                        // both missing, the error names view11.
                                                                                                                                        val childAt3 =
                                                                                                                                            ViewBindings.findChildViewById<View>(
                                                                                                                                                viewInflate3,
                                                                                                                                                i3
                                                                                                                                            )
                                                                                                                                        // view10 has no else of its own. If it is missing,
                                                                                                                                        // control leaves the nested ifs and reaches the
                                                                                                                                        // throw at the end of the method with i3 set to
                                                                                                                                        // R.id.view10.
                                                                                                                                        if (childAt3 != null) {
                                                                                                                                            i3 =
                                                                                                                                                R.id.view11
                                                                                                                                            val childAt4 =
                                                                                                                                                ViewBindings.findChildViewById<View>(
                                                                                                                                                    viewInflate3,
                                                                                                                                                    i3
                                                                                                                                                )
                                                                                                                                            if (childAt4 != null) {
                                                                                                                                                i3 =
                                                                                                                                                    R.id.view12
                                                                                                                                                val childAt5 =
                                                                                                                                                    ViewBindings.findChildViewById<View>(
                                                                                                                                                        viewInflate3,
                                                                                                                                                        i3
                                                                                                                                                    )
                                                                                                                                                if (childAt5 != null) {
                                                                                                                                                    i3 =
                                                                                                                                                        R.id.view14
                                                                                                                                                    val childAt6 =
                                                                                                                                                        ViewBindings.findChildViewById<View>(
                                                                                                                                                            viewInflate3,
                                                                                                                                                            i3
                                                                                                                                                        )
                                                                                                                                                    if (childAt6 != null) {
                                                                                                                                                        i3 =
                                                                                                                                                            R.id.view8
                                                                                                                                                        val childAt7 =
                                                                                                                                                            ViewBindings.findChildViewById<View>(
                                                                                                                                                                viewInflate3,
                                                                                                                                                                i3
                                                                                                                                                            )
                                                                                                                                                        if (childAt7 != null) {
                                                                                                                                                            i3 =
                                                                                                                                                                R.id.view9
                                                                                                                                                            val childAt8 =
                                                                                                                                                                ViewBindings.findChildViewById<View>(
                                                                                                                                                                    viewInflate3,
                                                                                                                                                                    i3
                                                                                                                                                                )
                                                                                                                                                            if (childAt8 != null) {
                                                                                                                                                                // The no-argument constructor is used here, and the
                                                                                                                                                                // kept views are then assigned property by property.
                                                                                                                                                                // The field is set first, but it holds a reference
                                                                                                                                                                // to this same object, so the later assignments are
                                                                                                                                                                // visible through it.
                                                                                                                                                                val activityAdBinding =
                                                                                                                                                                    AdNativeBinding()
                                                                                                                                                                this.premiumDoalog3Binding =
                                                                                                                                                                    activityAdBinding
                                                                                                                                                                // positiveButton gets the TextView and closeButton
                                                                                                                                                                // gets the ImageView, matching the casts
                                                                                                                                                                // onViewCreated applies for this layout.
                                                                                                                                                                activityAdBinding.positiveButton =
                                                                                                                                                                    textView4
                                                                                                                                                                activityAdBinding.closeButton =
                                                                                                                                                                    imageView2
                                                                                                                                                                // The six plain views are kept under properties
                                                                                                                                                                // named after their IDs.
                                                                                                                                                                activityAdBinding.view10 =
                                                                                                                                                                    childAt3
                                                                                                                                                                activityAdBinding.view11 =
                                                                                                                                                                    childAt4
                                                                                                                                                                activityAdBinding.view12 =
                                                                                                                                                                    childAt5
                                                                                                                                                                activityAdBinding.view14 =
                                                                                                                                                                    childAt6
                                                                                                                                                                activityAdBinding.view8 =
                                                                                                                                                                    childAt7
                                                                                                                                                                activityAdBinding.view9 =
                                                                                                                                                                    childAt8
                                                                                                                                                                // The cast throws ClassCastException if
                                                                                                                                                                // premium_doalog3's root is another view type.
                                                                                                                                                                return viewInflate3 as ConstraintLayout
                                                                                                                                                            } else {
                                                                                                                                                                // view9 was not found; this else throws at once and
                                                                                                                                                                // names view9.
                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                        viewInflate3.getResources()
                                                                                                                                                                            .getResourceName(
                                                                                                                                                                                i3
                                                                                                                                                                            )
                                                                                                                                                                    )
                                                                                                                                                                )
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            // view8 was not found.
                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                    viewInflate3.getResources()
                                                                                                                                                                        .getResourceName(
                                                                                                                                                                            i3
                                                                                                                                                                        )
                                                                                                                                                                )
                                                                                                                                                            )
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        // view14 was not found.
                                                                                                                                                        throw NullPointerException(
                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                viewInflate3.getResources()
                                                                                                                                                                    .getResourceName(
                                                                                                                                                                        i3
                                                                                                                                                                    )
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // view12 was not found.
                                                                                                                                                    throw NullPointerException(
                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                            viewInflate3.getResources()
                                                                                                                                                                .getResourceName(
                                                                                                                                                                    i3
                                                                                                                                                                )
                                                                                                                                                        )
                                                                                                                                                    )
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                // view11 was not found.
                                                                                                                                                throw NullPointerException(
                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                        viewInflate3.getResources()
                                                                                                                                                            .getResourceName(
                                                                                                                                                                i3
                                                                                                                                                            )
                                                                                                                                                    )
                                                                                                                                                )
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
        // Catch-all throw for every failed lookup in the third branch that has no else of its own,
        // from btnPositiveN3 through view10. For example, if linearLayout5 is missing, i3 is
        // R.id.linearLayout5 and the message ends in :id/linearLayout5.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                viewInflate3.getResources()
                    .getResourceName(
                        i3
                    )
            )
        )
    }

    /**
     * Runs for every dismissal, including the one that onPause triggers and the one that follows a
     * cancel. The super call carries out DialogFragment's own removal of the fragment.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
    }

    /**
     * Closes the dialog whenever the fragment pauses, for instance when another activity comes to
     * the front or the configuration changes. The dialog therefore does not stay open across a
     * pause, and this class does not show it again on resume.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Attaches click listeners to the views that onCreateView kept. The branch taken here must
     * match the one onCreateView took. 0 or missing wires premiumDoalog2Binding with codes 0 and
     * 1, value 1 wires premiumDoalogBinding with codes 2 and 3, and any other value wires
     * premiumDoalog3Binding with codes 4 and 5. Each PremiumDialogClickListener receives this
     * fragment and its code.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val requireContext: Context = requireContext()
        val format: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
        val edit: SharedPreferences.Editor =
            requireContext.getSharedPreferences("MySetting", 0).edit()
        val requireContext2: Context = requireContext()
        val format2: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
        // Same file, key and default as in onCreateView. As long as nothing writes "setDialogPos"
        // between the two callbacks, both methods pick the same layout and the binding read below
        // has been assigned.
        val sharedPreferences = requireContext2.getSharedPreferences("MySetting", 0)
        val edit2: SharedPreferences.Editor = sharedPreferences.edit()
        // Value 0: the positive control gets code 0 and the close control gets code 1. Both are
        // cast to TextView, matching the types that onCreateView looked them up with.
        if (sharedPreferences.getInt("setDialogPos", 0) == 0) {
            // Any Exception thrown while wiring is caught and the dialog is dismissed instead.
            // That includes UninitializedPropertyAccessException if premiumDoalog2Binding was
            // never set, and ClassCastException if a stored view is not a TextView.
            try {
                (this.premiumDoalog2Binding.positiveButton as TextView).setOnClickListener(
                    PremiumDialogClickListener(
                        this,
                        0
                    )
                )
                (this.premiumDoalog2Binding.closeButton as TextView).setOnClickListener(
                    PremiumDialogClickListener(
                        this,
                        1
                    )
                )
            } catch (e: Exception) {
                // A failure to wire the first layout therefore ends with no dialog on screen
                // rather than an exception leaving onViewCreated.
                dismiss()
            }
        } else {
            // Non-zero values land here; the extra context, date string and editor mirror those at
            // the top of this method.
            val requireContext3: Context = requireContext()
            val format3: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
            val edit3: SharedPreferences.Editor =
                requireContext3.getSharedPreferences("MySetting", 0).edit()
            // Value 1: codes 2 and 3. These calls are outside any try, so an exception here, such
            // as an unset premiumDoalogBinding, propagates out of onViewCreated instead of
            // dismissing the dialog.
            if (sharedPreferences.getInt("setDialogPos", 0) == 1) {
                (this.premiumDoalogBinding.positiveButton as TextView).setOnClickListener(
                    PremiumDialogClickListener(
                        this,
                        2
                    )
                )
                (this.premiumDoalogBinding.closeButton as ImageView).setOnClickListener(
                    PremiumDialogClickListener(
                        this,
                        3
                    )
                )
                // Returning stops the third-layout wiring below from running. Without it,
                // premiumDoalog3Binding, which onCreateView leaves unset for value 1, would be
                // read and throw UninitializedPropertyAccessException.
                return
            }
            (this.premiumDoalog3Binding.positiveButton as TextView).setOnClickListener(
                PremiumDialogClickListener(
                    this,
                    4
                )
            )
            (this.premiumDoalog3Binding.closeButton as ImageView).setOnClickListener(
                PremiumDialogClickListener(
                    this,
                    5
                )
            )
        }
    }
}
