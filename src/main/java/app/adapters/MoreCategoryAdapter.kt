/*
 * Shows the category list, where most rows are category cards and rows named "A:D" are ad cards.
 * getItemViewType picks 3 for ad rows and 0 otherwise, and onCreateViewHolder and onBindViewHolder
 * branch on it. Cards are filled in on bind, while ad holders get their content through view model
 * observers set up when they are created. The first ad holder also starts the view model, once per
 * adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAdManager
import app.billing.subscription.SubscriptionViewModel
import app.core.dispatch.ViewUtils
import categories.CategoryRepository
import repository.SubCategoryRepository
import app.misc.handlers.DualHolder
import observers.LiveDataObserver
import com.google.android.material.card.MaterialCardView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import java.util.ArrayList
import java.util.Locale

class MoreCategoryAdapter(
  val activity: MoreCategoryActivity,
  val viewModel: SubscriptionViewModel,
   val context: MoreCategoryActivity,
   val categories: ArrayList<YearlyDataModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   private val headerList = ArrayList<Any>()

   /**
    * Guards the one-time view model init and subscription check, so later ad holders only add
    * observers.
    */
   private var adDataRequested = false

   /**
    * Created lazily on first use, which in this file is the first ad holder.
    */
   val categoryRepository by lazy { CategoryRepository() }

   val subCategoryRepository by lazy { SubCategoryRepository(context) }

   override fun getItemViewType(position: Int): Int {
      android.util.Log.d(
         "TAG",
         "getItemViewType: $position--> ${categories[position].name}"
      )
      // Any row whose name is exactly "A:D" counts as an ad; for example, names Food, A:D, Sale
      // give types 0, 3, 0.
      return if (categories[position].name == "A:D") 3 else 0
   }

   override fun getItemCount() = categories.size

   /** Redraws every row after the categories list was replaced. */
   fun refresh() {
      notifyDataSetChanged()
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // Ad rows are left alone here; their observers fill them.
      if (getItemViewType(position) != 3) {
         val binding = categories[position]
         holder.itemView.findViewById<TextView>(R.id.tvDateName).text =
            categories[position].name
         holder.itemView.findViewById<TextView>(R.id.tvSubCategoryName).text =
            categories[position].yearlyName
         holder.itemView.findViewById<TextView>(R.id.tvSubCategoryName).isSelected = true
         // Lower-cased with Locale.ROOT, so "Video" or "VIDEO" also shows the video icon whatever
         // the device language.
         val str = categories[position].type.lowercase(Locale.ROOT)
         if (str == "video") {
            ViewUtils.showView(holder.itemView.findViewById<View>(R.id.iv_video_icon))
         } else {
            ViewUtils.hideView(holder.itemView.findViewById<View>(R.id.iv_video_icon))
         }
         val requestManager = com.bumptech.glide.Glide.with(context)
         requestManager.load(categories[position].icon).into(
            holder.itemView.findViewById<ImageView>(
               R.id.ivSubCategoryImage
            )
         )
         holder.itemView.findViewById<CardView>(R.id.cardView2)
            .setCardBackgroundColor(categories[position].backgroundColor)
         // The card click carries the row position taken at bind time.
         ViewUtils.setOnClick(
            holder.itemView.findViewById<View>(R.id.cardView2),
            CategoryClickAction(this, position, 0)
         )
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Type 3 gets an ad holder; any other type gets a card row inflated against parent without
      // attaching, so the parent's layout params apply.
      return if (viewType == 3) {
         // Each ad holder inflates its own binding and observes the view model only while its
         // view is attached to the window.
         val binding = DualHolder.inflate(context.layoutInflater)
         PreviewItemHolder(binding.primary as MaterialCardView).apply {
            this.binding = binding
            if (!adDataRequested) {
               adDataRequested = true
               viewModel.init(
                  DualHolder(
                     categoryRepository,
                     subCategoryRepository
                  ),
                  context
               )
               viewModel.checkSubscription("VIEWACTIVITY", NativeAdManager.adUnitId9)
            }
            // Each ad holder has two observers, one per LiveData, told apart by the second
            // NativeAdCallback argument.
            val resultObserver = LiveDataObserver(16, NativeAdCallback(this, 0))
            val alternateObserver = LiveDataObserver(16, NativeAdCallback(this, 1))
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
               override fun onViewAttachedToWindow(v: View) {
                  // Observing with the activity as owner also stops delivery once the activity is
                  // destroyed.
                  viewModel.resultData.observe(activity, resultObserver)
                  viewModel.alternateData.observe(activity, alternateObserver)
               }

               override fun onViewDetachedFromWindow(v: View) {
                  viewModel.resultData.removeObserver(resultObserver)
                  viewModel.alternateData.removeObserver(alternateObserver)
               }
            })
         }

      } else HeaderItemHolder(
         LayoutInflater.from(context).inflate(
            R.layout.item_more_category_list, parent, false
         )
      )



   }
}
