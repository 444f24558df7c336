/*
 * Fills a category table with three default names, but only when that table is empty. The table is
 * chosen by categoryName. Each default is written by its own IO coroutine in viewModelScope
 * through CategoryUpdater, so the writes run concurrently and seed() returns before they finish.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class CategorySeeder(
    private val viewModel: MainViewModel,
    private val categoryName: String
) {
    suspend fun seed() {
        val db = DatabaseProvider.getDatabase(viewModel.getContext())
        // Any name other than "Graphics" or "Backgrounds" counts the gradient table.
        val size: Int = when (categoryName) {
            "Graphics" -> db.graphicsDao().getAllCategories().size
            "Backgrounds" -> db.backgroundDao().getAllCategories().size
            else -> db.gradientDao().getAllCategories().size
        }
        if (size <= 0) {
            val list = ArrayList<String>()
            when (categoryName) {
                "Graphics" -> {
                    list.add("Graphics")
                    list.add("Festivals")
                    list.add("Text Divider")
                }
                "Backgrounds" -> {
                    list.add("Gradient")
                    list.add("Star")
                    list.add("Texture")
                }
                else -> {
                    list.add("Days & Festivals")
                    list.add("Arrow")
                    list.add("Social Media")
                }
            }
            for (s in list) {
                // Each launch is independent, so one failing insert does not stop the other two.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CategoryUpdater(viewModel, categoryName, s).update()
                }
            }
        }
    }
}
