package crop

/** The cut-out screen's delayed steps (kind 5: save the finished picture), written once in app.crop.callbacks. */
typealias CropDoneTask = app.crop.callbacks.CropActivityRunnable
