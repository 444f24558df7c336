package app.creation.callbacks

import kotlinx.coroutines.CoroutineScope
import androidx.room.util.performBlocking
import app.dispatch3.LambdaDispatcher
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import database.DatabaseProvider

// Adds the default search tags when the tag table is still empty.
suspend fun TrendingFragment.seedTags() {
    val db = DatabaseProvider.getDatabase(mContext)
    if (db.tagBinding().let { (performBlocking(it.database, true, false, LambdaDispatcher(it, 16)) as List<*>).size } <= 0) {
        // Each tag is written in its own GlobalScope coroutine, so this returns before the writes
        // finish, their order isn't fixed, and they outlive the fragment.
        listOf("Birthday", "Food", "Beauty", "Furniture", "Music", "Sale", "Summer").forEach { name -> GlobalScope.launch { searchQuery(name) } }
    }
}

/**
 * [seedTags] as the trending page launches it: its coroutine body. The last slot is the unused
 * continuation of the compiled lambda.
 */
class SeedTagsCoroutine(
    private val fragment: TrendingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.seedTags()
}
