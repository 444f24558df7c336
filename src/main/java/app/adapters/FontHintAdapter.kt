/*
 * Lists one of two item kinds, chosen at construction by viewType. With 0 it shows editable hint
 * fields backed by Hint items, and with any other value it shows selectable font thumbnails backed
 * by Font items. activity and items must be set before the RecyclerView asks for counts or views,
 * because every path dereferences them with !!. The type passed to onCreateViewHolder is ignored.
 * Hint edits go back through HintTextWatcher, keyed by the row's position, and font taps go
 * through LayerLockClickListener.
 */
package app.adapters

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.ui.binding2.MultiRoleWrapper
import bindings.NativeAdBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Hint
import app.ui.click.LayerLockClickListener
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import java.util.ArrayList
import app.adapters.ItemTextWatcher as HintTextWatcher
import androidx.recyclerview.widget.RecyclerView

class FontHintAdapter(@JvmField val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	@JvmField var activity: LogoDetailAct? = null
	@JvmField var items: ArrayList<Any>? = null

	override fun getItemCount(): Int {
		when(viewType){
			0->{
				return items!!.size
			}
			else->{
				return items!!.size
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
		when(this.viewType){
			0->{
				val item =
					MultiRoleWrapper
						.inflateEditItem(LayoutInflater.from(activity))
				val viewHolder =
					HintViewHolder(item.primary as RelativeLayout)
				viewHolder.binding = item
				return viewHolder
			}
			else->{
				val v=
					LayoutInflater
						.from(activity)
						.inflate(LayoutIds.rv_font_item, parent, false)
				// Looks up each required child in turn and updates id before each lookup, so the
				// exception below names the first view that is missing.
				var id = ViewIds.cardid
				val card = androidx.viewbinding.ViewBindings.findChildViewById(v, id) as CardView?
				if (card != null) {
					id = ViewIds.frmselection
					val frame = androidx.viewbinding.ViewBindings.findChildViewById(v, id) as ImageFilterView?
					if (frame != null) {
						id = ViewIds.imgselect
						val selectionIcon = androidx.viewbinding.ViewBindings.findChildViewById(v, id) as ImageView?
						if (selectionIcon != null) {
							id = ViewIds.tv
							val label = androidx.viewbinding.ViewBindings.findChildViewById(v, id) as MaterialTextView?
							if (label != null) {
								val root = v as RelativeLayout
								val binding =
									NativeAdBinding(root, card, frame, selectionIcon, label, 19)
								val viewHolder =
									FontViewHolder(root)
								viewHolder.binding = binding
								return viewHolder
							}
						}
					}
				}
				throw NullPointerException(
					"Missing required view with ID: " + v.getResources().getResourceName(id)
				)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when(viewType){
			0->{
				val hintHolder = holder as HintViewHolder
				val viewModel : Hint = items!!.get(position) as Hint
				// Removes the watcher that an earlier bind stored under the tv tag. Without this,
				// setText would fire the old row's watcher, and recycled fields would build up
				// more and more watchers.
				val binding = hintHolder.binding
				(binding.secondary as TextInputEditText).let { field -> (field.getTag(ViewIds.tv) as TextWatcher?)?.let { field.removeTextChangedListener(it) } }
				(binding.secondary as TextInputEditText).setText(viewModel.textTv)
				(binding.tertiary as TextInputLayout).hint = viewModel.hint
				val etHint = binding.secondary as TextInputEditText
				// The limit goes through Float and then Int, so a fractional length is cut toward
				// zero; 12.9 becomes 12.
				etHint.filters =
					arrayOf<InputFilter>(
						InputFilter.LengthFilter(
							viewModel.length.toFloat().toInt()
						)
					)
				// Only the first row takes focus and asks for the soft keyboard, and it does so on
				// every rebind of that row.
				if (position == 0) {
					etHint.requestFocus()
					val imm =
						activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.showSoftInput(etHint, InputMethodManager.SHOW_IMPLICIT)
				}

				// When isShowError is set, the error reads "Enter the " plus the hint, for example
				// "Enter the Name". Setting null clears an earlier error on a reused field.
				etHint.error =
					if (viewModel.isShowError) "Enter the ".plus(
						viewModel.hint
					) else null
				etHint.setOnEditorActionListener(KeyboardHideEditorListener(this,binding))
				// A fresh watcher that holds this bind's position is stored as a tag, so the next
				// bind of this field can find and remove it.
				val hintWatcher = HintTextWatcher(this,position,0)
				etHint.setTag(ViewIds.tv, hintWatcher)
				etHint.addTextChangedListener(
					hintWatcher
				)
			}
			else->{
				// Selection drives the radio icon, the frame's foreground and the card's alpha:
				// 1.0 when selected, 0.7 otherwise.
				val fontHolder = holder as FontViewHolder
				val model: Font = items!!.get(position) as Font
				val binding = fontHolder.binding
				val context: Context = activity!!
				(binding.selectionIcon as ImageView).setImageDrawable(
					context.getDrawable(
						if (model.isSelected) {
							DrawableIds.fillradiobtn
						}else {
							DrawableIds.unfillradiobtn
						}
					)
				)
				// Glide is started from the application context, so the thumbnail load follows the
				// application's lifecycle rather than the activity's.
				val requestBuilder =
					Glide.with(context.applicationContext)
						.load(model.thumb_image)
						.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
						.placeholder(-1) as RequestBuilder<*>
				val frame = binding.frame as ImageFilterView
				requestBuilder.into(frame)

				frame.foreground = context.getDrawable(
					if (model.isSelected) {
					DrawableIds.bg_selectfrm
				} else {
					DrawableIds.bg_unselectfrm
				})
				(binding.card as CardView).alpha =if (model.isSelected) { 1.0f } else { 0.7f }

                // The label shows the name up to the first ".ttf", so "Lobster.ttf" shows as
                // "Lobster". A name without ".ttf" is shown whole.
                model.name.substringBefore(
                    ".ttf"
                )

				(binding.label as MaterialTextView).text = model.name.substringBefore(".ttf")
				(binding.root as RelativeLayout).setOnClickListener(
					LayerLockClickListener(8,model, this)
				)
			}
		}
	}
}
