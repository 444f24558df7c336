/*
 * Builds one of two content view models, picked by which public constructor was used. A database
 * source sets factoryId 0 for ContentViewModel; a Context sets 1 for ContextViewModel. The
 * provider and type are handed to either one.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.ContentViewModel
import app.catalog.ContextViewModel
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import data.PermissionManager

@Suppress("UNCHECKED_CAST")
class DatabaseViewModelFactory private constructor(private val source : Any, private val provider: PermissionManager, private val type:String,private val factoryId:Int):ViewModelProvider.Factory{
    constructor(source: AppDatabase, provider: PermissionManager, type: String) : this(
        source as Any,
        provider,
        type,factoryId = 0
    )

    constructor(source: Context, provider: PermissionManager, type: String) : this(
        source as Any,
        provider,
        type,factoryId = 1
    )

    /**
     * Asking for a class that the chosen view model does not extend or implement throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when(factoryId){
        0-> {
            if (modelClass.isAssignableFrom(ContentViewModel::class.java)){
                ContentViewModel(source as AppDatabase, provider, type) as T
            }else{
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }

        else -> {
            if (modelClass.isAssignableFrom(ContextViewModel::class.java)){
                ContextViewModel(source = source as Context, provider = provider,type = type) as T
            }else{
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }
}
