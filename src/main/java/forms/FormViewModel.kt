package forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The QR maker's form state, shared by its home screen and the form screens (text, website, e-mail,
 * messenger, contact) through the activity: [statusLiveData] holds (type, data); type 1 carries the
 * finished QR content, which the home screen opens the generator with and then resets to (0, "").
 */
class FormViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<Pair<Int, String>>()

    fun updateResult(type: Int, data: String) {
        statusLiveData.value = Pair(type, data)
    }
}
