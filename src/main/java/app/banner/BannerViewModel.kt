package app.banner

import ads.BannerAdType
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.RetryPolicy
import inputs.UseCaseInput
import kotlinx.coroutines.launch
import app.callbacks3.DrawableResourceLoader
import slots.AdSlot
import usecases.BannerUseCase

class BannerViewModel : ViewModel() {
    /**
     * Must be assigned by setupUseCase before loadBanner, since the coroutine reads it and
     * lateinit throws otherwise.
     */
    lateinit var useCaseBanner: BannerUseCase
    @JvmField
    val bannerLiveData = MutableLiveData<Any?>()
    @JvmField
    val resultLiveData = MutableLiveData<Any?>()
    @JvmField
    val statusLiveData = MutableLiveData<Any?>()

    fun setupUseCase(context: Context) {
        val retryPolicy = RetryPolicy(9)
        val resourceLoader = DrawableResourceLoader(context)
        val input = UseCaseInput(retryPolicy, resourceLoader)
        useCaseBanner = BannerUseCase(input)
    }

    fun loadBanner(adSlot: AdSlot?, context: Context, bannerAdType: BannerAdType, adId: String) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadBannerCoroutine(this@BannerViewModel, context, adSlot, bannerAdType, adId).run()
        }
    }
}
