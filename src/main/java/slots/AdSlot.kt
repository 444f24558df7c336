package slots

/** Where on the screen a banner goes, by its placement name (logged with each load). */
class AdSlot(val placement: String)
