package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The factory side of a fragment's `by viewModels()` (kind 7): the lazy owner's default factory,
 * or the fragment's own when the owner has none.
 */
class FactoryProducer(private val kind: Int, private val fragment: Fragment, private val owner: Lazy<Any>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        7 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        else -> throw IllegalArgumentException("FactoryProducer kind $kind")
    }
}
