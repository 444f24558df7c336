/*
 * Routes a single callback argument to one of many unrelated actions, picked by the integer kind
 * fixed at construction and applied to the object held in target. Some kinds update LiveData or
 * sticker views, some fill a caller-supplied Bundle in place, and kinds 13 to 16 query the
 * SQLiteConnection passed as the argument and return the mapped rows; the others return Unit. The
 * caller must pair each kind with matching target and argument types, because the branches cast
 * both directly and throw ClassCastException on a mismatch. No state is kept between calls beyond
 * the two constructor values.
 */
package app.dispatch3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ads.model.ItemBannerAd
import app.banner.BannerViewModel
import app.billing.model.SubscriptionResult
import app.billing.subscription.SubscriptionViewModel
import app.core.dispatch.ViewUtils
import app.data.converter.DateConverter
import app.data.entity.BackgroundsSearchEntity
import app.data.entity.GifSearchEntity
import app.data.entity.GraphicsSearchEntity
import app.data.entity.SearchEntity
import app.sticker.BaseTextSticker
import app.sticker.StickerItemView
import app.ui.callbacks2.AppStartCancelListener
import app.ui.callbacks2.DialogDismissClick
import app.ui.dispatch.ListenerDispatcher
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity
import com.brirevio.design.digital.businessadsmaker.activities.TermsConditionActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewPagerOneActivity
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextEffectFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.HomeFragment
import com.willy.ratingbar.ScaleRatingBar
import java.util.ArrayList

