package commands

/** An FFmpeg command line, one argument a string (command.ArgList), under the name the editor uses. */
typealias CommandList = command.ArgList
