package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.CategoryViewModel
import app.catalog.MoreCategoryViewModel
import data.PermissionManager

/**
 * Builds the home page's view models with the background colours of their items and the template
 * repository: the categories' [CategoryViewModel], or with kind 1 the calendar row's
 * [MoreCategoryViewModel]. The subscribed flag the calendar row passes is set on the view model's
 * premium state by the page itself once it has it.
 */
@Suppress("UNCHECKED_CAST")
class CategoryViewModelFactory private constructor(
    private val colors: Array<Int>,
    private val repository: PermissionManager,
    private val kind: Int
) : ViewModelProvider.Factory {

    constructor(colors: Array<Int>, repository: PermissionManager) : this(colors, repository, 0)

    constructor(colors: Array<Int>, repository: PermissionManager, subscribed: Boolean, kind: Int) :
        this(colors, repository, kind)

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        1 -> {
            if (modelClass.isAssignableFrom(MoreCategoryViewModel::class.java)) {
                MoreCategoryViewModel(colors, repository) as T
            } else {
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
        else -> {
            if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
                CategoryViewModel(colors, repository) as T
            } else {
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }
}
