package tasks

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The dispatcher for background work of a screen (the shared pool for CPU work). */
val Dispatchers.background: CoroutineDispatcher
    get() = Dispatchers.Default

/** Starts [block] on [dispatcher] in a screen's lifecycle scope (cancelled with the screen). */
fun LifecycleCoroutineScope.launchTask(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    launch(dispatcher, block = block)
