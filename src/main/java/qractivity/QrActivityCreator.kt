package qractivity

import android.os.Parcel
import android.os.Parcelable
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity

/** Reads back what MainQrActivity writes to a parcel: its unsaved-changes flag as one byte. */
class QrActivityCreator : Parcelable.Creator<MainQrActivity> {
    override fun createFromParcel(parcel: Parcel): MainQrActivity {
        val activity = MainQrActivity()
        activity.hasUnsavedChanges = parcel.readByte().toInt() != 0
        return activity
    }

    override fun newArray(size: Int): Array<MainQrActivity?> = arrayOfNulls(size)
}
