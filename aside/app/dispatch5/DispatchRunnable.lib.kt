// Library code moved verbatim from src/main/java/app/dispatch5/DispatchRunnable.kt (third-party internals; the app does not reach them)
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import org.json.JSONObject
import androidx.work.impl.WorkDatabase

            /**
             * The kind 0 constructor stores the name in the third slot and the listener in the
             * fourth, so this branch swaps them back into the helper's order: JSON, text,
             * listener, name.
             */
            0 -> ViewOnClickListener.a(arg1 as JSONObject, arg2 as String, arg4 as ViewOnClickListener, arg3 as String)
            /**
             * Kinds 1 and 2 pass the wrapper, runnable, product type and product list straight
             * through and differ only in the wrapper class.
             */
            1 -> InAppPurchaseBillingClientWrapperV2V4.c(arg1 as InAppPurchaseBillingClientWrapperV2V4, arg2 as Runnable, arg3 as InAppPurchaseUtils.IAPProductType, arg4 as List<String>)
            2 -> InAppPurchaseBillingClientWrapperV5V7.b(arg1 as InAppPurchaseBillingClientWrapperV5V7, arg2 as Runnable, arg3 as InAppPurchaseUtils.IAPProductType, arg4 as List<String>)
            3 -> {
                val transportContext = arg2 as Z2.i_2
                val callback = arg3 as W2.g_2
                val event = arg4 as Z2.h_2
                val scheduler = arg1 as e3.a
                val logger = e3.a.f
                try {
                    // The backend is looked up by the context's a; when none is registered a
                    // warning is logged and the callback gets an IllegalArgumentException naming
                    // it, with nothing scheduled.
                    val backend = scheduler.c.a(transportContext.a)
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.a + "' is not registered"
                        logger.warning(message)
                        callback.a(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (backend as X2.d_2).a(event)
                        val guard = scheduler.e
                        val task = H6.n_2(scheduler, transportContext, decoratedEvent, 4)
                        (guard as g3.i_2).j(task)
                        // The callback gets null only after the task for the decorated event has
                        // been handed to the guard; any exception on the way is logged and given
                        // to the callback instead of being thrown.
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }

            else -> {
                val taskList = arg1 as List<z1.e_2>
                val result = arg2 as H1.j_2
                // Every task receives result.a before the whole list is passed on with arg3 and
                // the WorkDatabase.
                for (task in taskList) {
                    task.b(result.a)
                }
                z1.g_2.b(arg3 as y1.b_2, arg4 as WorkDatabase, taskList)
            }

    constructor(json: JSONObject, text: String, listener: ViewOnClickListener, name: String) :
            this(json, text, name, listener, 0)
