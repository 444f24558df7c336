/*
 * Zero-argument provider whose id chooses what invoke does: id 0 builds a SubCategoryRepository,
 * and id 1 inflates the creation layout and wraps it in a CreationLayoutBinding. Id 2 opens
 * SettingActivity, and any other id clicks the fragment's close button. Ids 2 and above return
 * Unit, so only ids 0 and 1 give a useful result.
 */
package app.creation.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import app.navigation.ActivityLauncher
import com.brirevio.design.digital.businessadsmaker.R
import app.ui.binding.CreationLayoutBinding
import repository.SubCategoryRepository

/**
 * Binds lazy providers and navigation for CreationFragment.
 */
class CreationLazyProvider(
    private val fragment: CreationFragment,
    private val id: Int
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> SubCategoryRepository(fragment.requireContext())
        1 -> {
            // Inflating with a null parent and attachToRoot false returns the layout's own root,
            // detached from any hierarchy.
            val view = fragment.layoutInflater.inflate(R.layout.fragment_cration, null, false)
            // Each lookup records its id first so a missing view is reported by name
            var missingId = R.id.appbar
            // The labeled run block returns null at the first absent child, leaving missingId at
            // that child's id; when every lookup succeeds it yields the binding.
            val binding = run bind@{
                // The app bar, mConstraintTool, rcvAdsLayout and tv_card are only checked for
                // presence; their views are not passed into the binding.
                ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind null
                missingId = R.id.cardnativeid
                val cardNativeId = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
                missingId = R.id.frameAdsLayouts
                val frameAdsLayouts = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
                missingId = R.id.frameContainer
                val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
                missingId = R.id.ivCustom
                val ivCustom = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.iv_delete
                val ivDelete = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.iv_delete_all
                val ivDeleteAll = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.ivPreAds
                val ivPreAds = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind null
                missingId = R.id.ivSetting
                val ivSetting = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
                missingId = R.id.mConstraintTool
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
                missingId = R.id.nativeAdFeature
                val nativeAdFeature = ViewBindings.findChildViewById<AdNativeLargeView>(view, missingId) ?: return@bind null
                missingId = R.id.rcvAdsLayout
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
                missingId = R.id.tv_card
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
                missingId = R.id.view13
                val view13 = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
                missingId = R.id.viewPagerCreation
                val viewPagerCreation = ViewBindings.findChildViewById<ViewPager>(view, missingId) ?: return@bind null
                // The root is cast to ConstraintLayout, so the layout's top view must be one; the
                // twelve arguments follow the binding's constructor order.
                CreationLayoutBinding(
                    view as ConstraintLayout,
                    cardNativeId,
                    frameAdsLayouts,
                    frameContainer,
                    ivCustom,
                    ivDelete,
                    ivDeleteAll,
                    ivPreAds,
                    ivSetting,
                    nativeAdFeature,
                    view13,
                    viewPagerCreation
                )
            }
            // Example: if iv_delete is absent, the block stops there and the message ends with the
            // full resource name of R.id.iv_delete, such as "...:id/iv_delete".
            binding ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        2 -> {
            // The explicit Unit makes this branch return Unit whatever launch returns.
            ActivityLauncher.launch(fragment.requireActivity(), SettingActivity::class.java, null)
            Unit
        }
        else -> {
            // If closeButton is null nothing is clicked, and Unit is still returned.
            fragment.closeButton?.performClick()
            Unit
        }
    }
}
