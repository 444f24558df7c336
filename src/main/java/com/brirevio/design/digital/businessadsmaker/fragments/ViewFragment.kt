/*
 * Shows one PhotoModel from the fragment arguments, either as an image loaded with Glide or as a
 * video in UniversalVideoViewOld with its media controller. onCreateView must run before initView,
 * since it looks up the four child views and assigns binding, which every later method reads.
 * onPause and onResume share pausedWhilePlaying, so a video paused by the lifecycle is resumed
 * exactly once. For wallpaper id 14, both branches switch the host ViewActivity from actionLayout
 * to wallpaperActionLayout.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import bindings.NativeAdBinding
import listeners.VideoPreparedListener
import app.core.dispatch.ViewUtils
import androidx.constraintlayout.widget.ConstraintSet
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import com.brirevio.design.digital.businessadsmaker.universalVideoView.UniversalMediaControllerOld
import com.brirevio.design.digital.businessadsmaker.universalVideoView.UniversalVideoViewOld
import app.creation.callbacks.ViewRunnable
import androidx.viewbinding.ViewBindings

class ViewFragment : BaseFragment() {
    /**
     * Set only by onPause when the model is a video, and cleared by the next onResume before it
     * calls resumePlayback.
     */
    var pausedWhilePlaying: Boolean = false
    private var photoModel: PhotoModel? = null
    /**
     * False while no model is loaded, so onPause and onResume skip all video handling until
     * initView has read the arguments.
     */
    val isCurrentVideo: kotlin.Boolean
        get() = photoModel?.isVideo ?: false
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NativeAdBinding

    override fun initView(view: View) {
        photoModel = arguments?.getSerializable("model") as PhotoModel
        requireArguments().getString("type")!!
        // Bundle.getInt gives 0 when the key is absent, so a missing argument never matches the
        // wallpaper check.
        wallPaperId = requireArguments().getInt("wallPaperId")
        Log.d(className, "bindView: " + photoModel?.wallPaperId)
        val photoModel1 = this.photoModel
        if (photoModel1 != null) {
            // Clones the container's current constraints so that only the card's ratio changes
            // when the set is applied back; for example, a ratio of "1:1" makes the card square.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.container as ConstraintLayout)
            constraintSet.setDimensionRatio((binding.cardView as CardView).id, photoModel1.ratio)
            constraintSet.applyTo(binding.container as ConstraintLayout)
        }

        if (!this.isCurrentVideo) {
            ViewUtils.gone(binding.videoView as UniversalVideoViewOld)
            (binding.mediaController as UniversalMediaControllerOld).setVisibility(View.GONE)
            Log.d(SAVEACTIVITY, "=========> 1 " + this.isCurrentVideo)
            if (photoModel != null) {
                Glide.with(mContext)
                    .load(photoModel!!.path)
                    .into(binding.imageView as ImageView)
            }
            // INVISIBLE keeps actionLayout's space in the host layout while wallpaperActionLayout
            // is shown; the cast requires the host to be ViewActivity.
            if (this.photoModel != null && photoModel!!.wallPaperId == 14) {
                (requireActivity() as ViewActivity).binding.actionLayout.setVisibility(View.INVISIBLE)
                (requireActivity() as ViewActivity).binding.wallpaperActionLayout.setVisibility(View.VISIBLE)
            }
        } else {
            // Video branch: the controller is attached before the path is set, and the prepared
            // listener and posted runnable follow the path.
            ViewUtils.gone(binding.imageView as ImageView)
            ViewUtils.visible(binding.videoView as UniversalVideoViewOld)
            (binding.mediaController as UniversalMediaControllerOld).showController()
            Log.d(SAVEACTIVITY, "=========> 2 " + this.isCurrentVideo)
            (binding.videoView as UniversalVideoViewOld).setMediaController((binding.mediaController as UniversalMediaControllerOld))
            (binding.videoView as UniversalVideoViewOld).setVideoPath(this.photoModel!!.path)
            (binding.videoView as UniversalVideoViewOld).setOnPreparedListener(VideoPreparedListener(this, 2))
            (binding.videoView as UniversalVideoViewOld).post(ViewRunnable(this, 1))
            // Unlike the image branch, this check reads the wallPaperId argument rather than the
            // model's own field.
            if (wallPaperId == 14) {
                (requireActivity() as ViewActivity).binding.actionLayout.setVisibility(View.INVISIBLE)
                (requireActivity() as ViewActivity).binding.wallpaperActionLayout.setVisibility(View.VISIBLE)
            }
        }
    }


    /**
     * Stays 0 until initView copies the argument in.
     */
    private var wallPaperId = 0

    companion object {
        private const val SAVEACTIVITY = "SAVEACTIVITY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment manager adds the returned root; the root must be
        // a ConstraintLayout or the cast throws.
        val inflate = inflater.inflate(R.layout.fragment_view, container, false)
        val constraintLayout = inflate as ConstraintLayout
        // id always holds the view being looked up, so the error below names the first missing
        // one; if imageView8 is absent, the message names R.id.imageView8.
        var id = R.id.cardView5
        val cardView: CardView? = ViewBindings.findChildViewById(inflate, id)
        if (cardView != null) {
            id = R.id.imageView8
            val imageView8: ImageView? = ViewBindings.findChildViewById(inflate, id)
            if (imageView8 != null) {
                id = R.id.media_controller
                val editMediaController: UniversalMediaControllerOld? = ViewBindings.findChildViewById(inflate, id)
                if (editMediaController != null) {
                    id = R.id.videoView
                    val editVideoView: UniversalVideoViewOld? = ViewBindings.findChildViewById(inflate, id)
                    if (editVideoView != null) {
                        // The root layout is passed twice, once as the root and once as the
                        // container.
                        binding =
                            NativeAdBinding(
                                constraintLayout,
                                constraintLayout,
                                cardView,
                                imageView8,
                                editMediaController,
                                editVideoView,
                                17
                            )
                        return constraintLayout
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form of the missing id.
        val missingId = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Only videos pause; images need no lifecycle handling.
        if (this.isCurrentVideo) {
            pausedWhilePlaying = true
            (binding.videoView as UniversalVideoViewOld).pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(className, "onResume: ");
        // Continue playback that was interrupted by onPause
        if (this.isCurrentVideo && this.pausedWhilePlaying) {
            pausedWhilePlaying = false
            (binding.videoView as UniversalVideoViewOld).resumePlayback()
        }

        // Runs on every resume of a video, not only after a pause while playing; post defers the
        // runnable until the view's message queue handles it.
        if (this.isCurrentVideo) {
            (binding.videoView as UniversalVideoViewOld).post(ViewRunnable(this, 0))
        }
    }
}
