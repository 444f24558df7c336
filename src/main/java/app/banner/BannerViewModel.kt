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

    /**
     * The main screen's bottom banner, asked for once its observers are attached. It loads in the
     * context [setupUseCase] was given; before that there is no banner, and the screen is told so
     * (resultLiveData) and hides the container.
     */
    fun loadSplashBannerOrMrec() {
        if (!::useCaseBanner.isInitialized) {
            resultLiveData.setValue(Unit)
            return
        }
        loadBanner(
            AdSlot("Banner_Home_Bottom"),
            useCaseBanner.input.resourceLoader.context,
            BannerAdType.BANNER,
            HOME_BANNER_AD_UNIT_ID
        )
    }

    fun loadBanner(adSlot: AdSlot?, context: Context, bannerAdType: BannerAdType, adId: String) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadBannerCoroutine(this@BannerViewModel, context, adSlot, bannerAdType, adId).run()
        }
    }

    companion object {
        /** The ad unit of the main screen's bottom banner. */
        const val HOME_BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000014"
    }
}
