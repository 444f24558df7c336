package app.catalog

import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.data.model.DataResponse
import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import kotlin.jvm.internal.Ref

/*
 * The catalog coroutines call these steps by name; each runs the block of this package that does
 * the work (the Java SuspendLambda classes beside this file) in the calling coroutine.
 */

internal suspend fun runBlock(block: Function2<Any?, Any?, Any?>) {
    coroutineScope { block.invoke(this, null) }
}

/** The home/video categories are in: loading ends. */
suspend fun moviesLoadingFinisher(viewModel: CategoryViewModel) =
    runBlock(MoviesLoadingFinisher(viewModel, null))

/** The home/video categories answer carried an error. */
suspend fun moviesErrorHandler(viewModel: CategoryViewModel, resource: Response<DataResponse>) =
    runBlock(MoviesErrorHandler(viewModel, resource, null))

/** The logo page answer carried an error. */
suspend fun logoErrorHandler(resource: Response<LogoModel>, viewModel: PosterSubCategoryViewModel) =
    runBlock(LogoErrorHandler(null, resource, viewModel))

/** The filtered calendar categories go to the more-categories list. */
suspend fun moreCategoryUpdater(categories: ArrayList<YearlyDataModel>, activity: MoreCategoryActivity) =
    runBlock(MoreCategoryUpdater(categories, activity, null))

/** Requests one page of logos of a logo category. */
suspend fun loadPostersCoroutine(viewModel: PosterSubCategoryViewModel, page: Int, id: Int, pageSize: Int) =
    runBlock(LogoLoader(viewModel, id, page, pageSize, null))

/**
 * Loads the festival-day categories of [type] (runs on the view model's IO scope, whose handler
 * reports a failed call) and hands the answer to [loadYearlyCalendar].
 */
suspend fun fetchCategoriesCoroutine(viewModel: MoreCategoryViewModel, type: String?) {
    val response = viewModel.repository.client.service.getYearlyCalendar(type, 11).execute()
    loadYearlyCalendar(response, viewModel, Ref.IntRef(), type ?: "")
}
