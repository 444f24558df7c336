package app.ui.callbacks2

/** One page of the first-run intro: its title and the line under it. */
data class Slide(val title: String, val description: String)
