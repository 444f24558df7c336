package com.brirevio.design.digital.businessadsmaker.paintModule.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.crop.callbacks.CropResourceCallback
import app.custombinding.MultiHolder
import app.sticker.DispatchAction
import app.wrapper.MultiTypeHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.bumptech.glide.Glide
import databinding.PaintBinding
import interfaces.ToolsListener
import kotlin.jvm.internal.Ref
import pickerconfig.ImagePickerConfig
import viewmodels.BrushViewModel
import viewmodels.FontViewModel
import viewmodels.GradientViewModel
import viewmodels.PaintViewModel

/**
 * The paint screen: a canvas (PaintView) with its tool panels below (the paint nav graph). The
 * panels change the brush, eraser, colours, gradient and font through the view models here, and
 * the screen applies them to the canvas: the eraser panel's destination switches the canvas to
 * erasing, the text brush's to drawing text, any other to the brush. Save asks first and stores
 * the drawing (MultiHolder, tag 6); back with a drawing asks before leaving (discard).
 */
class PaintMainActivity : AppCompatActivity(), ToolsListener {

    lateinit var binding: PaintBinding

    val paintViewModelLazy: Lazy<PaintViewModel> = viewModels()
    @get:JvmName("brushViewModelInstance")
    private val brushViewModel: BrushViewModel by viewModels()
    val fontViewModel: FontViewModel by viewModels()
    private val gradientViewModel: GradientViewModel by viewModels()

    /** Whether the tool panels are slid out of sight. */
    var isToolsHidden = false

    /** Whether anything was drawn or changed since the screen opened. */
    var hasChanges = false

    private var navController: NavController? = null

    fun getPaintViewModel(): PaintViewModel = paintViewModelLazy.value

    fun getBrushViewModel(): BrushViewModel = brushViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fontViewModel.load(this)

        val paintView = binding.paintView
        brushViewModel.brush.observe(this) { brush ->
            paintView.brushSize = brush.size
            paintView.brushOpacity = brush.opacity
            paintView.brushColor = brush.color
            paintView.brushTypeface = brush.typeface
        }
        getPaintViewModel().paintData.observe(this) { data ->
            paintView.eraserSize = data.eraserSize
            paintView.eraserOpacity = data.eraserOpacity
            paintView.brushTypeface = data.typeface
        }
        gradientViewModel.gradient.observe(this) { gradient ->
            if (gradient.isGradientEnabled && gradient.gradientColors.size >= 2) {
                val drawable = GradientDrawable(gradient.linearOrientation, gradient.gradientColors.toIntArray())
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                paintView.background = drawable
                hasChanges = true
            }
        }

        val host = supportFragmentManager.findFragmentById(R.id.paintNavHost) as? NavHostFragment
        navController = host?.navController
        navController?.addOnDestinationChangedListener { controller, destination, _ ->
            paintView.tool = when (destination.id) {
                R.id.eraserFragment -> PaintView.Tool.ERASER
                R.id.textBrushFragment -> PaintView.Tool.TEXT
                else -> PaintView.Tool.BRUSH
            }
            if (destination.id == R.id.galleryFragment) {
                // the gallery entry is the picker, not a panel: back to the menu, then the picker
                binding.root.post {
                    controller.popBackStack()
                    openGallery()
                }
            }
        }

        binding.backButton.setOnClickListener { DispatchAction(1, binding, this).invoke() }
        binding.btnUndo.setOnClickListener { paintView.undo() }
        binding.btnRedo.setOnClickListener { paintView.redo() }
        binding.Save.setOnClickListener { showSaveDialog() }
    }

    private fun openGallery() {
        val config = ImagePickerConfig()
        config.requestCode = REQUEST_PICK
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("ImagePickerConfig", config)
        startActivityForResult(intent, REQUEST_PICK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("EXTRA_SELECTED_URI")
        if (requestCode == REQUEST_PICK && resultCode == REQUEST_PICK && path != null) {
            Glide.with(this).load(path).into(CropResourceCallback<Drawable>(this, 1))
        }
    }

    private fun showSaveDialog() {
        binding.Save.isEnabled = false
        val dialog = CustomDialog(
            "Save Drawing",
            "Are you sure you want to save the drawing?",
            "Save", "Cancel", R.drawable.ic_save_dialog,
            MultiHolder(binding, this, Ref.BooleanRef(), 6, false)
        )
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "save_dialog")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // the font list opened over the panels closes first
        val font = supportFragmentManager.findFragmentByTag("FontsSelectionFragment")
        if (font != null) {
            supportFragmentManager.beginTransaction().remove(font).commit()
            binding.fragmentContainer.isClickable = false
            return
        }
        val controller = navController
        if (controller != null && controller.currentDestination?.id != R.id.mainToolsFragment && controller.popBackStack()) {
            return
        }
        if (binding.paintView.hasStrokes || hasChanges) {
            val dialog = CustomDialog(
                getString(R.string.discard),
                getString(R.string.are_you_sure_you_want_to_discard_without_saving_the_changes),
                getString(R.string.continue_name), getString(R.string.discard), R.drawable.ic_draft_dialog,
                MultiTypeHolder(this, 10)
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "discard_dialog")
        } else {
            super.onBackPressed()
        }
    }

    /** The text brush's long press: shows (true) or hides the container the font list opens in. */
    override fun openPopup(open: Boolean) {
        binding.fragmentContainer.isClickable = open
        binding.fragmentContainer.visibility = if (open) View.VISIBLE else View.GONE
    }

    /** Slides the tool panels in (from 1 to 0 of their height) or out. */
    fun animateTools(from: Float, to: Float) {
        val panels = binding.toolsContainer
        val height = panels.height.toFloat()
        panels.translationY = from * height
        panels.animate().translationY(to * height).setDuration(250).start()
        isToolsHidden = to != 0f
    }

    /** The colour panel's pick for the brush. */
    fun onColorPicked(color: Int) {
        brushViewModel.setBrushColor(color)
    }

    /** The colour panel's pick applied: it is the canvas's brush colour from now on. */
    fun onColorApplied(color: Int) {
        binding.paintView.brushColor = color
        hasChanges = true
    }

    /** The saved picture's ratio (e.g. "9:16"), width and height, read from its file. */
    fun getImageRatio(path: String): Array<String> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        if (width <= 0 || height <= 0) return arrayOf("0:0", width.toString(), height.toString())
        var a = width
        var b = height
        while (b != 0) {
            val t = a % b
            a = b
            b = t
        }
        return arrayOf("${width / a}:${height / a}", width.toString(), height.toString())
    }

    companion object {
        private const val REQUEST_PICK = 103
    }
}
