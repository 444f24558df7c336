package update

/** The processor family the motion (video) export needs: ARMv7 stands for any ARM device (32 or 64 bit). */
enum class UpdateType {
    NONE,
    ARMv7
}
