/*
 * Creates threads that all share one fixed name and the same daemon setting.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(name: String, daemon: Boolean) : ThreadFactory {
	@JvmField val threadName = name
	@JvmField val daemon = daemon

	override fun newThread(r: Runnable): Thread {
		return Thread(r, threadName).apply {
			setDaemon(daemon)
		}
	}
}
