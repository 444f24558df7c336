package ads

/** The kind of banner a screen shows: a strip across the screen, or a medium rectangle (MREC). */
enum class BannerAdType {
    BANNER,
    MREC
}
