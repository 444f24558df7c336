package bindingadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The binding adapters that the app's data-bound layouts call from executeBindings: a list's adapter,
 * a label's text and a thumbnail loaded from its path.
 */
object ImageBindingAdapter {

    @JvmStatic
    fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    fun bindText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    /** Loads the picture at [path] into [imageView]; an empty or null path clears it. */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?) {
        if (path.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            Glide.with(imageView).load(path).centerCrop().into(imageView)
        }
    }
}
