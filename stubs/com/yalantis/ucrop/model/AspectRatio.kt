// Stand-in for uCrop's com.yalantis.ucrop.model.AspectRatio: one ratio option (title, x, y) handed to the crop screen in a Bundle.
package com.yalantis.ucrop.model

import android.os.Parcel
import android.os.Parcelable

class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Float, val aspectRatioY: Float) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aspectRatioTitle)
        dest.writeFloat(aspectRatioX)
        dest.writeFloat(aspectRatioY)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel) =
                AspectRatio(source.readString(), source.readFloat(), source.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<AspectRatio>(size)
        }
    }
}
