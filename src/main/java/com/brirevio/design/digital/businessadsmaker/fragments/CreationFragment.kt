package com.brirevio.design.digital.businessadsmaker.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads2.NativeAdManager
import app.adapters.TabPagerAdapter
import app.billing.ActionAdapter
import app.billing.subscription.SubscriptionViewModel
import app.core.dispatch.ViewUtils
import app.creation.callbacks.CreationAdBinder
import app.creation.callbacks.CreationLazyProvider
import app.creation.callbacks.CreationTagClickListener
import app.creation.callbacks.CreationViewAction
import app.creation.callbacks.DeletePhotosTask
import app.misc.handlers.DualHolder
import app.ui.binding.CreationLayoutBinding
import categories.CategoryRepository
import app.util2.openSubscriptionScreen
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SubCategoryRepository

/**
 * The main screen's second page: the user's saved creations. It hosts the creations list
 * (CreationViewFragment) in its pager, the custom size and settings tools, the premium icon and
 * the delete icons that remove the marked creations.
 */
class CreationFragment : BaseFragment() {

    lateinit var binding: CreationLayoutBinding

    /** The close icon of the size panel while it is open from this page. */
    var closeButton: ImageView? = null

    /** The creations the list shows; the marked ones are what delete removes. */
    var extraItems: ArrayList<PhotoModel>? = null

    /** The same list, as the list page reports it through [creationListener]. */
    @Suppress("UNCHECKED_CAST")
    var categoryModelList: ArrayList<Any>?
        get() = extraItems as ArrayList<Any>?
        set(value) {
            extraItems = value as ArrayList<PhotoModel>?
        }

    /** Paths of the files deleted in the last delete run. */
    val pendingList = ArrayList<String>()

    /** Told by the list page whether items are marked, with the list (ActionAdapter 2). */
    val creationListener = ActionAdapter(this, 2)

    /** Set by the list page: reloads the creations after a delete. */
    var settingsCallback: (() -> Any?)? = null

    /** The request code of the system's delete confirmation for files the app cannot delete. */
    val settingsRequestCode = 1001

    /** The page's native ad: a loaded ad is shown, and with none the ad view hides (CreationAdBinder 0 and 1). */
    private val ads: SubscriptionViewModel by viewModels()

    var progressDialog: Dialog? = null
    var permissionRationaleShown = false
    var sizePanelShown = false
        private set

    fun setSizePanelShown(shown: Boolean) {
        sizePanelShown = shown
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreationLazyProvider(this, 1).invoke() as CreationLayoutBinding
        return binding.root
    }

    override fun initView(view: View) {
        val pages = TabPagerAdapter(childFragmentManager)
        val list = CreationViewFragment()
        list.arguments = Bundle().apply { putString("type", "image") }
        pages.addFragment(list, getString(R.string.my_creations))
        binding.viewPagerCreation.adapter = pages

        binding.ivCustom.setOnClickListener(CreationTagClickListener(this, 0))
        ViewUtils.onClick(binding.ivSetting) { CreationLazyProvider(this, 2).invoke() }
        ViewUtils.onClick(binding.ivPreAds) {
            if (isSubscribed()) CreationViewAction(this, 0).invoke(it) else openSubscriptionScreen(requireActivity())
        }
        ViewUtils.onClick(binding.ivDeleteAll) { CreationViewAction(this, 1).invoke(it) }
        ViewUtils.onClick(binding.ivDelete) { CreationViewAction(this, 2).invoke(it) }
        // Subscribers see no ad.
        ViewUtils.hide(binding.cardnativeid, isSubscribed())
        ads.resultData.observe(viewLifecycleOwner, Observer(CreationAdBinder(binding, 0)))
        ads.alternateData.observe(viewLifecycleOwner, Observer(CreationAdBinder(binding, 1)))
        ads.init(DualHolder(CategoryRepository(), CreationLazyProvider(this, 0)() as SubCategoryRepository), requireActivity())
        ads.checkSubscription("CREATION", NativeAdManager.adUnitId)
    }

    /** Asks before deleting the marked creations, then deletes them (DeletePhotosTask). */
    fun showDeleteDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.delete_creations)
            .setMessage(R.string.delete_creations_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { DeletePhotosTask(this@CreationFragment).invoke() }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The system deleted the files the app could not: the list is reloaded.
        if (requestCode == settingsRequestCode && resultCode == Activity.RESULT_OK) {
            settingsCallback?.invoke()
        }
    }
}
