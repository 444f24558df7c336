package editoptions

import app.bridge.DelegateHolder
import app.delegate.MultiRoleDelegate
import app.wrapper.MultiTypeHolder
import app.wrapper2.TypeWrapper
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener

/**
 * The main options' storage permission answer before Android 13 (Dexter), per button: 0 GIFs,
 * 1 background, 2 gallery, 3 graphics. It does what the same button's Android 13 answer does
 * (the listener the button hands to SoulPermission there).
 */
class PermissionResultListener(private val fragment: MainEditOptionFragment, private val kind: Int) : PermissionListener {

    private fun answer(): CheckRequestPermissionsListener = when (kind) {
        0 -> TypeWrapper(fragment, 6)
        1 -> MultiTypeHolder(fragment, 5)
        2 -> DelegateHolder(fragment)
        else -> MultiRoleDelegate(fragment)
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        answer().onAllPermissionOk(emptyArray())
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        answer().onPermissionDenied(emptyArray())
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
