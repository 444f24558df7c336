package repository

/** The billing view model the search results' ad rows read, as the search screen names it. */
typealias TemplateRepository = app.billing.subscription.SubscriptionViewModel
