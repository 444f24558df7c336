/*
 * A font picker screen: a FontAdapter list filtered by the search box, with back and clear
 * buttons. When its view is created it reads the current font name and typeface from the paint
 * data into a FontPreview. It sets the companion flag fontLoaded whenever the paint data or the
 * font list emits. It makes the status bar transparent with dark icons, draws content behind it,
 * and grows the top bar by the status bar height. The host must be a PaintMainActivity, and
 * paintData must hold a value.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.fragments

import adapters.FontAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import databinding.FontSelectionBinding
import interfaces.ToolsListener
import models.FontPreview
import com.brirevio.design.digital.businessadsmaker.R
import viewmodels.PaintViewModel

class FontSelectionFragment : Fragment() {
    private lateinit var binding: FontSelectionBinding
    private lateinit var toolsListener: ToolsListener
    private var fontPreview: FontPreview? = null
    private var selectedFont: String? = null
    private var searchQuery: String = ""
    /**
     * A Lazy reached through .value; the adapter is built on first use in onViewCreated, after
     * attach.
     */
    private val adapter = lazy { initializeAdapter() }

    companion object {
        /**
         * Process-wide; this class only ever sets it to true, on any emission from either source.
         */
        var fontLoaded = false
        var fontDirty = false
    }

    /**
     * The activity is cast again on every read, so reading this after detach throws.
     */
    private val paintViewModel: PaintViewModel
        get() = (activity as PaintMainActivity).getPaintViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolsListener = activity as ToolsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the given
        // inflater and container.
        binding = FontSelectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paintViewModel.paintData.observe(viewLifecycleOwner) { fontLoaded = true }
        (activity as PaintMainActivity).fontViewModel.fonts.observe(viewLifecycleOwner) {
            fontLoaded = true
        }

        // Both reads need a current paintData value, or the !! throws.
        val fontName = paintViewModel.paintData.value!!.fontName
        val typeface = paintViewModel.paintData.value!!.typeface
        fontPreview = FontPreview(typeface, fontName)
        binding.rvFonts.adapter = adapter.value
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, which is still passed to the filter.
                searchQuery = s?.toString().orEmpty()
                adapter.value.applyFilter(searchQuery)
            }
        })
        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        // Setting empty text fires afterTextChanged, so the filter resets through the same
        // watcher.
        binding.btnClear.setOnClickListener { binding.etSearch.setText("") }
        // Any exception from the window setup is swallowed, so the top bar sizing below still
        // runs.
        try {
            // Dark status and navigation bar icons, with content laid out behind the status bar
            // and stable insets.
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            requireActivity().window.let { window ->
                val attributes = window.attributes
                // Clears only the translucent status bit and keeps every other flag.
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                window.attributes = attributes
            }
            // 0 is a fully transparent ARGB colour.
            requireActivity().window.statusBarColor = 0
        } catch (e: Exception) {
        }
        val layoutParams = binding.topBar.layoutParams
        val dimension = resources.getDimension(R.dimen.square44)
        // Returns 0 when the platform has no such resource; the bar then keeps only the square44
        // height.
        val identifier = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // The float sum is truncated: for example, 132.0 + 72 gives a bar 204 px tall.
        layoutParams.height =
            (dimension + if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0).toInt()
        binding.topBar.requestLayout()
    }

    private fun initializeAdapter() = FontAdapter(requireContext())
}
