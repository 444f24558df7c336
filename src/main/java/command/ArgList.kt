package command

/** The arguments of an FFmpeg command line, one element each. */
typealias ArgList = ArrayList<String>
