package ads

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import admodel.NativeAdData
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** The ad loading dialog now shown, the last exported video, and native ads put on screen. */
object AdsDialogState {

    /** The "loading ad" dialog shown while a full screen ad loads; whoever closes it clears it. */
    var dialog: Dialog? = null

    /** The same dialog as [dialog]. */
    var loadingDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }

    /** The file the video export writes; the draft of the export records it. */
    var videoPath: String = ""

    /** The same path as [videoPath]. */
    val id: String
        get() = videoPath

    /** Shows [nativeAd] in [container] (its media, headline, body and action), replacing what it held. */
    fun bindAd(nativeAd: NativeAdData, container: ViewGroup) {
        val context = container.context
        val adView = NativeAdView(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val media = MediaView(context)
        media.mediaContent = nativeAd.mediaContent
        column.addView(media, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val headline = TextView(context).apply { text = nativeAd.headline }
        val body = TextView(context).apply { text = nativeAd.body; visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE }
        val action = TextView(context).apply { text = nativeAd.callToAction; visibility = if (nativeAd.callToAction == null) View.GONE else View.VISIBLE }
        column.addView(headline)
        column.addView(body)
        column.addView(action)
        adView.addView(column)
        adView.mediaView = media
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = action
        adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }
}
