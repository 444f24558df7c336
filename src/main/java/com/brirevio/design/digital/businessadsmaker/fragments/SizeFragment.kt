/*
 * Shows a searchable three-column grid of sizes inside a MainActivity. onCreateView builds a
 * CustomLockBinding by hand from fragment_size, checking each required child and failing with the
 * first missing id. onViewCreated then stretches the search bar over the status bar, sets up the
 * grid and its spacing, wraps sizes in a SizeListAdapter and ties the query field to the adapter's
 * filter. The list is loaded on a background dispatcher by SizeListLoader, and the current query
 * is then applied on the main thread. onActivityResult dismisses the size dialog for request 102
 * and, for request 1906, opens StoriesActivity only when the user is subscribed.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.adapters.SizeListAdapter
import app.creation.callbacks.SizeFragmentCallback
import app.creation.callbacks.SizeListLoader
import kotlinx.coroutines.withContext
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog
import databinding.CustomLockBinding
import decoration.GridSpacingItemDecoration
import app.core.dispatch.dpToPx
import app.core.dispatch.launchActivity as openActivity
import app.core.dispatch.setClickAction
import app.util2.launchCount
import app.util2.sessionCount
import kotlinx.coroutines.Dispatchers
import tasks.launchTask
import tasks.background
import androidx.viewbinding.ViewBindings

class SizeFragment : BaseFragment() {

    /**
     * Created fresh in onCreate, whereas onActivityResult looks the dialog up by its fragment tag
     * instead.
     */
    var sizeDialog: SizeDialog? = null

    override fun initView(view: View) {
    }

    /**
     * Built in onCreateView; onViewCreated and the loader coroutine both read it afterwards.
     */
    lateinit var binding: CustomLockBinding
    lateinit var adapter: SizeListAdapter

    /**
     * Handed to the adapter as this same list through an unchecked cast to ArrayList<SizeModel>,
     * so every element must be a SizeModel or a typed read of it fails at runtime.
     */
    val sizes = ArrayList<Any>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutParams = binding.clSearchView.layoutParams
        val barHeight = resources.getDimension(R.dimen.square48)
        // getIdentifier returns 0 when the platform has no such dimension, and the next step turns
        // that into a status bar height of 0.
        val statusBarIdentifier =
            requireActivity().resources.getIdentifier("status_bar_height", "dimen", "android")

        val statusBarHeight =
            if (statusBarIdentifier > 0) requireActivity().resources.getDimensionPixelSize(
                statusBarIdentifier
            ) else 0

        // For example, if square48 resolves to 144 px and the status bar is 72 px, the search bar
        // becomes 216 px tall.
        layoutParams.height = (barHeight + statusBarHeight).toInt()
        // Needed so that the height changed in the existing layoutParams takes effect.
        binding.clSearchView.requestLayout()
        // The 3 here and spanCount below must stay equal so the decoration is configured for the
        // grid's actual column count.
        binding.recyclerViewSize.layoutManager = GridLayoutManager(requireContext(), 3)
        val spanCount = 3
        val spacingDp = 10f
        // Converts 10 dp to pixels for the current screen, and toInt drops any fraction.
        val spacingPx = dpToPx(spacingDp, requireContext()).toInt()
        val includeEdge = true

        val itemDecoration = GridSpacingItemDecoration().apply {
            this.spanCount = spanCount
            this.spacing = spacingPx
            this.includeEdge = includeEdge
        }

        binding.recyclerViewSize.addItemDecoration(itemDecoration)

        // Kind 0 shows or hides the label and image (the filter's empty state); kind 1 opens the custom
        // size dialog for the "custom" size (the other sizes open the editor from the adapter).
        @Suppress("UNCHECKED_CAST")
        adapter = SizeListAdapter(
            requireContext(), sizes as ArrayList<SizeModel>,
            SizeFragmentCallback(this, 0), SizeFragmentCallback(this, 1)
        )
        binding.recyclerViewSize.adapter = adapter

        binding.textView19.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit of the query filters the list again.
                adapter.filter.filter(s)
            }
        })

        // Done, or an unspecified action, re-runs the filter with the current text and consumes
        // the event; other actions return false and are left to default handling.
        binding.textView19.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                adapter.filter.filter(binding.textView19.text)
                true
            } else {
                false
            }
        }
        binding.imageView9.setClickAction {
        }

        // Filtering after the load applies whatever text is in the field by then, so a query typed
        // while loading still takes effect. The filter call is switched to Main because this block
        // runs on the background dispatcher.
        lifecycleScope.launchTask(Dispatchers.background) {
            SizeListLoader(this@SizeFragment).load()
            withContext(Dispatchers.Main) { adapter.filter.filter(binding.textView19.text) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new SizeDialog instance is made on every creation, including when the fragment is
        // recreated.
        sizeDialog = SizeDialog()
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_size, container, false)
        // Look up every required child; the first missing one is reported by its id
        var id = R.id.clSearchView
        val clSearchView = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
        if (clSearchView != null) {
            id = R.id.imageView10
            val imageView10 = ViewBindings.findChildViewById(view, id) as ImageView?
            if (imageView10 != null) {
                id = R.id.imageView4
                // imageView4 is only checked for presence; it is not passed into the binding.
                if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                    id = R.id.imageView9
                    val imageView9 = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (imageView9 != null) {
                        id = R.id.no_data_found
                        val noDataFound = ViewBindings.findChildViewById(view, id) as TextView?
                        if (noDataFound != null) {
                            id = R.id.recyclerViewSize
                            val recyclerViewSize = ViewBindings.findChildViewById(view, id) as RecyclerView?
                            if (recyclerViewSize != null) {
                                id = R.id.textView19
                                val textView19 = ViewBindings.findChildViewById(view, id) as EditText?
                                if (textView19 != null) {
                                    id = R.id.topView
                                    val topView = ViewBindings.findChildViewById<View>(view, id)
                                    if (topView != null) {
                                        id = R.id.view13
                                        val view13 = ViewBindings.findChildViewById<View>(view, id)
                                        if (view13 != null) {
                                            // The inflated root is cast to ConstraintLayout, so
                                            // the root of fragment_size must be one.
                                            binding = CustomLockBinding(
                                                view as ConstraintLayout, clSearchView, imageView10,
                                                imageView9, noDataFound, recyclerViewSize, textView19,
                                                topView, view13
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only through a null lookup; getResourceName turns the stored id into a
        // readable name for the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.wtf("FATZ", "**** onActivityResult: " + requestCode + "  " + resultCode + " " + launchCount
                + " " + sessionCount + " isSub: " + isSubscribed() + " ")
        // Request 102 dismisses the dialog registered under the tag SizeDialog, and only while
        // this fragment is still added; otherwise it just logs.
        if (requestCode == 102) {

            val fragmentManager = activity?.supportFragmentManager
            val dialogFragment = fragmentManager?.findFragmentByTag("SizeDialog")

            if (dialogFragment != null && isAdded && dialogFragment is SizeDialog) {
                dialogFragment.dismiss()
            } else {
                Log.e("FATZ", "SizeDialog fragment not found or not associated with the fragment manager")
            }
        }
        if (requestCode == 1906) {
            // Request 1906 opens StoriesActivity only if isSubscribed is true by now; an
            // unsubscribed result does nothing.
            if (isSubscribed()) {
                openActivity(
                    requireContext(), StoriesActivity::class.java
                ) {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException on attach.
        val act = context as MainActivity
        // Sets the host's backPressAction to finish the whole activity. requireActivity is called
        // when the action runs, so it throws if the fragment has been detached by then.
        act.backPressAction = {
            requireActivity().finish()
        }
    }
}
