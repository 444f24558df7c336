package downloads

/** The block buffer a file is read through (MultiHolder's download role keeps one, 256 bytes). */
class StreamState {
    @JvmField
    var buffer: ByteArray = ByteArray(0)
}
