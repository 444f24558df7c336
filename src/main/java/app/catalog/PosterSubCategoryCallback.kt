package app.catalog

import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.PosterSubCatModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to [PosterSubCategoryViewModel.fetchPosterSubCategories]. pageErrorLiveData, set to
 * true when the request goes out, turns false only on a successful answer, which goes to
 * posterLiveData (its sub-categories and fonts). Any other answer or a failed call posts its
 * message to errorLiveData.
 */
class PosterSubCategoryCallback(private val viewModel: PosterSubCategoryViewModel) : Callback<PosterSubCatModel> {

    override fun onResponse(call: Call<PosterSubCatModel>, response: Response<PosterSubCatModel>) {
        val body = response.body()
        // Only response code "1" counts as success, as for the logo pages.
        if (body?.ResponseCode == "1") {
            viewModel.pageErrorLiveData.postValue(false)
            viewModel.posterLiveData.postValue(body)
        } else {
            viewModel.errorLiveData.postValue("Error : ${body?.ResponseMessage}")
        }
    }

    override fun onFailure(call: Call<PosterSubCatModel>, t: Throwable) {
        viewModel.errorLiveData.postValue("API Call Failed: ${t.localizedMessage}")
    }
}
