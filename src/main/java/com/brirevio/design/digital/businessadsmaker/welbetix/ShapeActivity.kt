/*
 * Shows a horizontal strip of shape pairs decoded from the unfill_shape and fill_shape asset
 * folders, and loads the image they will be used with. bindListeners reads the image URL and save
 * location from the intent, builds shapeList through loadShapes, attaches the adapter, then starts
 * a 700x700 Glide load into CropResourceCallback. When launched from a logo, the output is
 * redirected to a seconds-timestamped PNG in the cache folder shapimg. A fragment shown in
 * mShapeFrame takes the back press before the activity does.
 */
package com.brirevio.design.digital.businessadsmaker.welbetix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.base.BaseActivity
import app.adapter.ContentAdapter
import app.callbacks3.MultiCallback
import frame.ActivityClickListener
import logging.LogHelper
import shape.ShapePair
import app.ui.callbacks2.AppState
import state.ScrollHelper
import app.crop.callbacks.CropResourceCallback
import com.xiaopo.flying.sticker.DrawableSticker as TaskLauncher
import app.core.dispatch.ViewUtils

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.databinding.ActivityShapeBinding

import java.io.File
import java.util.ArrayList

class ShapeActivity : BaseActivity() {
    lateinit var binding: ActivityShapeBinding
    var shapeList: ArrayList<ShapePair>? = null
    var shapeBitmap: Bitmap? = null
    var shapeAdapter: ContentAdapter? = null
    var placeholderDrawable: Drawable? = null
    var glideRequestBuilder: TaskLauncher? = null
    var previewBitmap: Bitmap? = null
    lateinit var imgUrl: String
    lateinit var savePth: String
    var isFromLogo = false
    lateinit var desName: String

