// Library code moved verbatim from src/main/java/app/dispatch2/DispatchFunction.kt (third-party internals; the app does not reach them)
import app.core.dispatch.ActionDispatcher
import app.dispatch3.DequeBuffer
import android.os.Bundle
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.c0_2
import androidx.lifecycle.m0_2
import androidx.navigation.fragment.NavHostFragment
import bus.AppBus
import coroutines.CoroutineHelper
import database.DatabaseConfig
import database.DatabaseOpenHelper
import flows.FlowSource
import navfragment.ContainerNavigator
import navfragment.FragmentNavigator
import navfragment.NavResources
import navigation.NavBackStackHolder
import navigation.NavBackStackState
import navigation.NavControllerBuilder
import navigation.NavDeepLink
import navruntime.NavViewModel
import permissions.PermissionManager
import prefs.PrefsHelper
import registry.RegistryObserver
import registry.RegistryOwner
import state.StateSaver
import text.StringUtil
import viewmodel.ViewModelLazy
import work.ResultSupplier
import java.io.File
import java.util.concurrent.Callable

            /**
             * Returns a value chosen by an integer kind, built from or produced by `payload`. Some
             * kinds build objects, such as a deep link, a database helper or a combined flow.
             * Others run the payload and return its result or Unit. Kind 2 reads a back-stack
             * entry's saved state. Kind 5 wires a NavHostFragment to a new navigation controller,
             * restores its saved state and graph, and returns the builder.
             */
            1 -> (payload as Array<*>).iterator()
            2 -> {
                // The SavedStateHandle may be read only while the entry is on the back stack and
                // not yet destroyed, and each case throws its own message.
                val entry = (payload as NavBackStackHolder).entry
                if (!entry.isAdded) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entry.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val savedStateVm = entry.stateHandleLiveData.value
                val provider = ViewModelLazy.createProvider(entry.context, savedStateVm)
                val cls = NavViewModel::class
                // For NavViewModel the lookup key is
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by its fully
                // qualified name. Local and anonymous classes have no qualified name, so they
                // throw.
                val key = cls.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                ("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key).let {
                    (provider.a as SharedHolder).getViewModel(cls, it)
                }.state
            }

            /**
             * The invoke result is discarded and the kind always returns Unit.
             */
            3 -> {
                (payload as Function0<*>).invoke()
                Unit
            }

            5 -> {
                val host = payload as NavHostFragment
                // `context` is null until the fragment is attached, so the controller cannot be
                // built earlier.
                val context = host.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val builder = NavControllerBuilder(context)
                val controller = builder.navController

                // The lifecycle observer moves from the previous host to this one, so only one
                // host's lifecycle drives the controller. Nothing changes if this host is already
                // the current one.
                if (!(host == controller.hostFragment)) {
                    val previous = controller.hostFragment
                    val observer = controller.lifecycleObserver
                    if (previous != null) {
                        previous.getLifecycle()?.removeObserver(observer)
                    }
                    controller.hostFragment = host
                    host.getLifecycle().addObserver(observer)
                }
                val fragmentVmStore = host.getViewModelStore()
                // The store may change only while the back stack is empty. If the same store is
                // already bound, nothing happens.
                if (!(controller.boundStore == PrefsHelper.forStore(fragmentVmStore))) {
                    if (!controller.backStack.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.boundStore = PrefsHelper.forStore(fragmentVmStore)
                }
                val fragmentNavigator = FragmentNavigator(host.requireContext(), host.getChildFragmentManager())
                val navigators = controller.navigatorProvider
                navigators.addNavigator(fragmentNavigator)
                val containerId = host.getId()
                // A host id of 0 or -1 means the fragment has no usable id, so the container
                // navigator falls back to `nav_host_fragment_container`.
                navigators.addNavigator(
                    ContainerNavigator(
                        host.requireContext(),
                        host.getChildFragmentManager(),
                        if (containerId != 0 && containerId != -1) containerId
                        else NavResources.nav_host_fragment_container
                    )
                )
                var navState: Bundle? = null
                val registry = host.getSavedStateRegistry()
                // `consumeRestoredStateForKey` hands back the bundle only once, and the code below
                // runs only when state was saved.
                val restored = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (restored != null) {
                    // The class loader is set before any parcelable is read, so the saved
                    // navigation classes can be unparceled.
                    restored.setClassLoader(context.getClassLoader())
                    if (restored.containsKey("android-support-nav:controller:navigatorState")) {
                        navState = restored.getBundle("android-support-nav:controller:navigatorState")
                        // A key that is present but maps to null is reported with
                        // `reportMissingKey` and then raises a NullPointerException, and the same
                        // pattern repeats below.
                        if (navState == null) {
                            AppBus.reportMissingKey("android-support-nav:controller:navigatorState")
                            throw NullPointerException()
                        }
                    }
                    // When the key is absent, `navState` stays null and clears any earlier
                    // navigator state.
                    controller.navigatorState = navState
                    controller.backStackArray = if (restored.containsKey("android-support-nav:controller:backStack")) {
                        com.bumptech.glide.d_2.x(restored, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    val destStates = controller.backStackStates
                    // Old per-destination states are cleared so they do not mix with the restored
                    // ones.
                    destStates.clear()
                    if (restored.containsKey("android-support-nav:controller:backStackDestIds") && restored.containsKey("android-support-nav:controller:backStackIds")) {
                        val idArray = restored.getIntArray("android-support-nav:controller:backStackDestIds")
                        if (idArray == null) {
                            AppBus.reportMissingKey("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                        val extras = restored.getStringArrayList("android-support-nav:controller:backStackIds")
                        if (extras == null) {
                            AppBus.reportMissingKey("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }

                        // The two lists are paired by index. For example, ids [5, 9] with strings
                        // ["a", ""] give 5→"a" and 9→null, because an empty string stands for no
                        // id. The string list must be at least as long as the id list.
                        var idx = 0
                        for (id in idArray) {
                            val sid = extras[idx++]

                            controller.backStackIds.put(id, if (sid != "") sid else null)
                        }
                    }
                    if (restored.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = restored.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (stateIds == null) {
                            AppBus.reportMissingKey("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        // An id listed in `stateIds` whose own key is missing is skipped.
                        for (destId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:" + destId
                            if (restored.containsKey(key)) {
                                val parcelables = com.bumptech.glide.d_2.x(restored, "android-support-nav:controller:backStackStates:$destId")
                                val size = parcelables.size
                                val deque = DequeBuffer<NavBackStackState>(0)
                                // Pre-sizes the deque's backing array to the number of saved entries
                                val elements: Array<Any?>
                                if (size == 0) {
                                    elements = DequeBuffer.emptyElementData
                                } else {
                                    if (size <= 0) {
                                        throw IllegalArgumentException(StringUtil.concat(size, "Illegal Capacity: "))
                                    }
                                    elements = arrayOfNulls(size)
                                }
                                deque.elementData = elements
                                for (p in parcelables) {
                                    deque.addLast(NavBackStackState(p))
                                }

                                // `addLast` keeps the saved order of the entries.
                                destStates.put(destId, deque)
                            }
                        }
                    }
                    // The two reads make the flag three-way. If the key is absent, the reads
                    // return false and then true, which gives null. If it is stored as false, both
                    // return false. If it is stored as true, the result is true. Both null and
                    // false become false.
                    val handled = restored.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val handledFlag: Boolean? =
                        if (!handled && restored.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    builder.deepLinkHandled = handledFlag ?: false
                }

                // The savers are registered after restoration has consumed the old bundles, so
                // each key is saved fresh from now on.
                host.getSavedStateRegistry()
                    .registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateSaver(builder, 1))
                val graphRestored = host.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphRestored != null) {
                    host.c = graphRestored.getInt("android-support-nav:fragment:graphId")
                }
                host.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", StateSaver(host, 2))
                val graphId = host.c
                val resolver = builder.graphResolver
                // A nonzero `host.c`, whether restored or already set, takes priority and is set
                // with no arguments. Otherwise the graph id and start arguments come from the
                // fragment's arguments. If both ids are 0, no graph is set.
                if (graphId != 0) {
                    controller.setGraph(resolver.value.resolve(graphId), null as Bundle?)
                } else {
                    val args = host.getArguments()
                    var startId = 0
                    if (args != null) {
                        startId = args.getInt("android-support-nav:fragment:graphId")
                    }
                    var startArgs = null as Bundle?
                    if (args != null) {
                        startArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (startId != 0) {
                        controller.setGraph(resolver.value.resolve(startId), startArgs)
                    }
                }
                // The builder is returned, not `controller`, and callers reach the controller
                // through it.
                builder
            }

            6 -> {
                val uri = payload as String
                NavDeepLink(uri, null, null)
            }

            12 -> {
                val call = payload as Callable<*>
                // The callable's result is returned, and its exceptions propagate to the caller.
                call.call()
            }

            10 -> {
                // Kind 10 returns the payload unchanged.
                payload
            }

            13 -> {
                val supplier = payload as ResultSupplier
                supplier.supply()
            }

            11 -> {
                val runnable = payload as Runnable
                runnable.run()
                Unit
            }

            16 -> {
                val storeOwner = payload as m0_2
                c0_2.f(storeOwner)
            }

            14 -> {
                val dispatcher = payload as ActionDispatcher
                // ":memory:" is SQLite's name for an in-memory database.
                dispatcher.openDatabase(":memory:")
            }

            17 -> {
                val lifecycleOwner = payload as RegistryOwner
                // The observer wraps the same owner whose lifecycle it is added to.
                lifecycleOwner.getLifecycle().addObserver(RegistryObserver(lifecycleOwner))
                Unit
            }

            18 -> {
                val config = payload as DatabaseConfig
                val helper: SQLiteOpenHelper
                // The no-backup path is used only for a named database. For example, a database
                // named "app.db" gets an absolute path under `getNoBackupFilesDir()`. A null name
                // is passed through unchanged.
                if (config.databaseName != null && config.noBackup) {
                    val path = File(
                        config.context.getNoBackupFilesDir(),
                        config.databaseName
                    ).getAbsolutePath()
                    helper = DatabaseOpenHelper(
                        config.context,
                        path,
                        PermissionManager(24),
                        config.errorHandler,
                        config.enabled
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        config.context,
                        config.databaseName,
                        PermissionManager(24),
                        config.errorHandler,
                        config.enabled
                    )
                }
                // The write-ahead setting is applied before the helper is returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                helper
            }

            19 -> {
                val flow = payload as FlowSource
                // The flow is combined with its own `sources`.
                CoroutineHelper.combine(flow, flow.sources)
            }
