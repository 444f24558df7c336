/*
 * Shows animation names as rows; each row plays the animation file named by its trimmed name plus
 * ".json", and all rows share the fragment as click callback. The selection lives in a
 * SelectionObserver of kind 0: assigning a position inside the list redraws the whole list,
 * because every row is bound with the selected position. The autoPlay and showItems flags are read
 * only while binding, so changing them shows on rows as they are next bound.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.AnimationFragment
import app.ui.binding.AnimationItemBinding
import app.core.dispatch.ViewUtils

class AnimationAdapter(private val listener: AnimationFragment) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    private val selectionObserver = SelectionObserver(0, this)
    /**
     * Starts at -1 (none) from SelectionObserver.
     */
    var selectedPosition by selectionObserver
    var autoPlay: Boolean = false
    var showItems: Boolean = true

    /** Shows these animation names as the list's rows. */
    fun setItems(items: List<String>) {
        // The copy gives ListAdapter a new list instance, since it ignores a submission of the
        // list it already holds.
        submitList(ArrayList<Any>(items))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as String
        (holder as AnimationViewHolder).binding.apply {
            this.text = item
            // For example " Top " trims to "Top" and so reuses the Left animation turned 270
            // degrees.
            if ("${item.trim()}.json" == "Top.json") {
                animationView.setAnimation("Left.json")
                animationView.rotation = 270f
            } else {
                animationView.setAnimation("${item.trim()}.json")
            }
            this.callback = listener
            this.colorId = position
            this.selectedColorId = selectedPosition
            // Every row gets the same adapter-wide autoPlay value as its premium variable.
            this.premium = autoPlay
        }
        // Applied on each bind, so rows bound after showItems changes follow the new value.
        if (showItems) {
            ViewUtils.show( holder.itemView)
        } else {
            ViewUtils.hide( holder.itemView, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AnimationItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_layout_animation,
            null,
            false
        )
        return AnimationViewHolder(binding)
    }

    companion object {
        /**
         * Kind 0 compares rows as strings.
         */
        private val diffCallback = ItemDiffCallback(0)

        /** The adapter's shared instance marker (the list builders of its hosts name it). */
        @JvmField
        val selectedProperties: String = AnimationAdapter::class.java.name
    }
}
