package items

/** An eye style of the QR maker's eye list, under the name the list's diff callback uses. */
typealias ItemModel = eye.EyeItem
