/*
 * Builds view models that need only the PermissionManager, one per factoryId: 0 is search, 1 is
 * main, 2 is category, 3 is the second search and any other id is poster subcategory. Ids 0, 2, 3
 * and the rest are served by the plain create, while id 1 is served only by the CreationExtras
 * overload. Each branch throws when the requested class is not the built one or a supertype of it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.catalog.MainViewModel
import app.catalog.PosterSubCategoryViewModel
import app.catalog.SearchViewModel
import app.catalog.SearchViewModel2
import app.catalog.CategoryViewModel2
import data.PermissionManager

class ViewModelFactory(private val provider: PermissionManager,private val factoryId: Int) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (factoryId==0){
            if(modelClass.isAssignableFrom(SearchViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(provider) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }else if(factoryId==1){
            // MainViewModel is only created through the CreationExtras overload
            return super.create(modelClass)
        }else if(factoryId==2){
            if(modelClass.isAssignableFrom(CategoryViewModel2::class.java)){
                @Suppress("UNCHECKED_CAST")
                return CategoryViewModel2(provider) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }else if(factoryId==3){
            if(modelClass.isAssignableFrom(SearchViewModel2::class.java)){
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel2(provider) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }else{
            // Any factoryId outside 0 through 3 reaches this branch.
            if(modelClass.isAssignableFrom(PosterSubCategoryViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return PosterSubCategoryViewModel(provider) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }

    /**
     * Ignores extras. For factoryId 1 it builds MainViewModel and throws for any class that
     * MainViewModel does not extend.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (factoryId==1){
            if(modelClass.isAssignableFrom(MainViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(provider) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }
        // For ids other than 1, the default overload passes on to the plain create, so those view
        // models come out the same by either path.
        return super.create(modelClass, extras)
    }
}
