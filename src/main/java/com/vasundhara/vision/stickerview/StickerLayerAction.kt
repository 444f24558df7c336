package com.vasundhara.vision.stickerview

import app.callbacks.PropertyChangedCallback3
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's layer list action hook (kind 3). The layer rows route their clicks, drags,
 * locks and visibility changes through the list itself, so nothing is called on it.
 */
class StickerLayerAction(private val activity: VideoStoryActivity, private val kind: Int) : PropertyChangedCallback3
