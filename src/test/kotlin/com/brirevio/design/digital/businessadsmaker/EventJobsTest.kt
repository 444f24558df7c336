package com.brirevio.design.digital.businessadsmaker

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.brirevio.design.digital.businessadsmaker.fragments.EventFragment
import com.brirevio.design.digital.businessadsmaker.model.EventModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J37: an event banner page. No slider in the app hosts it (CategoryModel.eventModel is filled and
 * read by nothing), so the page is started from its own factory with an EventModel, on a bare host.
 */
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {

    @Test
    fun theBannerPageShowsItsEventsPicture() {
        AppDriver.startServer()
        val url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url).trimEnd('/') + "/files/icons/category_1.png"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EventFragment.newInstance(EventModel(1, "New Year", url))).commitNow()
        val banner = host.findViewById<ImageView>(R.id.ivBanner)
        // the placeholder shape gives way to the fetched picture
        AppDriver.waitFor { (banner.drawable as? BitmapDrawable)?.bitmap }!!
    }
}