/** Single-argument callback whose behaviour is selected by [kind], acting on [target]. */
class LambdaDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Only the listed kinds have their own branch; any other value, for example 3 or 19, falls to
     * the else branch and is treated as a SizeModel bundle fill.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val it = arg as ItemBannerAd?
            with(target as BannerViewModel) {
                // A delivered ad publishes its view, while a null result signals completion
                // through resultLiveData instead.
                if (it != null) {
                    bannerLiveData.setValue(it.adView)
                } else {
                    resultLiveData.setValue(Unit)
                }
            }
            Unit
        }
        2 -> {
            // The argument must be a non-null Int, so a null progress throws here.
            val progress = arg as Int
            ViewUtils.logDebug("onSeek Progress: " + progress)
            val owner = target as TextEffectFragment
            // The sticker callback is read on every seek, and its sticker view is fetched again
            // for each of the calls below.
            val activity = owner.mStickerCallback
            val textSticker = activity.stickerView().textStickerOrNull
            textSticker?.let {
                // Progress values from -2 to 2 are flattened to 0, so a seek to 2 applies 0 while
                // a seek to 3 applies 3.
                val p = if (progress == -2 || progress == -1 || progress == 0 || progress == 1 || progress == 2) 0 else progress
                BaseTextSticker.applyProgress(it, p)
            }
            // Relayout, refresh and invalidate run even when no text sticker is selected and
            // nothing was applied.
            activity.stickerView().relayoutTextSticker()
            activity.stickerView().refreshSticker()
            activity.stickerView().invalidateStickers()
            Unit
        }
        5 -> {
            val event = arg as SubscriptionResult?
            with(target as SubscriptionViewModel) {
                // A non-null event forwards its value to resultData; null posts Unit to
                // alternateData.
                if (event != null) resultData.setValue(event.value) else alternateData.setValue(Unit)
            }
            Unit
        }
        13 -> {
            // Reads every row newest first; kinds 14, 15 and 16 repeat the same mapping against
            // their own tables and entity classes.
            val connection = arg as androidx.sqlite.SQLiteConnection
            val sql = "SELECT * FROM BackgroundsSearchEntity ORDER BY date DESC"
            val statement = connection.prepare(sql)
            val result = ArrayList<BackgroundsSearchEntity>()
            try {
                // Column indices are resolved by name, so a missing column throws here, and the
                // finally block still closes the statement.
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "text")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "result")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "search_count")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "date")
                while (statement.step()) {
                    val column1 = statement.getLong(idx0).toInt()
                    val column2 = if (statement.isNull(idx1)) null else statement.getText(idx1)
                    // The result column is stored as an integer and read as true for any nonzero
                    // value; for example, 2 becomes true and 0 becomes false.
                    val column3 = statement.getLong(idx2).toInt() != 0
                    val column4 = statement.getLong(idx3).toInt()
                    // A NULL date reaches DateConverter as null rather than being read as 0.
                    val column5 = DateConverter.toDate(if (statement.isNull(idx4)) null else statement.getLong(idx4))
                    result.add(BackgroundsSearchEntity(column1, column2, column3, column4, column5))
                }
            } finally {
                statement.close()
            }
            // An empty table yields an empty list, never null.
            result
        }
        14 -> {
            val connection = arg as androidx.sqlite.SQLiteConnection
            val sql = "SELECT * FROM GifSearchEntity ORDER BY date DESC"
            val statement = connection.prepare(sql)
            val result = ArrayList<GifSearchEntity>()
            try {
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "text")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "result")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "search_count")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "date")
                while (statement.step()) {
                    val column1 = statement.getLong(idx0).toInt()
                    val column2 = if (statement.isNull(idx1)) null else statement.getText(idx1)
                    val column3 = statement.getLong(idx2).toInt() != 0
                    val column4 = statement.getLong(idx3).toInt()
                    val column5 = DateConverter.toDate(if (statement.isNull(idx4)) null else statement.getLong(idx4))
                    result.add(GifSearchEntity(column1, column2, column3, column4, column5))
                }
            } finally {
                statement.close()
            }
            result
        }
        15 -> {
            val connection = arg as androidx.sqlite.SQLiteConnection
            val sql = "SELECT * FROM GraphicsSearchEntity ORDER BY date DESC"
            val statement = connection.prepare(sql)
            val result = ArrayList<GraphicsSearchEntity>()
            try {
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "text")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "result")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "search_count")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "date")
                while (statement.step()) {
                    val column1 = statement.getLong(idx0).toInt()
                    val column2 = if (statement.isNull(idx1)) null else statement.getText(idx1)
                    val column3 = statement.getLong(idx2).toInt() != 0
                    val column4 = statement.getLong(idx3).toInt()
                    val column5 = DateConverter.toDate(if (statement.isNull(idx4)) null else statement.getLong(idx4))
                    result.add(GraphicsSearchEntity(column1, column2, column3, column4, column5))
                }
            } finally {
                statement.close()
            }
            result
        }
        16 -> {
            val connection = arg as androidx.sqlite.SQLiteConnection
            val sql = "SELECT * FROM SearchEntity ORDER BY date DESC"
            val statement = connection.prepare(sql)
            val result = ArrayList<SearchEntity>()
            try {
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "text")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "result")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "search_count")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "date")
                while (statement.step()) {
                    val column1 = statement.getLong(idx0).toInt()
                    val column2 = if (statement.isNull(idx1)) null else statement.getText(idx1)
                    val column3 = statement.getLong(idx2).toInt() != 0
                    val column4 = statement.getLong(idx3).toInt()
                    val column5 = DateConverter.toDate(if (statement.isNull(idx4)) null else statement.getLong(idx4))
                    result.add(SearchEntity(column1, column2, column3, column4, column5))
                }
            } finally {
                statement.close()
            }
            result
        }
        17 -> {
            // Fills the caller's bundle for a blank design, taking the category from the dialog's
            // own arguments and the ratio and dimensions from the shared AppUtils selection.
            val businessName = arg as Bundle
            businessName.putInt("catId", (target as SizeDialog).requireArguments().getInt("catId"))
            businessName.putBoolean("isBlank", true)
            businessName.putString("ratio", AppUtils.selectedRatio)
            businessName.putInt("width", AppUtils.selectedWidth)
            businessName.putInt("height", AppUtils.selectedHeight)
            Unit
        }
        18 -> {
            val event = arg as Pair<*, *>?
            if (event != null) {
                // Null events are skipped entirely; a non-null pair is logged before it is acted
                // on.
                Log.d("Home_Fragment", "setupObservers: " + event)
                val fragment = target as HomeFragment
                // The first element may be any Number and is compared after toInt(), so 1L and 1
                // both select navigation.
                val type = event.first as Number
                // Type 1 navigates to the generate screen, passing the second element, which must
                // be a String, under the key data.
                if (type.toInt() == 1) {
                    val data = event.second as String
                    val actionId = R.id.action_homeFragment_to_generateFragment
                    val navController = fragment.navController
                    val bundle = Bundle()
                    bundle.putString("data", data)
                    navController.navigate(actionId, bundle)
                }
                // Any nonzero type, 1 included, then resets the view model to (0, ""); a pair such
                // as (0, x) is only logged.
                if (type.toInt() != 0) {
                    fragment.viewModel.updateResult(0, "")
                }
            }
            Unit
        }
        24 -> {
            target as AppStartActivity
            val builder = target
            val rootView = builder.findViewById<ViewGroup>(android.R.id.content)
            // Inflating against the content view with attach set to false gives the layout its
            // parameters without adding it to the activity.
            val dialogView: View =
                LayoutInflater.from(builder).inflate(R.layout.dialog_rate_app_new_appstart, rootView, false)
            val d = androidx.appcompat.app.AlertDialog.Builder(builder, R.style.RatingDialogTheme)
            d.setView(dialogView)
            val dialog: androidx.appcompat.app.AlertDialog = d.create()
            // The transparent background clears the default dialog window frame around the
            // inflated layout.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Back-press cancelling is disabled, so the dialog is left through the close and
            // next-time buttons, which pass 0 and 1 respectively to DialogDismissClick.
            dialog.setCancelable(false)
            dialog.setOnCancelListener(
                AppStartCancelListener(
                    builder,
                    dialog
                )
            )
            val btnClose = dialogView.findViewById<ImageView>(R.id.btnClose)
            val txtNextTime = dialogView.findViewById<TextView>(R.id.txtNextTime)
            btnClose.setOnClickListener(DialogDismissClick(builder, dialog, 0))
            // INVISIBLE hides the next-time label but keeps its space in the layout.
            txtNextTime.visibility = View.INVISIBLE
            val ratingBar = dialogView.findViewById<View>(R.id.ratingBar) as ScaleRatingBar
            ratingBar.setOnRatingChangeListener(ListenerDispatcher(18, builder, dialog))
            dialogView.findViewById<View>(R.id.btnNextTime).setOnClickListener(DialogDismissClick(builder, dialog, 1))
            // Showing is skipped for an activity that is finishing or destroyed, so in that case
            // the dialog is built and never displayed.
            if (!builder.isFinishing && !builder.isDestroyed) {
                dialog.show()
            }
            Unit
        }
        25 -> {
            target as TermsConditionActivity
            (target as android.app.Activity).onBackPressed()
            Unit
        }
        26 -> {
            // The argument must be a non-null Throwable; its stack trace is printed before any UI
            // changes.
            val e = arg as Throwable
            e.printStackTrace()
            val trimActivity = target as TrimActivity
            // The progress dialog is dismissed only while the activity is not finishing.
            if (!trimActivity.isFinishing) {
                val dialog = trimActivity.progressDialog
                (dialog as DialogFragment).dismiss()
            }
            try {
                val nextButton = trimActivity.nextBtn as ImageView
                ViewUtils.setViewEnabled(nextButton, true)
            } catch (e: java.lang.Exception) {
            }
            // A throwable without a message is shown by its string form instead.
            val nonNullMessage = e.message ?: e.toString()
            // Duration 0 is Snackbar.LENGTH_LONG, and the bar is anchored to the activity's
            // content view.
            com.google.android.material.snackbar.Snackbar.make(trimActivity.findViewById<View>(android.R.id.content), nonNullMessage, 0)
                .show()
            Unit
        }
        27 -> {
            val local = arg as StickerItemView
            // rotate!! throws NullPointerException when the item has no rotation; otherwise the
            // view takes that angle.
            with((target as ImageStickerItem).rotate!!) {
                local.rotation = this
            }
            Unit
        }
        28 -> {
            val name = arg as Bundle
            // Marks the launch as coming from the splash screen with each alternate entry flag
            // false, and passes the activity's tag as the keyword.
            name.putString("AppOpen", "SplashScreen")
            val mainActivity = target as ViewPagerOneActivity
            name.putBoolean("isVideoActOpen", false)
            name.putBoolean("isOpenSearchAct", false)
            name.putBoolean("isOpenLogoAct", false)
            name.putString("keyword", mainActivity.tag)
            name.putBoolean("isFromNotify", false)
            Unit
        }
        else -> {
            // Unlike kind 17, this default branch takes the ratio, category and dimensions all
            // from the SizeModel target.
            val businessName = arg as Bundle
            businessName.putBoolean("isBlank", true)
            businessName.putString("ratio", (target as SizeModel).size)
            businessName.putInt("catId", (target as SizeModel).id)
            businessName.putInt("width", (target as SizeModel).width)
            businessName.putInt("height", (target as SizeModel).height)
            Unit
        }
    }
}
