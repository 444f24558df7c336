/*
 * Stand-in for the app's own native library "native-lib", which is not in the tree: StoriesActivity and
 * VideoStoryActivity load it when they are first used. The original's functions (NativeHelper's
 * getZipUrl, getToken, getBaseUrl, getAppBaseUrl) are not written here: nothing in the app calls them, and
 * calling one throws UnsatisfiedLinkError. The build compiles this with the machine's gcc into
 * target/jni/libnative-lib.so, on the library path of the tests and of the run command.
 */
