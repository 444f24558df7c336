package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.vasundhara.vision.stickerview.StickerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import templateserver.TemplateServer

/**
 * What the job tests share: the template server, opening an activity from an intent as the system would,
 * following the activity the app starts next, clicks by id and reading lists. Time on the main looper is
 * moved on by the waits, since the app's background work (network, coroutines) runs on real threads.
 */
object AppDriver {

    private var server: TemplateServer? = null

    /**
     * Starts the template server once, on the port of the app's api_base_url (or finds it running), and sets the
     * app's static state as a new process has it ([newProcess]): each test begins as a new run of the app.
     */
    fun startServer() {
        newProcess()
        if (server != null) return
        val url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        server = try {
            TemplateServer.start(java.net.URI(url).port)
        } catch (e: java.net.BindException) {
            null // started by an earlier test's class loader: it serves on
        }
    }

    /**
     * As a new process starts: the app's click guard (the time of the last click it let through) is unset, no
     * pick is pending a replace, and FileProvider knows no roots yet. Each test restarts the clock and gets new
     * folders but keeps the static state, so a later test's clicks would fall in the guard, its picks would
     * replace, and its shared files would be outside the roots FileProvider kept from an earlier test's folders.
     */
    private fun newProcess() {
        app.core.dispatch.ViewUtils.resetState()
        app.ui.callbacks2.AppState.mode = ""
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /** Opens the activity the intent names, created, started, resumed and shown. */
    fun open(intent: Intent): Activity = controller(intent).get()

    /** The same, with the controller that pauses the activity and brings it back. */
    fun controller(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().visible().also { idle() }
    }

    fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).apply(extras)
        return type.cast(open(intent))!!
    }

    /** MainActivity opened as SplashActivity opens it (AppOpen=SplashScreen). */
    fun home(): MainActivity = open(MainActivity::class.java) { putExtra("AppOpen", "SplashScreen") }

    /** The screen that the home's view [id] opens, tapped on a home opened as the splash opens it. */
    fun fromHome(id: Int): Activity = home().let { click(it, id); follow()!! }

    /** Runs what is due on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves time on in steps until the condition holds; null when it does not within the time given, on the
     * looper's clock and, for the app's real threads on a busy machine, half of it on the wall clock.
     */
    fun <T> waitFor(millis: Long = 15_000, step: Long = 100, value: () -> T?): T? {
        var waited = 0L
        val start = System.currentTimeMillis()
        while (true) {
            idle()
            value()?.let { return it }
            if (waited >= millis && System.currentTimeMillis() - start >= millis / 2) return null
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
            Thread.sleep(10)
            waited += step
        }
    }

    /** The next activity the app started (the intent as it built it), waiting for it; null if none. */
    fun nextStarted(millis: Long = 15_000): Intent? =
        waitFor(millis) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Follows the app to the next activity it starts and opens it. */
    fun follow(millis: Long = 15_000): Activity? = nextStarted(millis)?.let { open(it) }

    /** Hands the result a finished activity set back to the activity that started it, as the system does. */
    fun returnResult(from: Activity, to: Activity) {
        val result = shadowOf(from)
        shadowOf(to).receiveResult(from.intent, result.resultCode, result.resultIntent)
        idle()
    }

    fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    fun click(view: View) {
        check(view.performClick()) { "nothing handles a click on ${name(view)}" }
        idle()
    }

    /** The number of items a list shows (a RecyclerView's or ViewPager2's adapter, an AdapterView's). */
    fun count(view: View): Int = when (view) {
        is RecyclerView -> view.adapter?.itemCount ?: 0
        is ViewPager2 -> view.adapter?.itemCount ?: 0
        is AdapterView<*> -> view.adapter?.count ?: 0
        else -> 0
    }

    /** Lays a list out and returns the view of its item at the position. */
    fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width.coerceAtLeast(360), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height.coerceAtLeast(640), View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + list.measuredWidth, list.top + list.measuredHeight)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger drawn over the view from (x0, y0) to (x1, y1), in the view's pixels. */
    fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) = trace(view, x0 to y0, x1 to y1)

    /**
     * A finger drawn over the view through the points (the view's pixels), ten moves a stretch, each move 10 ms of the
     * wall clock later (which the stickers time their taps by): a drag is no tap.
     */
    fun trace(view: View, vararg points: Pair<Float, Float>) {
        val start = SystemClock.uptimeMillis()
        var time = start
        fun touch(action: Int, x: Float, y: Float) {
            if (action == MotionEvent.ACTION_MOVE) Thread.sleep(10)
            view.dispatchTouchEvent(MotionEvent.obtain(start, time++, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, points[0].first, points[0].second)
        for (i in 1 until points.size) for (step in 1..10) {
            val (x0, y0) = points[i - 1]
            val (x1, y1) = points[i]
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10)
        }
        touch(MotionEvent.ACTION_UP, points.last().first, points.last().second)
        idle()
    }

    /** The picture the app last added to the media store (the host's gallery), or null. */
    fun lastSavedPicture(): Bitmap? {
        val store = RuntimeEnvironment.getApplication().contentResolver
        val pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = store.query(pictures, arrayOf(MediaStore.Images.Media._ID), null, null, MediaStore.Images.Media._ID + " DESC")
            ?.use { rows -> if (rows.moveToFirst()) rows.getLong(0) else null } ?: return null
        return store.openInputStream(ContentUris.withAppendedId(pictures, id))?.use(BitmapFactory::decodeStream)
    }

    /** The id name of a view, or its class where it has none. */
    fun name(view: View): String = if (view.id != View.NO_ID) runCatching {
        view.resources.getResourceEntryName(view.id)
    }.getOrDefault(view.id.toString()) else view.javaClass.simpleName

    /** The view tree as lines: class, id, size, text, a list's item count; hidden views left out. */
    fun tree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) out.append(" #").append(name(view))
        out.append(' ').append(view.width).append('x').append(view.height)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        if (view is RecyclerView || view is ViewPager2 || view is AdapterView<*>) out.append(" items=").append(count(view))
        out.append('\n')
        // a list's first rows stand for the rest
        val shown = if (view is RecyclerView || view is AdapterView<*>) 2 else Int.MAX_VALUE
        if (view is ViewGroup) for (i in 0 until minOf(view.childCount, shown)) tree(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    /** A finger's tap in the middle of the view (down, then up), as a touch reaches it. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
        idle()
    }

    /** From the home (opened as the splash opens it), the Business row's category, then a tap on its first tile of the kind. */
    fun tapTemplate(kind: SubscriptionType): ImageDataModel {
        val main = home()
        val rows = waitFor { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { count(it) > 1 } }!!
        click(item(rows, 1))
        val category = follow()!!
        val tiles = waitFor { category.findViewById<RecyclerView>(R.id.viewImageRecyclerView)?.takeIf { count(it) > 0 } }!!
        val items = (tiles.adapter as app.adapters.ImageListAdapter).items
        val position = items.indexOfFirst { (it as? ImageDataModel)?.subType == kind }
        click(item(tiles, position).findViewById(R.id.cardView2))
        return items[position] as ImageDataModel
    }

    /** A free template opened in the editor (J11), once its stickers are placed on the page. */
    fun openFreeTemplate(): StoriesActivity {
        tapTemplate(SubscriptionType.FREE)
        val editor = follow() as StoriesActivity
        waitFor(60_000) { stickers(editor).stickers.takeIf { it.size == 3 } }!!
        return editor
    }

    /** The user allows the media permissions (photos, videos, audio) when the app asks. */
    fun allowMedia() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO)

    fun stickers(editor: Activity): StickerView = editor.findViewById(R.id.stories_sticker_view)
}
