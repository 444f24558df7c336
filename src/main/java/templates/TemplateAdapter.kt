package templates

/** The search screen's results list, see [app.search.adapter.MediaSearchAdapter]. */
typealias TemplateAdapter = app.search.adapter.MediaSearchAdapter
