package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** The QR preview's argument: the content to encode ("data", from the form that opened it). */
class GenerateArgs(val qrType: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("data", qrType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenerateArgs = GenerateArgs(bundle.getString("data") ?: "")
    }
}
