package enums

/**
 * The motions a design can play when it is saved as a video, in the order of the animation list
 * (a row's position is the design's animation index; 0 is none). Each name is also the preview's
 * Lottie asset ("Left.json"; "Top" shows Left.json turned).
 */
enum class AnimationType {
    None,
    Fade,
    Left,
    Right,
    Top,
    Zoom,
    Bounce,
    Rotate
}
