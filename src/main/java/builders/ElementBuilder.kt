package builders

import androidx.lifecycle.MutableLiveData

/**
 * A value-less action or initialiser, chosen by [kind]:
 * 1 creates the app-wide live flag the home screen observes;
 * 18 and 21 run when a native ad is shown (the ad manager has already shown it, nothing is left);
 * 25 is the home screen's pending action while none is set;
 * 19, 20 and 24 initialise values no screen reads.
 */
class ElementBuilder(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> MutableLiveData<Boolean>()
        18, 19, 20, 21, 24, 25 -> Unit
        else -> throw IllegalArgumentException("ElementBuilder kind $kind")
    }
}
