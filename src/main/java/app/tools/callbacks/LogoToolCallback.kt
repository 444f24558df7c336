/*
 * Handles the logo tool's actions by mode. Mode 0 gives the fragment's adapter a list of logo
 * entries. Any other mode reads an action code, which clears the logo, starts a storage permission
 * check through Dexter, or turns the adapter entry at that position into a bitmap. That bitmap is
 * passed to setLogo on the settings view model. An entry may be a Bitmap, a String that Glide
 * loads, a drawable resource id, or anything else, which yields a blank placeholder.
 */
package app.tools.callbacks

import app.core.dispatch.TypedHolder
import app.editor.options.BitmapLoadTarget
import app.editor.options.PermissionListener2
import callback.ActionCallback
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.LogoToolFragment
import com.karumi.dexter.Dexter
import kotlin.jvm.internal.Ref

class LogoToolCallback(
    val fragment: LogoToolFragment,
    val mode: Int
) : ActionCallback {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as List<Any>?
                fragment.logoAdapter.submitList(result)
            }
            else -> {
                // A null code skips the lookup below and ends in setLogo(null), the same result as
                // code 0.
                val actionCode = p1 as Int?
                // 0 clears the logo, 1 asks for storage access first, any other position picks a logo from the adapter
                when (actionCode) {
                    0 -> {
                        fragment.settingsViewModel.setLogo(null)
                    }
                    1 -> {
                        // PermissionListener2 handles the outcome; this call returns without
                        // changing the logo.
                        Dexter.withContext(fragment.requireContext())
                            .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(PermissionListener2(fragment, 2)).check()
                    }
                    else -> {
                        val viewModel = fragment.settingsViewModel
                        var logo: TypedHolder? = null
                        if (actionCode != null) {
                            // The code is used as a position in the adapter's current list, and
                            // the entry's runtime type decides how it becomes a bitmap.
                            val item = fragment.logoAdapter.currentList[actionCode]
                            var bitmap: Bitmap? = null
                            when (item) {
                                is Bitmap -> {
                                    Log.d("Functions", "getLogoFromImage: Bitmap")
                                    bitmap = item
                                }
                                is String -> {
                                    Log.d("Functions", "getLogoFromImage: String")
                                    // Glide loads asynchronously, so the logo is set from
                                    // onResourceReady, and the method returns at once instead of
                                    // reaching the setLogo call below.
                                    Glide.with(fragment.requireActivity()).asBitmap().load(item)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                viewModel.setLogo(TypedHolder(resource, 21))
                                            }

                                            // The target keeps no reference to the bitmap, so
                                            // there is nothing to release when Glide clears the
                                            // load.
                                            override fun onLoadCleared(placeholder: Drawable?) {
                                            }
                                        })
                                    return
                                }
                                is Int -> {
                                    // An Int is treated as a drawable resource id. newTheme()
                                    // gives an empty theme, so attributes from the activity's
                                    // theme are not resolved.
                                    val drawable: Drawable =
                                        fragment.resources.getDrawable(item, fragment.resources.newTheme())
                                    try {
                                        // The bitmap takes the drawable's intrinsic size; for
                                        // example, a 48 by 48 drawable gives 48 by 48 ARGB_8888
                                        // pixels, which is 9216 bytes at four bytes each.
                                        val created = Bitmap.createBitmap(
                                            drawable.intrinsicWidth,
                                            drawable.intrinsicHeight,
                                            Bitmap.Config.ARGB_8888
                                        )
                                        Log.d(
                                            "Functions",
                                            "getLogoFromImage: W : ${drawable.intrinsicWidth} and H : ${drawable.intrinsicHeight}"
                                        )
                                        val canvas = Canvas(created)
                                        // The bounds span the whole canvas, so the drawable fills
                                        // the bitmap exactly.
                                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                                        drawable.draw(canvas)
                                        bitmap = created
                                    } catch (e: OutOfMemoryError) {
                                    }
                                }
                                else -> {
                                    Log.d("Functions", "getLogoFromImage: else")
                                    // Any other entry type yields a fully transparent 100 by 100
                                    // bitmap.
                                    bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                                }
                            }
                            val logoBitmap = bitmap!!
                            RectF(0f, 0f, logoBitmap.width.toFloat(), logoBitmap.height.toFloat())
                            // The bitmap is wrapped with the same code the Glide path passes, so
                            // both routes hand setLogo the same kind of holder.
                            logo = TypedHolder(logoBitmap, 21)
                        }
                        viewModel.setLogo(logo)
                    }
                }
            }
        }
    }
}
