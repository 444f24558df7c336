/*
 * Loads the "native-lib" JNI library and records in nativeLibLoaded whether the load worked. The
 * four external getters are implemented in that library, so they can only be called once it has
 * loaded.
 */
package com.brirevio.design.digital.businessadsmaker.myAdslibrary

import android.os.Build
import android.util.Log

class NativeHelper {
    companion object {

        /**
         * Computed when NativeHelper is first initialized. Only ABI strings containing "arm" try
         * the load: "arm64-v8a" and "armeabi-v7a" do, "x86_64" gives false. A failed load is
         * logged and also gives false instead of crashing.
         */
        val nativeLibLoaded: Boolean = if (Build.CPU_ABI.contains("arm")) {
            try {
                System.loadLibrary("native-lib")
                true
            } catch (e: UnsatisfiedLinkError) {

                e.localizedMessage
                Log.e("NativeHelper", "loadLibrary: ${e.localizedMessage}")
                e.printStackTrace()
                false
            }
        } else {
            false
        }

    }

    external fun getZipUrl(): String
    external fun getToken(): String
    external fun getBaseUrl(): String
    external fun getAppBaseUrl(): String


}
