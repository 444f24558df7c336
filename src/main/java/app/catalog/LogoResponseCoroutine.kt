package app.catalog

import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/** Processes a [resource] from the logo API call and updates [logoViewModel]. */
suspend fun logoResponseCoroutine(
    resource: Response<LogoModel>,
    logoViewModel: PosterSubCategoryViewModel
) {
    val data = resource.body()
    // A null body also fails this check. Only response code "1" counts as success, and everything
    // else is handled on Main.
    if (data?.ResponseCode == "1") {
        logoViewModel.pageLoadingLiveData.postValue(false)
        logoViewModel.subCategoryLiveData.postValue(data)
    } else {
        withContext(Dispatchers.Main) {
            logoErrorHandler(resource, logoViewModel)
        }
    }
}

/**
 * The logo page answer's handling as a coroutine block (the logo callback launches it on the IO
 * dispatcher): runs [logoResponseCoroutine] on [resource].
 */
@Suppress("UNCHECKED_CAST")
class LogoResponseCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val resource: Response<*>,
    private val viewModel: PosterSubCategoryViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        logoResponseCoroutine(resource as Response<LogoModel>, viewModel)
    }
}
