/*
 * Handles a tap on a story thumbnail for one of two adapters, chosen by mode: 0 treats owner as
 * MediaSearchAdapter and any other value as ImageListAdapter. Each path ignores LOAD items and
 * passes a one-shot flag on the adapter. It then picks the video or the stories screen from the
 * item's type and category, and branches on subscription type. FREE items go through
 * showLoadingThen with a deferred action when the "MySetting" preferences hold no true "subscribe"
 * flag. Otherwise an intent with a shared-element transition is built here and given to an adapter
 * callback. PREMIUM items open the subscription screen. Shared state is the adapter flags
 * isLoading and firstLoad, that preference, and the globals showRate and festivalName.
 */
package app.search.adapter

import androidx.core.app.ActivityOptionsCompat
import kotlin.Function1
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import app.adapters.DeferredAction
import app.adapters.ImageListAdapter
import app.ads.AdMob
import app.core.dispatch.animateClick
import app.core.dispatch.describeModel
import app.core.dispatch.logDebug
import app.loading.showLoadingThen
import app.sticker.DispatchAction
import app.update.SubscriptionType
import app.util2.festivalName
import app.util2.logEventKey
import app.util2.openSubscriptionForResult
import app.util2.openSubscriptionScreen
import app.util2.showRate
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * item, holder and position are captured when the listener is built. position is looked up in the
 * adapter's items only at tap time, so the entry passed to onSelect is whatever sits at that index
 * then, not necessarily item.
 */
