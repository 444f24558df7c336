/*
 * Fills the fragment's size list with nine fixed presets, each with an id, a title from string
 * resources, a reduced aspect ratio, a display label, a pixel width and height, and an icon from
 * the app's assets. Entries are appended in this order without clearing the list, so each call
 * adds all nine again.
 */
package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import com.brirevio.design.digital.businessadsmaker.model.SizeModel

class SizeListLoader(val fragment: SizeFragment) {

    suspend fun load() {
        // The custom entry shows a resource string instead of a "W x H" label and carries 100 by
        // 100 as its size; its id 3 is also used by the insta_post entry below.
        fragment.sizes.add(
            SizeModel(
                3,
                fragment.getString(StringIds.custom),
                "1:1",
                fragment.getString(
                    StringIds.dimension
                ),
                100, 100,
                "file:///android_asset/icons/ic_custom_dimensions.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                1,
                fragment.getString(StringIds.logo),
                "1:1",
                "500 x 500",
                500,
                500,
                "file:///android_asset/icons/ic_logo.png"
            )
        )
        // The ratio string is width:height divided by their common factor: 2050 and 780 both
        // divide by 10, giving 205:78.
        fragment.sizes.add(
            SizeModel(
                10,
                fragment.getString(StringIds.facebook_cover),
                "205:78",
                "2050 x 780",
                2050,
                780,
                "file:///android_asset/icons/ic_facebook.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                3,
                fragment.getString(StringIds.insta_post),
                "1:1",
                "1080 x 1080",
                1080,
                1080,
                "file:///android_asset/icons/ic_instapost.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                7,
                fragment.getString(StringIds.insta_story),
                "9:16",
                "1080 x 1920",
                1080,
                1920,
                "file:///android_asset/icons/ic_insta_story.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                8,
                fragment.getString(StringIds.invitation_card),
                "1:1",
                "1080 x 1080",
                1080,
                1080,
                "file:///android_asset/icons/ic_invitation_card.png"
            )
        )
        // Here the common factor is 150, so 1050 x 600 becomes 7:4. Likewise 792 x 1008 below
        // divides by 72 to give 11:14, and 1280 x 720 divides by 80 to give 16:9.
        fragment.sizes.add(
            SizeModel(
                9,
                fragment.getString(StringIds.business_card),
                "7:4",
                "1050 x 600",
                1050,
                600,
                "file:///android_asset/icons/ic_business_card.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                4,
                fragment.getString(StringIds.poster),
                "11:14",
                "792 × 1008",
                792,
                1008,
                "file:///android_asset/icons/ic_poster.png"
            )
        )
        fragment.sizes.add(
            SizeModel(
                12,
                fragment.getString(StringIds.youtube_thumbnail),
                "16:9",
                "1280 × 720",
                1280,
                720,
                "file:///android_asset/icons/ic_youtube_thumb.png"
            )
        )
    }
}
