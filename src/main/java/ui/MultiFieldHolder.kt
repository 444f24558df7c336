/*
 * Holds up to seven values in generic slots whose meaning depends on kind. Kinds 3, 4 and 5 fill
 * the slots with the views of a layout through the secondary constructors. Kind 6 expects strings
 * and renders them as a vCard in toString. The typed getters only cast a slot, so reading one that
 * holds a string or null throws.
 */
package ui

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout

class MultiFieldHolder(@JvmField val kind: Int) {

    // Shared slots; what each one holds depends on [kind].
    @JvmField var transportName: Any? = null
    @JvmField var code: Any? = null
    @JvmField var encodedPayload: Any? = null
    @JvmField var eventMillis: Any? = null
    @JvmField var uptimeMillis: Any? = null
    @JvmField var autoMetadata: Any? = null
    @JvmField var extra: Any? = null

    // The view roles' callers read the slots under the vCard names (kind 6's order): the root is
    // the name slot, and each caller casts a slot to the view its constructor stored there.
    val name: View get() = transportName as View
    /**
     * root, name and rootViewDialog all return the first slot, which every secondary constructor
     * fills with its root layout.
     */
    val root: View get() = transportName as View
    val organization: View get() = code as View
    /**
     * title returns encodedPayload. Kind 3 puts a button there, and kinds 4 and 5 put their title
     * TextView there.
     */
    val title: View get() = encodedPayload as View
    val telephone: View get() = eventMillis as View
    val email: View get() = uptimeMillis as View
    val address: View get() = autoMetadata as View
    val note: View get() = extra as View
    val rootViewDialog: View get() = transportName as View

    // kind 3: view slots
    constructor(
        root: MotionLayout,
        firstButton: AppCompatButton,
        secondButton: AppCompatButton,
        layout: ConstraintLayout,
        editText: EditText,
        motionLayout: MotionLayout,
        view: View
    ) : this(3) {
        // Kind 3 fills the slots out of parameter order. The two buttons go to the third and
        // fourth slots, and the trailing view goes to the second, so organization returns that
        // view.
        transportName = root
        encodedPayload = firstButton
        eventMillis = secondButton
        uptimeMillis = layout
        autoMetadata = editText
        extra = motionLayout
        code = view
    }

    // kind 4: view slots
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        frame: FrameLayout,
        image: ImageView,
        title: TextView,
        shimmer: ShimmerFrameLayout,
        subtitle: TextView
    ) : this(4) {
        // Kind 4 stores its frame under telephone and its shimmer layout under address. Callers
        // must cast by kind, not by the getter's name.
        transportName = root
        code = layout
        eventMillis = frame
        uptimeMillis = image
        encodedPayload = title
        autoMetadata = shimmer
        extra = subtitle
    }

    // kind 5: view slots
    constructor(
        root: ConstraintLayout,
        layout: ConstraintLayout,
        icon: ImageView,
        image: ImageView,
        innerLayout: ConstraintLayout,
        title: TextView,
        subtitle: TextView
    ) : this(5) {
        // Kind 5 matches kind 4 except for the middle slots: the icon goes where kind 4 put the
        // frame, and the inner layout goes where kind 4 put the shimmer.
        transportName = root
        code = layout
        eventMillis = icon
        uptimeMillis = image
        autoMetadata = innerLayout
        encodedPayload = title
        extra = subtitle
    }

    // Kind 6 renders the slots as a vCard.
    override fun toString(): String {
        // Any kind other than 6 falls back to the default identity string.
        if (kind != 6) return super.toString()
        // Each non-null slot adds one property line, a null slot is skipped, and a non-string slot
        // throws ClassCastException. For example, with only a name and a phone set, the lines are
        // BEGIN, VERSION, FN, TEL and END.
        val sb = StringBuilder("BEGIN:VCARD\nVERSION:3.0\n")
        (transportName as String?)?.let { sb.append("FN:").append(it) }
        (code as String?)?.let { sb.append("\nORG:").append(it) }
        (encodedPayload as String?)?.let { sb.append("\nTITLE:").append(it) }
        (eventMillis as String?)?.let { sb.append("\nTEL:").append(it) }
        (uptimeMillis as String?)?.let { sb.append("\nEMAIL:").append(it) }
        (autoMetadata as String?)?.let { sb.append("\nADR:").append(it) }
        (extra as String?)?.let { sb.append("\nNOTE:").append(it) }
        // END is always appended, so a holder with every slot null still yields the header lines
        // and END.
        sb.append("\nEND:VCARD")
        return sb.toString()
    }
}
