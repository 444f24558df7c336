/*
 * Handles a click on a list row; the kind decides which adapter the target is and what the payload
 * holds. For kind 0, when the media search adapter is initialized, the ImageDataModel is routed by
 * type, category and subscription type to the video story screen, the stories screen, the
 * subscription screen or the adapter's onSelect callback. Free items pass through an interstitial
 * ad when the user is not marked as subscribed and showRate holds; otherwise the built Intent goes
 * to the adapter's onDismiss callback instead of being started here. Other kinds accept a
 * GraphicModel click only when the view is tagged "load", and a flag that re-enables after half a
 * second blocks repeat taps.
 */
package app.search.adapter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import app.adapters.GraphicAdapter2
import app.adapters.GraphicsAdapter
import app.ads.InterstitialAds
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.launch.LaunchAction
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.sticker.DispatchAction
import app.update.SubscriptionType
import app.util2.openSubscriptionForResult
import app.util2.showRate
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * target and payload are cast by kind: 0 expects a MediaSearchAdapter and an ImageDataModel, 1 a
 * GraphicsAdapter and a GraphicModel, and any other value a GraphicAdapter2 and a GraphicModel; a
 * mismatch throws ClassCastException when the row is clicked.
 */
class StoryClickHandler(val target: Adapter<*>, val payload: Serializable, val position: Int, val kind: Int) : (View) -> Unit {
    /**
     * The clicked view is read only for its tag, in the kinds other than 0; kind 0 works from the
     * adapter and payload alone.
     */
    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                // Adapter state is read when the click happens, so the items list and callbacks
                // are the ones current at that moment, not at bind time.
                val onBind2Outer = target as MediaSearchAdapter
                val items2 = onBind2Outer.items
                val mContext2 = onBind2Outer.context
                val mListener2 = onBind2Outer.onSelect
                val mOnDismiss = onBind2Outer.onDismiss

                val item2 = payload as ImageDataModel
                val imageDataModel = item2
                val subType2 = item2.subType
                Log.d("FATZ", "onBindViewHolder: canStart 1 ${onBind2Outer.initialized} | $subType2 |\n ${ViewUtils.toLogString(item2)}")

