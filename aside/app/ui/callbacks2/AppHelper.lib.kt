// Library code moved verbatim from src/main/java/app/ui/callbacks2/AppHelper.kt (third-party internals; the app does not reach them)
import android.os.Handler
import android.os.Looper
import android.os.Message

    /**
     * With argument 3 the helper holds a plain lock object and a main-looper Handler; any other
     * value sets up the handler, list and set that visit() relies on.
     */
    constructor(i: Int) : this(null, null, null, null) {
        when (i) {
            3 -> {
                owner = Any()
                handler = Handler(Looper.getMainLooper(), e5.k_2(this, 0))
            }
            else -> {
                owner = C.d_2(10)
                handler = z.k_2(0)
                callback = ArrayList<Any>()
                request = HashSet<Any>()
            }
        }
    }

    /**
     * The provider is looked up by the config's name string; callback keeps the provider and
     * handler keeps what it builds from the helper, and a missing provider throws
     * IllegalStateException.
     */
    constructor(config: Ta.i2_2, helper: Ta.G0_2) : this(null, null, null, null) {
        request = config
        owner = helper
        val registry = config.b as Sa.Q_2
        val policyName = config.c as String
        val provider = registry.c(policyName)
        callback = provider
        if (provider != null) {
            handler = provider.d(helper)
            return
        }
        throw IllegalStateException(
            "Could not find policy '" + policyName +
                "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
        )
    }

    companion object {
        var instance: AppHelper? = null

        /**
         * Creates the shared instance with argument 3 on the first call and returns the same one
         * afterwards.
         */
        fun getInstance(): AppHelper {
            if (instance == null) {
                instance = AppHelper(3)
            }
            return instance!!
        }
    }

    /**
     * Returns false without side effects when the record's target is gone; otherwise it cancels
     * the record's pending messages and posts message 1 carrying the event code.
     */
    fun dispatch(record: e5.l_2, event: Int): Boolean {
        val target = record.a.get() as e5.e_2?
        if (target != null) {
            (handler as Handler).removeCallbacksAndMessages(record)
            val x = e5.h_2.x
            x.sendMessage(x.obtainMessage(1, event, 0, target.a))
            return true
        }
        return false
    }

    /**
     * Depth-first ordering: list collects each node after all its dependencies, and set holds the
     * current path, so meeting a node still on it means a cycle. For example, A needing B and B
     * needing C yields [C, B, A].
     */
    fun visit(obj: Any, list: ArrayList<Any>, set: HashSet<Any>) {
        if (list.contains(obj)) {
            return
        }
        if (set.contains(obj)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(obj)
        val arrayList = (handler as z.k_2).get(obj) as ArrayList<Any>?
        if (arrayList != null) {
            val size = arrayList.size
            for (i in 0 until size) {
                visit(arrayList[i], list, set)
            }
        }
        // Leaving the path before appending keeps a dependency shared by two nodes from being
        // reported as a cycle.
        set.remove(obj)
        list.add(obj)
    }

    fun isCurrent(target: e5.e_2?): Boolean {
        val c = callback as e5.l_2?
        return c != null && target != null && c.a.get() === target
    }

    /**
     * Only the current record is paused, under the owner lock; setting c first makes repeated
     * pauses no-ops, and removing its messages cancels the pending timeout.
     */
    fun pause(target: e5.e_2?) {
        synchronized(owner!!) {
            if (isCurrent(target)) {
                val c = callback as e5.l_2
                if (!c.c) {
                    c.c = true
                    (handler as Handler).removeCallbacksAndMessages(c)
                }
            }
        }
    }

    fun resume(target: e5.e_2?) {
        synchronized(owner!!) {
            if (isCurrent(target)) {
                val c = callback as e5.l_2
                if (c.c) {
                    c.c = false
                    // Resuming schedules the full delay again, not the time that was left.
                    schedule(c)
                }
            }
        }
    }

    fun schedule(record: e5.l_2) {
        val j7 = record.b
        // A delay of -2 schedules nothing; -1 becomes 1500 ms, zero or any other negative 2750 ms,
        // and positive values are used as given.
        if (j7 != -2) {
            var j7_ = j7
            if (j7_ <= 0) {
                j7_ = if (j7_ == -1) 1500 else 2750
            }
            val handler = handler as Handler
            // Dropping earlier messages for the record first leaves at most one timeout pending.
            handler.removeCallbacksAndMessages(record)
            handler.sendMessageDelayed(Message.obtain(handler, 0, record), j7_.toLong())
        }
    }

    fun dispatchNext() {
        // Promotes the queued record to current; if its target is gone, the current slot is
        // cleared instead of posting message 0.
        val record = request as e5.l_2?
        if (record != null) {
            callback = record
            request = null
            val target = record.a.get() as e5.e_2?
            if (target != null) {
                val x = e5.h_2.x
                x.sendMessage(x.obtainMessage(0, target.a))
            } else {
                callback = null
            }
        }
    }
