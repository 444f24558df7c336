/*
 * Carries out one of two actions picked by the type given at construction, and returns Unit on
 * every path. Type 0 works on a CardItemFragment. While the fragment is unselected it shows a
 * toast; otherwise it hides the no-internet layout once checkInternet passes. Any other type works
 * on an AdsManager and refills the shared AppState.albums from the list passed in, setting
 * mediaLoaded to false before the copy and to true after it.
 */
package app.creation.callbacks

import callback.ActionCallback
import android.util.Log
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album
import app.ui.callbacks2.AppState
import app.core.dispatch.gone
import media.AdsManager

class CardItemCallback(private val target: Any, private val type: Int) : ActionCallback {
    override fun invoke(o: Any?): Any? {
        when (type) {
        0 -> {

            (target as CardItemFragment).apply {
                if (!isSelected) {
                    Toast.makeText(
                        mContext,
                        R.string.please_connect_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                    return Unit
                }

                if (checkInternet()) {
                    binding.noInternetLayout.requestLayout()
                    binding.noInternetLayout.gone()
                }
            }
        }
            else -> {

                with(target as AdsManager) {
                    // The cast sits outside the try, so a null or non-list argument throws out of
                    // invoke instead of being caught.
                    @Suppress("UNCHECKED_CAST")
                    val selectedAlbums = o as List<Album>

                    try {
                        AppState.albums.clear()
                        mediaLoaded.setValue(false)

                        selectedAlbums.forEach { album ->
                            AppState.albums.add(album)
                        }
                    } catch (e: Exception) {
                        // On failure mediaLoaded stays false and AppState.albums keeps only the
                        // albums added before the throw.
                        e.printStackTrace()
                        return Unit
                    }

                    with(mediaLoaded) {
                        try {
                            setValue(true)
                            val qCount = value
                            val ids = AppState.albums.size
                            Log.d("TAG", "loadMedia: $qCount $ids")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }


            }
        }
        return Unit
    }
}