                if (onBind2Outer.initialized) {
                    onBind2Outer.initialized = true
                    Log.d("QuerySearchAdapter", "onBindViewHolder: canStart 2 true")
                    // Videos of category 5 and non-image items of category 14 open the video story screen
                    val isPremium2 = item2.type.lowercase(Locale.ROOT).equals("video") && item2.catId == 5
                    // Lowercasing with Locale.ROOT makes the match case-insensitive on any device
                    // locale: type "VIDEO" with catId 5 makes isPremium2 true, type "Gif" with
                    // catId 14 makes isPremium3 true, and type "Image" with catId 14 leaves both
                    // false, so that item takes the stories branch.
                    val isPremium3 = item2.catId == 14 && !item2.type.lowercase(Locale.ROOT).equals("image")
                    if (isPremium2 || isPremium3) {
                        when (item2.subType) {
                            SubscriptionType.FREE -> {
                                // The transition name is set on the card before the options are
                                // built, because the shared-element pair takes its name from the
                                // view; the options are built before the ad check so both the ad
                                // path and the direct path carry them.
                                onBind2Outer.binding.cardView.transitionName = "thumbnailTransition"
                                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext2, Pair(onBind2Outer.binding.cardView, onBind2Outer.binding.cardView.transitionName))
                                val currentDate = Date()
                                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                                val date = dateFormat.format(currentDate)
                                val prefs = mContext2.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = prefs.edit()
                                // A missing "subscribe" key reads as false, so the ad shows unless
                                // that flag is stored as true, and then only while showRate is
                                // also true.
                                val isFirstTimeSubscriber = prefs.getBoolean("subscribe", false)
                                val show = if (!isFirstTimeSubscriber && showRate) {
                                    true
                                } else false
                                if (show) {
                                    // The launch is passed to the ad call as a LaunchAction
                                    // holding the adapter, the model and the transition options,
                                    // instead of being started here.
                                    InterstitialAds.show(NativeAdManager.adUnitId3, mContext2, mContext2.getString(StringIds.preparing_view), LaunchAction(onBind2Outer, imageDataModel, option, 2))
                                } else {
                                    // The Intent carries the model under "model" and the card's
                                    // transition name under "TransitionName"; starting it is left
                                    // to the adapter's onDismiss callback, which also receives the
                                    // options bundle.
                                    val i = Intent(mContext2, VideoStoryActivity::class.java)
                                    val mBundle = Bundle()
                                    mBundle.putSerializable("model", imageDataModel)

                                    val imgUrl2 = onBind2Outer.binding.cardView
                                    i.putExtra("TransitionName", ViewCompat.getTransitionName(imgUrl2))
                                    i.putExtras(mBundle)
                                    mOnDismiss(imageDataModel, i, option.toBundle())
                                }
                            }

                            SubscriptionType.PREMIUM -> {
                                try {
                                    openSubscriptionForResult(mContext2)
                                } catch (e: Exception) {
                                    openSubscriptionForResult(mContext2)
                                }
                            }

                            else -> {
                                // Any other subscription type passes the adapter's own item at
                                // this position to onSelect, not the payload; position must still
                                // index the current list, or the lookup throws.
                                val item12 = items2[position]
                                mListener2(item12, position, items2)
                            }
                        }
                    } else {
                        when (item2.subType) {
                            SubscriptionType.FREE -> {
                                val currentDate = Date()
                                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                                val date = dateFormat.format(currentDate)
                                val prefs = mContext2.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = prefs.edit()
                                val isFirstTimeSubscriber = prefs.getBoolean("subscribe", false)
                                val show = if (!isFirstTimeSubscriber && showRate) {
                                    true
                                } else false
                                if (show) {
                                    // Unlike the video branch, no transition options are built on
                                    // this ad path; the DispatchAction receives only the adapter
                                    // and the model.
                                    InterstitialAds.show(NativeAdManager.adUnitId3, mContext2, mContext2.getString(StringIds.preparing_view), DispatchAction(7, onBind2Outer, imageDataModel))
                                } else {
                                    onBind2Outer.binding.cardView.transitionName = "thumbnailTransition"
                                    val option = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext2, Pair(onBind2Outer.binding.cardView, onBind2Outer.binding.cardView.transitionName))
                                    ViewUtils.logMessage("Story Act: ${ViewUtils.toLogString(imageDataModel)}")
                                    // Same hand-off as the video branch, except that the Intent
                                    // targets StoriesActivity.
                                    val i = Intent(mContext2, StoriesActivity::class.java)
                                    val mBundle = Bundle()
                                    mBundle.putSerializable("model", imageDataModel)

                                    val imgUrl2 = onBind2Outer.binding.cardView
                                    i.putExtra("TransitionName", ViewCompat.getTransitionName(imgUrl2))
                                    i.putExtras(mBundle)
                                    Log.d("actionFree", "onBindViewHolder: 1")
                                    mOnDismiss(imageDataModel, i, option.toBundle())
                                }
                            }

                            SubscriptionType.PREMIUM -> {
                                try {
                                    openSubscriptionForResult(mContext2)
                                } catch (e: Exception) {
                                    openSubscriptionForResult(mContext2)
                                }
                            }

                            else -> {
                                val item12 = items2[position]
                                mListener2(item12, position, items2)
                            }
                        }
                    }
                }
            }

            1 -> {
                it.apply {
                    val onBindOuter = target as GraphicsAdapter
                    val context = onBindOuter.context
                    // Only a view tagged "load" accepts the click; a null tag or any other tag
                    // shows the please-wait toast instead.
                    if (tag != null && getTag() == "load") {
                        // showBadge works as a click gate: it is cleared before the item is
                        // dispatched and set back after 500 ms on the main looper, so taps at 0 ms
                        // and 300 ms give one onItemClick, while a later tap at 600 ms gives
                        // another.
                        if (onBindOuter.showBadge) {
                            onBindOuter.showBadge = false
                            Log.d("TAG", "onBindViewHolder:  click disable")
                            val item = payload as GraphicModel
                            onBindOuter.listener.onItemClick(position, item)
                            Handler(Looper.getMainLooper()).postDelayed({ onBindOuter.showBadge = true }, 500)
                        }
                    } else {
                        Toast.makeText(context, context.getString(StringIds.please_wait), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                it.apply {
                    // Same flow as kind 1, run against a GraphicAdapter2, with notifyEnabled as
                    // the 500 ms gate.
                    val onBind2Outer = target as GraphicAdapter2
                    val context = onBind2Outer.context
                    Log.d("TAG", "onBindViewHolder: " + onBind2Outer.notifyEnabled)
                    if (tag != null && getTag() == "load") {
                        if (onBind2Outer.notifyEnabled) {
                            onBind2Outer.notifyEnabled = false
                            Log.d("TAG", "onBindViewHolder:  click disable")
                            val item = payload as GraphicModel
                            onBind2Outer.listener.onItemClick(position, item)
                            Handler(Looper.getMainLooper()).postDelayed({ onBind2Outer.notifyEnabled = true }, 500)
                        }
                    } else {
                        Toast.makeText(context, context.getString(StringIds.please_wait), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
