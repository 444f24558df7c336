/*
 * Appends the categories whose name or yearlyName holds the query.
 */
package app.catalog

import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel

suspend fun filterCategories(
    categoriesLiveData: ArrayList<YearlyDataModel>,
    query: String,
    filteredLiveData: ArrayList<YearlyDataModel>,
    viewModel: MoreCategoryViewModel
) {
    for (i in categoriesLiveData.indices) {
        // Both sides lose spaces and case, so "new year" matches "NewYear"; an empty query matches
        // every item.
        if (categoriesLiveData[i].name.replace(" ", "").lowercase().trim().contains(query.replace(" ", "").lowercase().trim()) || categoriesLiveData[i].yearlyName.replace(" ", "").lowercase().trim().contains(query.replace(" ", "").lowercase().trim())) {
            // Takes the view model's item at index i, so that list must line up with
            // categoriesLiveData index for index.
            filteredLiveData.add(viewModel.categoriesLiveData.value!![i])
        }
    }
}
