package toast

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages, and click wiring for tool buttons. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shown only while the fragment is attached. */
    @JvmStatic
    fun show(fragment: Fragment, message: String) {
        fragment.context?.let { show(it, message) }
    }

    @JvmStatic
    fun showToast(context: Context, message: String) = show(context, message)

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) = show(fragment, message)

    /** A tap on [view] runs [action]. */
    @JvmStatic
    fun setClickListener(view: View, action: () -> Any?) {
        view.setOnClickListener { action() }
    }

    /** A tap on the tool button [view] runs [action]. */
    @JvmStatic
    fun setToolClickListener(view: View, action: () -> Any?) = setClickListener(view, action)
}
