package app.zip

import java.io.File
import java.util.zip.ZipInputStream

/** Unpacks a downloaded story archive (cacheDir/Story/<name>.zip) into a folder beside it. */
object ZipUtils {
    /**
     * Extracts every entry of [zip] into [parentDir]/[folderName], creating the folders it needs.
     * An entry that would land outside that folder stops the extraction with an exception.
     */
    @JvmStatic
    fun unzip(zip: File, parentDir: File, folderName: String) {
        val folder = File(parentDir, folderName)
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(zip.inputStream().buffered()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(folder, entry.name)
                if (!out.canonicalPath.startsWith(root)) {
                    throw SecurityException("Zip entry outside the target folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    /** The video story screen's name for [unzip]. */
    @JvmStatic
    fun extract(zip: File, parentDir: File, folderName: String) = unzip(zip, parentDir, folderName)
}
