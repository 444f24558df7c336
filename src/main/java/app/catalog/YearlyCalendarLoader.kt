/*
 * Converts a yearly-calendar answer into YearlyDataModel items. Each item gets a random colour
 * from viewModel.bannerIds and the given type, and the list is posted to categoriesLiveData. An
 * error answer instead posts the HTTP message and sets filteredLiveData to true. The function must
 * run in a coroutine, because it switches to Main with withContext.
 */
package app.catalog

import android.util.Log
import com.brirevio.design.digital.businessadsmaker.data.yearlycalmodel.YearlyCalResponse
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.random.Random

suspend fun loadYearlyCalendar(
    resource: Response<YearlyCalResponse>, viewModel: MoreCategoryViewModel,
    randomIndex: Ref.IntRef, subCategoryType: String
) {
    // Only the body's code and message are checked, not isSuccessful; a null body fails both tests
    // and takes the else branch.
    if (resource.body()?.responseCode == "1"
        && resource.body()?.responseMessage == "success"
    ) {
        val tempList = ArrayList<YearlyDataModel>()
        // A success body with null data throws a NullPointerException here, as do null id, name or
        // calendar-name fields in the mapping below.
        Log.d("ViewCategory","getYearlyCalendar: ${resource.body()?.data!!.size} ${resource.body()?.responseMessage}")
        resource.body()?.data!!.forEach { pojo ->
            val yearlyDataModel = YearlyDataModel(
               pojo.id!!,
                pojo.name!!,
                pojo.icon?:"" ,
               pojo.yearlyCalenderName!!.name!!
            )
            // randomIndex is the caller's holder and ends with the last index drawn. The range is
            // 0 until size.
            randomIndex.element =
                Random.Default.nextInt(viewModel.bannerIds.size)
            // An empty bannerIds array makes nextInt throw before this line is reached.
            yearlyDataModel.backgroundColor = viewModel.bannerIds[randomIndex.element]
            yearlyDataModel.type = subCategoryType
            tempList.add(yearlyDataModel)
        }
        Log.d("ViewCategory", "getAllCount: uniqueList ${tempList.size}")
        viewModel.categoriesLiveData.postValue(tempList)
        withContext(Dispatchers.Main) {
            viewModel.filteredLiveData.value = false
        }
    } else {
        withContext(Dispatchers.Main) {
            // message() is the HTTP status message of the response.
            viewModel.categoryLiveData.value = resource.message()
            viewModel.filteredLiveData.value = true
        }
    }
}