    /**
     * Back first closes a fragment hosted in mShapeFrame, hides that frame and refreshes the
     * strip. The default back handling runs only when the frame is empty.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.mShapeFrame) != null) {
            AppState.isActivityInFront = true
            val fragment = supportFragmentManager.findFragmentById(R.id.mShapeFrame)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                ViewUtils.hide(binding.mShapeFrame)
            }
            if (shapeAdapter != null) {
                shapeAdapter!!.notifyDataSetChanged()
            }
        } else {
            super.onBackPressed()
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityShapeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes the status bar transparent, with dark icons and content laid out under it.
        // Failures are ignored so that the layout sizing below still runs.
        try {
            val window: Window = this.window
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            val attributes: WindowManager.LayoutParams = window.getAttributes()
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.setAttributes(attributes)
            window.statusBarColor = 0
        } catch (e: Exception) {

        }
        val layoutParamsForGPU =
            binding.statusBarView.layoutParams
        // The status bar height is looked up by resource name. If the platform has no such
        // resource, the spacer gets a height of 0.
        val statusBarId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        layoutParamsForGPU.height = if (statusBarId > 0
        ) resources.getDimensionPixelSize(
            statusBarId
        ) else 0
        // the top bar grows by the status bar height
        val layoutParamsForTopBar =
            binding.constraintLayout.layoutParams
        val topBarHeight = resources.getDimension(R.dimen.square44)
        val statusBarId1 = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // Example: if square44 resolves to 88.0px and the status bar is 48px, the bar becomes
        // 136px. The float sum is truncated by toInt.
        layoutParamsForTopBar.height =
            (topBarHeight + (if (statusBarId1 > 0
            ) resources.getDimensionPixelSize(
                statusBarId1
            ) else 0)).toInt()
        // Both layout params were changed in place, so layout must be requested for the new
        // heights to apply.
        binding.constraintLayout.requestLayout()
        binding.statusBarView.requestLayout()
        AppState.isActivityInFront = true
    }

    override fun initViews() {
        // Clicks on export, back and viewOnline all go to ActivityClickListener, told apart by
        // codes 0, 1 and 2.
        binding.btnExport.setOnClickListener(ActivityClickListener(this,0))

        binding.ibBack.setOnClickListener(ActivityClickListener(this,1))
        binding.viewOnline.setOnClickListener(ActivityClickListener(this,2))
    }

    override fun bindListeners() {
        // Missing extras become empty strings, so these lateinit fields are always initialized
        // before they are read below.
        imgUrl = intent.getStringExtra("imgUrl") ?: ""
        savePth = intent.getStringExtra("desPath") ?: ""
        isFromLogo = intent.getBooleanExtra("isFromLogo", false)
        desName = intent.getStringExtra("desName") ?: ""
        try {
            loadShapes()
        } catch (e: Exception) {

        }

        // Needs shapeList to have been set by loadShapes. A failure while decoding leaves it empty
        // or partly filled, not null.
        shapeAdapter = ContentAdapter(
            this,
            shapeList!!,
            MultiCallback(this,13)
        )


        binding.shapeItem.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.shapeItem.adapter = shapeAdapter
        try {
            // Scrolls the strip to the position kept in ScrollHelper; any exception here is
            // ignored.
            binding.shapeItem.scrollToPosition(ScrollHelper.selectedPosition)
        } catch (e: Exception) {
        }
        binding.shapeItem.adapter?.notifyDataSetChanged()

        if (isFromLogo) {
            // For an https save path, the image URL's .jpg is switched to .png and the cache
            // folder shapimg is created.
            if (savePth.startsWith("https://", false)) {
                imgUrl = imgUrl.replace(".jpg", ".png")
                val cacheDir = cacheDir
                val filesDir = File(cacheDir, "shapimg")
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
            }
            // The name is the current time in whole seconds; for example, 1234567890123 ms gives
            // 1234567890.png. savePth then points into the cache folder, whatever value the intent
            // passed.
            desName = (System.currentTimeMillis() / 1000).toString() + ".png"
            savePth = cacheDir.path + "/shapimg/"
        }


        ViewUtils.log("Shape Act Image URL: $imgUrl | Save path: $savePth")




        // The image is requested at 700x700 pixels and delivered to CropResourceCallback with code
        // 2.
        Glide.with(this)
            .load(imgUrl)
            .override(700, 700)
            .into(
                CropResourceCallback(this,2)
            )
    }

    /**
     * Decodes every asset in both folders and pairs them by index, so the nth unfill image goes
     * with the nth fill image in listing order. fill_shape therefore needs at least as many files
     * as unfill_shape.
     */
    fun loadShapes() {
        try {
            val unfillFilePath = assets.list("unfill_shape") ?: emptyArray()
            val fillFilePath = assets.list("fill_shape") ?: emptyArray()

            val unfillList = ArrayList<String>()
            val fillList = ArrayList<String>()
            shapeList = ArrayList()
            val unfillBitmapList = ArrayList<Bitmap>()
            val fillBitmapList = ArrayList<Bitmap>()

            unfillList.addAll(unfillFilePath)
            fillList.addAll(fillFilePath)

            for (i in unfillList.indices) {
                assets.open("unfill_shape/" + unfillList[i]).use { unfillStream ->
                    unfillBitmapList.add(BitmapFactory.decodeStream(unfillStream))
                }
            }
            for (i in fillList.indices) {
                assets.open("fill_shape/" + fillList[i]).use { fillStream ->
                    fillBitmapList.add(BitmapFactory.decodeStream(fillStream))
                }
            }

            // If fill_shape has fewer entries, indexing throws. The catch logs the error, and
            // shapeList keeps only the pairs added up to that point.
            shapeList!!.clear()
            for (i in unfillList.indices) {
                shapeList!!.add(
                    ShapePair().apply {
                        unfillBitmap = unfillBitmapList[i]
                        fillBitmap = fillBitmapList[i]
                    }
                )
            }
        } catch (e: Exception) {
            LogHelper.log("loadShape: ", e.message, "TAG")
        }
    }

}
