/*
 * Observes two different LiveData streams of the generate screen, chosen by kind. Kind 0 takes a
 * QrStyleState and hands it to the view model's renderQrStyle on a background dispatcher. Every
 * other kind takes the resulting GeneratedQr, keeps it on the fragment and shows it in qrImageView
 * through Glide. The observed value is cast without checking, so an instance must only be attached
 * to a stream of the matching type or the cast throws.
 */
package app.fragments

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import generated.GeneratedQr
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import rendering.QrStyleState
import com.bumptech.glide.request.RequestOptions

// kind 0 observes the style options, any other kind observes the generated QR code
internal class GenerateObserver(
    private val fragment: GenerateFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(obj: Any) {
        when (kind) {
            0 -> {
                val state = obj as QrStyleState
                Log.d("Generate_Fragment", "Rendering Options: ${state.options}")
                val vm = fragment.viewModel
                // Rendering runs on Dispatchers.IO inside viewModelScope, so it stays off the main
                // thread and is cancelled if the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.renderQrStyle(state)
                }
            }
            else -> {
                val qr = obj as GeneratedQr
                // The fragment's qrCode is replaced before display, so it always holds the latest
                // code delivered.
                fragment.qrCode = qr
                val binding = fragment.binding
                val options = binding.qrImageView as ImageView
                // The branch follows the position of the format in its enum, not its name. Ordinal
                // 1 loads a null model as a drawable, while ordinal 0 and all others load the
                // bitmap itself.
                when (qr.format.ordinal) {
                    0 -> {
                        Glide.with(options).asBitmap()
                            .load(qr.bitmap)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .into(options)
                    }
                    1 -> {
                        val imageRequest = Glide.with(options).asDrawable().load(null as Bitmap?)
                        val bitmapTransition = DrawableTransitionOptions()
                        bitmapTransition.crossFade()
                        imageRequest.transition(bitmapTransition).into(options)
                    }
                    else -> {
                        Glide.with(options).asBitmap()
                            .load(qr.bitmap)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .into(options)
                    }
                }
            }
        }
    }
}
