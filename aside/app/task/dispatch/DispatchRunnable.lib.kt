// Library code moved verbatim from src/main/java/app/task/dispatch/DispatchRunnable.kt (third-party internals; the app does not reach them)
import adlog.AdLog
import adparcel.AdRequestData
import adparcel.AdRequestParcels
import ads.AdRequestHolder
import ads.AdRequester
import ads.AdViewBase
import android.graphics.Typeface
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import app.core.dispatch.ActionDispatcher
import app.core.dispatch.TriggerRegistration
import app.crop.callbacks.SegmentationListener
import app.scroll.BatchingUpdates
import app.scroll.DiffOutcome
import app.scroll.DiffSegment
import app.scroll.ListDiffer
import app.scroll.PendingUpdate
import app.scroll.SwipeDragHelper
import app.scroll.VideoCategoryBinding
import app.wrapper.DiffJob
import app.wrapper.MeasurementService
import app.wrapper.TriggerInfo
import billing.ProductQueryCallback
import com.android.billingclient.api.P
import com.android.billingclient.api.c_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.u_2
import com.google.android.gms.internal.ads.zzbul
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import consumer.ValueConsumer
import context.EmptyContext
import coroutine.CoroutineExceptions
import coroutine.CoroutineLauncher
import coroutine.TaskDispatcher
import describe.DatabaseProvider
import disposables.DisposableRefs
import draw.DrawObserver
import event.ResultEvent
import executor.WorkerThreadFactory
import failure.FailureAccessFuture
import futures.ImageBindingAdapter
import handler.HandlerDispatcher
import ipc.IpcException
import limited.LimitedQueueDispatcher
import logging.LogHelper
import messaging.ConnectionTask
import messaging.IpcConnection
import messaging.IpcRequest
import pending.PendingResult
import permission.PermissionManager
import result.ResultCallback
import rx.ScheduledSource
import rx.SubscriptionSession
import startup.DrawState
import taskcompletion.TaskCompletion
import tasks.TaskListenerEntry
import tasks.TaskResult
import thread.MainThreadChecker
import typeface.TypefaceCallback
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import android.app.Activity
import app.custombinding.MultiHolder
import lock.LockHandler
import lockbinding.CustomLockBinding

    /**
     * Reorders payload and target into the primary constructor's argument order. The Boolean only
     * tells this overload apart from the others and is never read.
     */
    constructor(kind: Int, payload: Any?, target: Any?, argumentsSwapped: Boolean) : this(kind, target, payload)

    /**
     * Fixes kind 3 for the swipe-recovery branch. The third parameter only tells this overload
     * apart and is not read.
     */
    constructor(scrollHandler: SwipeDragHelper, holder: VideoCategoryBinding, unusedKind: Int) : this(3, scrollHandler, holder)

            2 -> {
                val task = target as DiffJob
                val matchedListReg = task.differ as ListDiffer
                // The result is applied only if no newer list was submitted since this diff
                // started. A stale result is dropped without any callbacks.
                if (matchedListReg.maxGeneration == task.generation) {
                    val newListRaw = task.newList as List<Any?>
                    matchedListReg.currentList = newListRaw
                    // Consumers get a read-only view over the newly adopted list.
                    matchedListReg.readOnlyList = Collections.unmodifiableList(matchedListReg.currentList)
                    val diffResult = payload as DiffOutcome
                    val dispatcherRef = matchedListReg.updateCallback
                    // Consecutive events of the same type are held in the lastEvent fields and
                    // merged. They are forwarded to updateCallback only when dispatchLastEvent
                    // runs.
                    val updatesQueueTracker = BatchingUpdates(dispatcherRef)
                    val waitingStack = ArrayDeque<PendingUpdate>()
                    val patchesList = diffResult.diagonals
                    // The diagonals are walked from last to first. Every update emitted then lies
                    // at or before the current point, so positions earlier in the list still match
                    // the old list.
                    var adIdx = patchesList.size - 1
                    // memorySnapshot tracks the list size as it would be after the updates emitted
                    // so far. Each removal subtracts one and each insertion adds one.
                    var memorySnapshot = diffResult.oldListSize
                    var counterSync = diffResult.newListSize
                    var snIndex = memorySnapshot
                    val operationsMarker = diffResult.oldItemStatuses
                    val logsStream = diffResult.diffCallback

                    // Walks the diagonals from the end, emitting removals, insertions, moves and changes
                    while (adIdx >= 0) {
                        val jointPatch = patchesList[adIdx] as DiffSegment
                        val psAxOrigin = jointPatch.x
                        val pathLength = jointPatch.size
                        // This is the end of the diagonal in old-list coordinates. For example, x
                        // = 3 and size 2 give 5, so old items 5 and above that come after the
                        // diagonal are handled by the next loop.
                        val easiestPsOri = psAxOrigin + pathLength
                        val sharedRev = jointPatch.y + pathLength

                        // Old items past the diagonal's end are not matched in place. Each one is
                        // either a removal or one end of a move.
                        while (snIndex > easiestPsOri) {
                            snIndex--
                            val opFlag = operationsMarker[snIndex]
                            // Flag bits 4 or 8 mark a moved item, and shifting right by 4 gives
                            // the position of its partner in the other list.
                            if ((opFlag and 12) != 0) {
                                val targetScope = opFlag shr 4
                                // If the partner insertion was already postponed, the move is
                                // emitted now. Otherwise this removal is postponed until the
                                // partner is reached.
                                val postponed = DiffOutcome.findPostponedUpdate(waitingStack, targetScope, false)
                                if (postponed != null) {
                                    // Postponed entries store their distance from the list's end.
                                    // Subtracting it from the current size recovers the index:
                                    // size 10 and stored 3 give 6.
                                    val previousLoc = memorySnapshot - postponed.currentPosition - 1
                                    updatesQueueTracker.onMoved(snIndex, previousLoc)
                                    // Bit 4 means the moved item's contents changed as well, so a
                                    // change is also emitted at its new spot.
                                    if ((opFlag and 4) != 0) {
                                        logsStream.changePayload(snIndex, targetScope)
                                        updatesQueueTracker.onChanged(previousLoc, 1, null)
                                    }
                                } else {
                                    // Storing the distance from the end, such as size 10 and index
                                    // 7 giving 2, keeps the entry valid. This holds because later
                                    // updates only happen at lower indices.
                                    waitingStack.add(PendingUpdate(snIndex, memorySnapshot - snIndex - 1, true))
                                }
                            } else {
                                // Removal (event type 2), merged into the pending batch when adjacent
                                val lastPosition = updatesQueueTracker.lastEventPosition
                                // A removal is merged when the pending removal starts at snIndex
                                // or snIndex + 1. For example, a pending removal at 6 followed by
                                // a removal at 5 becomes 2 items at 5.
                                if (updatesQueueTracker.lastEventType == 2 && lastPosition >= snIndex && lastPosition <= snIndex + 1) {
                                    updatesQueueTracker.lastEventCount++
                                    updatesQueueTracker.lastEventPosition = snIndex
                                } else {
                                    updatesQueueTracker.dispatchLastEvent()
                                    updatesQueueTracker.lastEventPosition = snIndex
                                    updatesQueueTracker.lastEventCount = 1
                                    updatesQueueTracker.lastEventType = 2
                                }
                                memorySnapshot--
                            }
                        }

                        // New items past the diagonal's end are either fresh insertions or the
                        // targets of moves.
                        while (counterSync > sharedRev) {
                            counterSync--
                            val opFlag = diffResult.newItemStatuses[counterSync]
                            if ((opFlag and 12) != 0) {
                                val targetScope = opFlag shr 4
                                val postponed = DiffOutcome.findPostponedUpdate(waitingStack, targetScope, true)
                                if (postponed == null) {
                                    // With no postponed removal to pair with, the insertion is
                                    // remembered by its distance from the end, which is
                                    // memorySnapshot - snIndex.
                                    waitingStack.add(PendingUpdate(counterSync, memorySnapshot - snIndex, false))
                                } else {
                                    // The item moves from the postponed removal's current index to
                                    // snIndex.
                                    updatesQueueTracker.onMoved(memorySnapshot - postponed.currentPosition - 1, snIndex)
                                    if ((opFlag and 4) != 0) {
                                        logsStream.changePayload(targetScope, counterSync)
                                        updatesQueueTracker.onChanged(snIndex, 1, null)
                                    }
                                }
                            } else {
                                // Insertion (event type 1), merged into the pending batch when it overlaps
                                val lastPosition = updatesQueueTracker.lastEventPosition
                                val lastCount = updatesQueueTracker.lastEventCount
                                // An insertion is merged when snIndex falls within the pending
                                // insertion's span. For example, a pending insertion of 2 at 4
                                // followed by an insertion at 4 becomes 3 at 4.
                                if (updatesQueueTracker.lastEventType == 1 && snIndex >= lastPosition && snIndex <= lastPosition + lastCount) {
                                    updatesQueueTracker.lastEventCount = lastCount + 1
                                    updatesQueueTracker.lastEventPosition = Math.min(snIndex, lastPosition)
                                } else {
                                    updatesQueueTracker.dispatchLastEvent()
                                    updatesQueueTracker.lastEventPosition = snIndex
                                    updatesQueueTracker.lastEventCount = 1
                                    updatesQueueTracker.lastEventType = 1
                                }
                                memorySnapshot++
                            }
                        }

                        // Both lists are now rewound to the diagonal's start, where old and new
                        // items match one to one.
                        snIndex = psAxOrigin
                        var oldPosition = snIndex
                        var processingBase = jointPatch.y
                        var operationCounter = 0

                        while (operationCounter < pathLength) {
                            val activityFlag = operationsMarker[oldPosition]
                            // A low nibble of 2 marks an item that stayed in place but changed.
                            // Old and new positions advance together, so each changed item gets
                            // its own onChanged.
                            if ((activityFlag and 0xf) == 2) {
                                logsStream.changePayload(oldPosition, processingBase)
                                updatesQueueTracker.onChanged(oldPosition, 1, null)
                            }
                            oldPosition++
                            processingBase++
                            operationCounter++
                        }

                        adIdx--
                        counterSync = jointPatch.y
                    }
                    // This flushes the last merged event before listeners are told that the list
                    // changed.
                    updatesQueueTracker.dispatchLastEvent()
                    matchedListReg.notifyListChanged()
                }
            }
            3 -> {
                val scrollHandler = target as SwipeDragHelper
                val recyclerView = scrollHandler.recyclerView
                if (recyclerView != null && recyclerView.s) {
                    val collectionObj = payload as VideoCategoryBinding
                    // Nothing is done for a binding marked overridden.
                    if (!collectionObj.overridden) {
                        val matchedListview = collectionObj.viewHolder
                        // The recovery check runs only while the holder still has a position. -1
                        // means it is no longer in the adapter.
                        if (matchedListview.absolutePosition() != -1) {
                            val animatorMotion = recyclerView.itemAnimator
                            // If the item animator is still running, the scan is skipped and the
                            // branch posts itself again.
                            val initialViewCast = animatorMotion == null || !animatorMotion.isAnimating()
                            if (initialViewCast) {
                                val pending = scrollHandler.recoverAnimations
                                val catchUpCount = pending.size
                                var loopIndex = 0
                                // If every pending recover animation has ended, including when
                                // there are none, the branch stops. The first one still running
                                // breaks out of the scan and causes a re-post.
                                while (true) {
                                    // Nothing left to recover: stop without posting again
                                    if (loopIndex >= catchUpCount) {
                                        return
                                    }
                                    val itemMark = pending[loopIndex] as VideoCategoryBinding
                                    if (!itemMark.ended) {
                                        break
                                    }
                                    loopIndex++
                                }
                            }
                            // Re-posting runs this same branch on a later frame, so the check
                            // repeats until the loop above returns.
                            recyclerView.post(this)
                        }
                    }
                }
            }
            4 -> {
                val manager = payload as PermissionManager
                val managerObj = manager.fontCallback as TypefaceCallback?
                managerObj?.onTypefaceReady(target as Typeface)
            }
            5 -> {
                val frameListener = payload as ValueConsumer
                frameListener.accept(target)
            }
            6 -> {
                val controller = target as CoroutineLauncher
                val optionsTarget = payload as TaskDispatcher
                controller.resumeOnDispatcher(optionsTarget)
            }
            7 -> {
                val optionsTarget = target as HandlerDispatcher
                val controller = payload as CoroutineLauncher
                controller.resumeOnHandler(optionsTarget)
            }
            8 -> {
                val client = payload as c_2
                val parcel = P.l
                // Kinds 8, 10, 11, 13 and 14 share one shape. Each calls the client with 24 and a
                // branch-specific second number (9, 11, 7, 3 or 13), then passes the same P.l
                // value to that branch's callback.
                client.D(24, 9, parcel)
                val actionResult = target as ProductQueryCallback
                actionResult.onResult(parcel, zzco.zzl())
            }
            9 -> {
                val tasks = payload as Future<*>
                // The task is cancelled only if it has not finished or been cancelled already.
                // cancel(true) interrupts its thread, and the optional target runnable then runs
                // as a follow-up.
                val conditionReady = !tasks.isDone && !tasks.isCancelled
                if (conditionReady) {
                    tasks.cancel(true)
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                    val releasable = target as Runnable?
                    releasable?.run()
                }
            }
            10 -> {
                val pendingCall = payload as c_2
                val errorContext = P.l
                pendingCall.D(24, 11, errorContext)
                val restorer = target as com.revenuecat.purchases.google.usecase.d_2
                restorer.a(errorContext, null)
            }
            11 -> {
                val requestState = payload as c_2
                val errorReturn = P.l
                requestState.D(24, 7, errorReturn)
                // This branch's callback receives an empty list together with the value.
                val noSelectionList = ArrayList<Any?>()
                val loadBalancer = target as com.revenuecat.purchases.google.usecase.c_2
                loadBalancer.b(errorReturn, noSelectionList)
            }
            12 -> {
                val lifecycleController = payload as c_2
                val operationData = target as i_2
                // Purchase updates go to the listener only when one is set. Otherwise they are
                // logged and dropped.
                if (lifecycleController.e.c as u_2? != null) {
                    (lifecycleController.e.c as u_2).onPurchasesUpdated(operationData, null)
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            13 -> {
                val runnerTarget = payload as c_2
                val responseCode = P.l
                runnerTarget.D(24, 3, responseCode)
                val checker = target as com.revenuecat.purchases.google.usecase.a
                checker.c(responseCode)
            }
            14 -> {
                val networkClient = payload as c_2
                val errorResponse = P.l
                networkClient.D(24, 13, errorResponse)
                val creator = target as com.revenuecat.purchases.google.usecase.b_2
                creator.a(errorResponse, null)
            }
            15 -> {
                // Runs queued tasks; after 16 of them, hands back to the dispatcher when it asks for it
                var fairnessCounter = 0
                while (true) {
                    // A throwable from one task goes to the coroutine exception handler so the
                    // loop can move on to the next queued task.
                    try {
                        (payload as Runnable).run()
                    } catch (t: Throwable) {
                        CoroutineExceptions.handleException(EmptyContext.INSTANCE, t)
                    }
                    val runner = target as LimitedQueueDispatcher
                    // An empty queue ends the loop.
                    val holdValue = runner.pollTask() ?: return
                    payload = holdValue
                    // Once 16 tasks have run, the counter stays at 16 or above, so every further
                    // task first checks whether the dispatcher wants the work back.
                    if (++fairnessCounter < 16) {
                        continue
                    }
                    val coordinator = runner.dispatcher
                    if (coordinator.isDispatchNeeded(runner)) {
                        // This same runnable is re-dispatched and the current thread is released.
                        // If no dispatch is needed, it keeps draining the queue itself.
                        coordinator.dispatch(runner, this)
                        return
                    }
                }
            }
            16 -> {
                val transitClient = payload as IpcConnection
                val transitEvent = target as IBinder?
                synchronized(transitClient) {
                    // A null binder fails the connection at once, while holding the connection's
                    // lock.
                    if (transitEvent == null) {
                        transitClient.onConnectionFailed(0, "Null service connection")
                    } else {
                        try {
                            transitClient.messenger = ActionDispatcher(transitEvent)
                        } catch (e: RemoteException) {
                            transitClient.onConnectionFailed(0, e.message)
                            // The return happens before the state changes, so a failed wrap leaves
                            // the state as onConnectionFailed set it.
                            return
                        }
                        // State 2 is set before the connection task is queued on the owner's
                        // executor, all while the lock is held.
                        transitClient.state = 2
                        (transitClient.owner.executor as ScheduledExecutorService).execute(ConnectionTask(transitClient, 0))
                    }
                }
            }
            17 -> {
                val rootManager = payload as IpcConnection
                val apiInterface = target as IpcRequest
                val lockDetected = apiInterface.requestId
                synchronized(rootManager) {
                    val nextWorkItem = rootManager.pendingRequests.get(lockDetected) as IpcRequest?
                    if (nextWorkItem != null) {
                        Log.w("MessengerIpcClient", "Timing out request: $lockDetected")
                        rootManager.pendingRequests.remove(lockDetected)
                        nextWorkItem.completeWithError(IpcException("Timed out waiting for response", null))
                        // After the timed-out request is removed, the connection may be released
                        // when nothing else is pending.
                        rootManager.releaseIfIdle()
                    }
                }
            }
            18 -> {
                val chartResult = target as TaskListenerEntry
                synchronized(chartResult.lock) {
                    val dashboardConfig = chartResult.listener as SegmentationListener
                    val loginClient = payload as TaskResult
                    val bannerSlot = loginClient.failure()
                    val activity = dashboardConfig.activity
                    // On failure the preview returns to the original image.
                    activity.resultImage = activity.originalImage
                    activity.refreshPreview()
                    try {
                        val dialog = activity.progressDialog
                        dialog?.dismiss()
                        activity.applyButton().isEnabled = true
                    } catch (e: Exception) {
                    }
                    LogHelper.logMessage("autoBackgraoundTras: addOnFailureListener ", bannerSlot.message, "EditImageActivity")
                }
            }
            19 -> {
                val hudManager = target as TaskListenerEntry
                synchronized(hudManager.lock) {
                    val notificationHost = hudManager.listener as SegmentationListener
                    val hudOptions = payload as TaskResult
                    // The segmentation value is delivered while holding the entry's lock, just
                    // like the failure branch.
                    notificationHost.onSegmentation(hudOptions.value())
                }
            }
            20 -> {
                val counter = payload as TaskCompletion
                val registerControl = target
                try {
                    val callStatus = registerControl as Callable<*>
                    val resultVal = callStatus.call()
                    counter.setResult(resultVal)
                } catch (ex: Exception) {
                    counter.setFailure(ex)
                }
            }
            21 -> {
                val counterMonitor = target as WorkerThreadFactory
                // When preventNetwork is set, any network access on this thread kills the process
                // through penaltyDeath.
                if (counterMonitor.preventNetwork) {
                    val policyN = StrictMode.ThreadPolicy.Builder()
                    val policyD = policyN.detectNetwork()
                    val policyP = policyD.penaltyDeath()
                    val mPolicy = policyP.build()
                    StrictMode.setThreadPolicy(mPolicy)
                }
                try {
                    val taskObj = payload as Runnable
                    taskObj.run()
                } catch (ex: Throwable) {
                    // A throwable from the task never leaves run(). It is logged only when the
                    // GlideExecutor tag is loggable at level 6, which is ERROR, and is dropped
                    // otherwise.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", ex)
                    }
                }
            }
            22 -> {
                try {
                    // Priority 10 is Android's background thread priority. If it cannot be set,
                    // the failure is ignored and the runnable still runs.
                    Process.setThreadPriority(10)
                } catch (ignore: Throwable) {
                }
                val autoRunnable = payload as Runnable
                autoRunnable.run()
            }
            23 -> {
                val action = target
                val receiver = payload as ResultEvent
                (action as ResultCallback).deliver(receiver)
            }
            24 -> {
                val transition = target
                val session = payload as SubscriptionSession
                val state = session.parentSlot
                // The new scheduled disposable replaces whatever the session's parent slot held
                // before.
                val interval = (transition as ScheduledSource).schedule(session)
                DisposableRefs.replace(state, interval)
            }
            25 -> {
                val ruling = target
                val registration = payload
                val drawState = DrawState.getInstance()
                // This must run on the main thread. The global first-draw flag is set only after
                // that assertion passes.
                MainThreadChecker.assertMainThread()
                drawState.firstDrawDone.set(true)
                (ruling as DrawObserver).state.drawn = true
                val lifecycle = ruling.view
                val replyTarget = registration as DrawObserver
                // The payload must be the same DrawObserver that was registered, so the draw
                // listener removes itself after the first draw, and the pending listeners are then
                // cleared.
                lifecycle.viewTreeObserver.removeOnDrawListener(replyTarget)
                (ruling.state.listeners as MutableSet<*>).clear()
            }
            26 -> {
                val checker = payload as AdRequester
                val limitsState = target as AdRequestData
                try {
                    val refreshNeeded = checker.context
                    val supportControl = checker.loaderService
                    // The request parcel is built from the requester's context and this request
                    // data. A RemoteException from the loader service is logged, not rethrown.
                    supportControl.zzg(AdRequestParcels.build(refreshNeeded, limitsState))
                } catch (e: RemoteException) {
                    AdLog.error("Failed to load ad.", e)
                }
            }
            27 -> {
                val definitionObject = payload as AdViewBase
                val relayConfig = target as AdRequestHolder
                try {
                    definitionObject.controller.load(relayConfig.requestData)
                } catch (e: IllegalStateException) {
                    // An IllegalStateException from load is reported through zzbul under the
                    // "BaseAdView.loadAd" tag instead of propagating.
                    zzbul.zza(definitionObject.context).zzh(e, "BaseAdView.loadAd")
                }
            }
            28 -> {
                val pipelineController = target as TriggerRegistration
                val decisionRouter = pipelineController.service as MeasurementService
                val validateTask = payload as PendingResult
                if (validateTask is FailureAccessFuture) {
                    val failureAccess = validateTask
                }
                try {
                    // This waits for the pending result. Each failure path below and the success
                    // path all clear triggerPending and process the next trigger, so the queue
                    // keeps moving.
                    ImageBindingAdapter.awaitDone(validateTask)
                } catch (ex: RuntimeException) {
                    decisionRouter.ensureInitialized()
                    decisionRouter.triggerPending = false
                    decisionRouter.processNextTrigger()
                    val fatalState = decisionRouter.zzj()
                    val insightLabel = fatalState.errorLog
                    insightLabel.log("registerTriggerAsync failed with throwable", ex)
                    return
                } catch (er: Error) {
                    decisionRouter.ensureInitialized()
                    decisionRouter.triggerPending = false
                    decisionRouter.processNextTrigger()
                    val fallbackState = decisionRouter.zzj()
                    val errorLabel = fallbackState.errorLog
                    errorLabel.log("registerTriggerAsync failed with throwable", er)
                    return
                } catch (ee: ExecutionException) {
                    // For an ExecutionException, the underlying cause is logged rather than the
                    // wrapper.
                    val thrown = ee.cause
                    decisionRouter.ensureInitialized()
                    decisionRouter.triggerPending = false
                    decisionRouter.processNextTrigger()
                    val throwableState = decisionRouter.zzj()
                    val traceLabel = throwableState.errorLog
                    traceLabel.log("registerTriggerAsync failed with throwable", thrown)
                    return
                }
                decisionRouter.ensureInitialized()
                decisionRouter.triggerPending = false
                decisionRouter.processNextTrigger()
                val uriNavigation = decisionRouter.zzj()
                val stackItem = pipelineController.trigger as TriggerInfo
                val routeName = stackItem.uri
                val dispatchHint = uriNavigation.verboseLog
                // On success the trigger's uri is written to the verbose log.
                dispatchHint.log("registerTriggerAsync ran. uri", routeName)
            }

            // Library branches of run() that no app code selects (kind 1 and the fall-through), moved from the class.
            1 -> {
                val holder = target as LockHandler
                val binding = payload as CustomLockBinding
                // The binding is applied to the lock holder through LockHandler's static helper.
                LockHandler.applyBinding(holder, binding)
            }
            else -> {
                val container = target as Activity
                val holderVal = payload as MultiHolder
                // Every kind without its own branch treats target as an Activity and attaches the
                // holder to it.
                holderVal.attach(container)
            }

    override fun toString(): String {
      return when (kind) {
          28 ->{
              // For kind 28 the description gains a node holding the trigger registration, linked
              // in as the new tail. Every other kind uses the default toString.
              val dMessage = DatabaseProvider.describe(this)
              val holder = MultiHolder(20)
              (dMessage.tail as MultiHolder).next = holder
              dMessage.tail = holder
              holder.value = target as TriggerRegistration
              dMessage.toString()
          }
          else -> super.toString()
      }
    }
