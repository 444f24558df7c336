/*
 * Shows a business-details screen and keeps it in sync with the "data" preferences. onCreate
 * inflates the layout, checks that every required child view exists and wraps them in a binding.
 * bindListeners then loads the saved text, the per-field toggles and the logo into those views and
 * attaches numbered click listeners. A picked logo arrives in onActivityResult as a file path and
 * is drawn through Glide; copyFile and copyLogoRecursive copy a chosen file to an ic_logo file and
 * store its path and the logo flag. Storage permission is checked and requested with code 1002.
 * onCreate must assign binding before any other method reads it.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import app.ui.base.BaseActivity
import app.ui.callbacks2.UserDetailsClickListener as ClickListener
import app.ui.callbacks2.DialogFlagListener
import app.ui.callbacks2.LogoImageTarget
import app.ui.callbacks2.UserDetailsDialogClick
import app.ui.binding.UserDetailsBinding as EditorBinding
import app.core.dispatch.ViewUtils
import utils.DimensionUtils
import files.FileUtils
import logging.LogHelper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.facebook.ads.NativeAdLayout
import com.brirevio.design.digital.businessadsmaker.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The screen's lifecycle hooks (onCreate, initViews, bindListeners) come from BaseActivity;
 * onCreate builds the binding itself instead of calling a generated inflate method.
 */
class UserDetails : BaseActivity() {

    /**
     * Assigned only at the end of onCreate's view checks. Any read before that throws
     * UninitializedPropertyAccessException, and if a required view is missing it is never assigned
     * because onCreate throws first.
     */
    lateinit var binding: EditorBinding

    /**
     * Mirrors the "isDetailSaved" flag in the "data" preferences. It is read once in bindListeners
     * and decides whether buttonOne is hidden.
     */
    var detailSaved = false
    /**
     * Stays null until bindListeners runs. Every use goes through ?., so preference writes in
     * copyFile are skipped without error if they happen before bindListeners has set this.
     */
    @JvmField
    var prefs: SharedPreferences? = null

    /**
     * Does nothing here; all view setup happens in bindListeners and onCreate.
     */
    override fun initViews() = Unit

    @SuppressLint("NonConstantResourceId")
    override fun bindListeners() {

        // Opens the same private "data" file that copyFile writes to, so logo changes saved there
        // are read back on the next load.
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        // getSharedPreferences never returns null, so the !! only unwraps the ?. chain. A missing
        // key gives false, which leaves buttonOne visible.
        detailSaved = prefs?.getBoolean("isDetailSaved", false)!!
        val modeData = intent.getBooleanExtra("isFromDialog", false)

        binding.buttonTwo.text = "Business Details"
        DimensionUtils.setup(this)

        // stickerView is shown only for subscribed users; otherwise it keeps whatever visibility
        // the layout gives it.
        if (isSubscribed()) {
            binding.stickerView.visibility = View.VISIBLE
        }

        // Once details have been saved, buttonOne is hidden. Any exception from that is swallowed
        // so the rest of the setup still runs.
        if (detailSaved) {
            try {
                binding.buttonOne.visibility = View.GONE
            } catch (
                e: Exception
            ) {
            }
        }

        // Order matters. retrieveLogoVisibility stores the logo flag in stickerCard.tag, and
        // initVisibility reads that tag to choose its branch, so the flag must be loaded first.
        retrieveEditData()
        retrieveLogoVisibility()
        // Picks the logo layout from the tag and starts loading any stored logo bitmap.
        initVisibility()

        // Each clickable view gets its own listener built with this activity and a distinct code
        // from 0 to 6, which is how the shared listener class tells the views apart.
        binding.stickerView.setOnClickListener(ClickListener(this, 0))

        binding.subtitleView.setOnClickListener(ClickListener(this, 1))

        binding.titleView.setOnClickListener(ClickListener(this, 2))

        binding.recyclerList.setOnClickListener(ClickListener(this, 3))

        binding.stickerCard.setOnClickListener(ClickListener(this, 4))

        binding.imageTop.setOnClickListener(ClickListener(this, 5))

        binding.imageLogo.setOnClickListener(ClickListener(this, 6))
    }


