package app.ui.callbacks2

/**
 * What the splash countdown runs when it stops waiting without showing the ad: the splash's next
 * step ([SplashNextAction]).
 */
typealias SplashCallback = () -> Any?
