/*
 * Accepts a hostname only when it equals one fixed image host and the platform default verifier
 * also accepts it. Every other name gives false, and so does any exception. The kind value has no
 * effect, because the when has only an else branch.
 */
package app.security

import app.util2.logDebug
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class HostnameVerifierImpl(
    val kind: Int
) : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return when (kind) {
            else -> {
                // Accepts the image host when its certificate matches the name
                try {
                    // The nullable equals extension returns false for a null hostname, with no
                    // exception.
                    if (hostname.equals("images.host.example")) {

                        try {
                            // session!! throws on a null session. The empty catch swallows that,
                            // so logging alone cannot decide the result.
                            logDebug("DFDFD", "setDefaultHostnameVerifier : " + session!!.protocol)
                            logDebug("DFDFD", "setDefaultHostnameVerifier : " + session.peerHost)
                            logDebug("DFDFD", "setDefaultHostnameVerifier : " + session.id)
                        } catch (e: Exception) {

                        }
                        return platformVerifier.verify(hostname, session)
                    }
                } catch (e: Exception) {
                    return false
                }

                false
            }
        }
    }

    private companion object {
        /**
         * Captured once when the companion initializes, so a later change to the default does not
         * change which verifier gets the delegation.
         */
        private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

}
