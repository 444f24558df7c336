package app.fragments

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide as b_2
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import generated.GeneratedQr
import com.bumptech.glide.load.engine.DiskCacheStrategy as n_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions as f_2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as c_2
import rendering.QrStyleState
import com.bumptech.glide.request.RequestOptions as h_2

// kind 0 observes the style options, any other kind observes the generated QR code
internal class GenerateObserver(
    private val fragment: GenerateFragment,
    private val kind: Int
) : Observer<Any> {

    /**
     * The cast must match the LiveData this observer is attached to. A wrong kind throws
     * ClassCastException.
     */
    override fun onChanged(obj: Any) {
        when (kind) {
            0 -> {
                val state = obj as QrStyleState
                Log.d("Generate_Fragment", "Rendering Options: ${state.options}")
                val vm = fragment.viewModel
                // Rendering runs on the IO dispatcher in viewModelScope, so it stays off the main
                // thread and stops when the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.renderQrStyle(state)
                }
            }
            else -> {
                val qr = obj as GeneratedQr
                // The latest QR is stored before the image load starts, so later actions on the
                // fragment use it even if loading fails.
                fragment.qrCode = qr
                val binding = fragment.binding
                val options = binding.qrImageView as ImageView
                // Format 0 and any format other than 1 load qr.bitmap with the same options.
                // Format 1 builds its request without a bitmap.
                when (qr.format.ordinal) {
                    0 -> {
                        b_2.with(options).asBitmap()
                            .load(qr.bitmap)
                            .apply(h_2().diskCacheStrategy(n_2.NONE))
                            .transition(f_2.withCrossFade())
                            .into(options)
                    }
                    1 -> {
                        val imageRequest = b_2.with(options).asDrawable().load(null as Bitmap?)
                        val bitmapTransition = c_2()
                        bitmapTransition.crossFade()
                        imageRequest.transition(bitmapTransition).into(options)
                    }
                    else -> {
                        b_2.with(options).asBitmap()
                            .load(qr.bitmap)
                            .apply(h_2().diskCacheStrategy(n_2.NONE))
                            .transition(f_2.withCrossFade())
                            .into(options)
                    }
                }
            }
        }
    }
}
