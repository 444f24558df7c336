// Library code moved verbatim from src/main/java/app/lifecycle/TaggedDelegate.kt, below its class header as it stood (third-party internals; the app does not reach them)
import A4.d0_2
import Sa.o0
import Ta.E_2
import Ta.V0_2
import Ta.l0
import Ta.n0_2
import Ta.p0_2
import android.content.Context
import android.os.Build
import android.os.Trace
import com.bumptech.glide.Glide
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

class TaggedDelegate : V0_2, A2.i_2, xa.a {

	constructor(handler: p0_2, transport: l0) {
		event_type = 1
		shutdownRunnables = handler
		shutdownStaked = false
		runnableFuture = transport
	}

        constructor(onPermissionsListener: Any?) {
                event_type = 2
                runnableFuture = onPermissionsListener
                shutdownRunnables = null
                shutdownStaked = false
        }

        constructor() {
                event_type = 5
                // Requests in the weak-keyed set can be collected once nothing else holds them;
                // the HashSet holds them strongly.
                runnableFuture = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                shutdownRunnables = HashSet<Any?>()
                shutdownStaked = false
        }

        constructor(context: Context) {
                event_type = 0
                shutdownRunnables = HashSet<Any?>()
		val connectModel = k2.f_2(context, 4)
		val networkManager = g4.j_2(connectModel)
		val contextListener = t2.n_2(this)
		// API 24 and later take the first path; older releases are handed the Context.
		runnableFuture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			d0_2(networkManager, contextListener)
		} else {
			t2.r_2(context, networkManager, contextListener)
		}
	}

        constructor(glide: Glide, modelAndTypes: ArrayList<Any?>, params: c.a) {
                event_type = 3
                runnableFuture = glide
                shutdownRunnables = modelAndTypes
                shutdownStaked = false
        }

	/**
	 * A null request counts as removed. Both sets are always checked, and clear() runs only if
	 * either held the request.
	 */
	fun removeRequest(request: w2.c_2?): Boolean {
		if (request == null) {
			return true
		}
		// Evaluated first, so the HashSet removal below is not skipped by short-circuiting.
		val isOwnedByUs = (this.runnableFuture as MutableSet<Any?>).remove(request)
		val removed = (this.shutdownRunnables as HashSet<Any?>).remove(request) || isOwnedByUs
		if (removed) {
			request.clear()
		}
		return removed
	}

	fun clearRequests() {
		// Requests for which k() or g() is true are left alone.
		for (request in A2.p_2.e(this.runnableFuture as MutableSet<*>) as ArrayList<w2.c_2>) {
			if (request.k() || request.g()) {
				continue
			}
			request.clear()
			// While the flag is set, cleared requests are kept in the strong set; otherwise h() is
			// called on them.
			if (this.shutdownStaked) {
				(this.shutdownRunnables as HashSet<Any?>).add(request)
			} else {
				request.h()
			}
		}
	}

	/**
	 * Requires a non-null runnableFuture as the lock. A future arriving after the flag is set is
	 * dropped.
	 */
	fun setFuture(future: ScheduledFuture<*>?) {
		synchronized(this.runnableFuture!!) {
			if (this.shutdownStaked) {
				return
			}
            this.shutdownRunnables = future
		}
	}

	override fun e(inUse: Boolean) {
		val transport = this.runnableFuture as l0
		val handler = this.shutdownRunnables as p0_2
		val task = J4.b_2(1, handler, transport, inUse)
		handler.k.execute(task)
	}

	override fun f(status: o0) {
		val handler = this.shutdownRunnables as p0_2
		handler.i.j(
			Sa.e_2.INFO, "{0} SHUTDOWN with {1}",
			(this.runnableFuture as l0).e(), p0_2.i(status)
		)
		// Set before the task is posted so that g() finds it set.
		this.shutdownStaked = true
		handler.k.execute(
			E_2(
				16, this, status
			)
		)
	}

	/**
	 * f() must already have run; the flag check enforces that order.
	 */
	override fun g() {
		y1.I_2.q(
			"transportShutdown() must be called before transportTerminated().",
			shutdownStaked
		)
		val handler = this.shutdownRunnables as p0_2
		val logger = handler.i
		val level = Sa.e_2.INFO
		val transport = this.runnableFuture as l0
		logger.j(level, "{0} Terminated", transport.e())
		handler.g.c.remove(transport.e().c)
		val task = J4.b_2(1, handler, transport, false)
		val pool = handler.k
		pool.execute(task)
		val iterator = handler.j.iterator()
		// With no element in handler.j, a further task is posted and the method returns normally.
		if (!iterator.hasNext()) {
			pool.execute(
				n0_2(
					this, 1
				)
			)
			return
		}
		if (iterator.next() == null) {
			transport.b()
			throw NullPointerException()
		}
		throw ClassCastException()
	}

	override fun get(): Any? {
		// The flag is a reentrancy guard, so a nested call during registry construction fails
		// fast.
		if (this.shutdownStaked) {
			throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
		}
		Trace.beginSection(android.support.v4.media.session.b_2.z("Glide registry"))
		this.shutdownStaked = true
		try {
			return B5.b_2.N(this.runnableFuture as Glide, this.shutdownRunnables as ArrayList<*>)
		} finally {
			// Reset in finally, so a failed build does not leave every later call rejected.
			this.shutdownStaked = false
			Trace.endSection()
		}
	}

	override fun toString(): String {
		when (this.event_type) {
			// Only the request-set role reports its count and flag.
			5 -> return super.toString() + "{numRequests=" + (this.runnableFuture as kotlin.collections.MutableSet<*>).size + ", isPaused=" + this.shutdownStaked + "}"
			else -> return super.toString()
		}
	}

	companion object {
		@JvmField
		@Volatile
		var loadGeneration: TaggedDelegate? = null

		@JvmStatic
		fun getInstance(context: Context): TaggedDelegate {
			// Double-checked locking; the field is volatile so the second check sees a finished
			// instance.
			if (this.loadGeneration == null) {
				synchronized(TaggedDelegate::class.java) {
					if (this.loadGeneration == null) {
                        // The application context is used so the singleton holds no activity.
                        this.loadGeneration = TaggedDelegate(
							context.getApplicationContext()
						)
					}
				}
			}
			return this.loadGeneration!!
		}
	}
