// Library code moved verbatim from src/main/java/app/fragment/anim/FragmentAnimListener.kt (third-party internals; the app does not reach them)
    constructor(target: LoaderRing, segment: RingSegment) {
        this.fragment = segment
        this.view = target
        this.mode = 0
    }

            0 -> {
                val host = view as LoaderRing
                val segment = fragment as RingSegment

                // After host.advance with 1, the segment's start, end and offset take their target
                // values and the color moves one step with wraparound: with 3 colors, index 2 goes
                // to 0.
                host.advance(1f, segment, true)
                segment.start = segment.targetStart
                segment.end = segment.targetEnd
                segment.offset = segment.targetOffset
                segment.setColorIndex((segment.index + 1) % segment.colors.size)

                // A pending restart is consumed once: the animation is cancelled and started again
                // with duration 1332; otherwise progress grows by 1.
                if (host.restart) {
                    host.restart = false
                    animation.cancel()
                    animation.duration = 1332
                    animation.start()
                    if (segment.flag) {
                        segment.flag = false
                    }
                } else {
                    host.progress = host.progress + 1f
                }

            }

            0 -> {}

            0 -> {
                (view as LoaderRing).progress = 0f
            }
