/*
 * Turns a category response into HomeCategoryModel items and posts them, reversed, to the view
 * model's mediaLiveData, then runs moviesLoadingFinisher on the main thread. An HTTP failure, a
 * missing body, or a body whose responseCode is not "1" or whose responseMessage is not "success"
 * goes to moviesErrorHandler on the main thread instead. Each item takes images when type is
 * "Image" and videos otherwise, a random colour from bannerIds, and a ratio read from its first
 * image or video.
 */
package app.catalog

import com.brirevio.design.digital.businessadsmaker.data.model.DataResponse
import com.brirevio.design.digital.businessadsmaker.data.model.Image
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.ArrayList
import java.util.Collections
import kotlin.random.Random

suspend fun homeCategoryCoroutine(
    resource: Response<DataResponse>,
    categoryViewModel: CategoryViewModel,
    type: String
) {
    if (resource.isSuccessful) { // Check that the HTTP call succeeded

        val data = resource.body()

        // Both fields must match; a 200 answer with any other code or message counts as an error.
        if (data != null && data.responseCode == "1" && data.responseMessage == "success") {

            val categories = ArrayList<HomeCategoryModel>()
            Log.d("ViewCategory", "homeCategory: ${data.data?.size}")

            // ---------------------------------------------------------
            // Loop through data & build category list
            // ---------------------------------------------------------
            data.data?.forEach { it ->

                val name: String = it?.name ?: ""
                val icon: String = it?.icon ?: ""
                val id: Int = it?.id ?: 0

                // Type "Image" takes images, and any other type takes videos. A null list, or one
                // that is not an ArrayList, gives an empty list.
                val images: ArrayList<Image> =
                    ((if (type == "Image") it?.images
                    else it?.videos) as? ArrayList<Image>) ?: ArrayList()

                // Each entry must be non-null with a subCategory that is an ArrayList, since it!!
                // and the hard cast accept nothing else.
                val subCategory: ArrayList<SubCategory> = it!!.subCategory as ArrayList<SubCategory>

                // ---------------------------------------------------------
                // Create a single HomeCategoryModel
                // ---------------------------------------------------------
                val model = HomeCategoryModel(
                    name,
                    icon,
                    id,
                    images,
                    subCategory
                ).apply {

                    // Background color set
                    backgroundColor =
                        categoryViewModel.bannerIds[Random.nextInt(0, categoryViewModel.bannerIds.size)]


                    // A first item of size "4:5" gives "4:5"; an empty or null list, a null item
                    // or a null size all land in the catch and give "1:1".
                    ratio =
                        try {
                            val image: Image? = if (type == "Image") {
                                it.images!![0]
                            } else {
                                it.videos!![0]
                            }
                            image!!.size!!
                        } catch (e: Exception) {
                            "1:1"
                        }



                    mType = type

                }
                Log.d("ViewCategory", "homeCategory: add $name")
                categories.add(model)
            }

            // ---------------------------------------------------------
            // Reverse & update ViewModel LiveData
            // ---------------------------------------------------------

            Collections.reverse(categories)

            Log.d("ViewCategory", "homeCategory: ${categories.size}")
            // The list was reversed just above, so the response's last category comes first: A, B,
            // C is posted as C, B, A.
            categoryViewModel.mediaLiveData.postValue(categories)

            // ---------------------------------------------------------
            // Call UI updater
            // ---------------------------------------------------------
            withContext(Dispatchers.Main) {
                moviesLoadingFinisher(categoryViewModel)
            }

        } else {
            // API error: send error to UI
            withContext(Dispatchers.Main) {
                // The same handler serves the API-level and the HTTP-level failure, and it is
                // given the raw response.
                moviesErrorHandler(categoryViewModel, resource)
            }
        }

    } else {
        // Unsuccessful HTTP response
        withContext(Dispatchers.Main) {
            moviesErrorHandler(categoryViewModel, resource)
        }
    }
}
