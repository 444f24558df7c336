/*
 * Fills three category tables with three default names each when a table has no rows, and wraps
 * that work as a coroutine body for the trending page. Each table is counted first, and then every
 * name is looked up and either bumped and written with mode 0 or created and written with mode 1.
 * Every database call blocks through Room's performBlocking: reads run read-only and writes run in
 * a transaction.
 */
package app.creation.callbacks

import kotlinx.coroutines.CoroutineScope
import androidx.room.util.performBlocking
import app.dispatch3.LambdaDispatcher
import app.ui.handlers.ActionHandler
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import dao.MainToolsWrite as CustomBindingWrite
import dao.MainToolsWrite as GradientToolWrite
import dao.MainToolsWrite
import entity.CalendarItem
import entity.CategoryItem2
import entity.ShapeItem
import database.DatabaseProvider
import java.util.Date

// Seeds each category table with its defaults when the table is still empty.
suspend fun TrendingFragment.seedCategories() {
    val db = DatabaseProvider.getDatabase(mContext)

    // All three emptiness checks run before any write, so seeding one table never changes the
    // decision for another. Since a list size cannot be negative, only a size of 0 passes.
    val shouldSeedStickers = db.mainTools().let { (performBlocking(it.database, true, false, LambdaDispatcher(it, 15)) as List<*>).size } <= 0
    val shouldSeedCharts = db.gradientTool().let { (performBlocking(it.database, true, false, LambdaDispatcher(it, 14)) as List<*>).size } <= 0
    val shouldSeedPdfs = db.customBinding().let { (performBlocking(it.database, true, false, LambdaDispatcher(it, 13)) as List<*>).size } <= 0

    if (shouldSeedStickers) {
        listOf("Graphics", "Festivals", "Text Divider").forEach { name ->
            val existing = db.mainTools().let { performBlocking(it.database, true, false, ActionHandler(5, it, name)) as CategoryItem2? }
            if (existing != null) {
                // An existing row only gets its usage bumped
                existing.usage_count++
                existing.last_used = Date()
                db.mainTools().let { performBlocking(it.database, false, true, MainToolsWrite(it, arrayOf(existing), 0)) }
            } else {
                // A missing name is created with the current time and written with mode 1.
                db.mainTools().let { performBlocking(it.database, false, true, MainToolsWrite(it, arrayOf(CategoryItem2(0, name, false, 1, Date())), 1)) }
            }
        }
    }

    if (shouldSeedCharts) {
        listOf("Days & Festivals", "Arrow", "Social Media").forEach { name ->
            val existing = db.gradientTool().let { performBlocking(it.database, true, false, ActionHandler(4, it, name)) as CalendarItem? }
            if (existing != null) {
                // Same bump-or-create pattern as above, against gradientTool with CalendarItem
                // rows.
                existing.usage_count++
                existing.last_used = Date()
                db.gradientTool().let { performBlocking(it.database, false, true, GradientToolWrite(it, arrayOf(existing), 0)) }
            } else {
                db.gradientTool().let { performBlocking(it.database, false, true, GradientToolWrite(it, arrayOf(CalendarItem(0, name, false, 1, Date())), 1)) }
            }
        }
    }

    if (shouldSeedPdfs) {
        listOf("Gradient", "Star", "Texture").forEach { name ->
            val existing = db.customBinding().let { performBlocking(it.database, true, false, ActionHandler(3, it, name)) as ShapeItem? }
            if (existing != null) {
                // Same pattern against customBinding with ShapeItem rows; GradientToolWrite and
                // CustomBindingWrite are both aliases of MainToolsWrite.
                existing.usage_count++
                existing.last_used = Date()
                db.customBinding().let { performBlocking(it.database, false, true, CustomBindingWrite(it, arrayOf(existing), 0)) }
            } else {
                db.customBinding().let { performBlocking(it.database, false, true, CustomBindingWrite(it, arrayOf(ShapeItem(0, name, false, 1, Date())), 1)) }
            }
        }
    }
}

/**
 * [seedCategories] as the trending page launches it: its coroutine body. The last slot is the unused
 * continuation of the compiled lambda.
 */
class SeedCategoriesCoroutine(
    private val fragment: TrendingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored: seeding runs in the caller's coroutine and returns once all three
     * tables have been handled.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.seedCategories()
}