class StoryClickListener(
    private val item: ImageDataModel,
    private val owner: Adapter<*>,
    private val holder: ViewHolder,
    private val position: Int,
    private val mode: Int
) : Function1<Any?, Any> {
    /**
     * Runs on click. p1 is ignored and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any {
        when(mode){
            0->{
                // In mode 0 a LOAD item does nothing at all: it writes no log and leaves isLoading
                // unchanged.
                if (item.subType != SubscriptionType.LOAD) {
                    val adapterSelf = owner as  MediaSearchAdapter
                    // isLoading acts as a one-shot gate shared by every row of this adapter. Once
                    // cleared, further taps are ignored until something sets it true again.
                    if (adapterSelf.isLoading) {
                        // It is cleared before the screen is chosen. In the test below, && binds
                        // tighter than ||, so it reads (video and catId 5) or (catId 14 and not
                        // image). Example: type "GIF" with catId 14 opens VideoStoryActivity,
                        // while type "Image" with catId 14 falls to the stories branch.
                        // lowercase() makes the type match case-insensitive.
                        adapterSelf.isLoading = false
                        // Videos of category 5 and non-image items of category 14 open the video story screen
                        if (item.type.lowercase().equals("video") && item.catId == 5
                            || item.catId == 14 && !item.type.lowercase().equals("image")
                        ) {
                            // FREE: subscribed users get the transition and intent at once, and
                            // everyone else gets the loading step first.
                            if (item.subType == SubscriptionType.FREE) {
                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.context.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // "subscribe" defaults to false, so a missing preference counts as
                                // not subscribed and takes the showLoadingThen path. Its action,
                                // ThumbnailClickAction kind 0, builds the same VideoStoryActivity
                                // launch as the else branch below.
                                if (!preferences.getBoolean("subscribe", false)) {
                                    showLoadingThen(
                                        AdMob.ADID3,
                                        adapterSelf.context,
                                        adapterSelf.context.getString(R.string.preparing_view),
                                        ThumbnailClickAction(adapterSelf, item, 0)
                                    )
                                } else {
                                    (holder as ItemViewHolder).itemView.findViewById<CardView>(
                                        R.id.cardView2
                                    ).transitionName = "thumbnailTransition"
                                    // The shared element handed to makeSceneTransitionAnimation is
                                    // the adapter binding's cardView, paired with whatever
                                    // transitionName it currently has.
                                    val imageView = (adapterSelf.binding.cardView)
                                    val sharedElementPair =
                                        Pair(imageView, imageView.transitionName)
                                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapterSelf.context, sharedElementPair)
                                    val intent =
                                        Intent(
                                            adapterSelf.context,
                                            VideoStoryActivity::class.java
                                        )
                                    // The item goes in as Serializable under "model". putExtras
                                    // then copies it into the intent next to "TransitionName".
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtra("TransitionName", ViewCompat.getTransitionName(adapterSelf.binding.cardView))
                                    intent.putExtras(bundle)
                                    Log.d("actionFree", "onBindViewHolder: 123")

                                    // This code does not start the activity itself; onDismiss
                                    // receives the item, the intent and the options bundle.
                                    adapterSelf.onDismiss.invoke(item , intent, options.toBundle())
                                }
                            } else if (item.subType == SubscriptionType.PREMIUM) {

                                // PREMIUM: openSubscriptionForResult is tried first, and
                                // openSubscriptionScreen is the fallback if it throws any
                                // Exception.
                                if(adapterSelf.isInitComplete) {
                                    try {
                                        adapterSelf.context.openSubscriptionForResult()
                                    } catch (e: Exception) {
                                        adapterSelf.context.openSubscriptionScreen()
                                    }
                                }
                                else{
                                    try {
                                        adapterSelf.context.openSubscriptionForResult()
                                    } catch (e: Exception) {
                                        adapterSelf.context.openSubscriptionScreen()
                                    }
                                }


                            } else {
                                // Any other subtype (not LOAD, FREE or PREMIUM) goes to onSelect
                                // with the entry now at position, that position and the whole
                                // list. get throws if position is no longer in range.
                                adapterSelf.onSelect(adapterSelf.items.get(position) , position ,  adapterSelf.items)
                            }
                        }
                        else{
                            // Non-video branch: the same FREE, PREMIUM and other split as above,
                            // but aimed at StoriesActivity.
                            if (item.subType == SubscriptionType.FREE) {
                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.context.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // Unsubscribed users go through showLoadingThen with
                                // ThumbnailClickAction kind 1, the StoriesActivity counterpart of
                                // kind 0.
                                if (!preferences.getBoolean("subscribe", false)) {
                                    showLoadingThen(
                                        AdMob.ADID3,
                                        adapterSelf.context,
                                        adapterSelf.context.getString(R.string.preparing_view),
                                        ThumbnailClickAction(adapterSelf, item, 1)
                                    )
                                } else {
                                    val thumbnailTransitionName = "thumbnailTransition"
                                    val imageView = (adapterSelf.binding.cardView)
                                    // The name must be set before the pair is built, because the
                                    // pair reads transitionName back from the same view.
                                    imageView.transitionName = thumbnailTransitionName
                                    val sharedElementPair =
                                        Pair(imageView, imageView.transitionName)
                                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapterSelf.context, sharedElementPair)
                                    val intent =
                                        Intent(adapterSelf.context, StoriesActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtra("TransitionName", ViewCompat.getTransitionName(adapterSelf.binding.cardView))
                                    intent.putExtras(bundle)
                                    Log.d("actionFree", "onBindViewHolder: 1")

                                    // Same hand-off as the video branch: onDismiss gets the item,
                                    // the intent and the options bundle.
                                    adapterSelf.onDismiss.invoke(item, intent, options.toBundle())
                                }
                            } else if (item.subType == SubscriptionType.PREMIUM) {
                                // Same try-then-fallback order as the video branch's PREMIUM case.
                                if(adapterSelf.isInitComplete) {
                                    try {
                                        adapterSelf.context.openSubscriptionForResult()
                                    } catch (e: Exception) {
                                        adapterSelf.context.openSubscriptionScreen()
                                    }
                                }
                                else{
                                    try {
                                        adapterSelf.context.openSubscriptionForResult()
                                    } catch (e: Exception) {
                                        adapterSelf.context.openSubscriptionScreen()
                                    }
                                }
                            } else {
                                // Other subtypes are passed to onSelect exactly as in the video
                                // branch.
                                adapterSelf.onSelect(adapterSelf.items.get(position) , position ,  adapterSelf.items)
                            }
                        }
                    }
                }
            }
            else -> {
                // Modes other than 0 log the item before the LOAD check, so LOAD items are logged
                // too.
                logDebug("onBindViewHolder111111: " + item.describeModel())
                val adapterSelf = owner as  ImageListAdapter
                // The analytics event fires on every tap in this mode, including LOAD items and
                // taps after firstLoad has been cleared.
                adapterSelf.activity.logEventKey("Logo_sub_categories_item_click")


                if (item.subType != SubscriptionType.LOAD) {
                    // firstLoad is this adapter's one-shot gate. It is cleared before navigating,
                    // so later taps do nothing until it is set true again.
                    if (adapterSelf.firstLoad) {
                        adapterSelf.firstLoad = false
                        val sharedPreferences = adapterSelf.activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                        // Videos with pid 5 and non-image items with pid 14 open the video story screen
                        if (item.type.lowercase().equals("video") && item.pid == 5
                            || item.pid == 14 && !item.type.lowercase().equals("image")
                        ) {
                            // Here the category comes from pid, not catId. Example: type "video"
                            // with pid 5 opens VideoStoryActivity, while type "video" with pid 3
                            // falls to the stories branch.
                            Log.d("isTyenamw ->", "--->" + item.type.lowercase() + " ++ " + item.pid)
                            if (item.subType == SubscriptionType.FREE) {
                                // The tapped row's own cardView2 is named and used as the shared
                                // element, and its transition options are built before the
                                // subscription check.
                                holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName =
                                    "thumbnailTransition"
                                val sharedElementPair =
                                    Pair(holder.itemView.findViewById<View>(R.id.cardView2), holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName)
                                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapterSelf.activity, sharedElementPair)

                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // The loading step needs both conditions: no true "subscribe" flag
                                // and the global showRate set. Otherwise the screen opens
                                // directly. DeferredAction receives the prebuilt options and kind
                                // 0.
                                if (!preferences.getBoolean("subscribe", false) && showRate) {
                                    showLoadingThen(
                                        AdMob.ADID3,
                                        adapterSelf.activity,
                                        adapterSelf.activity.getString(R.string.preparing_view),
                                        DeferredAction(item, adapterSelf, holder, options, 0)
                                    )
                                } else {
                                    logDebug("---- onBindViewHolder: story activity: 11" + item.describeModel())
                                    // The intent carries "TransitionName" read back from
                                    // cardView2, which was just set to "thumbnailTransition".
                                    val intent = Intent(adapterSelf.activity, VideoStoryActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtra(
                                        "TransitionName",
                                        ViewCompat.getTransitionName(holder.itemView.findViewById<View>(R.id.cardView2))
                                    )
                                    intent.putExtras(bundle)

                                    // callbacks receives the item, the intent and the options
                                    // bundle.
                                    adapterSelf.callbacks.invoke(item , intent, options.toBundle())
                                }
                            } else if (item.subType == SubscriptionType.PREMIUM) {
                                // In this mode PREMIUM calls openSubscriptionForResult with no
                                // try, so any exception it throws reaches the caller.
                                adapterSelf.activity.openSubscriptionForResult()
                            } else {
                                // Other subtypes: the loading step gets DispatchAction with code
                                // 12 and this adapter instead of a transition-aware action.
                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                if (!preferences.getBoolean("subscribe", false) && showRate) {
                                    showLoadingThen(
                                        AdMob.ADID3,
                                        adapterSelf.activity,
                                        adapterSelf.activity.getString(R.string.preparing_view),
                                        DispatchAction(12, item, adapterSelf)
                                    )
                                } else {
                                    logDebug("---- onBindViewHolder: story activity: 15" + item.describeModel())
                                    // This path sets no transition name. The intent carries only
                                    // "model", and callbacks gets null options, so no
                                    // shared-element animation is requested.
                                    val intent = Intent(adapterSelf.activity, VideoStoryActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtras(bundle)
                                    adapterSelf.callbacks.invoke(item , intent, null)
                                }
                            }
                        }
                        else{
                            // The tapped card is animated first. A task posted to the main looper
                            // clears cardView2's transitionName 2000 ms later, so any name set
                            // below lasts about two seconds.
                            holder.itemView.findViewById<View>(R.id.cardView2).animateClick()
                            Handler(Looper.getMainLooper()).postDelayed({ holder.itemView.findViewById<View>(R.id.cardView2).transitionName = null }, 2000L)
                            if (item.subType == SubscriptionType.FREE) {
                                holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName =
                                    "thumbnailTransition"
                                val sharedElementPair =
                                    Pair(holder.itemView.findViewById<View>(R.id.cardView2), holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName)
                                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapterSelf.activity, sharedElementPair)

                                // festivalName is a global. It is written only for FREE non-video
                                // items and before the subscription check, so it is set whether or
                                // not the loading step runs.
                                festivalName = item.name
                                logDebug("---- onBindViewHolder: story activity: " + item.describeModel())
                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // Same gate as the video branch, but DeferredAction is given kind
                                // 1.
                                if (!preferences.getBoolean("subscribe", false) && showRate) {
                                    showLoadingThen(
                                        AdMob.ADID3,
                                        adapterSelf.activity,
                                        adapterSelf.activity.getString(R.string.preparing_view),
                                        DeferredAction(item, adapterSelf, holder, options, 1)
                                    )
                                } else {
                                    logDebug("---- onBindViewHolder: story activity: 2 " + item.describeModel())
                                    val intent = Intent(adapterSelf.activity, StoriesActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    // isFromVideo is true whenever the type is "video" in any
                                    // case. On this branch that means a video whose pid is not 5,
                                    // e.g. type "Video" with pid 3.
                                    intent.putExtra("isFromVideo", item.type.lowercase().equals("video"))
                                    intent.putExtra(
                                        "TransitionName",
                                        ViewCompat.getTransitionName(holder.itemView.findViewById<View>(R.id.cardView2))
                                    )
                                    intent.putExtras(bundle)

                                    // callbacks receives the item, the intent and the options
                                    // bundle built before the check.
                                    adapterSelf.callbacks.invoke(item , intent, options.toBundle())
                                }
                            } else if (item.subType == SubscriptionType.PREMIUM) {
                                // Same direct call without a fallback as the video branch.
                                adapterSelf.activity.openSubscriptionForResult()
                            } else {
                                // Other subtypes reach StoriesActivity through
                                // eventSink.onImageSelected, which also receives the row position.
                                Log.d("ImageAdepter", "onBindViewHolder: story activity else if")
                                holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName =
                                    "thumbnailTransition"
                                val sharedElementPair =
                                    Pair(holder.itemView.findViewById<View>(R.id.cardView2), holder.itemView.findViewById<CardView>(R.id.cardView2).transitionName)
                                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapterSelf.activity, sharedElementPair)
                                val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
                                val preferences =
                                    adapterSelf.activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // Both outcomes of this check build the same intent and call
                                // onImageSelected with the same arguments. The check only decides
                                // which debug line is written.
                                if (!preferences.getBoolean("subscribe", false) && showRate) {
                                    logDebug("---- onBindViewHolder: story activity: 5" + item.describeModel())
                                    val intent = Intent(adapterSelf.activity, StoriesActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtra(
                                        "TransitionName",
                                        ViewCompat.getTransitionName(holder.itemView.findViewById<View>(R.id.cardView2))
                                    )
                                    intent.putExtras(bundle)
                                    // onImageSelected gets the item, the intent, the options
                                    // bundle and position.
                                    adapterSelf.eventSink.onImageSelected(
                                        item,
                                        intent,
                                        options.toBundle(),
                                        position)
                                } else {
                                    logDebug("---- onBindViewHolder: story activity: 7 " + item.describeModel())
                                    val intent = Intent(adapterSelf.activity, StoriesActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("model", item)
                                    intent.putExtra(
                                        "TransitionName",
                                        ViewCompat.getTransitionName(holder.itemView.findViewById<View>(R.id.cardView2))
                                    )
                                    intent.putExtras(bundle)
                                    adapterSelf.eventSink.onImageSelected(
                                        item,
                                        intent,
                                        options.toBundle(),
                                        position)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every mode and outcome returns Unit.
        return Unit
    }
}
