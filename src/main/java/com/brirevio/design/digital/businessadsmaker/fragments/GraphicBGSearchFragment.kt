/*
 * Shows the category names of the host StoreActivity as a wrapping tag list and sizes the app bar
 * to sit below a transparent status bar. The fragment assumes its host is StoreActivity:
 * onViewCreated casts the context and reads dataList. onCreateView inflates the binding, and
 * onViewCreated fills the adapter, sets a Flexbox layout, adjusts window flags and computes the
 * app bar height.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import app.adapters.LogoTagAdapter
import app.ui.binding.FragmentSearchBinding
import app.ui.callbacks2.ListenerAdapter
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens

class GraphicBGSearchFragment : BaseFragment() {
    /**
     * Cleared and refilled on each onViewCreated, so it mirrors the host's dataList as of the
     * latest view creation.
     */
    val categoryNames =
        ArrayList<String>()

    var adapter: LogoTagAdapter? = null
    lateinit var binding: FragmentSearchBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException at attach time if the host is not a StoreActivity.
        val store = context as StoreActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val names = ArrayList<String>()
        for (model: GraphicsCategoryModel in (getContext() as StoreActivity).dataList) {
            names.add(model.catName)
        }
        categoryNames.clear()
        categoryNames.addAll(names)
        // Tag events go to a ListenerAdapter wrapping this fragment with code 3.
        adapter = LogoTagAdapter(ListenerAdapter(this, 3))
        // A fresh copy is submitted so later changes to categoryNames do not alter the list the
        // adapter holds.
        val items = ArrayList<String>()
        items.addAll(categoryNames)
        adapter!!.submitList(items)

        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(getContext())
        // Flexbox value 0 is ROW and justifyContent 3 is SPACE_BETWEEN, so tags flow left to
        // right, wrap, and spread out across each line.
        layoutManager.setFlexDirection(0)
        if (layoutManager.justifyContent != 3) {
            layoutManager.justifyContent = 3
            layoutManager.requestLayout()
        }
        (binding.rcvSearchList as RecyclerView).setLayoutManager(layoutManager)
        (binding.rcvSearchList as RecyclerView).setAdapter(adapter)
        // Any exception from these window changes is caught, so the app bar sizing below still
        // runs.
        try {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR))
            val w: Window = requireActivity().getWindow()
            val attrs: WindowManager.LayoutParams = w.getAttributes()
            // Clearing FLAG_TRANSLUCENT_STATUS is required for setStatusBarColor to take effect.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            w.setAttributes(attrs)
            requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }

        val params: ViewGroup.LayoutParams = binding.appBarLayout.getLayoutParams()
        val actionBarHeight: Float = getResources().getDimension(Dimens.square44)
        // Looks up the platform's status_bar_height dimen; when it is not found the id is 0 and
        // the height falls back to 0.
        val resourceId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int =
            if (resourceId > 0) getResources().getDimensionPixelSize(resourceId) else 0
        // The app bar spans the status bar plus the action bar, e.g. an actionBarHeight of 88.0 px
        // and a 48 px status bar give 136 px.
        params.height = (actionBarHeight + statusBarHeight).toInt()
        binding.appBarLayout.requestLayout()
    }

    override fun initView(view: View) {
    }

}
