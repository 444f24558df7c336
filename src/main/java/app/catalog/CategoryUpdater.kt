/*
 * Records one use of a category name in the table chosen by categoryName. If a row with that exact
 * name exists, its count goes up by one and its date is set to now. Otherwise a new row is
 * inserted with count 1 and isTop false. The three branches follow the same steps, differing only
 * in DAO and entity type. Any categoryName other than "Graphics" or "Backgrounds" goes to the
 * gradient DAO with CalendarItem rows.
 */
package app.catalog

import database.DatabaseProvider
import entity.CalendarItem
import entity.CategoryItem2
import entity.ShapeItem
import java.util.Date

class CategoryUpdater(
    private val viewModel: MainViewModel,
    private val categoryName: String,
    private val itemName: String
) {
    suspend fun update() {
        val database = DatabaseProvider.getDatabase(viewModel.getContext())
        if (categoryName == "Graphics") {
            val existing = database.graphicsDao().getCategoryByName(itemName)
            if (existing != null) {
                // For example, a stored count of 3 becomes 4, and the refreshed date moves the row
                // to the present.
                existing.count++
                existing.date = Date()
                database.graphicsDao().updateCategory(existing)
            } else {
                // Categories seeded or first used here start with isTop false, unlike recent
                // searches.
                val newCategory = CategoryItem2(id = 0, name = itemName, isTop = false, count = 1, date = Date())
                database.graphicsDao().insertCategory(newCategory)
            }
        } else if (categoryName == "Backgrounds") {
            val existing = database.backgroundDao().getCategoryByName(itemName)
            if (existing != null) {
                existing.count++
                existing.date = Date()
                database.backgroundDao().updateCategory(existing)
            } else {
                val newCategory = ShapeItem(id = 0, name = itemName, isTop = false, count = 1, date = Date())
                database.backgroundDao().insertCategory(newCategory)
            }
        } else {
            val existing = database.gradientDao().getCategoryByName(itemName)
            if (existing != null) {
                existing.count++
                existing.date = Date()
                database.gradientDao().updateCategory(existing)
            } else {
                val newCategory = CalendarItem(id = 0, name = itemName, isTop = false, count = 1, date = Date())
                database.gradientDao().insertCategory(newCategory)
            }
        }
    }
}
