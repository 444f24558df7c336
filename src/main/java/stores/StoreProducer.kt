package stores

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The store and extras sides of a fragment's `by viewModels()`, read from the lazy owner: kind 4
 * gives the owner's ViewModelStore, kind 5 its default creation extras (empty when it has none);
 * T is what the caller takes it as.
 */
@Suppress("UNCHECKED_CAST")
class StoreProducer<T>(private val owner: Lazy<Any>, private val kind: Int) : () -> T {
    override fun invoke(): T {
        val store = owner.value as ViewModelStoreOwner
        return when (kind) {
            4 -> store.viewModelStore
            5 -> (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            else -> throw IllegalArgumentException("StoreProducer kind $kind")
        } as T
    }
}
