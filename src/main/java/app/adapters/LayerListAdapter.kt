/*
 * Lists the editor's sticker layers as rows with a thumbnail, lock and visibility buttons, and a
 * move handle. The stickers list is the adapter's data, and submitStickers and onRemove change it
 * in place. Both keep row notifications in step, and onRemove also tells changeListener. Each bind
 * wires the row's buttons to handler objects that receive the sticker and this adapter, so they
 * can call back into its members.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.ActionCallback
import app.callbacks.PropertyChangedCallback3
import app.core.dispatch.ViewUtils
import app.sticker.StickerTouchListener
import app.sticker.StickerItemView
import app.ui.base.BaseActivity
import app.ui.click.LayerLockClickListener
import app.ui.handlers.ActionHandler
import com.brirevio.design.digital.businessadsmaker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LayerListAdapter(
   val context: BaseActivity,
   list: ArrayList<StickerItemView>,
   val touchHandler: StickerTouchListener,
   val actionHandler: PropertyChangedCallback3,
   val onSelectionChanged: () -> Unit,
   val changeListener: ActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * This is the same list object that was passed in, not a copy; submitStickers and onRemove
    * change it in place.
    */
   @JvmField val stickers = list
   /**
    * Both start at -1, which no row position takes.
    */
   var selectedIndex = -1
   var draggedIndex = -1

   /**
    * The host's ItemTouchHelper for this list; a row's move handle or a long press starts its drag.
    */
   lateinit var dragHelper: ItemTouchHelper

   /**
    * A layer was shown or hidden from its eye button: the host hears of the changed stickers.
    */
   fun onVisibilityChanged() {
      changeListener(stickers)
   }

   /**
    * The stickers list was replaced (updateStickers): every row is bound again.
    */
   fun notifyStickersChanged() {
      notifyDataSetChanged()
   }

   /**
    * The editor placed new stickers in the shared list: the rows are bound again, as after
    * updateStickers.
    */
   fun refresh() = notifyStickersChanged()

   /** The video editor's page changed its stickers: the list shows them (its sticker frames). */
   fun submitStickers(views: List<View>) {
      stickers.clear()
      // Views that are not StickerItemView are dropped, so row positions match only the sticker
      // frames.
      views.forEach { if (it is StickerItemView) stickers.add(it) }
      notifyStickersChanged()
   }

   /**
    * A layer's sticker was taken off the page (ActionHandler 18): its row goes, and the host hears
    * of the changed stickers.
    */
   val onRemove: (StickerItemView) -> Unit = { sticker ->
      val index = stickers.indexOf(sticker)
      if (index >= 0) {
         // This runs only when indexOf found the sticker; a sticker not in the list removes no
         // row, but changeListener still runs.
         stickers.removeAt(index)
         notifyItemRemoved(index)
      }
      changeListener(stickers)
   }

   override fun getItemCount() = stickers.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as SelectableItemHolder).apply {
         // Keeps this holder out of RecyclerView's reuse pool, so a bound row is not handed to
         // another position.
         setIsRecyclable(false)
         val item = stickers[position]
         // Text stickers show their layer bitmap directly, skipped when it is null or recycled.
         // Other stickers load through Glide with disk caching off, from strPath when it is a
         // String and otherwise from bitmapLayer.
         if (item.isTextSticker) {
            item.bitmapLayer?.takeUnless { it.isRecycled }?.let {
               itemView.findViewById<ImageView>(R.id.layer_iv_sticker).setImageBitmap(it)
            }
         } else {
            try {
               val requestOptions = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
               if (item.strPath is String) {
                  ViewUtils.logDebug("Src Paht: ${item.strPath}")
                  com.bumptech.glide.Glide.with(context).load(item.strPath).diskCacheStrategy(requestOptions).into(itemView.findViewById<ImageView>(R.id.layer_iv_sticker))
               } else {
                  com.bumptech.glide.Glide.with(context)
                     .`as`(Drawable::class.java)
                     .load(item.bitmapLayer)
                     .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(requestOptions))
                     .diskCacheStrategy(requestOptions)
                     .into(itemView.findViewById<ImageView>(R.id.layer_iv_sticker))
               }

            } catch (e: Exception) {
               e.printStackTrace()
            }


         }
         if (item.mLocked) {
            itemView.findViewById<ImageView>(R.id.layer_ibv_lock).setImageResource(R.drawable.ic_lock_home)
         } else {
            itemView.findViewById<ImageView>(R.id.layer_ibv_lock)
               .setImageResource(R.drawable.ic_unlock_home)
         }
         // The eye button's tag records the state, and hidden layers dim the row to 40 percent.
         if (item.visibility == View.VISIBLE) {
            itemView.findViewById<ImageButton>(R.id.layer_ibv_eye).setTag("visible")
            itemView.alpha = 1f
         } else {
            itemView.findViewById<ImageButton>(R.id.layer_ibv_eye).setTag("gone")
            itemView.alpha = 0.4f
         }

         // Row tap, long press, handle touch, lock and eye each get a fresh listener holding this
         // sticker, replacing any from an earlier bind.
         ViewUtils.setOnClick(itemView, ActionHandler(18, item, this@LayerListAdapter))

         itemView.findViewById<ImageButton>(R.id.layer_ibv_swap)
            .setOnTouchListener(ItemTouchDownListener(this, item, this@LayerListAdapter))

         itemView.setOnLongClickListener(
            ItemLongClickListener(
               this, item, this@LayerListAdapter
            )
         )
         itemView.findViewById<ImageButton>(R.id.layer_ibv_lock)
            .setOnClickListener(LayerLockClickListener(7, item, this))
         itemView.findViewById<ImageButton>(R.id.layer_ibv_eye).setOnClickListener(
            ItemClickListener(
              item, this, this@LayerListAdapter, 0
            )
         )
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectableItemHolder(
      this, LayoutInflater.from(context).inflate(R.layout.item_layout_layer_row, parent, false)
   )


   fun updateStickers(items: List<StickerItemView>) {
      // Each call starts a new scope on the main dispatcher; nothing here keeps the returned job.
      CoroutineScope(Dispatchers.Main).launch(
          block = LoadItemsCoroutine(this, items, null) as suspend CoroutineScope.() -> Unit
      )

   }

}
