// Library code moved verbatim from src/main/java/app/creation/callbacks/GalleryPickHandler.kt, below its class header as it stood (third-party internals; the app does not reach them)
import crypto.CipherFactory
import crypto.CipherKeyProvider

class GalleryPickHandler(private val owner: Any) : SelectionSource, CipherKeyProvider {
    constructor() : this(arrayListOf<Any>())

    /**
     * Tries the named providers in fixed order and returns the first one CipherFactory accepts.
     * Uninstalled providers are skipped.
     */
    @Throws(java.security.GeneralSecurityException::class)
    override fun getFirstAvailableProvider(): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providerList = java.util.ArrayList<java.security.Provider>()
        for (name in providerNames) {
            val provider = java.security.Security.getProvider(name)
            if (provider != null) {
                providerList.add(provider)
            }
        }
        var firstException: Exception? = null
        for (provider in providerList) {
            try {
                return (owner as CipherFactory).create(provider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        // The first failure becomes the cause. If none of the providers is installed, there is no
        // cause.
        throw java.security.GeneralSecurityException("No good Provider found.", firstException)
    }
