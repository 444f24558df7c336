/*
 * Runs as a Runnable that, for callback type 4, loads a template's text stickers onto a
 * StoriesActivity canvas. For a business template (imageData pid 5 with no watermark), it finds
 * which contact fields the template already has and adds placeholder stickers for the missing
 * ones, reusing the template's font and color. It then copies template text into preferences where
 * the saved value is still a placeholder, and swaps in the user's saved details. Next it places
 * the stickers in draftStickers by index or passes them to addTextSticker. It may schedule a
 * delayed launch of UserDetails through a shared BooleanRef, then starts StickerCoroutine and
 * refreshes the drag-drop adapter.
 */
package app.dispatch5

import app.ui.callbacks2.AppState
import app.ui.callbacks2.StickerCoroutine
import comparators.ItemComparator
import logging.LogHelper
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * A generic Runnable that dispatches execution to a target with optional arguments.
 */
class DispatchRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val callbackType: Int
) : Runnable {
    
    /**
     * The four untyped arguments are cast inside the branch, so their meaning depends entirely on
     * callbackType.
     */
    override fun run() {
        // Only callbackType 4 is handled; any other value makes run() return without doing
        // anything.
        when (callbackType) {
            4 -> {
                // These are unchecked casts, so passing arguments of other types for type 4 throws
                // ClassCastException at run time.
                val activity = arg1 as StoriesActivity
                val itemModel = arg2 as ItemModel
                // Both refs are shared with the caller. This one is also read later by the delayed
                // handler and can be cleared from outside to cancel the UserDetails launch. isLast
                // is only forwarded to StickerCoroutine.
                val shouldOpenDetailCollecter = arg3 as Ref.BooleanRef
                val isLast = arg4 as Ref.BooleanRef

                // Reads the canvas view's current measured size, which is zero if the canvas has
                // not been laid out yet.
                activity.canvasWidth = activity.binding.canvasLayout.canvas.width
                activity.canvasHeight = activity.binding.canvasLayout.canvas.height

                // Fallback font and color for generated stickers, used only when no template
                // sticker passes the business-template check below.
                var fontName = "aachenb.otf"
                var color = "#000000"
                // contact fields expected on the template; the ones found are removed below
                val li = ArrayList<String>()
                // Example: a template containing company_name and gmail leaves li as
                // mobile_number, website and address, and those three get default stickers below.
                li.add("company_name")
                li.add("mobile_number")
                li.add("gmail")
                li.add("website")
                li.add("address")
                // A null textSticker list skips this scan, so li stays full and every missing
                // field is treated as absent.
                itemModel.textSticker?.let { textStickers ->
                    for (sticker in textStickers) {
                        // The same business-template condition, pid 5 with no watermark, guards
                        // every contact-field step in this method.
                        if (activity.imageData!=null && activity.imageData!!.pid == 5 && !activity.hasWatermark) {
                            if (sticker.name == "company_name" || sticker.name == "mobile_number"
                                || sticker.name == "gmail" || sticker.name == "website"
                                || sticker.name == "address" || sticker.name == "logo"
                            ) {
                                // Setting the flag marks the template as having contact fields,
                                // which can later trigger the UserDetails screen.
                                shouldOpenDetailCollecter.element = true
                                // logo is matched above but is not in li, so removing it has no
                                // effect. Removing a name that was already removed also changes
                                // nothing.
                                li.remove(sticker.name!!)
                            }
                            // This runs for every sticker in the template, not only contact ones,
                            // so the last sticker's font and color win. A null fontName or color
                            // throws here.
                            fontName = sticker.fontName!!
                            color = sticker.color!!
                        }
                    }
                }
                // add default stickers for the contact fields the template lacks
                if (li.size != 0) {
                    // company_name has no default branch below, so a template without it gets no
                    // generated title sticker even though li still lists it.
                    if (activity.imageData!=null && activity.imageData!!.pid == 5 && !activity.hasWatermark) {
                        // Each default sticker gets fixed canvas coordinates and sizes, unrotated,
                        // with the font and color taken from the template.
                        for (i in li) {
                            if (i == "mobile_number") {
                                val textStickerItem = TextStickerItem()
                                textStickerItem.name = i
                                textStickerItem.text = "555 0100 199"
                                textStickerItem.fontName = fontName
                                textStickerItem.color = color
                                textStickerItem.rotate = 0.0
                                textStickerItem.w = 230f
                                textStickerItem.h = 50f
                                textStickerItem.x = 63f
                                textStickerItem.y = 1005f
                                // If textSticker is null, the safe call drops the sticker
                                // silently. Items added here are visited by the later loops
                                // because those loops iterate the list again.
                                itemModel.textSticker?.add(textStickerItem)
                            } else if (i == "gmail") {
                                val textStickerItem2 = TextStickerItem()
                                textStickerItem2.name = i
                                textStickerItem2.text = "sample.business@gmail.com"
                                textStickerItem2.fontName = fontName
                                textStickerItem2.color = color
                                textStickerItem2.rotate = 0.0
                                textStickerItem2.w = 300f
                                textStickerItem2.h = 57f
                                textStickerItem2.x = 364f
                                textStickerItem2.y = 1001f
                                itemModel.textSticker?.add(textStickerItem2)
                            } else if (i == "website") {
                                val textStickerItem3 = TextStickerItem()
                                textStickerItem3.name = i
                                textStickerItem3.text = "www.sample-business.example"
                                textStickerItem3.fontName = fontName
                                textStickerItem3.color = color
                                textStickerItem3.rotate = 0.0
                                textStickerItem3.w = 287f
                                textStickerItem3.h = 57f
                                textStickerItem3.x = 733f
                                textStickerItem3.y = 1000f
                                itemModel.textSticker?.add(textStickerItem3)
                            } else if (i == "address") {
                                val textStickerItem4 = TextStickerItem()
                                textStickerItem4.name = i
                                textStickerItem4.text = "12, Sample Street, Example City, Example State, 00000."
                                textStickerItem4.fontName = fontName
                                textStickerItem4.color = color
                                textStickerItem4.rotate = 0.0
                                textStickerItem4.w = 1031f
                                textStickerItem4.h = 57f
                                textStickerItem4.x = 40f
                                textStickerItem4.y = 1001f
                                itemModel.textSticker?.add(textStickerItem4)
                            }
                        }
                    }
                }

                // Sorts the activity's existing draftStickers with ItemComparator before any new
                // sticker is inserted, so index-based inserts later are made against the sorted
                // order.
                itemModel.textSticker?.let { textStickers ->
                    for (sticker in textStickers) {
                        val list = activity.draftStickers
                        if (list.size > 1) {
                            list.sortWith(ItemComparator())
                        }
                    }
                }

                itemModel.textSticker?.let { textStickers ->
                    for (sticker in textStickers) {
                        // Logs every sticker's text, whether or not the template is a business
                        // one.
                        LogHelper.log("onStickerAdded: ", sticker.text, activity.screenTag)

                        if (activity.imageData!=null && activity.imageData!!.pid == 5 && !activity.hasWatermark) {
                            if (sticker.name == "company_name" || sticker.name == "mobile_number"
                                || sticker.name == "gmail" || sticker.name == "website"
                                || sticker.name == "address"
                            ) {
                                // This sets the flag again for contact stickers that existed in
                                // the template or were just generated.
                                shouldOpenDetailCollecter.element = true
                            }
                            // store the sticker text while the saved value is still the placeholder
                            if (sticker.name == "company_name"
                                && activity.prefs?.getString("User_Title", "Brandname") == "Brandname"
                                && activity.prefs?.getString("User_Title", "") != ""
                                && sticker.text != null && !sticker.text!!.isEmpty()
                            ) {
                                // Example: with User_Title saved as "Brandname", a company_name
                                // sticker reading "Acme" overwrites it. If the key is missing, the
                                // second check reads "" and no write happens.
                                activity.prefs?.edit()
                                    ?.putString("User_Title", sticker.text)
                                    ?.apply()
                            }
                            // The second check reads User_Mobile, so this write
                            // also requires a non-empty saved mobile.
                            if (sticker.name == "mobile_number"
                                && activity.prefs?.getString("User_Mobile", "555 0100 199") == "555 0100 199"
                                && activity.prefs?.getString("User_Mobile", "") != ""
                                && sticker.text != null && !sticker.text!!.isEmpty()
                            ) {
                                activity.prefs?.edit()
                                    ?.putString("User_Mobile", sticker.text)
                                    ?.apply()
                            }
                            if (sticker.name == "gmail"
                                && activity.prefs?.getString("User_Gmail", "sample.business@gmail.com") == "sample.business@gmail.com"
                                && activity.prefs?.getString("User_Gmail", "") != ""
                                && sticker.text != null && !sticker.text!!.isEmpty()
                            ) {
                                activity.prefs?.edit()
                                    ?.putString("User_Gmail", sticker.text)
                                    ?.apply()
                            }
                            if (sticker.name == "website"
                                && activity.prefs?.getString("User_Web", "www.sample-business.example") == "www.sample-business.example"
                                && activity.prefs?.getString("User_Web", "") != ""
                                && sticker.text != null && !sticker.text!!.isEmpty()
                            ) {
                                activity.prefs?.edit()
                                    ?.putString("User_Web", sticker.text)
                                    ?.apply()
                            }
                            // Unlike the other fields, this uses contains, so any saved address
                            // that includes the placeholder text is replaced. A null prefs throws
                            // at the !! before this write.
                            if (sticker.name == "address"
                                && activity.prefs?.getString(
                                    "User_Address",
                                    "12, Sample Street, Example City, Example State, 00000."
                                )!!.contains("12, Sample Street, Example City, Example State, 00000.")
                                && activity.prefs?.getString("User_Address", "") != ""
                                && sticker.text != null && !sticker.text!!.isEmpty()
                            ) {
                                activity.prefs?.edit()
                                    ?.putString("User_Address", sticker.text)
                                    ?.apply()
                            }
                        }
                        // replace the template text with the user's saved details
                        if (activity.imageData!=null && activity.imageData!!.pid == 5 && !activity.hasWatermark) {
                            // Replacement happens only after the user has saved details. A null
                            // prefs makes the !! throw here.
                            if (activity.prefs?.getBoolean("isDetailSaved", false)!!) {
                                if (sticker.name == "company_name"
                                    && activity.prefs?.getString("User_Title", "") != ""
                                ) {
                                    // Each replaced field re-sets the flag. However, the later
                                    // UserDetails launch also requires isDetailSaved to be false,
                                    // so it does not fire from this branch.
                                    shouldOpenDetailCollecter.element = true
                                    // The sticker's current text is passed as the default, so a
                                    // key that disappears between the check and this read leaves
                                    // the text unchanged.
                                    sticker.text = activity.prefs?.getString(
                                        "User_Title",
                                        sticker.text.toString()
                                    )
                                }
                                if (sticker.name == "mobile_number"
                                    && activity.prefs?.getString("User_Mobile", "") != ""
                                ) {
                                    shouldOpenDetailCollecter.element = true
                                    LogHelper.log("onStickerAdded: ", sticker.name, activity.screenTag)
                                    sticker.text = activity.prefs?.getString(
                                        "User_Mobile",
                                        sticker.text.toString()
                                    )
                                }
                                if (sticker.name == "gmail"
                                    && activity.prefs?.getString("User_Gmail", "") != ""
                                ) {
                                    shouldOpenDetailCollecter.element = true
                                    sticker.text = activity.prefs?.getString(
                                        "User_Gmail",
                                        sticker.text.toString()
                                    )
                                }
                                if (sticker.name == "website"
                                    && activity.prefs?.getString("User_Web", "") != ""
                                ) {
                                    shouldOpenDetailCollecter.element = true
                                    sticker.text = activity.prefs?.getString(
                                        "User_Web",
                                        sticker.text.toString()
                                    )
                                }
                                if (sticker.name == "address"
                                    && activity.prefs?.getString("User_Address", "") != ""
                                ) {
                                    shouldOpenDetailCollecter.element = true
                                    sticker.text = activity.prefs?.getString(
                                        "User_Address",
                                        sticker.text.toString()
                                    )
                                }
                            }
                        }
                    }
                }

                // Logs how many contact fields were missing from the template.
                Log.d(activity.screenTag, "onStickerAdded: " + li.size)
                itemModel.textSticker?.let { textStickers ->
                    for (sticker in textStickers) {
                        // Stickers that carry an index are inserted directly into draftStickers,
                        // while stickers without one go through the activity's own add path.
                        val index = sticker.index
                        if (index != null) {
                            val list2 = activity.draftStickers
                            // Example: with 3 drafts, index 1 inserts at position 1 and shifts the
                            // rest. Index 3 or higher appends at the end.
                            if (list2.size > index) {
                                list2.add(index, sticker)
                            } else {
                                list2.add(sticker)
                            }
                        } else {
                            // AppState.path is read at this moment, so it must already hold the
                            // path the sticker belongs to.
                            activity.addTextSticker(
                                sticker,
                                AppState.path
                            )
                        }
                    }
                }

                // The launch is considered only when contact fields were seen and the user has not
                // yet saved details.
                if (shouldOpenDetailCollecter.element && !activity.hasWatermark) {
                    if (activity.imageData!=null && activity.imageData!!.pid == 5) {
                        if (!activity.prefs?.getBoolean("isDetailSaved", false)!!) {
                            // The 2000 ms delay runs on the main looper. The flag is checked again
                            // when the delay ends and is cleared before startActivity, so clearing
                            // it earlier cancels the launch and one scheduled run starts
                            // UserDetails at most once.
                            Handler(Looper.getMainLooper()).postDelayed(
                                { if (shouldOpenDetailCollecter.element) { shouldOpenDetailCollecter.element = false; activity.startActivity(android.content.Intent(activity, com.brirevio.design.digital.businessadsmaker.activities.UserDetails::class.java)) } },
                                2000L
                            )
                        }
                    }
                }
                // The coroutine is launched in GlobalScope with the same activity, model and
                // isLast ref, and it runs independently of this runnable returning.
                GlobalScope.launch(block = StickerCoroutine(activity, itemModel, isLast))
                // Logs the number of image stickers in the model; a null list logs as null.
                Log.d(activity.screenTag, "addStickerOnApi: " + itemModel.imageSticker?.size)
                // Any exception from the adapter refresh, the intent read or the dismiss is caught
                // and ignored, so the steps after a failing one are skipped without notice.
                try {
                    Log.d(activity.screenTag, "addSticker: Video--->5")
                    activity.mDragDropAdapter.refresh()
                    // The progress dialog is dismissed only when extras exist and isFromVideo is
                    // false or missing. With null extras it stays open here.
                    val extras = activity.getIntent().getExtras()
                    if (extras != null && !extras.getBoolean(
                            "isFromVideo",
                            false
                        )
                    ) {
                        activity.progressDialog?.dismiss()
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
