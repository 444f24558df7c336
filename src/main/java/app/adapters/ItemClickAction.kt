/*
 * Acts as a click handler passed around as a function. The kind picks the behaviour and index
 * points at a row of the source adapter. Kind 0 serves MultiTypeAdapter calendar rows: when
 * connected, it logs an analytics event and opens CategoryItemActivity, handing
 * ViewUtils.openActivity a kind-1 action for the same row. Kind 1 expects a Bundle and writes that
 * row's subcategory, type, ratio and pid extras into it. Any other kind serves MyPhotosAdapter. It
 * reads the "subscribe" preference and either routes the draft through an interstitial with a
 * PreparingCallback, or opens StoriesActivity on the draft at once.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.actions.PreparingCallback
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.ads.InterstitialAds as ImageBindingAdapter
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import androidx.recyclerview.widget.RecyclerView.Adapter
import toast.ToastHelper
import app.util2.AppUtils as AppUtilsKt
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * source must be a MultiTypeAdapter for kinds 0 and 1 and a MyPhotosAdapter for any other kind.
 * Otherwise the casts in invoke throw ClassCastException.
 */
class ItemClickAction(
    private val source: Adapter<*>,
    private val index: Int,
    private val kind: Int
) : (Any) -> Unit {

    /**
     * Only kind 1 reads p1, and it must be a Bundle there. The other kinds ignore the argument.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val adapter = source as MultiTypeAdapter
                val context = adapter.activity

                // When offline, only the toast is shown. Nothing is logged and no activity opens.
                val con = AppUtilsKt.isConnected(context)
                if (con) {
                    AppUtilsKt.logEventKey(
                        context,
                        "MainActivity_trending_days_item_click_kr"
                    )

                    // The nested action keeps the same adapter and index, so the extras it writes
                    // describe the clicked row.
                    ViewUtils.openActivity(
                        context,
                        CategoryItemActivity::class.java,
                        ItemClickAction(adapter, index, 1)
                    )
                } else {
                    ToastHelper.show(context, context.getString(StringIds.please_connect_internet))
                }
                return
            }

            1 -> {
                // A non-Bundle argument throws ClassCastException here.
                val bundle = p1 as Bundle

                val list = ArrayList<SubCategory>()
                val adapter = source as MultiTypeAdapter

                // items[index] must be a YearlyDataModel. The single SubCategory pairs its uid and
                // yearlyName with 5, the same value written below as "pid".
                list.add(
                    SubCategory(
                        (adapter.items[index] as YearlyDataModel).uid,
                        5,
                        (adapter.items[index] as YearlyDataModel).yearlyName
                    )
                )

                // The list goes into a nested bundle under "subCategory", and that bundle is
                // stored under "BUNDLE" in the caller's bundle. Readers have to unwrap both
                // levels.
                val extras = Bundle().apply {
                    putSerializable("subCategory", list)
                }

                bundle.putBundle("BUNDLE", extras)
                bundle.putString("type", "image")
                bundle.putString("ratio", "1:1")
                bundle.putInt("pid", 5)

                return
            }

            else -> {
                val adapter = source as MyPhotosAdapter

                val pos = index

                val activity = adapter.activity

                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                val currentDate = dateFormat.format(Date())

                val prefs = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                val editor = prefs.edit()

                // A missing preference reads as false, so a fresh install takes the interstitial
                // path.
                val isSubscribed = prefs.getBoolean("subscribe", false)

                val act = activity

                // Without a subscription the draft is opened through the preparing step
                if (!isSubscribed) {
                    // The adapter and position go to a PreparingCallback with kind 2 instead of
                    // starting StoriesActivity here.
                    ImageBindingAdapter.show(
                        NativeAdManager.adUnitId3,
                        act,
                        act.getString(StringIds.preparing_view),
                    PreparingCallback(
                        adapter,
                        pos,
                        2
                    )
                    )
                    return
                } else {
                    // items must be non-null and the entry at pos a PhotoModel. Otherwise the !!
                    // or the cast below throws.
                    val item = adapter.items!![pos]
                    val intent = Intent(act, StoriesActivity::class.java)
                    // "isDraft" true together with the photo's id is what this path hands
                    // StoriesActivity.
                    intent.putExtra("isDraft", true)
                    intent.putExtra("id", (item as PhotoModel).id)
                    act.startActivity(intent)
                }
                return
            }
        }
    }
}
