package picker

/** The media picker's settings, written once in pickerconfig. */
typealias ImagePickerConfig = pickerconfig.ImagePickerConfig

/** The media picker's defaults, written once in pickerconfig. */
typealias ImagePickerDefaults = pickerconfig.ImagePickerDefaults
