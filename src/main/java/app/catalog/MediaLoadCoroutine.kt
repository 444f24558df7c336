/*
 * Sends the home page's category request, for images when type is "Image" and for videos
 * otherwise, with the answer going to an ActionHandler.
 */
package app.catalog

import api.ApiService
import app.core.dispatch.ActionHandler
import network.ApiClient

fun loadMediaCall(type: String, categoryViewModel: CategoryViewModel) {
    (if (type == "Image") ((categoryViewModel.repository.client as ApiClient).service as ApiService).getImages(
        11
    )
    else ((categoryViewModel.repository.client as ApiClient).service as ApiService).getVideos(11)).enqueue(ActionHandler(9, categoryViewModel, type, false) as retrofit2.Callback<com.brirevio.design.digital.businessadsmaker.data.model.DataResponse>)
}
