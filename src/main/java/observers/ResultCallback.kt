package observers

/** The outcome of a load: its value, or the error it failed with. */
interface ResultCallback<T> {
    fun onError(error: Throwable?)

    fun onSuccess(value: T)
}
