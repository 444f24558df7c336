package media

/** Which kind of media a gallery list, picker or ad request is for. */
enum class MediaType2 {
    IMAGE,
    VIDEO
}
