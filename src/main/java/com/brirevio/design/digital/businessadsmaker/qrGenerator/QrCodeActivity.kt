/*
 * Shows a screen for creating a QR code, with a horizontal strip of preset colours to pick from.
 * onCreate picks one of two layouts from the display size and inflates it into either binding or
 * binding10ore. It also sets useAltLayout to record which layout is live. initViews and
 * bindListeners branch on that flag to wire the create and cancel buttons and to fill the colour
 * strip, so they must run after onCreate has inflated the layout. The picked colour is held in
 * color, which selectedValue reads and writes.
 */
package com.brirevio.design.digital.businessadsmaker.qrGenerator

import app.adapters.QrColorAdapter
import app.ui.base.BaseActivity
import bindings.QrCodeFragment10oreBinding
import databinding.QrCodeFragmentBinding
import app.core.dispatch.ActionDispatcher
import app.misc.handlers.DualHolder
import listeners.ClickListener

import com.brirevio.design.digital.businessadsmaker.R

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class QrCodeActivity : BaseActivity() {

    /**
     * Stays false until onCreate decides. It selects which binding every later method touches, and
     * reading the binding that was never set throws UninitializedPropertyAccessException.
     */
    private var useAltLayout = false
    /**
     * Starts as opaque black until a colour is picked.
     */
    var color: Int = Color.BLACK

    /** The chosen colour, as the colour list's pick sets it. */
    var selectedValue: Int
        get() = color
        set(value) {
            // selectedValue has no storage of its own, so it and color never differ.
            color = value
        }
    /**
     * Only one of these two lateinit bindings is assigned, matching useAltLayout.
     */
    lateinit var binding: QrCodeFragmentBinding
    lateinit var binding10ore: QrCodeFragment10oreBinding

    /**
     * Sets click listeners on create and cancel for whichever layout is live. Calling it before
     * onCreate's inflation would read an unset binding.
     */
    override fun initViews() {
        if (useAltLayout) {
            // Each button and layout pair gets its own integer from 0 to 3. The alternate layout's
            // create and cancel get 0 and 2, and the default layout's get 1 and 3.
            binding10ore.mTVCreateQr.setOnClickListener(ClickListener(this, 0))
        } else {
            binding.mTVCreateQr.setOnClickListener(ClickListener(this, 1))
        }
        if (useAltLayout) {
            binding10ore.mTVCancel.setOnClickListener(ClickListener(this, 2))
        } else {
            binding.mTVCancel.setOnClickListener(ClickListener(this, 3))
        }
    }

    override fun bindListeners() {
        // The palette is 28 opaque colours. Color.parseColor turns each #RRGGBB string into an
        // ARGB int with alpha 0xFF, and it accepts lower-case hex as in the later entries. The
        // list is typed Any, so each int is boxed, and an invalid string would throw
        // IllegalArgumentException here.
        val colorList = arrayListOf<Any>(
            Color.parseColor("#FA5157"),
            Color.parseColor("#018591"),
            Color.parseColor("#457802"),
            Color.parseColor("#2AAA6A"),
            Color.parseColor("#690540"),
            Color.parseColor("#5E31EE"),
            Color.parseColor("#855c04"),
            Color.parseColor("#053440"),
            Color.parseColor("#054018"),
            Color.parseColor("#374005"),
            Color.parseColor("#402805"),
            Color.parseColor("#400d05"),
            Color.parseColor("#05403b"),
            Color.parseColor("#051d40"),
            Color.parseColor("#140540"),
            Color.parseColor("#3a0540"),
            Color.parseColor("#400530"),
            Color.parseColor("#400518"),
            Color.parseColor("#12287d"),
            Color.parseColor("#05630c"),
            Color.parseColor("#3d530d"),
            Color.parseColor("#605908"),
            Color.parseColor("#805026"),
            Color.parseColor("#242364"),
            Color.parseColor("#556e55"),
            Color.parseColor("#3e4f54"),
            Color.parseColor("#241a9d"),
            Color.parseColor("#a43984")
        )
        // Both layouts show the palette as a single horizontal row that is not reversed.
        if (useAltLayout) {
            binding10ore.recyclerView.layoutManager =
                LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
        } else {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
        }

        // The same list instance goes to the adapter and to its helper, so both see the same
        // colours in the same order. The alternate layout uses DualHolder and the default uses
        // ActionDispatcher, and each is given this activity.
        if (useAltLayout) {
            binding10ore.recyclerView.adapter = QrColorAdapter(
                this,
                colorList,
                DualHolder(this, colorList)
            )
        } else {
            binding.recyclerView.adapter =
                QrColorAdapter(this, colorList, ActionDispatcher(27, this, colorList, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout choice runs on each onCreate, after super.onCreate and before any view is
        // set.
        super.onCreate(savedInstanceState)
        // Width and height come from the default display of hostActivity's window manager, in
        // pixels. They are read before any layout is inflated because they decide which layout to
        // use.
        val size = hostActivity.windowManager.defaultDisplay
        val width = size.width
        val height = size.height
        // Every screen other than 1080x1776 uses the alternate layout
        if (width == 1080 && height == 1776) {
            useAltLayout = false
            // The default path takes every view from QrCodeFragmentBinding.inflate, with no checks
            // here.
            binding = QrCodeFragmentBinding.inflate(layoutInflater, null)
            // After this, binding is set and binding10ore stays unassigned.
            setContentView(binding.root)
        } else {
            useAltLayout = true
            // The alternate layout is inflated by hand with no parent and is not attached. Each
            // required child is then looked up by id before the binding is built.
            val root = layoutInflater.inflate(R.layout.qr_code_fragment_10ore, null, false)
            // The lookups run in a fixed order, cardContainer first and view2 last, and the first
            // id not found stops the chain. Its matching else throws NullPointerException naming
            // that id's resource name, so no content is set.
            val cardContainer: CardView? = ViewBindings.findChildViewById(root, R.id.cardContainer)
            if (cardContainer != null) {
                val container: ConstraintLayout? = ViewBindings.findChildViewById(root, R.id.container)
                if (container != null) {
                    val imageview1: ImageView? = ViewBindings.findChildViewById(root, R.id.imageview1)
                    if (imageview1 != null) {
                        val mBackView: ImageView? = ViewBindings.findChildViewById(root, R.id.mBackView)
                        if (mBackView != null) {
                            val mETQr: EditText? = ViewBindings.findChildViewById(root, R.id.mETQr)
                            if (mETQr != null) {
                                val mTVCancel: TextView? = ViewBindings.findChildViewById(root, R.id.mTVCancel)
                                if (mTVCancel != null) {
                                    val mTVCreateQr: TextView? = ViewBindings.findChildViewById(root, R.id.mTVCreateQr)
                                    if (mTVCreateQr != null) {
                                        val recyclerView: RecyclerView? =
                                            ViewBindings.findChildViewById(root, R.id.recyclerView)
                                        if (recyclerView != null) {
                                            val textview: TextView? = ViewBindings.findChildViewById(root, R.id.textview)
                                            if (textview != null) {
                                                val textview1: TextView? =
                                                    ViewBindings.findChildViewById(root, R.id.textview1)
                                                if (textview1 != null) {
                                                    val view1: View? =
                                                        ViewBindings.findChildViewById(root, R.id.view1)
                                                    if (view1 != null) {
                                                        val view2: View? =
                                                            ViewBindings.findChildViewById(root, R.id.view2)
                                                        if (view2 != null) {
                                                            // The binding holds the root plus the edit field,
                                                            // both buttons, the colour list, view1 and view2.
                                                            // The cast assumes the layout's top element is a
                                                            // ConstraintLayout and throws ClassCastException
                                                            // otherwise.
                                                            binding10ore = QrCodeFragment10oreBinding(
                                                                root as ConstraintLayout,
                                                                mETQr,
                                                                mTVCancel,
                                                                mTVCreateQr,
                                                                recyclerView,
                                                                view1,
                                                                view2,
                                                            )
                                                            // Setting the binding's root as content makes
                                                            // binding10ore the live binding for initViews and
                                                            // bindListeners.
                                                            setContentView(binding10ore.root as ConstraintLayout)
                                                        } else {
                                                            // getResourceName gives the full package:type/entry
                                                            // name of the id, so the message shows which view
                                                            // the layout lacks.
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    root.resources.getResourceName(
                                                                        R.id.view2
                                                                    )
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                root.resources.getResourceName(R.id.view1)
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(root.resources.getResourceName(
                                                            R.id.textview1
                                                        ))
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        root.resources.getResourceName(R.id.textview)
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    root.resources.getResourceName(R.id.recyclerView)
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                root.resources.getResourceName(R.id.mTVCreateQr)
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            root.resources.getResourceName(R.id.mTVCancel)
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(root.resources.getResourceName(
                                        R.id.mETQr)))
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(root.resources.getResourceName(
                                    R.id.mBackView)))
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(root.resources.getResourceName(
                                R.id.imageview1)))
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(
                            R.id.container)))
                }
            } else {
                // cardContainer is checked first, so a layout missing several ids reports this
                // one.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(
                        R.id.cardContainer)
                    ))
            }

        }
    }

}
