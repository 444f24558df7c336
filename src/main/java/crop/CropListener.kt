package crop

import app.logo.TypedHolder

/** A screen that shows the crop fragment (ucrop.UCropFragment): told its result, value = result code, data = Intent. */
interface CropListener {
    fun onCropResult(holder: TypedHolder)

    /** Told while the crop is written (true) and when it is done (false): the host swaps its done button for a loader. */
    fun setLoading(isLoading: Boolean)
}
