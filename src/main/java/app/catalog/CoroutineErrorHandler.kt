/*
 * Provides one coroutine exception handler for seven owner types. Each public constructor stores a
 * fixed type code from 0 to 6 together with its owner. handleException switches on that code,
 * casts the owner back to its type, and posts "Exception handled:" plus the exception's localized
 * message into one of the owner's LiveData fields. It then posts a flag into a second field.
 * Because the code and the owner are set together, every branch's cast matches the owner it
 * receives.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.ads.AdsManager
import app.catalog.CategoryViewModel as MediaViewModel
import app.core.dispatch.dLog

/**
 * Utility coroutine error handler used widely across the app ViewModels.
 */
class CoroutineErrorHandler private constructor(private val handlerType: Int, private val owner: ViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Each constructor pairs one owner type with one code, so the private constructor cannot be
     * reached with a mismatched pair.
     */
    constructor(owner: ContentViewModel) : this(0, owner)
    constructor(owner: AppViewModel) : this(1, owner)
    constructor(owner: PosterSubCategoryViewModel) : this(2, owner)
    constructor(owner: MediaViewModel) : this(3, owner)
    constructor(owner: SearchViewModel) : this(4, owner)
    constructor(owner: MoreCategoryViewModel) : this(5, owner)
    constructor(owner: AdsManager) : this(6, owner)

    /**
     * This runs when a coroutine whose context holds this element throws an uncaught exception,
     * often on a background thread. That is why every branch uses postValue rather than setting
     * the value directly.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        when (handlerType) {
            0 -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as ContentViewModel
                vm.errorMessage.postValue(message)
                vm.loading.postValue(true)
            }
            1 -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as AppViewModel
                vm.categoryLiveData.postValue(message)
                vm.errorLiveData.postValue(true)
            }
            2 -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as PosterSubCategoryViewModel
                vm.loadingLiveData.postValue(true)
                vm.pageLoadingLiveData.postValue(message)
            }
            3 -> {
                "onErrorp[-----> ${throwable.localizedMessage}".dLog()
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as MediaViewModel
                vm.categoryLiveData.postValue(message)
                vm.loadingLiveData.postValue(true)
            }
            4 -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as SearchViewModel
                vm.searchResults.postValue(message)
                vm.loading.postValue(true)
            }
            5 -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as MoreCategoryViewModel
                vm.categoryLiveData.postValue(message)
                vm.filteredLiveData.postValue(true)
            }
            else -> {
                val message = "Exception handled: ${throwable.localizedMessage}"
                val vm = owner as AdsManager
                vm.messageLiveData.postValue(message)
                // Code 6, the AdsManager owner, is the only branch that posts false as its flag.
                // Codes 0 to 5 all post true.
                vm.loadingLiveData.postValue(false)
            }
        }
    }
}
