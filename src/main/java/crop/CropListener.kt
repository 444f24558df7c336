package crop

import app.logo.TypedHolder

/** A screen that shows the crop fragment (ucrop.UCropFragment): told its result, value = result code, data = Intent. */
interface CropListener {
    fun onCropResult(holder: TypedHolder)
}
