package app.ui.callbacks2

import app.ui.binding.ActivityMainBinding

/**
 * The main screen's tab state (MainActivityFactory kind 1): its binding, whose premium views the
 * resume step updates, and the tab last selected (0 images, 1 video, 2 creations), which
 * [MainTabSwitchTask] records on every switch.
 */
class MainTabState(@JvmField val binding: ActivityMainBinding) {
    var currentTab: Int = 0
}

/** MainActivityFactory's name for [MainTabState]. */
typealias MainBindingHelper = MainTabState
