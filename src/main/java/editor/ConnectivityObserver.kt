package editor

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The network state for the video editor (kind 6): when the connection is lost the user is told,
 * since templates and graphics download.
 */
class ConnectivityObserver(private val activity: VideoStoryActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value && !activity.isFinishing) {
            Toast.makeText(activity, activity.getString(R.string.please_check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }
}
