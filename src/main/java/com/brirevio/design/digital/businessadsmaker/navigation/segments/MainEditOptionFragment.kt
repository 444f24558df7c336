/*
 * Runs the editor's option panel, which sits inside a StoriesActivity or a VideoStoryActivity and
 * turns button taps into editor actions. onAttach registers callbacks on the host, and onCreate
 * builds the MainEditViewModel. onCreateView binds the layout and makes this fragment the view
 * model's click listener, and onViewCreated fetches the host's sticker view and observes the
 * host's LiveData. Taps reach onClick, where the photo, gallery, graphics and animation buttons
 * first ask for media permissions: on API 33 and newer through SoulPermission with the
 * READ_MEDIA_* names, and below that through Dexter with WRITE_EXTERNAL_STORAGE. Those buttons
 * disable themselves on tap, and onStart and onResume make them clickable again.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments
import androidx.fragment.app.activityViewModels

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity
import com.karumi.dexter.Dexter
import com.vasundhara.vision.stickerview.OnStickerOperations
import app.sticker.StickerItemView
import com.vasundhara.vision.stickerview.StickerView
import app.util2.logEventKey
import app.util2.rateShown
import app.bridge.DelegateHolder
import android.view.View.OnClickListener
import app.ui.callbacks2.AppState
import com.qw.soul.permission.bean.Permissions.Companion.build as ofNames
import app.ui.binding.MainEditOptionFragmentBinding
import databinding.StoriesEditorBinding
import app.delegate.MultiRoleDelegate
import editor.MainEditViewModel
import editoptions.ClickDismissListener
import editoptions.DialogConfirmListener
import editoptions.MainEditCallback
import app.editor.options.MainEditOptionObserver
import editoptions.PermissionResultListener
import app.core.dispatch.disableClick
import app.core.dispatch.hide
import app.core.dispatch.logWithTag as logMessage
import app.core.dispatch.setClickState
import app.core.dispatch.show
import com.qw.soul.permission.SoulPermission as PermissionManager
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import tasks.DelayedTextAction
import app.wrapper2.TypeWrapper
import update.UpdateType
import viewmodel.EditorViewModel
import app.wrapper.MultiTypeHolder

/**
 * The fragment is its own OnClickListener so the view model can route layout clicks here. Almost
 * every handler casts the host held in attachedContext to one of the two editor activities.
 */
class MainEditOptionFragment : Fragment(), OnClickListener {

    /**
     * Set in onAttach and not cleared in this class. onViewCreated treats any host that is not a
     * StoriesActivity as a VideoStoryActivity, so the fragment must be attached to one of those
     * two activities.
     */
    var attachedContext: Context? = null

