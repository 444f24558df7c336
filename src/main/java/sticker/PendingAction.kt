package sticker

/** The action that waits behind a lock or ad dialog and runs once the user may go on. */
typealias PendingAction = () -> Any?
