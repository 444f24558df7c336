package app.fragments

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The end of the QR maker's save, on the main thread: once the saved code is in the media store
 * (its path and ratio already published), the result screen opens on it, if the maker is still
 * shown.
 */
internal class SaveCompletedCoroutine(private val fragment: GenerateFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded) return
        fragment.startActivity(Intent(fragment.requireActivity(), ViewActivity::class.java))
    }
}
