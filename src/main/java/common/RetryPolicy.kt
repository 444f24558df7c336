package common

/** How many times a banner load is tried before the screen is told that there is no ad. */
class RetryPolicy(val maxAttempts: Int)
