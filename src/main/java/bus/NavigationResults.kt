package bus

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** Hands [value] back to the screen below this one under [key] (see AppBus.post). */
fun <T> Fragment.setNavigationResult(value: T, key: String) = AppBus.post(this, value, key)

/** The results handed back to this screen under [key] (see AppBus.subscribe). */
fun <T> Fragment.getNavigationResult(key: String): MutableLiveData<T>? = AppBus.subscribe(this, key)
