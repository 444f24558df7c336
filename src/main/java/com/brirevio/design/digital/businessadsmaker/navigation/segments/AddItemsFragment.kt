/*
 * Shows the story editor's add-item menu and sends each tapped button to the host, which must be a
 * StoriesActivity or a VideoStoryActivity. onCreateView binds the ImageOptions view model and
 * gives it this fragment as host. onViewCreated fetches the host's StickerView. onClick then
 * branches on the tapped view: back, the QR tool, recent art, a background image after a
 * storage-permission check, or a new text sticker followed by text editing. When a permission is
 * refused, showPermissionDialog asks for it again.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import app.ui.binding.AddItemsFragmentBinding
import com.brirevio.design.digital.businessadsmaker.fragments.QrCodeFragment
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.vasundhara.vision.stickerview.OnStickerOperations
import com.vasundhara.vision.stickerview.StickerView
import app.ui.callbacks2.AppState
import android.view.View.OnClickListener
import permission.PermissionManager
import app.core.dispatch.ViewUtils
import viewmodel.ImageOptions

class AddItemsFragment : Fragment(), OnClickListener {

    /**
     * The host activity's sticker canvas, set in onViewCreated. It is null before that, so adding
     * text through ?. does nothing until the view exists.
     */
    var stickerView: StickerView? = null
    /**
     * Assigned in onCreateView and read by onClick, so clicks must come after the view is created.
     */
    lateinit var binding: AddItemsFragmentBinding
    private lateinit var viewModel: ImageOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it outlives configuration changes but is not shared with
        // other fragments.
        viewModel = ViewModelProvider(this)[ImageOptions::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = AddItemsFragmentBinding.inflate(
            inflater, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel

        // Context and host are set again on every view creation because the view model can outlive
        // an earlier view.
        viewModel.context = requireContext()

        viewModel.host = this

        this.binding = binding

        return binding.root
    }

    /**
     * Explains the refused permission and on OK asks again through the fragment's own permission
     * API with request code 500. Android 13 and later ask for the three media permissions; older
     * versions ask for storage write access.
     */
    private fun showPermissionDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Permission Required")
        builder.setMessage("Permission are required to this feature.")
        builder.setPositiveButton("OK") { dialog, id ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), 500
                )
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 500
                )
            }
        }
        builder.setNegativeButton("Cancel") { dialog, id -> dialog.cancel() }
        // Showing a dialog on a finishing activity can fail on its window token, so it is skipped
        // then.
        if (!requireActivity().isFinishing()) {
            builder.create().show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any host that is not a StoriesActivity is cast to VideoStoryActivity, so any other host
        // type throws ClassCastException here.
        stickerView = if (context is StoriesActivity) {
            (requireContext() as StoriesActivity).stickerView
        } else {
            (context as VideoStoryActivity).stickerView
        }
    }

    override fun onClick(v: View) {

        // Each branch compares the tapped view with one binding child. A view matching none of
        // them does nothing.
        if (v == binding!!.imageThree) {
            requireActivity().onBackPressed()
        } else if (v == binding!!.imageFive) {
            if (requireContext() is StoriesActivity) {

                // In StoriesActivity the QR generator opens as a separate activity. Because the
                // activity launches it, the result for code 5001 goes to the activity, not to this
                // fragment.
                val intent =
                    Intent((requireContext() as StoriesActivity).appContext, QrCodeActivity::class.java)
                (requireContext() as StoriesActivity).startActivityForResult(
                    intent,
                    5001
                )
            } else {

                (requireContext() as VideoStoryActivity).qrFramesCard.visibility = View.VISIBLE
                // In VideoStoryActivity the QR card is shown instead and QrCodeFragment is added
                // to the content frame. add leaves this fragment's views underneath and records no
                // back-stack entry.
                requireActivity().supportFragmentManager.commit {
                    add(
                        (requireContext() as VideoStoryActivity).binding!!.content.layoutFrame.id,
                        QrCodeFragment()
                    )
                }
            }
        } else if (v == binding!!.imageFour) {
            if (requireContext() is StoriesActivity) {
                // Hides the main editor layout so the recent-art list added to qrFrame fills the
                // screen.
                ViewUtils.hide((requireContext() as StoriesActivity).binding.container.layoutMain)
                (requireContext() as StoriesActivity).qrFrameCard.visibility = View.VISIBLE
                requireActivity().supportFragmentManager.commit {
                    add(
                        (requireContext() as StoriesActivity).qrFrame.id,
                        RecentArtFragment()
                    )
                }
            } else {

                (requireContext() as VideoStoryActivity).qrFramesCard.visibility = View.VISIBLE
                requireActivity().supportFragmentManager.commit {
                    add(
                        (requireContext() as VideoStoryActivity).binding!!.content.layoutFrame.id,
                        RecentArtFragment()
                    )
                }
            }
        } else if (v == binding!!.imageOne) {
            // Clears the shared sticker edit flag before a new item is chosen.
            AppState.stickerEditMode = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later the three media permissions are requested together. The
                // callback gets one granted flag, and any refusal shows the explanation dialog.
                PermissionManager.getInstance().request(
                    listOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                ) { granted: Boolean ->

                    if (!granted) {
                        showPermissionDialog()
                    } else {
                        if (requireContext() is StoriesActivity) {
                            // Both host types go to the same background-image destination.
                            findNavController().navigate(AddItemsFragmentDirections.actionAddItemsFragmentToBackgroundImagesFragment())
                        } else {
                            findNavController().navigate(AddItemsFragmentDirections.actionAddItemsFragmentToBackgroundImagesFragment())
                        }
                    }
                }
            } else {

                // Below Android 13, Dexter checks only WRITE_EXTERNAL_STORAGE before the
                // background picker opens.
                Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object :
                        PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            if (requireContext() is StoriesActivity) {
                                findNavController().navigate(AddItemsFragmentDirections.actionAddItemsFragmentToBackgroundImagesFragment())
                            } else {
                                findNavController().navigate(AddItemsFragmentDirections.actionAddItemsFragmentToBackgroundImagesFragment())
                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            showPermissionDialog()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            request: PermissionRequest?,
                            token: PermissionToken?
                        ) {
                            // Goes straight on to the system prompt without showing a custom
                            // rationale first.
                            token?.continuePermissionRequest()
                        }

                    }).check()
            }
        } else if (v == binding!!.imageTwo) {
            AppState.stickerEditMode = false
            // Deselects the current sticker so the new placeholder-text sticker is the one edited
            // next.
            stickerView?.resetSelection()
            stickerView?.addTextSticker("Add Text Here")

            Log.d(
                "TAG",
                "onClick: " + (findNavController().currentBackStackEntry != null && findNavController().currentBackStackEntry!!.destination.id == R.id.mainEditOptionFragment)
            )

            // An action is looked up from the current destination, so its id must match where the
            // controller is. From mainEditOptionFragment that destination's own action is used;
            // otherwise, or when there is no back-stack entry, the action declared on this
            // fragment is used.
            if (findNavController().currentBackStackEntry != null) {
                if (findNavController().currentBackStackEntry!!.destination.id == R.id.mainEditOptionFragment) {
                    findNavController().navigate(R.id.action_mainEditOptionFragment_to_textEditOptionFragment, null)
                } else {
                    findNavController().navigate(R.id.action_addItemsFragment_to_textEditOptionFragment, null)
                }
            } else {
                findNavController().navigate(R.id.action_addItemsFragment_to_textEditOptionFragment, null)
            }

            // The host is told after navigating. If the host does not implement
            // OnStickerOperations, the ClassCastException is caught and only printed.
            try {

                (requireContext() as OnStickerOperations).onTextEditStart()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
