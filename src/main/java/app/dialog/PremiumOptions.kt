package app.dialog

/**
 * What the premium dialog's opener hands it for the user's choice. The dialog keeps none, so no
 * member is called on it.
 */
interface PremiumOptions
