/*
 * Starts a category search with five fixed palette colours and fresh colour and ratio refs. These
 * are handed with the view model to CategorySearchCallback, which receives the Retrofit result.
 */
package app.catalog

import app.catalog.CategorySearchCallback as GradientToolBinding
import com.brirevio.design.digital.businessadsmaker.R
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

class SearchQueryLoader(
    private val viewModel: SearchViewModel,
    private val queryHolder: Ref.ObjectRef<String?>,
    private val categoryId: Int
) {
    suspend fun load() {
        val ctx = viewModel.getContext()
        val colors = arrayOf(
            ContextCompat.getColor(ctx, R.color.deep_purple_200),
            ContextCompat.getColor(ctx, R.color.light_blue_200),
            ContextCompat.getColor(ctx, R.color.yellow_200),
            ContextCompat.getColor(ctx, R.color.indigo_200),
            ContextCompat.getColor(ctx, R.color.cyan_200)
        )
        val colorIndex = Ref.IntRef()
        // Starts at "1:1" so the ratio has a value even if no item supplies a size.
        val ratioHolder = Ref.ObjectRef<String?>().apply { element = "1:1" }
        // Only an exact empty string is replaced by "Food"; whitespace-only queries pass through
        // unchanged.
        if (queryHolder.element == "") {
            queryHolder.element = "Food"
        }
        val query = queryHolder.element as String
        // enqueue is asynchronous, so load() returns before any response arrives. 10 and
        // categoryId are passed straight to the repository.
        viewModel.repository.searchCategories(10, categoryId, query)
            .enqueue(GradientToolBinding(viewModel, colors, colorIndex, ratioHolder))
    }
}
