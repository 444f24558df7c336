// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentation: the result of a segmentation.
package com.huawei.hms.mlsdk.imgseg

import android.graphics.Bitmap

class MLImageSegmentation(private val foreground: Bitmap) {
    /** The picture with its background made transparent. */
    fun getForeground(): Bitmap = foreground
}
