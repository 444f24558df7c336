package app.binding

/** The language row's views (kind 20 of the shared small-layout binding). */
typealias NativeAdBinding = bindings.NativeAdBinding
