// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting: the options of an image segmentation.
package com.huawei.hms.mlsdk.imgseg

class MLImageSegmentationSetting private constructor(
    val isExact: Boolean,
    val analyzerType: Int,
    val scene: Int,
) {
    class Factory {
        private var exact = true
        private var analyzerType = 0
        private var scene = 0

        fun setExact(exact: Boolean): Factory {
            this.exact = exact
            return this
        }

        fun setAnalyzerType(type: Int): Factory {
            analyzerType = type
            return this
        }

        fun setScene(scene: Int): Factory {
            this.scene = scene
            return this
        }

        fun create() = MLImageSegmentationSetting(exact, analyzerType, scene)
    }
}