    /**
     * Reports whether the storage access needed to read an image is granted, with the permission
     * set depending on the API level.
     */
    fun hasStoragePermission(): Boolean {
        // On API 33 and above, only READ_MEDIA_IMAGES is checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33, both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted;
            // one grant alone returns false.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Clears the "ActivityOpen" flag in the "MySetting" preferences, then asks the system for the
     * storage permissions that match the API level.
     */
    fun requestStoragePermission() {
        try {
            // Mode 0 is MODE_PRIVATE. Any failure writing this flag is ignored, so the permission
            // request is still made.
            val getPrefs = getSharedPreferences("MySetting", 0)
            val editTop = getPrefs.edit()
            editTop.putBoolean("ActivityOpen", false)
            // commit writes the change synchronously, so the flag is stored before the permission
            // dialog appears.
            editTop.commit()
        } catch (e: Exception) {
        }
        // Request code 1002 is the one onRequestPermissionsResult matches. Below API 33, because
        // of the array order, grantResults[0] answers WRITE and grantResults[1] answers READ.
        ActivityCompat.requestPermissions(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            ) else arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            1002
        )
    }

    /**
     * Responds to the result code rather than the request code, so any launched activity that
     * finishes with result 103 is treated as a logo pick.
     */
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 103) {
            // The picker is expected to return the path under "EXTRA_SELECTED_URI". A null intent
            // or a missing extra throws NullPointerException here.
            val filePath = data?.getStringExtra("EXTRA_SELECTED_URI")!!
            // The path is normalised to absolute form and kept in selectedLogoPath, where code
            // outside this method can read it.
            selectedLogoPath = File(filePath).absolutePath
            val context = getAppContext()
            // Both Glide caches are skipped so that a file rewritten under the same path is
            // decoded again rather than served stale. The bitmap is decoded at most 200 by 200
            // pixels.
            val request = Glide.with(context).asBitmap().load(selectedLogoPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(200, 200)
            // Target code 1 marks a freshly picked logo, as opposed to code 0 used in
            // initVisibility for the stored one.
            request.into(LogoImageTarget(this, 1))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun retrieveEditData() {
        // A failure on any setText skips the remaining fields and the visibility calls below.
        // initVisibility sets the same five views visible again, so they still end up shown.
        try {
            binding.progressBarOne.setText(
                prefs?.getString(
                    "User_Title",
                    "Brightwave"
                )
            )
            binding.progressBarTwo.setText(
                prefs?.getString(
                    "User_Mobile",
                    "555 0100 123"
                )
            )
            binding.cardFour.setText(
                prefs?.getString(
                    "User_Gmail",
                    "info@brightwave.example"
                )
            )
            binding.fragmentContainer.setText(
                prefs?.getString(
                    "User_Web",
                    "www.brightwave.example"
                )
            )
            binding.buttonThree.setText(
                prefs?.getString(
                    "User_Address",
                    "12 Sample Street, Springfield, 00000."
                )
            )
            // Makes the five sections that hold the details visible once their text is set.
            binding.footerLayout.visibility = View.VISIBLE
            binding.overlayLayout.visibility = View.VISIBLE
            binding.panelCard.visibility = View.VISIBLE
            binding.bannerHolder.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Restores the logo flag and the five per-field toggles. The logo defaults to off and every
     * text field defaults to on.
     */
    private fun retrieveLogoVisibility() {
        try {

            // The Boolean is stored as the string "true" or "false" in the tag. initVisibility
            // compares against "false", so a missing key (false) selects the no-logo layout.
            binding.stickerCard.tag = prefs?.getBoolean("toggleLogo", false)!!.toString()
            // Any exception here stops the remaining toggles from being restored, and they keep
            // their layout defaults.
            binding.surfaceView.isChecked = prefs?.getBoolean("toggleCompanyName", true)!!
            binding.actionViewThree.isChecked = prefs?.getBoolean("toggleWeb", true)!!
            binding.actionViewOne.isChecked = prefs?.getBoolean("toggleGmail", true)!!
            binding.actionViewTwo.isChecked = prefs?.getBoolean("toggleMobile", true)!!
            binding.stickerViewTwo.isChecked = prefs?.getBoolean("toggleAddress", true)!!

        } catch (e: Exception) {
        }
    }

    /**
     * Set by copyFile to the absolute path of the copied logo, and mirrored into the "User_Logo"
     * preference.
     */
    var logoCachePath: String? = null
    /**
     * Exposed as a plain Java field. It holds the absolute path of the logo most recently picked
     * in onActivityResult.
     */
    @JvmField
    var selectedLogoPath: String? = null

    /**
     * Lays out the logo area from the tag set by retrieveLogoVisibility, then loads the stored
     * logo if its path is known.
     */
    @SuppressLint("CheckResult")
    private fun initVisibility() {
        try {
            // The tag is "false" when no logo is enabled: the add-logo card is dimmed to half
            // opacity, the preview is cleared and the header card is given a square 1:1 ratio.
            if (binding.stickerCard.tag == "false") {
                binding.stickerCard.background = ContextCompat.getDrawable(this, R.drawable.bg_add_image)
                binding.stickerCard.setTextColor(Color.BLACK)
                binding.recyclerList.alpha = 0.5f
                binding.imageBottom.setImageDrawable(null)
                // clone copies the current constraints of bottomLayout, so applyTo changes only
                // the header card's ratio and leaves every other constraint as it was.
                val set = ConstraintSet()
                set.clone(binding.bottomLayout)
                set.setDimensionRatio(binding.headerCard.id, "1:1")
                set.applyTo(binding.bottomLayout)
            } else {
                binding.stickerCard.background = ContextCompat.getDrawable(this, R.drawable.bg_add_image)
                binding.stickerCard.setTextColor(Color.BLACK)
                binding.stickerCard.text = "Change Logo"
                binding.recyclerList.alpha = 1f
                binding.imageTop.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }


        LogHelper.log("onCreate: ", prefs?.getString("User_Logo", null), "SDSDSDSD")
        // A logo is loaded only when a path has been stored. Without one, the preview is simply
        // cleared.
        if (prefs?.getString("User_Logo", null) != null) {

            val context = getAppContext()
            // Caches are bypassed because copyFile always writes to the same ic_logo name, so a
            // cached entry for that path could still hold an older image.
            val request = Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(200, 200)
            val logoRequest = request.load(prefs?.getString("User_Logo", null))
            // Target code 0 marks the stored logo loaded at startup.
            logoRequest.into(LogoImageTarget(this, 0))

        } else {
            try {
                binding.imageBottom.setImageDrawable(null)

            } catch (e: java.lang.Exception) {
            }
        }

        // Set again here because the try blocks above, and in retrieveEditData, can exit early
        // without reaching their own visibility calls.
        binding.footerLayout.visibility = View.VISIBLE
        binding.overlayLayout.visibility = View.VISIBLE
        binding.panelCard.visibility = View.VISIBLE
        binding.bannerHolder.visibility = View.VISIBLE
        binding.backButton.visibility = View.VISIBLE
    }

    // Copies the picked logo into the cache file and remembers its path.
    @Throws(IOException::class)
    fun copyFile(source: File, target: File) {
        // Creates missing parent folders and an empty target first. A target with no parent makes
        // the !! throw before the try block, so the exception goes to the caller.
        if (!target.parentFile!!.exists()) target.parentFile!!.mkdirs()
        if (!target.exists()) target.createNewFile()
        // Both channels start null, so the finally block can close whichever ones were actually
        // opened if an open fails part way.
        var src: FileChannel? = null
        var dst: FileChannel? = null
        try {
            src = FileInputStream(source).channel
            // Opening a FileOutputStream truncates any existing target, so an older logo at the
            // same path is fully replaced.
            dst = FileOutputStream(target).channel
            // Copies from position 0 for the whole source size. For example, a 40 000-byte source
            // asks for 40 000 bytes written starting at offset 0.
            dst.transferFrom(src, 0, src.size())
            // The path and the preferences are updated only after the transfer returns, so a
            // failed copy never records a path.
            logoCachePath = target.absolutePath
            Log.d("TAG", "onActivityResult:cachePath  $logoCachePath")
            try {
                // Storing the path and setting toggleLogo to true means the next
                // retrieveLogoVisibility writes "true" into the tag, and initVisibility then shows
                // the "Change Logo" layout and loads this file.
                prefs?.edit()?.putString("User_Logo", logoCachePath)?.apply()
                prefs?.edit()?.putBoolean("toggleLogo", true)?.apply()
            } catch (e: java.lang.Exception) {
            }
        } catch (e: Exception) {
            // On any copy failure, the message is logged and the partly written target is deleted.
            Log.d("TAG", "onActivityResult:cachePath  " + e.message)
            target.delete()
        } finally {
            // Errors thrown while closing the channels are not caught here, which is why the
            // method declares IOException.
            src?.close()
            dst?.close()
        }
    }

    /**
     * Copies a logo file into targetPath under the name ic_logo plus the source's extension. All
     * exceptions are caught and printed, so callers never see a failure.
     */
    fun copyLogoRecursive(sourcePath: String, targetPath: String) {
        try {
            val source = File(sourcePath)
            // A source whose extension FileUtils.extensionOf reports as empty gets ".png". If it
            // reports jpg, the target name becomes ic_logo.jpg.
            val filename =
                if (FileUtils.extensionOf(source.name) == "") ".png" else "." + FileUtils.extensionOf(source.name)
            val target1 = File(targetPath, "ic_logo$filename")
            // For a directory, each entry is passed back into this method, with the computed
            // ic_logo path used as the new target directory.
            if (source.isDirectory) {
                // list() returns null when the directory cannot be read. The !! then throws, and
                // the catch below absorbs it.
                for (list in source.list()!!) {
                    copyLogoRecursive(File(source, list).path, target1.path)
                }
            } else {
                // A plain file is copied directly, and copyFile also records the path in
                // preferences.
                copyFile(source, target1)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Inflates activity_user_details and looks up each required child view in turn. Only when
     * every one exists does it build the binding and set the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching, so the root keeps its own layout
        // parameters and is attached later by setContentView.
        val root = layoutInflater.inflate(R.layout.activity_user_details, null, false)
        // viewId always holds the id currently being checked. If a lookup fails, it still names
        // that first missing view for the error below.
        var viewId = R.id.btnNagative
        // Each findChildViewById searches the inflated tree for the id. A null result drops
        // through every remaining check to the throw at the end.
        val button3 = ViewBindings.findChildViewById<TextView>(root, viewId)
        if (button3 != null) {
            viewId = R.id.btnPositive
            val button4 = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (button4 != null) {
                viewId = R.id.consLogo
                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                if (constraintLayout != null) {
                    viewId = R.id.constraintLayout10
                    val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                    if (constraintLayout2 != null) {
                        viewId = R.id.constraintLayout13
                        val constraintLayout3 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                        if (constraintLayout3 != null) {
                            viewId = R.id.constraintLayout15
                            val cardView = ViewBindings.findChildViewById<CardView>(root, viewId)
                            if (cardView != null) {
                                viewId = R.id.constraintLayout16
                                val constraintLayout4 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                if (constraintLayout4 != null) {
                                    viewId = R.id.constraintLayout17
                                    val constraintLayout5 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                    if (constraintLayout5 != null) {
                                        viewId = R.id.constraintLayout4
                                        val constraintLayout6 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                        if (constraintLayout6 != null) {
                                            viewId = R.id.constraintLayout8
                                            val constraintLayout7 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                            if (constraintLayout7 != null) {
                                                viewId = R.id.editAddressWidth
                                                val editText = ViewBindings.findChildViewById<EditText>(root, viewId)
                                                if (editText != null) {
                                                    viewId = R.id.editGmailWidth
                                                    val editText2 = ViewBindings.findChildViewById<EditText>(root, viewId)
                                                    if (editText2 != null) {
                                                        viewId = R.id.editMobileWidth
                                                        val editText3 = ViewBindings.findChildViewById<EditText>(root, viewId)
                                                        if (editText3 != null) {
                                                            viewId = R.id.editTitleWidth
                                                            val editText4 = ViewBindings.findChildViewById<EditText>(root, viewId)
                                                            if (editText4 != null) {
                                                                viewId = R.id.editWebWidth
                                                                val editText5 = ViewBindings.findChildViewById<EditText>(root, viewId)
                                                                if (editText5 != null) {
                                                                    viewId = R.id.fl_adplaceholder
                                                                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(root, viewId)
                                                                    if (frameLayout != null) {
                                                                        viewId = R.id.imageView39
                                                                        val imageView = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                                                        if (imageView != null) {
                                                                            viewId = R.id.imageView40
                                                                            val imageView2 = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                                                            if (imageView2 != null) {
                                                                                viewId = R.id.imgADD
                                                                                val imageView3 = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                                                                if (imageView3 != null) {
                                                                                    viewId = R.id.imgLogo
                                                                                    val imageView4 = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                                                                    if (imageView4 != null) {
                                                                                        viewId = R.id.ivAds
                                                                                        val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView>(root, viewId)
                                                                                        if (lottieAnimationView != null) {
                                                                                            viewId = R.id.ivShare
                                                                                            val imageView5 = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                                                                            if (imageView5 != null) {
                                                                                                // The root is cast to ConstraintLayout, so changing
                                                                                                // the layout's root type makes this throw
                                                                                                // ClassCastException.
                                                                                                val rootView = root as ConstraintLayout
                                                                                                viewId = R.id.native_banner_ad_container
                                                                                                val nativeAdLayout = ViewBindings.findChildViewById<NativeAdLayout>(root, viewId)
                                                                                                if (nativeAdLayout != null) {
                                                                                                    viewId = R.id.scrollView2
                                                                                                    val scrollView = ViewBindings.findChildViewById<ScrollView>(root, viewId)
                                                                                                    if (scrollView != null) {
                                                                                                        viewId = R.id.textInputLayout
                                                                                                        val constraintLayout8 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                                                                                        if (constraintLayout8 != null) {
                                                                                                            viewId = R.id.textInputLayout2
                                                                                                            val constraintLayout9 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                                                                                            if (constraintLayout9 != null) {
                                                                                                                viewId = R.id.textInputLayout3
                                                                                                                val constraintLayout10 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                                                                                                if (constraintLayout10 != null) {
                                                                                                                    viewId = R.id.textInputLayout4
                                                                                                                    val constraintLayout11 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                                                                                                    if (constraintLayout11 != null) {
                                                                                                                        viewId = R.id.textInputLayout5
                                                                                                                        val constraintLayout12 = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                                                                                                                        if (constraintLayout12 != null) {
                                                                                                                            viewId = R.id.textView44
                                                                                                                            val textView = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                            if (textView != null) {
                                                                                                                                viewId = R.id.textView45
                                                                                                                                val textView2 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                if (textView2 != null) {
                                                                                                                                    viewId = R.id.textView46
                                                                                                                                    val textView3 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        viewId = R.id.textView47
                                                                                                                                        val textView4 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                        if (textView4 != null) {
                                                                                                                                            viewId = R.id.textView48
                                                                                                                                            val textView5 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                            if (textView5 != null) {
                                                                                                                                                viewId = R.id.toggleAddress
                                                                                                                                                val toggleButton = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                if (toggleButton != null) {
                                                                                                                                                    viewId = R.id.toggleCompanyName
                                                                                                                                                    val toggleButton2 = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                    if (toggleButton2 != null) {
                                                                                                                                                        viewId = R.id.toggleDelete
                                                                                                                                                        val textView6 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                            viewId = R.id.toggleGmail
                                                                                                                                                            val toggleButton3 = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                            if (toggleButton3 != null) {
                                                                                                                                                                viewId = R.id.toggleLogo
                                                                                                                                                                val textView7 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                    viewId = R.id.toggleLogoTo
                                                                                                                                                                    val toggleButton4 = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                                    if (toggleButton4 != null) {
                                                                                                                                                                        viewId = R.id.toggleMobile
                                                                                                                                                                        val toggleButton5 = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                                        if (toggleButton5 != null) {
                                                                                                                                                                            viewId = R.id.toggleWeb
                                                                                                                                                                            val toggleButton6 = ViewBindings.findChildViewById<ToggleButton>(root, viewId)
                                                                                                                                                                            if (toggleButton6 != null) {
                                                                                                                                                                                viewId = R.id.txtNote
                                                                                                                                                                                val textView8 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                    viewId = R.id.txtTitle
                                                                                                                                                                                    val textView9 = ViewBindings.findChildViewById<TextView>(root, viewId)
                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                        viewId = R.id.vAnd15StatusBar
                                                                                                                                                                                        val view2 = ViewBindings.findChildViewById<View>(root, viewId)
                                                                                                                                                                                        if (view2 != null) {
                                                                                                                                                                                            viewId = R.id.view13
                                                                                                                                                                                            val view3 = ViewBindings.findChildViewById<View>(root, viewId)
                                                                                                                                                                                            if (view3 != null) {
                                                                                                                                                                                                // Several views checked above are not passed to the
                                                                                                                                                                                                // binding, but the screen still fails if any of them
                                                                                                                                                                                                // is missing. The root is passed in two argument
                                                                                                                                                                                                // positions.
                                                                                                                                                                                                binding =
                                                                                                                                                                                                    EditorBinding(
                                                                                                                                                                                                        rootView,
                                                                                                                                                                                                        button3,
                                                                                                                                                                                                        button4,
                                                                                                                                                                                                        constraintLayout,
                                                                                                                                                                                                        cardView,
                                                                                                                                                                                                        editText,
                                                                                                                                                                                                        editText2,
                                                                                                                                                                                                        editText3,
                                                                                                                                                                                                        editText4,
                                                                                                                                                                                                        editText5,
                                                                                                                                                                                                        frameLayout,
                                                                                                                                                                                                        imageView,
                                                                                                                                                                                                        imageView3,
                                                                                                                                                                                                        imageView4,
                                                                                                                                                                                                        imageView5,
                                                                                                                                                                                                        rootView,
                                                                                                                                                                                                        constraintLayout8,
                                                                                                                                                                                                        constraintLayout9,
                                                                                                                                                                                                        constraintLayout10,
                                                                                                                                                                                                        constraintLayout11,
                                                                                                                                                                                                        constraintLayout12,
                                                                                                                                                                                                        toggleButton,
                                                                                                                                                                                                        toggleButton2,
                                                                                                                                                                                                        textView6,
                                                                                                                                                                                                        toggleButton3,
                                                                                                                                                                                                        textView7,
                                                                                                                                                                                                        toggleButton5,
                                                                                                                                                                                                        toggleButton6,
                                                                                                                                                                                                        textView8,
                                                                                                                                                                                                        textView9,
                                                                                                                                                                                                        view2,
                                                                                                                                                                                                        view3
                                                                                                                                                                                                    )
                                                                                                                                                                                                // The binding's content layout and root view are
                                                                                                                                                                                                // handed to ViewUtils.applyInsets with a true flag
                                                                                                                                                                                                // before anything is shown.
                                                                                                                                                                                                val rootView2 =
                                                                                                                                                                                                    binding.contentLayout
                                                                                                                                                                                                ViewUtils.applyInsets(
                                                                                                                                                                                                    this,
                                                                                                                                                                                                    rootView2,
                                                                                                                                                                                                    binding.rootView,
                                                                                                                                                                                                    true
                                                                                                                                                                                                )
                                                                                                                                                                                                val rootView3 =
                                                                                                                                                                                                    binding.headerLayout
                                                                                                                                                                                                // The view passed here must be the inflated root, or
                                                                                                                                                                                                // the layout would be shown without the views the
                                                                                                                                                                                                // binding refers to.
                                                                                                                                                                                                setContentView(
                                                                                                                                                                                                    rootView3
                                                                                                                                                                                                )
                                                                                                                                                                                                // Returning here skips the throw below, which is
                                                                                                                                                                                                // reached only when some required view was missing.
                                                                                                                                                                                                return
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
        // getResourceName gives the full package:type/entry name. For example, if imgLogo is
        // absent, the message names that id.
        val missingId = root.resources.getResourceName(viewId)
        // Failing here stops the activity during onCreate, so bindListeners never runs against an
        // unassigned binding.
        NullPointerException("Missing required view with ID: ".plus(missingId)).also { throw it }
    }

    /**
     * Handles only request code 1002 from requestStoragePermission and passes every other code to
     * the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == 1002) {
            // An empty result array, which the system returns when the request is interrupted,
            // counts as a denial. Below API 33, a result of granted then denied also fails the
            // all-granted check.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                val prefs = getAppContext().getSharedPreferences("data", MODE_PRIVATE)
            } else {
                // When the system would not show a rationale for READ_EXTERNAL_STORAGE, a dialog
                // explains why storage access is needed. When it would show one, nothing happens
                // here.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.d(screenTag, "onRequestPermissionsResult: ")
                    // The dialog is built on the app context from getAppContext.
                    val alert = MaterialAlertDialogBuilder(getAppContext()).apply {
                        setMessage("Storage Permission Required To Load Image From External Storage.")
                        // The Cancel button and OK button share the UserDetailsDialogClick class,
                        // told apart by codes 0 and 2.
                        setNegativeButton(
                            "Cancel",
                            UserDetailsDialogClick(
                                this@UserDetails,
                                0
                            )
                        )
                        setPositiveButton(
                            "OK",
                            UserDetailsDialogClick(
                                this@UserDetails,
                                2
                            )
                        )
                        // Dismissing the dialog without pressing a button reports code 1 through
                        // DialogFlagListener.
                        setOnCancelListener(DialogFlagListener(1))
                    }
                    alert.show()

                }
            }
        } else {
            // Codes other than 1002 are left to the superclass so that other permission requests
            // still receive their results.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Lets the shared click listener fall back to the default back handling.
    private fun superOnBackPressed() {
        // Calls the platform's default back handling directly, bypassing any onBackPressed
        // override in this class.
        super.onBackPressed()
    }

    /**
     * Static members for Java callers, so the callbacks can call back into the activity without
     * needing a Kotlin companion reference.
     */
    companion object {
        /** The compiled lambdas' shared instance marker, read (and unused) by the Java callbacks. */
        @JvmField
        val defaultCode: Int = 0

        /**
         * Marked JvmStatic so Java code can call UserDetails.callSuperOnBackPressed(activity) to
         * reach the private superOnBackPressed.
         */
        @JvmStatic
        fun callSuperOnBackPressed(details: UserDetails) {
            details.superOnBackPressed()
        }
    }
}