    /**
     * Static helpers take the fragment as an argument, so the permission listener classes can call
     * them without holding a dialog of their own.
     */
    companion object {
        /** The media permission was refused: the same rationale dialog ([showPermissionRationale]). */
        @JvmStatic
        fun showPermissionContinuesDialog(fragment: MainEditOptionFragment) = showPermissionRationale(fragment)
        /**
         * Lives in the companion, so one value is shared by every instance of the panel. When it
         * is false, onViewCreated and the motion tap disable btnMotion; the setter only stores the
         * value.
         */
        var motionEnabled: Boolean = true
            set(value) {
                field = value
            }

        @JvmStatic
        fun showPermissionRationale(fragment: MainEditOptionFragment) {
            // Does nothing when the fragment is not added, because getString and requireActivity
            // would throw on a detached fragment.
            if (fragment.isAdded) {
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle(fragment.getString(StringIds.permission_required))
                builder.setMessage(fragment.getString(StringIds.permission_are_required_to_this_feature))
                // The confirm button is handled by DialogConfirmListener with role 1, and cancel
                // is handled by ClickDismissListener with role 1.
                builder.setPositiveButton(
                    fragment.getString(StringIds.oktv),
                    DialogConfirmListener(fragment, 1)
                )
                builder.setNegativeButton(
                    fragment.getString(StringIds.cancel),
                    ClickDismissListener(1)
                )
                // The dialog is built but not shown when the activity is finishing, since a window
                // shown on a finishing activity may fail.
                if (!fragment.requireActivity().isFinishing) {
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    private var stickerView: StickerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before the host callbacks are set, because most later steps read the host from
        // here rather than from requireContext().
        attachedContext = context
        // The host's callbacks are registered on the first attach; they act only while the view
        // is there (MainEditCallback).
        if (context is StoriesActivity) {
            context.editorController = MainEditCallback(this, 0)
            context.onFailureCallback = MainEditCallback(this, 1)
        } else if (context is VideoStoryActivity) {
            // A VideoStoryActivity host gets only the animation listener, with role 2; its other
            // hooks are not set by this fragment.
            context.animationListener = MainEditCallback(this, 2)
        }
    }


    /**
     * Assigned in onCreate and read by onCreateView, which relies on the fragment lifecycle
     * calling onCreate first.
     */
    lateinit var viewModel: MainEditViewModel
    /**
     * Assigned in onCreateView. onStart, onResume and onClick read it, so they must not run before
     * the view is created.
     */
    private lateinit var binding: MainEditOptionFragmentBinding

    /** The panel's binding, as its observers and callbacks read it. */
    val mBinding: MainEditOptionFragmentBinding
        get() = binding

    /** Explains why the storage permissions are needed (the permission answers call it). */
    fun showPermissionRationale() = showPermissionRationale(this)

    private val editorViewModel: EditorViewModel by viewModels()

    /** The editor activity's store media loader, which the permission callback starts before the store opens. */
    val adsManagerLazy: Lazy<viewmodel.AdsManager> = activityViewModels<viewmodel.AdsManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the fragment's own ViewModelStore, so it is scoped to this fragment and not
        // shared with the activity, unlike adsManagerLazy.
        viewModel= ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[MainEditViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        MainEditOptionFragmentBinding.inflate(inflater, container, false).run {
            // Data-binding observers follow the view's lifecycle, so they stop when the view is
            // destroyed even if the fragment stays.
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@MainEditOptionFragment.viewModel
            // Click bindings in the layout call the view model's listener, which sends every tap
            // from the layout into onClick below.
            this@MainEditOptionFragment.viewModel.clickListener = this@MainEditOptionFragment
            // The unqualified binding reads below resolve to this fragment property, so the
            // assignment has to come before the isEditing block.
            this@MainEditOptionFragment.binding = this

            Bundle()
            FirebaseAnalytics.getInstance(requireContext())
            // Only a StoriesActivity host toggles these buttons. For example, isEditing true hides
            // both motion and animation, while a VideoStoryActivity host keeps the visibility set
            // in the layout.
            if(attachedContext is StoriesActivity){
                if ((attachedContext as StoriesActivity).isEditing) {
                    binding.btnMotion.hide()
                    binding.btnAddAnim.hide()
                }else{
                    binding.btnAddAnim.show()
                    binding.btnMotion.show()
                }
            }
            // This is a non-local return out of the inline run block, and it is the value returned
            // by onCreateView.
            return root
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes the disableClick calls made in onClick, so these four buttons work again after a
        // picker or permission screen closes and the fragment resumes.
        binding.btnAddPhoto?.setClickState(true)
        binding.btnGraphics?.setClickState(true)
        binding.btnGallery?.setClickState(true)
        binding.btnAddAnim?.setClickState(true)
    }

    override fun onStart() {
        super.onStart()
        // Re-enables the same four buttons as onResume. Both run when the fragment becomes
        // visible, so either is enough to re-enable them.
        binding.btnAddPhoto?.setClickState(true)
        binding.btnGraphics?.setClickState(true)
        binding.btnGallery?.setClickState(true)
        binding.btnAddAnim?.setClickState(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sticker view is fetched from the host once here. The text tap later adds stickers to
        // this reference.
        stickerView = if (attachedContext is StoriesActivity) {
            (attachedContext as StoriesActivity).stickerView()
        } else {
            (attachedContext as VideoStoryActivity).stickerView()
        }
        // The observers are tied to viewLifecycleOwner, so they are removed with the view. A video
        // host sends selection to role 0, and a stories host sends selection to role 1 and updates
        // to role 2.
        if (attachedContext is VideoStoryActivity) {
            (attachedContext as VideoStoryActivity).selectionLiveData.observe(viewLifecycleOwner,
                MainEditOptionObserver(this, 0)
            )

        } else {
            (attachedContext as StoriesActivity).selectionLiveData.observe(
                viewLifecycleOwner,
                MainEditOptionObserver(this, 1)
            )

            (attachedContext as StoriesActivity).updateLiveData.observe(
                viewLifecycleOwner, MainEditOptionObserver(this, 2)
            )
        }
        // Checked only once, when the view is created. A later change to motionEnabled is seen
        // only by the motion tap.
        if(!motionEnabled){
            binding.btnMotion.disableClick()
        }
    }

    override fun onClick(view: View) {
        // Every branch calls requireActivity or getString, which throw when the fragment is
        // detached, so a tap that arrives late is ignored.
        if (!isAdded) return
        // The tapped view is compared against each button in turn, and only the first matching
        // branch runs.
        when (view) {
            binding.btnVideo -> {
                "Click Video Btn".logMessage("EDITOPTIONSLOG")
                // Sets the flag before the picker opens. Because the picker is started from the
                // activity, its result arrives in the activity with request code 1000, not in this
                // fragment. No permission is requested for this button.
                AppState.isVideoPicking = true
                val intent = Intent(
                    Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
                requireActivity().startActivityForResult(intent, 1000)
            }

            binding.btnGallery -> {
                if (!isAdded) return
                "Click brn btnGallery".logMessage("EDITOPTIONSLOG")
                // Sets rateShown and clears AppState.isPhotoReplace before the permission flow
                // starts.
                rateShown = true
                logEventKey(requireActivity(), "Edit_act_addphoto_click")
                // Disabled to stop repeated taps while the permission flow is open; onStart and
                // onResume re-enable it.
                binding.btnGallery.disableClick()
                AppState.isPhotoReplace = false

                // API 33 split storage access into per-media permissions. Newer devices send the
                // answer to DelegateHolder, and older ones send it to PermissionResultListener
                // with role 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        ofNames(
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                        ), DelegateHolder(this)
                    )
                } else {
                    if (isAdded) {
                        Dexter.withContext(requireContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(PermissionResultListener(this, 2)).check()
                    }
                }
            }

            binding.btnAddText -> {
                logEventKey(requireActivity(), "Edit_act_addtext_click")
                // Disables btnQrCode here and posts DelayedTextAction with role 6 to run 2000 ms
                // later on the current thread's looper; onClick runs on the main thread, so
                // myLooper is not null.
                binding.btnQrCode.disableClick()

                    Handler(Looper.myLooper()!!).postDelayed(
                        DelayedTextAction(
                            this, 6
                        ), 2000
                    )

                // The QR and recent buttons get the white background again before a new action
                // starts; the motion, graphics and photo taps do the same.
                binding.btnQrCode.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                binding.btnRecent.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)


                    // If the recent-art panel is open, a back press is sent before the sticker is
                    // added. The check reads requireActivity() but casts attachedContext, and both
                    // are the same host.
                    if (requireActivity() is StoriesActivity) {
                        if ((attachedContext as StoriesActivity).recentPanel().visibility == View.VISIBLE) {
                            requireActivity().onBackPressed()
                        }
                    }

                AppState.isVideoPicking = false
                // Clears the current selection before the text sticker is added.
                stickerView?.resetSelection()
                stickerView?.addTextSticker(" Add Text Here ")
            }

            // Order: the backgrounds are reset, the recent panel is closed, the button is
            // disabled, then permissions are asked. The answer goes to MultiRoleDelegate, or to
            // PermissionResultListener with role 3 below API 33.
            binding.btnAddPhoto -> {
                if (!isAdded) return
                logEventKey(requireActivity(), "Edit_act_graphics_click")
                binding.btnQrCode.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                binding.btnRecent.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                if (requireActivity() is StoriesActivity) {
                    if ((attachedContext as StoriesActivity).recentPanel().visibility == View.VISIBLE) {
                        requireActivity().onBackPressed()
                    }
                }
                binding.btnAddPhoto.disableClick()
                AppState.isVideoPicking = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        ofNames(
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                        ), MultiRoleDelegate(this)
                    )
                } else {
                    Dexter.withContext(requireActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(PermissionResultListener(this, 3)).check()
                }
            }

            // Follows the same steps as the photo tap, without the background reset. The answer
            // goes to TypeWrapper with role 6, or to PermissionResultListener with role 0.
            binding.btnAddAnim -> {
                if (!isAdded) return
                logEventKey(requireActivity(), "Edit_act_gifs_click")
                if (attachedContext is StoriesActivity) {
                    if ((attachedContext as StoriesActivity).recentPanel().visibility == View.VISIBLE) {
                        (attachedContext as StoriesActivity).onBackPressed()
                    }
                }
                binding.btnAddAnim.disableClick()
                AppState.isVideoPicking = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        ofNames(
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                        ), TypeWrapper(this, 6)
                    )
                } else {
                    Dexter.withContext(requireContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(PermissionResultListener(this, 0)).check()
                }

            }

            // Follows the same steps as the photo tap. The answer goes to MultiTypeHolder with
            // role 5, or to PermissionResultListener with role 1.
            binding.btnGraphics -> {
                if (!isAdded) return
                logEventKey(requireActivity(), "Edit_act_background_click")
                binding.btnQrCode.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                binding.btnRecent.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)

                if (attachedContext is StoriesActivity) {
                    if ((attachedContext as StoriesActivity).recentPanel().visibility == View.VISIBLE) {
                        (attachedContext as StoriesActivity).onBackPressed()
                    }
                }
                binding.btnGraphics.disableClick()

                AppState.isVideoPicking = false

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        ofNames(
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                        ), MultiTypeHolder(this, 5)
                    )
                } else {
                    Dexter.withContext(requireContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(PermissionResultListener(this, 1)).check()
                }
            }

            // Goes through its checks in order and stops at the first that fails: motion off,
            // video host, no StickerItemView, no ARM ABI. Only a stories host with at least one
            // item on an ARM device reaches the navigation.
            binding.btnMotion -> {
                logEventKey(requireActivity(), "Edit_act_motion_click")
                binding.btnQrCode.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                binding.btnRecent.background = attachedContext?.getDrawable(DrawableIds.ic_white_bg)
                // The backgrounds were already reset above, so even a refused tap changes them.
                if(!motionEnabled){
                    binding.btnMotion.disableClick()
                    return
                }

                if(attachedContext is StoriesActivity){
                    if ((attachedContext as StoriesActivity).recentPanel().visibility == View.VISIBLE) {
                        (attachedContext as StoriesActivity).onBackPressed()
                    }
                }else{
                    if ((attachedContext as VideoStoryActivity).recentPanel().visibility == View.VISIBLE) {
                        (attachedContext as VideoStoryActivity).onBackPressed()
                    }
                }
                AppState.isVideoPicking = false

                // Reads the Fragment's context, which is the same object as attachedContext while
                // the fragment is attached.
                if(context is VideoStoryActivity) {
                    Toast.makeText(
                        attachedContext,
                        getString(StringIds.this_feature_is_under_development),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val activity = context as StoriesActivity
                var validSize = 0
                // Only StickerItemView entries count. For example, a list of two stickers of
                // another type and one StickerItemView gives validSize 1, and the tap goes on.
                for (view1 in activity.stickerView().sticker) {
                    if (view1 is StickerItemView) {
                        validSize++
                    }
                }
                if (validSize == 0) {
                    // toast please add at least on text Or sticker
                    Toast.makeText(
                        attachedContext,
                        getString(StringIds.please_add_at_least_one_sticker_or_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }else{
                    // Any ARM ABI, 32-bit or 64-bit, sets ARMv7. For example, ["x86_64",
                    // "arm64-v8a"] passes, while ["x86_64", "x86"] stays NONE and shows the toast.
                    // Later entries cannot reset the value.
                    val supportedABIS = Build.SUPPORTED_ABIS
                    var processor = UpdateType.NONE
                    for (abi in supportedABIS){
                        if (abi == "arm64-v8a" || abi == "armeabi-v7a") {
                            processor = UpdateType.ARMv7
                        }
                    }
                    if (processor != UpdateType.ARMv7) {
                        Toast.makeText(
                            attachedContext,
                            getString(StringIds.this_device_is_not_supported_this_feature),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }


                // Navigation and the slider reset are guarded together, so a failed cast or
                // navigate is only printed. The two OnStickerOperations calls after the catch
                // still run either way: sticker operations are turned off and
                // onAnimationSelect(-1, true) is sent. The host must implement OnStickerOperations
                // or that cast throws.
                try {
                    // Resets the host's motion slider to 1 before the animation screen opens,
                    // which receives the host's animIndex under the key "anim".
                    val binding1 = (context as StoriesActivity).binding
                    (binding1.content as StoriesEditorBinding).motionSlider.setValue(1f, false)
                    findNavController().navigate(
                        ViewIds.action_mainEditOptionFragment_to_animationFragment,
                        bundleOf("anim" to (attachedContext as StoriesActivity).animIndex)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                    (context as OnStickerOperations).setOperationsEnabled(false)
                Log.d("TAG", "onAnimationSelect: OnStickerOperations")
                (context as OnStickerOperations).onAnimationSelect(-1, true)
            }

            // Makes the recent panel visible and puts a new RecentArtFragment into its container
            // through the host's fragment manager. Each tap replaces the one shown before, and
            // commit applies the change asynchronously.
            binding.btnRecent -> {
                if (attachedContext is StoriesActivity) {
                    val storiesActivity = attachedContext as StoriesActivity
                    storiesActivity.recentPanel().visibility = View.VISIBLE
                    val fragmentTransaction =
                        storiesActivity.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(storiesActivity.recentContainer().id, RecentArtFragment(), null)
                    fragmentTransaction.commit()
                } else {
                    // For a video host the container is taken from the host's view binding rather
                    // than from a recentContainer() accessor.
                    val videoActivity = attachedContext as VideoStoryActivity
                    videoActivity.recentPanel().visibility = View.VISIBLE
                    val fragmentTransaction =
                        videoActivity.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(
                        videoActivity.viewBinding().content.recentFrame.id, RecentArtFragment(), null
                    )
                    fragmentTransaction.commit()
                }
            }

            binding.btnQrCode -> {
                // If the nav controller is not showing this panel, or shows no destination, a back
                // press is sent first to return to it.
                val currentEntry = findNavController().currentBackStackEntry
                if (currentEntry == null || currentEntry.destination.id != ViewIds.mainEditOptionFragment) {
                    requireActivity().onBackPressed()
                }

                // QrCodeActivity is started from the host with request code 5001, so its result
                // goes to the host activity.
                if (attachedContext is StoriesActivity) {
                    (attachedContext as StoriesActivity).startActivityForResult(
                        Intent((attachedContext as StoriesActivity).activityContext(), QrCodeActivity::class.java),
                        5001
                    )
                } else {
                    (attachedContext as VideoStoryActivity).startActivityForResult(
                        Intent((attachedContext as VideoStoryActivity).activityContext(), QrCodeActivity::class.java),
                        5001
                    )
                }
            }
        }
    }
}
