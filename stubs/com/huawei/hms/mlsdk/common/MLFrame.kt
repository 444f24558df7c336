// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.common.MLFrame: the bitmap handed to an analyzer.
package com.huawei.hms.mlsdk.common

import android.graphics.Bitmap

class MLFrame private constructor(val previewBitmap: Bitmap?) {

    class Creator {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap?): Creator {
            this.bitmap = bitmap
            return this
        }

        fun create(): MLFrame = MLFrame(bitmap)
    }
}
