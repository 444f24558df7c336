/*
 * Runs one of many small callbacks, picked by an integer kind fixed at construction, using the two
 * stored objects and the value passed to invoke as inputs. The kinds fall into groups. Database
 * kinds prepare a statement on the given SQLite connection, bind one parameter, read at most one
 * row into an entity and close the statement in a finally block; one kind batch-inserts through a
 * DAO's insert adapter. List-click kinds update adapter selection or open screens, sticker kinds
 * copy saved rotation, alpha, colour or text effects onto a sticker view, and fetch kinds clear a
 * guard's busy flag before passing a result on. Some kinds call another ActionHandler stored in an
 * adapter's listener or in target, so handlers can chain.
 */
package app.ui.handlers

import app.adapter.ContentAdapter
import app.adapters.LayerListAdapter
import app.adapters.SizeListAdapter
import app.ads.model.ItemBannerAd
import actions.SelectionCallback
import bus.AppBus
import cache.CacheHolder
import callback.ActionCallback
import converters.DateConverter
import dao.RecentImageDao
import dao.RecentImageInsertAdapter
import androidx.sqlite.SQLiteConnection
import entities.BackgroundsSearchEntity
import entities.GifSearchEntity
import entities.GraphicsSearchEntity
import entities.RecentImageEntity
import entities.SearchEntity
import fetch.FetchResult
import graphics.ColorHelper
import home.HomeFetchGuard
import home.HomeFetchGuard as FetchGuard
import app.dispatch3.LambdaDispatcher
import app.ui.callbacks2.LogoDetailClickHandler
import app.ui.callbacks2.LogoDetailListener
import app.ui.util.Utils
import prefs.PrefsHelper
import repository.HomeRepository
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import kotlin.Lazy
import kotlin.Unit
import app.tasks2.UiRunnable
import app.sticker.BaseTextSticker
import app.sticker.RelayoutRunnable
import sticker.PendingAction
import app.sticker.StickerItemView
import app.sticker.TextEffect
import store.DataCache
import app.dispatch4.DispatchTask
import strings.StringUtils as StringUtils2
import app.util2.AppUtils
import app.util2.AppUtils as JsonUtils
import app.core.dispatch.ViewUtils
import app.ui.binding.FragmentCategoryBinding

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.room.util.getColumnIndexOrThrow
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.LanguageModel
import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatData
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.SubCategory
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel
import com.vasundhara.vision.stickerview.AutoResizingTextView
import com.vasundhara.vision.stickerview.StickerView

import kotlin.jvm.internal.Ref

import java.util.Random

