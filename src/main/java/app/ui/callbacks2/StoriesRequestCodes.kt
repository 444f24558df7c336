package app.ui.callbacks2

/** The editor's request codes for the screens it opens for a result. */
object StoriesRequestCodes {
    /** The edit-all-texts screen (BannerDetailsActivity); onActivityResult matches the same code. */
    const val BANNER_DETAILS: Int = AppState.textListRequestCode
}
