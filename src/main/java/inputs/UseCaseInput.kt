package inputs

import app.callbacks3.DrawableResourceLoader
import common.RetryPolicy

/** What a banner use case is built from: its retry rule and the context it builds ad views in. */
class UseCaseInput(val retryPolicy: RetryPolicy, val resourceLoader: DrawableResourceLoader)
