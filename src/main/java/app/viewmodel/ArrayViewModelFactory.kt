/*
 * Builds one of three catalog view models for a ViewModelProvider, chosen by factoryId, and passes
 * provider to each. Ids 0 and 1 read source as an Int array of banner ids; any other id reads it
 * as the AppDatabase.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.AppViewModel
import app.catalog.CategoryViewModel as MediaViewModel
import app.catalog.MoreCategoryViewModel
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import data.PermissionManager

@Suppress("UNCHECKED_CAST")
class ArrayViewModelFactory(private val source:Any, private val provider: PermissionManager,private val factoryId: Int): ViewModelProvider.Factory{
    /**
     * Fixes factoryId at 0, so a factory made this way can only yield MediaViewModel.
     */
    constructor(source: Array<Int>,provider: PermissionManager) : this(source = source as Any,provider = provider, factoryId = 0){}

    /** The shape screen's (factory 2): the subscription flag goes to the view model afterwards. */
    constructor(source: Any, provider: PermissionManager, subscribed: Boolean, factoryId: Int) :
        this(source, provider, factoryId)

    /**
     * The requested class must be the chosen view model or one of its supertypes, or create
     * throws. A source of the wrong type fails at the cast with ClassCastException instead.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when(factoryId){
        0-> {
            if (modelClass.isAssignableFrom(MediaViewModel::class.java)){
                MediaViewModel(bannerIds = source as Array<Int>, repository = provider) as T
            }else{
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
        1->{
            if (modelClass.isAssignableFrom(MoreCategoryViewModel::class.java)){
                MoreCategoryViewModel(bannerIds = source as Array<Int>, repository = provider) as T
            }else{
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
        else -> {
            // Every factoryId other than 0 and 1 lands here, 2 and negative ids included.
            if (modelClass.isAssignableFrom(AppViewModel::class.java)){
                AppViewModel(source as AppDatabase, provider) as T
            }else{
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }
}
