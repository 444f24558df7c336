/*
 * Runs StoriesWorker for this activity on an IO coroutine in a fresh scope that nothing here
 * cancels.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun StoriesActivity.launchStoriesWorker() {
    CoroutineScope(Dispatchers.IO).launch {
        StoriesWorker(this@launchStoriesWorker)
    }
}
