package app.screens

/** The list screens' shared layout settings: the ratio a tile takes when its item gives none. */
object ScreenConfig {
    const val defaultRatio = "1:1"
}
