// Library code moved verbatim from src/main/java/app/security/HostnameVerifierImpl.kt (third-party internals; the app does not reach them)
import com.bumptech.glide.d_2
import java.security.cert.X509Certificate
import javax.net.ssl.SSLException

            0 -> {
                try {
                    // The first peer certificate is the server's own; an unverified peer makes
                    // this throw an SSLException, which returns false.
                    val peerCertificate = session!!.peerCertificates[0] as X509Certificate
                    peerCertificate.getSubjectDN().getName()
                    // Any SSLException thrown during the check rejects the host; other exceptions
                    // propagate.
                    CertificateChecker.check(peerCertificate, hostname)
                    true
                } catch (e: SSLException) {
                    d_2.d("", "SSLException : " + e.message)
                    false
                }
            }
