package app.ui.callbacks2

import admodel.NativeAdData
import ads.AdsDialogState
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.core.dispatch.ViewUtils
import app.dialog.DialogDismissAction
import app.ui.click.ClickDispatcher
import app.util2.currentScreen
import app.util2.isConnected
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.app.ActivityCompat
import androidx.print.PrintHelper
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.style as StyleIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import kotlin.Unit
import com.google.android.material.bottomsheet.BottomSheetDialog
import strings.StringUtils
import androidx.viewbinding.ViewBindings

/**
 * Routes one UI or ad event to a handler chosen by the action code fixed at construction. The
 * argument type depends on the code: a View for most codes, NativeAdData for 8, Unit for 9
 * and 10, and Boolean? for 11.
 */
class ViewActivityClickHandler(
    private val activity: ViewActivity,
    private val action: Int
) : ActionCallback {
    /**
     * p1 is cast to the type its code expects, so a mismatched argument throws ClassCastException.
     * The result is always Unit.INSTANCE.
     */
    override fun invoke(p1: Any?): Any? {
        // Codes 0 to 15 are matched one by one. Any other value, including a negative one, reaches
        // the last branch and is treated as a share click.
        when (action) {
            0 -> handleShareButton(p1 as View)
            1 -> handleWallpaperButton(p1 as View)
            2 -> handleHomePressed(p1 as View)
            3 -> handlePreviewPressed(p1 as View)
            4 -> handleTryAgainPressed(p1 as View)
            5 -> handleShowPathInfoDialog(p1 as View)
            6 -> handleTwitterButton(p1 as View)
            7 -> handleFacebookButton(p1 as View)
            8 -> handleShowNativeAds(p1 as NativeAdData)
            9 -> handleNativeAdAlreadyExit(p1 as Unit)
            10 -> handleNativeAdDismissed(p1 as Unit)
            11 -> handleConnection(p1 as Boolean?)
            12 -> handleForPdf(p1 as View)
            13 -> handleBackPressed(p1 as View)
            14 -> handleWhatsappButton(p1 as View)
            15 -> handleLinkedinButton(p1 as View)
            else -> handleInstagramButton(p1 as View)
        }
        return Unit
    }

    /**
     * Disables the share button and posts ViewActivityTask code 1 for 2000 ms later, so taps in
     * between cannot open a second chooser.
     */
    private fun handleShareButton(view: View) {
        ViewUtils.isSharing = true

        val cs = currentScreen

        // The try guards only this preference write. A failure is swallowed and the share goes on.
        try {
            val editor = activity.getSharedPreferences("MySetting", 0).edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()
        } catch (e: Exception) {
            e.message
        }

        activity.binding.shareButton.isEnabled = false
        // re-enables the share button after the delay
        Handler(Looper.getMainLooper()).postDelayed(
            ViewActivityTask(
                activity,
                1
            ), 2000
        )
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        simpleDateFormat.format(Date())
        // NeedToOpenScreen is committed synchronously, so the value is on disk before the chooser
        // opens.
        val editor = activity.getSharedPreferences("MySetting", 0).edit()
        editor.putBoolean("NeedToOpenScreen", false)
        editor.commit()

        val str = activity.packageName + ".provider"
        // Unlike the per-app handlers, this call sits outside any try, so an exception from
        // getUriForFile propagates out of invoke.
        val uriForFile: Uri =
            FileProvider.getUriForFile(activity, str, File(activity.path))
        val intent = Intent()
        intent.setAction("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.STREAM", uriForFile)
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(StringIds.app_name))
        intent.putExtra("android.intent.extra.TEXT", activity.text)
        if (activity.mediaType == "video") {
            intent.setType("video/mp4")
        } else {
            intent.setType("image/*")
        }
        intent.addFlags(1)
        // The chooser puts no package on the intent, so the user may pick any app that accepts the
        // type.
        activity.startActivity(Intent.createChooser(intent, "Share with.."))

    }

    /**
     * Only a fileType equal to "image" in any case, with a path that does not end in ".mp4",
     * enters the wallpaper flow. For example, "IMAGE" with "a.png" opens the sheet, while "image"
     * with "a.mp4" goes to the copy branch.
     */
    private fun handleWallpaperButton(view: View) {
        try {
            val editor = activity.getSharedPreferences("MySetting", 0).edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()
        } catch (e: Exception) {
            e.message
        }
        if (activity.fileType.lowercase(Locale.ROOT) == "image" && !StringUtils.endsWith(
                activity.path,
                ".mp4"
            )
        ) {
            // Any result other than 0 requests the permission with request code 235 and returns
            // without a sheet. The outcome comes back through the activity's permission-result
            // callback.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    activity.applicationContext,
                    "android.permission.SET_WALLPAPER"
                ) != 0
            ) {
                try {
                    val editor = activity.getSharedPreferences("MySetting", 0).edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (unused: Exception) {
                }
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf("android.permission.SET_WALLPAPER"),
                    235
                )
            } else {
                // The wallpaper button stays disabled while the sheet is open.
                // ViewActivityDismissListener code 1 is attached as the sheet's dismiss listener.
                activity.binding.wallpaperButton.isEnabled = false
                val bottomSheetDialog = BottomSheetDialog(
                    activity,
                    StyleIds.CustomBottomSheetDialogTheme
                )
                bottomSheetDialog.requestWindowFeature(1)
                val window = bottomSheetDialog.window
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                }
                val inflate =
                    activity.layoutInflater.inflate(LayoutIds.dialog_setwallpaper, null)
                bottomSheetDialog.setContentView(inflate)
                bottomSheetDialog.show()
                bottomSheetDialog.setOnDismissListener(
                    ViewActivityDismissListener(
                        activity,
                        1,
                    )
                )
                // Each lookup is cast to a non-null type, so a dialog_setwallpaper layout missing
                // one of these ids, or using another view class, throws here.
                val linearLayout: LinearLayout =
                    inflate.findViewById<View>(ViewIds.btnHomeScreen) as LinearLayout
                val linearLayout2: LinearLayout =
                    inflate.findViewById<View>(ViewIds.btnBoth) as LinearLayout
                val linearLayout3: LinearLayout =
                    inflate.findViewById<View>(ViewIds.btnLockScreen) as LinearLayout
                val imageView: ImageView = inflate.findViewById<View>(ViewIds.btnClose) as ImageView
                // Below API 24 only the home-screen option and the close button stay visible.
                if (Build.VERSION.SDK_INT < 24) {
                    linearLayout2.setVisibility(View.GONE)
                    linearLayout3.setVisibility(View.GONE)
                }
                // Close goes through ClickDispatcher code 20. The three options share
                // ViewActivityClickListener with the same sheet: code 0 for lock screen, 1 for
                // home screen and 2 for both.
                imageView.setOnClickListener(
                    ClickDispatcher(
                        bottomSheetDialog,
                        20
                    )
                )
                linearLayout3.setOnClickListener(
                    ViewActivityClickListener(
                        bottomSheetDialog,
                        activity,
                        0
                    )
                )
                linearLayout.setOnClickListener(
                    ViewActivityClickListener(
                        bottomSheetDialog,
                        activity,
                        1
                    )
                )
                linearLayout2.setOnClickListener(
                    ViewActivityClickListener(
                        bottomSheetDialog,
                        activity,
                        2
                    )

                )
            }
        } else {
            // The non-wallpaper path marks the activity as saving and copies the file to
            // filesDir/file.mp4 whatever its real type. It then calls navigateNext. Both branches
            // below do the same copy and navigation.
            activity.isSaving = true
            val source =
                File(activity.path)
            if ("file".equals(source.toURI().getScheme(), ignoreCase = true)) {
                val destination =
                    File(activity.filesDir.toString() + "/file.mp4")
                activity.copyFile(
                    source,
                    destination
                )
                activity.navigateNext(activity)
            } else {
                val destination =
                    File(activity.filesDir.toString() + "/file.mp4")
                activity.copyFile(
                    source,
                    destination
                )

                Log.d(activity.screenTag, "bindCallbacks: saddasadsadsads")

                activity.navigateNext(activity)
            }
        }
    }

    /**
     * The fixed flags are set on the MainActivity intent, and finish() removes this screen so it
     * is not left in the back stack behind the new one.
     */
    private fun handleHomePressed(view: View) {
        val intent2 = Intent(activity, MainActivity::class.java)
        intent2.setFlags(67141632)
        activity.startActivity(intent2)
        activity.finish()
    }

    private fun handlePreviewPressed(view: View) {

        activity.openPreview()
    }

    private fun handleTryAgainPressed(view: View) {

        val cs = currentScreen

        // Reloads the screen's data from scratch after a failure.
        activity.loadData()

    }

    /**
     * Shows activity.path in a tvpath_dialog. Both cancelid and tvpath must be TextViews in it. If
     * either is missing, i2 still holds the id of the failed lookup, so the NullPointerException
     * names that resource. The root must be a RelativeLayout or the cast on setContentView throws.
     */
    private fun handleShowPathInfoDialog(view: View) {
        val str: String = activity.path
        val dialog = Dialog(activity)
        val from = activity.layoutInflater.inflate(LayoutIds.tvpath_dialog, null as ViewGroup?, false)
        var i2 = ViewIds.cancelid
        val findViewById = ViewBindings.findChildViewById(from, i2) as TextView?
        if (findViewById != null) {
            i2 = ViewIds.tvpath
            val textView = ViewBindings.findChildViewById(from, i2) as TextView?
            if (textView != null) {
                dialog.setContentView(from as RelativeLayout)
                dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setCancelable(true)
                // If the activity is finishing or destroyed, the dialog is not shown, but its text
                // and close click are still set.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog.show()
                }
                textView.text = str
                // The cancel view dismisses the dialog through DialogDismissAction code 1.
                ViewUtils.setOnClick(findViewById, DialogDismissAction(dialog, 1))
                return
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                from.getResources().getResourceName(i2)
            )
        )
    }

    /**
     * Shares to one fixed package. The outer catch turns any failure, such as a missing app or a
     * path the provider cannot serve, into the not-installed toast.
     */
    private fun handleTwitterButton(view: View) {

        val cs = currentScreen

        try {
            ViewUtils.isSharing = true
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.setPackage("com.twitter.android")
            val uriForFile: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                File(activity.path)
            )
            // Only failures while adding extras are caught here. The intent is still sent without
            // the missing extras.
            try {
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                intent.putExtra("android.intent.extra.TEXT", activity.text)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            intent.addFlags(1)
            if (activity.mediaType == "video") {
                intent.setType("video/mp4")
            } else {
                intent.setType("image/*")
            }
            // Because the intent names a package, startActivity throws if that package has no
            // matching activity. The outer catch shows the toast.
            activity.startActivity(intent)

        } catch (e3: Exception) {
            e3.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(StringIds.twitter_have_been_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Follows the same steps as the previous handler, with another target package and its own
     * not-installed toast.
     */
    private fun handleFacebookButton(view: View) {

        val cs = currentScreen

        try {
            ViewUtils.isSharing = true
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.setPackage("com.facebook.katana")
            val uriForFile: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                File(activity.path)
            )
            try {
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                intent.putExtra("android.intent.extra.TEXT", activity.text)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            intent.addFlags(1)
            if (activity.mediaType == "video") {
                intent.setType("video/mp4")
            } else {
                intent.setType("image/*")
            }
            activity.startActivity(intent)
        } catch (e3: Exception) {
            e3.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(StringIds.facebook_have_been_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * adContainer is nullable. When the layout has no container, the ad is silently not bound.
     */
    private fun handleShowNativeAds(nativeAd: NativeAdData) {
        activity.binding.adContainer?.let {
            AdsDialogState.bindAd(
                nativeAd,
                it
            )
        }
    }

    /**
     * Hides the container but keeps its children. Code 10 clears them instead.
     */
    private fun handleNativeAdAlreadyExit(unit: Unit) {
        activity.binding.adContainer?.setVisibility(View.GONE)
    }

    private fun handleNativeAdDismissed(unit: Unit) {
        activity.binding.adContainer?.removeAllViews()
    }

    /**
     * Only true calls isConnected. false and null do nothing.
     */
    private fun handleConnection(isConnection: Boolean?) {
        if (isConnection == true) {
            isConnected(activity)
        }
    }

    private fun handleForPdf(
        view: View
    ) {
        // Logs the click before building the print job.
        ViewUtils.logEvent("Pdf Click", "JANEDOEEEEEE")

        val cs = currentScreen
        // The file at path is decoded at full size with default options. The bitmap is then handed
        // to PrintHelper under the app_name title, which starts the print flow.
        val printer = PrintHelper(activity)
        printer.scaleMode = 1
        val path = activity.path
        val string = activity.getString(StringIds.app_name)
        val bitmap: Bitmap = BitmapFactory.decodeFile(File(path).absolutePath, BitmapFactory.Options())
        printer.printBitmap(string, bitmap)
    }

    /**
     * ActivityOpen is committed before onBackPressed, so the flag is written before the screen
     * leaves.
     */
    private fun handleBackPressed(view: View) {


        try {
            val editor = activity.getSharedPreferences("MySetting", 0).edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()
        } catch (e: Exception) {
            e.message
        }
        activity.onBackPressed()
    }

    /**
     * Unlike the other per-app shares, this one clears ActivityOpen first. Below API 24 it also
     * sends a plain file URI instead of a FileProvider URI.
     */
    private fun handleWhatsappButton(view: View) {

        val cs = currentScreen

        try {
            val editor = activity.getSharedPreferences("MySetting", 0).edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()
        } catch (e: Exception) {
            e.message
        }
        try {
            ViewUtils.isSharing = true
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.setPackage("com.whatsapp")
            val uriForFile2: Uri
            // At API 24 and above the content URI is used. Below it, Uri.fromFile sends the raw
            // path.
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile2 = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    File(activity.path)
                )
            } else {
                uriForFile2 = Uri.fromFile(File(activity.path))
            }
            try {
                intent.putExtra("android.intent.extra.STREAM", uriForFile2)
                intent.putExtra("android.intent.extra.TEXT", activity.text)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            intent.addFlags(1)
            if (activity.mediaType == "video") {

                intent.setType("video/mp4")
                Log.d(activity.screenTag, "shareWp: video/mp4")
            } else {

                intent.setType("image/*")
            }
            activity.startActivity(intent)


        } catch (e3: Exception) {
            e3.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(StringIds.whatsapp_have_been_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Same flow as the other per-app shares, with another target package and not-installed string.
     */
    private fun handleLinkedinButton(view: View) {

        val cs = currentScreen

        try {
            ViewUtils.isSharing = true
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.setPackage("com.linkedin.android")
            val uriForFile: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                File(activity.path)
            )
            try {
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                intent.putExtra("android.intent.extra.TEXT", activity.text)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            intent.addFlags(1)
            if (activity.mediaType == "video") {
                intent.setType("video/mp4")
            } else {
                intent.setType("image/*")
            }
            activity.startActivity(intent)
        } catch (e3: Exception) {
            e3.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(StringIds.linkedin_have_been_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same flow again, except the inner catch takes only FileNotFoundException. Any other
     * exception while adding extras reaches the outer catch and shows the not-installed toast.
     */
    private fun handleInstagramButton(view: View) {


        val cs = currentScreen

        try {
            ViewUtils.isSharing = true
            val intent = Intent()
            intent.setAction("android.intent.action.SEND")
            intent.setPackage("com.instagram.android")
            val uriForFile: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                File(activity.path)
            )
            try {
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                intent.putExtra("android.intent.extra.TEXT", activity.text)
            } catch (e2: FileNotFoundException) {
                e2.printStackTrace()
            }
            intent.addFlags(1)
            // Only the video branch logs the chosen type.
            if (activity.mediaType == "video") {
                intent.setType("video/mp4")

                Log.d(activity.screenTag, "shareWp: video/mp4")
            } else {
                intent.setType("image/*")
            }
            activity.startActivity(intent)
        } catch (e3: Exception) {
            e3.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(StringIds.instagram_have_been_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