/**
 * Callback that runs one of several actions, chosen by [kind], on [target] and [argument].
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) :
    ActionCallback {

    /**
     * Builds a kind 11 handler with the activity as target and the model as argument. flag is
     * never read, so every flag value gives the same handler.
     */
    constructor(activity: GraphicSearchActivity, model: GraphicModel, flag: Int) : this(11, activity, model)

    /**
     * Backs kind 22. The action value is not read. The content adapter's listener, cast to the
     * subcategory click handler, receives the stored subcategory, and a listener of any other type
     * throws ClassCastException.
     */
    private fun dispatchSubCategory(action: Any?): Any? {
        ((target as ContentAdapter).listener as LogoDetailClickHandler).invoke(argument as SubCategory)
        return Unit
    }

    /**
     * Backs kind 23. action is the clicked view, target the size model and argument the list
     * adapter. The adapter's isFiltering flag debounces taps: the first tap sets it, and a
     * main-looper post clears it 500 ms later. Any tap on a row of the same adapter inside that
     * window skips the whole branch and only returns Unit.
     */
    private fun onSizeClicked(action: Any?): Any? {
        val view = action as View
        val model = target as SizeModel
        Utils.logInt(model.id, "onBindViewHolder: ", "TAG")
        val adapter = argument as SizeListAdapter
        if (!adapter.isFiltering) {
            adapter.isFiltering = true
            // The reset runs on the main thread 500 ms after the tap that set the flag, whichever
            // row was tapped.
            Handler(Looper.getMainLooper()).postDelayed({ adapter.isFiltering = false }, 500L)
            ViewUtils.logMessage("Custom Name: ${model.name}")
            if (StringUtils2.equals(
                    model.name,
                    adapter.context.getString(StringIds.custom),
                    true
                )
            ) {
                // The custom entry is handled by the adapter itself with the clicked view, rather
                // than by opening a screen.
                adapter.onSizeAction(view)
            } else {
                // Any other size opens the stories screen, and the model travels inside a
                // dispatcher built with 29, whose meaning is up to that class.
                ViewUtils.startActivity(adapter.context, StoriesActivity::class.java, LambdaDispatcher(model, 29))
            }
        }
        return Unit
    }

    /**
     * Backs kind 24. A non-null banner item is stored under the key home in the repository's data
     * cache, and then the item, null or not, is passed on to the ActionHandler held in target.
     * Reading the Lazy's value creates the cache on first use, so this is where it may first be
     * built.
     */
    private fun storeHomeItem(action: Any?): Any? {
        val item = action as ItemBannerAd?
        if (item != null) {
            val pool = (argument as HomeRepository)
            val host = pool.cacheHolder as CacheHolder
            val cache = (host.lazyCache as Lazy<*>).value as DataCache
            val map = cache.entries
            // Writing the same key again replaces the earlier item, so the cache keeps only the
            // latest home banner.
            map["home"] = item
        }
        (target as ActionHandler).invoke(item)
        return Unit
    }

    /**
     * Each kind reads its own types from target, argument and p1, and a mismatch throws a
     * ClassCastException. UI kinds return Unit.INSTANCE; kinds 3, 4, 5, 7 and 8 return the
     * entity or null; kind 2 returns a back-stack entry or null. Any kind not listed falls to the
     * last branch, which needs a HomeFetchGuard target.
     */
    override fun invoke(p1: Any?): Any? {
        // Dispatch is by kind alone. Each kind value appears once and every branch returns, so the
        // order of the cases below has no effect.
        when (kind) {
            // Kind 0: target is the fetch guard and argument the dispatcher that consumes the
            // result. The busy flag is cleared before the result is handed on, so the guard
            // already reads as idle while the dispatcher runs.
            0 -> {
                val lifecycleOwner = target as FetchGuard
                val handler = argument as LambdaDispatcher
                lifecycleOwner.busy = false
                // p1 must be a non-null FetchResult. A null p1 fails the non-null cast and throws
                // NullPointerException after busy has already been cleared.
                handler.invoke(p1 as FetchResult)
                return Unit
            }

            // Kind 13 handles one page of search results: p1 is the result list or null, target
            // the search activity, and argument the query text, which is used only in the log.
            // Loading flags are reset first, hasResult records whether a list arrived at all (an
            // empty list still counts as a result), and the page number picks between replacing
            // the list and appending to it.
            13 -> {
                val resultList = p1 as List<ImageDataModel>?
                ViewUtils.logTag("After ViewModel: " + JsonUtils.toJson(resultList), "KKK")
                val act = target as SearchDataActivity
                act.isDataLoaded = true
                act.isLoading = false
                act.loadingState.setValue(false)
                if (resultList != null) {
                    act.hasResult = true
                    if (!resultList.isEmpty()) {
                        Log.d(act.tag, "updateSearchData: " + (argument as String?))
                    }
                } else {
                    act.hasResult = false
                }
                Utils.logInt(act.page, "setUpQueryRecyclerView: 22 ", "FATZ")
                // Page 1 is a fresh search. The scroll view is shown and reset to the top, the
                // adapter is emptied and redrawn, and then it is refilled with a copy of the
                // results. On API levels below 24 the list is only cleared.
                if (act.page == 1) {
                    // Any exception, such as a null adapter hitting the !! calls, is caught here.
                    // Steps that ran before it stay applied.
                    try {
                        ViewUtils.reveal(act.binding.scrollView)
                        ViewUtils.invisible(act.binding.emptyView)
                        act.binding.scrollView.setScrollY(0)
                        ViewUtils.visible(act.binding.loadingView)
                        act.adapter!!.items.clear()
                        act.adapter!!.notifyDataSetChanged()
                        if (Build.VERSION.SDK_INT >= 24) {
                            // orEmpty turns a null result into an empty list, and the new
                            // ArrayList keeps the adapter from holding the caller's list object.
                            act.adapter?.replaceItems(ArrayList(resultList.orEmpty()))
                        }
                    } catch (e: Exception) {
                        // a failed refresh leaves the list as it is
                    }
                } else {
                    // Later pages append. A null result adds nothing, but the loading view is
                    // still made visible.
                    ViewUtils.visible(act.binding.loadingView)
                    if (resultList != null) {
                        // The footer is removed when the adapter exists and already has items.
                        // With no adapter the ?. call is skipped, so only a non-empty adapter
                        // loses its footer.
                        if (act.adapter == null || act.adapter!!.items.size != 0) {
                            act.adapter?.removeLoadingFooter()
                        }
                        // The result list must be an ArrayList at runtime, or this cast throws
                        // ClassCastException.
                        act.adapter?.appendItems(resultList as ArrayList<ImageDataModel>)
                    }
                }
                return Unit
            }

            // Kind 20 forwards the stored logo category to the content adapter's listener, which
            // must be a LogoDetailListener. p1 is not read.
            20 -> {
                ((target as ContentAdapter).listener as LogoDetailListener).invoke(argument as LogoCatData)
                return Unit
            }

            // Kind 19 is a single-choice language pick. Every model in the adapter is unselected,
            // the stored one is marked, and its language code is passed to the listener, an
            // ActionHandler whose own kind decides what happens with the code. The list is redrawn
            // last, after the listener has run.
            19 -> {
                val args = target as ContentAdapter
                (args.items as ArrayList<*>).forEach {
                    (it as LanguageModel).selected = false
                }

                (argument as LanguageModel).selected = true
                (args.listener as ActionHandler).invoke((argument as LanguageModel).language)
                args.notifyDataSetChanged()
                return Unit
            }

            // Kind 21 clears every selection and calls the listener before marking the stored
            // language, so the listener runs while no item is selected. Unlike kind 19, it passes
            // no value to the listener.
            21 -> {
                val items = target as ContentAdapter
                (items.items as ArrayList<*>).forEach {
                    (it as LanguageModel).selected = false
                }
                (items.listener as SelectionCallback).invoke()
                (argument as LanguageModel).selected = true
                items.notifyDataSetChanged()
                return Unit
            }

            // Kind 9 records the chosen code on the first-language screen, hides the hint in the
            // binding passed as argument and shows the next icon. The ad step runs once per
            // isReady: the flag is cleared on entry, so later picks skip it until something sets
            // it true again.
            9 -> {
                val code = p1 as String
                val act = target as FirstLanguageAct
                act.selectedLanguageCode = code
                ViewUtils.gone((argument as FragmentCategoryBinding).hintView)
                ViewUtils.visible(act.binding.nexticon)

                if (act.isReady) {
                    act.isReady = false
                    // Only a stored isFF value equal to false lets the ad load, and null or any
                    // other value blocks it. A subscription or a missing network connection also
                    // skips it.
                    if (PrefsHelper.get("isFF") == false && !AppBus.isSubscribed) {
                        if (AppUtils.isInternetAvailable(act)) {
                            ViewUtils.visible(act.binding.adFrame)
                            // The ad frame is made visible first, and the load itself is posted
                            // 500 ms later on the activity's main looper.
                            Handler(act.getMainLooper())
                                .postDelayed({ act.loadLanguageAd() }, 500L)
                        }
                    }
                }
                return Unit
            }


            // Kind 14 finishes a text sticker built from a template on the stories screen: target
            // is the saved text item, p1 the new sticker view and argument the activity. It sets
            // alignment, applies the contact-field toggles, rotation and a text resize, and then
            // queues two posts on the text view.
            14 -> {
                val txtItem = target as TextStickerItem
                val sticker = p1 as StickerItemView
                val act = argument as StoriesActivity
                // Alignment is best effort. An exception from reading the text view or setting the
                // alignment is ignored, and setup continues.
                try {
                    val editText = sticker.textView()
                    editText?.mTextAlignment = txtItem.align
                } catch (e: Exception) {
                }
                // Only when the image's pid is 5 and hasWatermark is false are the five named
                // stickers shown or hidden by their toggles. Each toggle defaults to true, so a
                // missing preference shows the sticker, and stickers with other names are left as
                // created. A null prefs object makes these reads throw NullPointerException.
                if (act.imageData?.pid == 5 && !act.hasWatermark) {
                    if (txtItem.name == "company_name") {
                        if (act.prefs?.getBoolean(
                                "toggleCompanyName",
                                true
                            )!!
                        ) {
                            // Both the view visibility and the sticker's own visible flag are set.
                            // The hidden branches use GONE, so a hidden field takes no layout
                            // space.
                            sticker.setVisibility(View.VISIBLE)
                            sticker.setVisible(true)

                        } else {
                            sticker.setVisibility(View.GONE)
                            sticker.setVisible(false)
                        }
                    }
                    if (txtItem.name == "mobile_number") {
                        if (act.prefs!!.getBoolean(
                                "toggleMobile",
                                true
                            )
                        ) {
                            sticker.setVisibility(View.VISIBLE)
                            sticker.setVisible(true)

                        } else {
                            sticker.setVisibility(View.GONE)
                            sticker.setVisible(false)
                        }
                    }
                    if (txtItem.name == "gmail") {
                        if (act.prefs?.getBoolean(
                                "toggleGmail",
                                true
                            )!!
                        ) {
                            sticker.setVisibility(View.VISIBLE)
                            sticker.setVisible(true)

                        } else {
                            sticker.setVisibility(View.GONE)
                            sticker.setVisible(false)
                        }
                    }
                    if (txtItem.name == "website") {
                        if (act.prefs?.getBoolean(
                                "toggleWeb",
                                true
                            )!!
                        ) {
                            sticker.setVisibility(View.VISIBLE)
                            sticker.setVisible(true)

                        } else {
                            sticker.setVisibility(View.GONE)
                            sticker.setVisible(false)
                        }
                    }
                    if (txtItem.name == "address") {
                        if (act.prefs!!.getBoolean(
                                "toggleAddress",
                                true
                            )
                        ) {
                            sticker.setVisibility(View.VISIBLE)
                            sticker.setVisible(true)

                        } else {
                            sticker.setVisibility(View.GONE)
                            sticker.setVisible(false)
                        }
                    }
                }
                // rotate must be non-null, or the !! throws before the resize and posts run.
                sticker.setRotation(txtItem.rotate!!.toFloat())
                // The text view must be an AutoResizingTextView, or this cast throws
                // ClassCastException.
                val stickerView = sticker.textView() as AutoResizingTextView
                stickerView.resizeText()
                // The relayout is posted rather than run now, so it happens after the synchronous
                // resize above has finished.
                stickerView.post(RelayoutRunnable(sticker, 14))
                // Queued after the relayout post, so the activity's follow-up, built with 21, runs
                // once the relayout has had its turn.
                sticker.textView()?.post(DispatchTask(act, txtItem, sticker, 21))
                return Unit
            }
            // Kind 17 is the video-story form of the rotation, resize and post steps of kind 14.
            // It has no alignment or contact toggles, and the post carries the VideoStoryActivity
            // with 24.
            17 -> {
                val event = p1 as StickerItemView
                event.setRotation((target as TextStickerItem).rotate!!.toFloat())
                (event.textView() as AutoResizingTextView).resizeText()
                event.textView()?.apply {
                    post(DispatchTask(argument as VideoStoryActivity, target as TextStickerItem, event, 24))
                }
                return Unit
            }

            // Kind 12 turns one page of logo templates into sticker items on the logo screen. Each
            // template's text stickers get keys from its distinct hints, then a random font and
            // the matching hint text. On API 24 and up, templates without image stickers are
            // dropped, and the icon list is rebuilt before loading starts at item 0.
            12 -> {
                val apiResponse = p1 as LogoModel
                val links = apiResponse.total_page
                val activity = target as LogoViewAct
                activity.totalPage = links
                // Only the first load swaps the progress bar for the list. Later pages leave
                // visibility alone.
                if (activity.isFirstLoad) {
                    ViewUtils.gone(activity.binding.progressBar)
                    ViewUtils.visible(activity.binding.recyclerView)
                }
                // For example, hints keyed a, a, b reduce to a and b. With text stickers keyed
                // null, x, null, the first null gets a, the second null gets b, and x is
                // unchanged.
                apiResponse.data.forEach { item ->
                    val uniqueItems =
                        item.hint
                            .distinctBy { it.key_text }
                            .toMutableList()
                    // For each distinct hint, the first text sticker without a key takes its key
                    uniqueItems.forEach { hint ->

                        val isFirstMatchProcessed = argument as Ref.BooleanRef
                        // The BooleanRef from argument is reset for each hint so that the hint
                        // claims at most one sticker. After the loops it is false if the last hint
                        // found a sticker.
                        isFirstMatchProcessed.element = true
                        item.text_sticker.forEach { textSticker ->
                            if (textSticker.key_text == null && isFirstMatchProcessed.element) {
                                textSticker.key_text = hint.key_text
                                isFirstMatchProcessed.element = false
                            }
                        }
                    }
                }
                apiResponse.data.forEach {
                    it.text_sticker.forEach { data ->

                        if (activity.fonts.isNotEmpty())
                            // Each text sticker draws its own random font from the activity's
                            // list. With an empty list the font is left as it was.
                            data.fontName = (activity.fonts[Random().nextInt(activity.fonts.size)]).zip

                        // Every sticker's key must match one of the activity's hints. A key that
                        // matches none leaves find with null, and the !! throws
                        // NullPointerException.
                        val selectedItem = activity.hints.find { item -> item.key_text == data.key_text }
                        data.text = selectedItem!!.textTv
                    }

                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API levels below 24, templates without image stickers are kept.
                    apiResponse.data.removeIf { it.image_sticker.isNullOrEmpty() }
                }

                // The icon list is cleared and rebuilt in template order, with one entry per image
                // sticker.
                activity.imageList.clear()
                apiResponse.data.forEach {
                    it.image_sticker.forEach { data -> activity.imageList.add(data.icon) }
                }
                activity.stickerItems = apiResponse.data

                ViewUtils.logTag("Image List: " + ViewUtils.toJson(activity.imageList), "FFF")
                // loadItems(0) is skipped once the activity is destroyed, although the fields
                // above have still been updated.
                if (!activity.isDestroyed) {
                    activity.loadItems(0)

                }

                return Unit
            }

            // Kinds 3, 4, 5 and 8 share one shape and differ only in table and entity. Text is
            // matched against the argument with LOWER on both sides, and a null argument is bound
            // as NULL, which makes the comparison NULL, so no row matches. Only the first row is
            // read. With no row the result is null, and the finally block closes the statement on
            // every path, including a missing column.
            3 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM BackgroundsSearchEntity WHERE LOWER(text) = LOWER(?)")
                val query = argument as String?
                var entity: BackgroundsSearchEntity? = null
                try {
                    if (query == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, query)
                    }
                    // Indexes are looked up by name, so column order in the table does not matter.
                    // A missing column throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val resultIndex = getColumnIndexOrThrow(statement, "result")
                    val countIndex = getColumnIndexOrThrow(statement, "search_count")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    if (statement.step()) {
                        // The id is read as a Long and narrowed with toInt, so a value outside Int
                        // range would be truncated.
                        val id = statement.getLong(idIndex).toInt()
                        val text = if (statement.isNull(textIndex)) null else statement.getText(textIndex)
                        // result is stored as an integer, and any non-zero value reads as true: 1
                        // gives true and 0 gives false.
                        val result = statement.getLong(resultIndex).toInt() != 0
                        val searchCount = statement.getLong(countIndex).toInt()
                        // A NULL date column yields a null timestamp, which is passed to the
                        // converter as null.
                        val timestamp = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                        val date = DateConverter.fromTimestamp(timestamp)
                        entity = BackgroundsSearchEntity(id, text, result, searchCount, date)
                    }
                } finally {
                    statement.close()
                }
                return entity
            }

            // Kind 4 is the same lookup as kind 3, against the GIF search table.
            4 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM GifSearchEntity WHERE LOWER(text) = LOWER(?)")
                val query = argument as String?
                var entity: GifSearchEntity? = null
                try {
                    if (query == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, query)
                    }
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val resultIndex = getColumnIndexOrThrow(statement, "result")
                    val countIndex = getColumnIndexOrThrow(statement, "search_count")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val text = if (statement.isNull(textIndex)) null else statement.getText(textIndex)
                        val result = statement.getLong(resultIndex).toInt() != 0
                        val searchCount = statement.getLong(countIndex).toInt()
                        val timestamp = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                        val date = DateConverter.fromTimestamp(timestamp)
                        entity = GifSearchEntity(id, text, result, searchCount, date)
                    }
                } finally {
                    statement.close()
                }
                return entity
            }

            // Kind 6 inserts the argument array of recent-image entities through the DAO's insert
            // adapter on the given connection, and returns Unit rather than any row ids.
            6 -> {
                val imageDao = target as RecentImageDao
                (imageDao.insertAdapter as RecentImageInsertAdapter).insert(p1 as SQLiteConnection, argument as Array<RecentImageEntity>)
                return Unit
            }

            7 -> {
                // Kind 7 looks up a recent image by its image value with plain equality and no
                // LOWER, unlike the search kinds. A null argument matches no row. Type and time
                // may be NULL, and time goes through the same date converter.
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM RecentImageEntity WHERE image = ?")
                val image = argument as String?
                var entity: RecentImageEntity? = null
                try {
                    if (image == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, image)
                    }
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val imageIndex = getColumnIndexOrThrow(statement, "image")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val imageValue = if (statement.isNull(imageIndex)) null else statement.getText(imageIndex)
                        val type = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                        val timestamp = if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex)
                        val date = DateConverter.fromTimestamp(timestamp)
                        entity = RecentImageEntity(id, imageValue, type, date)
                    }
                } finally {
                    statement.close()
                }
                return entity
            }

            // Kind 5 is the same lookup as kind 3, against the graphics search table.
            5 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM GraphicsSearchEntity WHERE LOWER(text) = LOWER(?)")
                val query = argument as String?
                var entity: GraphicsSearchEntity? = null
                try {
                    if (query == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, query)
                    }
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val resultIndex = getColumnIndexOrThrow(statement, "result")
                    val countIndex = getColumnIndexOrThrow(statement, "search_count")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val text = if (statement.isNull(textIndex)) null else statement.getText(textIndex)
                        val result = statement.getLong(resultIndex).toInt() != 0
                        val searchCount = statement.getLong(countIndex).toInt()
                        val timestamp = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                        val date = DateConverter.fromTimestamp(timestamp)
                        entity = GraphicsSearchEntity(id, text, result, searchCount, date)
                    }
                } finally {
                    statement.close()
                }
                return entity
            }

            // Kind 8 is the same lookup as kind 3, against the general search table.
            8 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM SearchEntity WHERE LOWER(text) = LOWER(?)")
                val query = argument as String?
                var entity: SearchEntity? = null
                try {
                    if (query == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, query)
                    }
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val resultIndex = getColumnIndexOrThrow(statement, "result")
                    val countIndex = getColumnIndexOrThrow(statement, "search_count")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val text = if (statement.isNull(textIndex)) null else statement.getText(textIndex)
                        val result = statement.getLong(resultIndex).toInt() != 0
                        val searchCount = statement.getLong(countIndex).toInt()
                        val timestamp = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                        val date = DateConverter.fromTimestamp(timestamp)
                        entity = SearchEntity(id, text, result, searchCount, date)
                    }
                } finally {
                    statement.close()
                }
                return entity
            }
            // Kind 22 delegates to dispatchSubCategory, which ignores p1.
            22->return dispatchSubCategory(p1)



            23 -> {
                // Kind 23 delegates to onSizeClicked, which needs the clicked view as p1.
                return onSizeClicked(p1)
            }

            24 -> {
                // Kind 24 delegates to storeHomeItem, where p1 may be null.
                return storeHomeItem(p1)
            }
            // Kind 10 takes a yes or no from p1, which must be a non-null Boolean. True runs the
            // pending action in target, and false sends the GraphicSearchActivity in argument to
            // the subscription screen for a result.
            10->{
                val cursor = p1 as Boolean
                if (cursor) {
                    (target as PendingAction).invoke()
                } else {
                    AppUtils.openSubscriptionForResult(argument as GraphicSearchActivity)
                }
                return Unit
            }

            // Kind 11, built by the secondary constructor, makes the same choice with the activity
            // as target and the chosen graphic as argument, so true opens that graphic.
            11->{
                val cursor = p1 as Boolean
                if (cursor) {
                    GraphicSearchActivity.handleItemClick(target as GraphicSearchActivity, argument as GraphicModel)
                } else {
                    AppUtils.openSubscriptionForResult(target as GraphicSearchActivity)
                }
                return Unit
            }
            // Kind 15 restores a saved image sticker from a draft: rotation on all three axes,
            // blur, alpha and an optional tint. The imageView calls with !! throw if the sticker
            // has no image view.
            15 -> {
                val event = p1 as StickerItemView
                    val imageStickerModel = target as ImageStickerModel
                    event.setRotation(imageStickerModel.rotation)
                    event.setRotationX(imageStickerModel.rotateX)
                    event.setRotationY(imageStickerModel.rotateY)
                    event.rotateX = imageStickerModel.rotateX
                    event.rotateY = imageStickerModel.rotateY
                    event.imageView()!!.blurImage = imageStickerModel.blur
                    // Opacity in 0 to 1 is scaled to an alpha from 0 to 255. 1.0 × 255.999
                    // truncates to 255, and 0.5 gives 127.
                    event.setNewAlpha((imageStickerModel.opacity * 255.999).toInt())
                    if ((event.imageView() as ImageView?) != null) {
                        (event.imageView() as ImageView?)!!.setAlpha(imageStickerModel.opacity)
                    }
                    Log.d(
                        (argument as StoriesActivity).tag,
                        "addDraftSticker: " + imageStickerModel.opacity
                    )
                    // An imageColor of 0 applies no tint and leaves mColor as it was. Any other
                    // colour is stored and set as a filter through the colour helper, with 70 as
                    // its second argument.
                    if (imageStickerModel.imageColor != 0) {
                        event.mColor = imageStickerModel.imageColor
                        event.imageView()!!.setColorFilter(
                            ColorHelper.withAlpha(
                                imageStickerModel.imageColor,
                                70
                            )
                        )
                    }
                    return Unit
            }
            // Kind 18 deletes a sticker: target is the sticker view and argument the layer list
            // adapter. The sticker is removed from its parent StickerView first, and then the
            // adapter's onRemove callback receives it.
            18-> {
                (target as StickerItemView).apply {

                    try {
                        (parent as StickerView).remove(this)

                        (argument as LayerListAdapter).onRemove.invoke(this)
                    } catch (e: Exception) {
                        // Any exception, including a parent that is not a StickerView, is printed
                        // and skipped. When removal throws, onRemove never runs.
                        e.printStackTrace()
                    }
                }
                return Unit
            }
            // Kind 16 restores a saved text sticker. It marks the text view as coming from a
            // draft, copies rotations onto both the sticker and its text view, and applies a
            // two-colour gradient when a shader was saved.
            16->{
                val event = p1 as StickerItemView
                event.textView()?.fromDraft = true
                val textStickerModel = target as TextStickerModel
                event.setRotation(textStickerModel.rotation)
                event.setRotationX(textStickerModel.rotateX)
                event.setRotationY(textStickerModel.rotateY)
                event.textView()?.rotateX = textStickerModel.rotateX
                event.textView()?.rotateY = textStickerModel.rotateY
                Log.d(
                    (argument as StoriesActivity).tag,
                    "addDraftSticker: " + textStickerModel.mShader
                )
                // Only the presence of mShader is checked. The gradient itself is rebuilt from
                // color1 and color2.
                if (textStickerModel.mShader != null) {
                    event.applyGradient(textStickerModel.color1, textStickerModel.color2)
                }
                // For CURVE, the saved size and font size are restored before the effect is set
                // and the curve is readied (its gap above the bend, as a slider's bend has it) and
                // applied. The post then runs after this call, and the activity is notified last.
                // Other effects just resize the text.
                if (textStickerModel.effect == "CURVE") {
                    event.textView()?.mSaveHeight = textStickerModel.saveHeight
                    event.textView()?.mSaveWidth = textStickerModel.saveWidth
                    event.textView()?.paint?.setTextSize(textStickerModel.fontSize)
                    event.textView()?.mTempTextSize = textStickerModel.fontSize
                    event.textView()?.setTextEffect(TextEffect.CURVE)
                    // The saved radius serves as the curve angle, both for the immediate
                    // applyProgress call and for the posted runnable.
                    val angle = textStickerModel.radius
                    Log.d(
                        (argument as StoriesActivity).tag,
                        "addDraftSticker: " + textStickerModel.radius
                    )
                    event.textView()?.prepareSeek()
                    event.textView()?.let { BaseTextSticker.applyProgress(it, angle) }

                    event.textView()
                        ?.post(UiRunnable(event, angle, 2))
                    (argument as StoriesActivity).onEffectSelected("CURVE")
                } else {
                    (event.textView() as AutoResizingTextView).resizeText()
                }
                return Unit
            }
            else ->{
                (target as HomeFetchGuard).apply {
                    // Kind 1, and any other value without its own branch, clears the guard's busy
                    // flag and then passes p1, which may be null, to the dispatcher, as kind 0
                    // does with a FetchResult.
                    busy = false
                    (argument as LambdaDispatcher).invoke(p1 as ItemBannerAd?)
                }
                return Unit
            }
        }
    }
}
