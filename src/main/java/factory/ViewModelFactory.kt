package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.CategoryViewModel2
import app.catalog.CreationPageHost
import data.PermissionManager

/**
 * Builds a screen's view model: with the template repository, kind 3 the category screen's search
 * ([CreationPageHost], also SearchViewModel2) and kind 4 the trending page's list
 * ([CategoryViewModel2]); or the view model the given [builder] makes. The subscribed flag the
 * screens pass along is read by the screens themselves afterwards, not by the view models.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory private constructor(
    private val repository: PermissionManager?,
    private val kind: Int,
    private val builder: (() -> ViewModel)?
) : ViewModelProvider.Factory {

    constructor(repository: PermissionManager, subscribed: Boolean, kind: Int) : this(repository, kind, null)

    constructor(builder: () -> ViewModel) : this(null, -1, builder)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        builder?.let { return it() as T }
        return when (kind) {
            3 -> if (modelClass.isAssignableFrom(CreationPageHost::class.java)) {
                CreationPageHost(repository!!) as T
            } else throw IllegalArgumentException("ViewModel Not Found")
            4 -> if (modelClass.isAssignableFrom(CategoryViewModel2::class.java)) {
                CategoryViewModel2(repository!!) as T
            } else throw IllegalArgumentException("ViewModel Not Found")
            else -> throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
