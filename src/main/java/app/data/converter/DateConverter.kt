package app.data.converter

/* The name the app's generated list queries (app.dispatch3.LambdaDispatcher) use. */
typealias DateConverter = converters.DateConverter
