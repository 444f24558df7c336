// Library code moved verbatim from src/main/java/app/scroll/ScrollHandler.kt (third-party internals; the app does not reach them)
            KIND_FAST_SCROLLER -> {
                val computedHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computedVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val fastScroller: FastScroller = target as FastScroller
                val computedVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange()
                val verticalExtent = fastScroller.verticalExtent
                val minScrollRange = fastScroller.minScrollRange
                // The vertical bar counts as visible only when the content is longer than the
                // visible extent and that extent is at least minScrollRange. For example, range
                // 4000, extent 1000 and minimum 200 make it visible, while range 1000 with extent
                // 1000 does not.
                fastScroller.verticalVisible = computedVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minScrollRange
                val computedHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange()
                val horizontalExtent = fastScroller.horizontalExtent
                val horizontalVisible = computedHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minScrollRange
                fastScroller.horizontalVisible = horizontalVisible
                val verticalVisible = fastScroller.verticalVisible
                // Both axes are computed before this check, so the scroller is hidden only when
                // neither axis can scroll.
                if (!verticalVisible && !horizontalVisible) {
                    // Nothing to scroll: hide the scroller
                    if (fastScroller.state != 0) {
                        // setState is skipped when the state is already 0, so an already hidden
                        // scroller gets no repeated state change.
                        fastScroller.setState(0)
                    }
                } else {
                    if (verticalVisible) {
                        val verticalSize = verticalExtent.toFloat()
                        // The thumb centre maps the middle of the viewport onto the track. With
                        // extent 1000, offset 1500 and range 4000, (500 + 1500) * 1000 / 4000
                        // gives 500.
                        fastScroller.verticalThumbPosition = ((verticalSize / 2.0f + computedVerticalScrollOffset) * verticalSize / computedVerticalScrollRange).toInt()
                        // The thumb length is extent squared over range, using integer division,
                        // and is capped at the extent. With extent 1000 and range 4000 it is 250.
                        // With range 800 the result of 1250 is capped to 1000.
                        fastScroller.verticalThumbLength = Math.min(verticalExtent, verticalExtent * verticalExtent / computedVerticalScrollRange)
                    }
                    if (fastScroller.horizontalVisible) {
                        val horizontalSize = horizontalExtent.toFloat()
                        fastScroller.horizontalThumbPosition = ((horizontalSize / 2.0f + computedHorizontalScrollOffset) * horizontalSize / computedHorizontalScrollRange).toInt()
                        fastScroller.horizontalThumbLength = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / computedHorizontalScrollRange)
                    }
                    val state = fastScroller.state
                    // Only states 0 and 1 are moved to 1. Any other state is kept while the thumb
                    // geometry above is refreshed.
                    if (state == 0 || state == 1) {
                        fastScroller.setState(1)
                    }
                }
                return
            }

    companion object {
        /**
         * This is the value of kind that selects the fast-scroller branch above.
         */
        const val KIND_FAST_SCROLLER = 0
    }
