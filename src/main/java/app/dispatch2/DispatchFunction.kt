package app.dispatch2

import adapter.AnimationAdapter
import animation.AnimationAdapterHost
import app.adapters.HomeCategoryAdapter
import app.adapters.ImageListAdapter
import app.core.dispatch.ActionDispatcher
import app.core.dispatch.CalendarItemViews
import app.core.dispatch.SharedHolder
import app.core.dispatch.ViewUtils
import app.dispatch3.DequeBuffer
import app.search.adapter.MediaSearchAdapter
import app.stores.tasks.GifConversionTask
import app.ui.binding.EditorBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.RestoringBinding
import app.ui.binding.SettingBinding
import app.ui.click.ColorClickHandler
import app.ui.click.FontClickHandler
import app.ui.click.TextBrushClickHandler
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.database.sqlite.SQLiteOpenHelper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.c0_2
import androidx.lifecycle.m0_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.ColorSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.FontSelectionFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.TextBrushFragment
import com.brirevio.design.digital.businessadsmaker.workers.DownloadWorker
import com.xiaopo.flying.sticker.StickerView
import contacts.ContactBinding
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
import repository.SubCategoryRepository
import resources.DrawableIds
import resources.LayoutIds
import resources.ViewIds
import state.StateSaver
import text.StringUtil
import viewmodel.ViewModelLazy
import views.ViewBindings
import work.ResultSupplier
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function0

/**
 * Runs one of many actions chosen by kind, and casts payload to the type that kind expects; a
 * payload of any other type fails with ClassCastException. Any kind without its own branch falls
 * through to the last branch, which expects an ImageListAdapter.
 */
class DispatchFunction(val payload: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val list = ArrayList<Drawable?>()
                val holder = payload as LayerListHolder
                // The list always has six entries, in the order layer_one to layer_six.
                // ContextCompat.getDrawable has a nullable result, so an entry can be null while
                // the size stays 6.
                list.add(ContextCompat.getDrawable(holder.activity, DrawableIds.layer_one))
                val ctx = holder.activity
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_two))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_three))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_four))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_five))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_six))
                list
            }
            // Only object arrays match Array<*>; a primitive array such as IntArray fails the
            // cast.
            1 -> (payload as Array<*>).iterator()
            2 -> {
                val entry = (payload as NavBackStackHolder).entry
                // The handle is served only between two points: after the entry is added to the
                // back stack, and before its lifecycle reaches DESTROYED. Outside that window this
                // throws.
                if (!entry.isAdded) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entry.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The current value of the entry's live data is read once here; later changes are
                // not followed.
                val savedStateVm = entry.stateHandleLiveData.value
                val provider = ViewModelLazy.createProvider(entry.context, savedStateVm)
                val cls = NavViewModel::class
                // A class without a qualified name, such as a local or anonymous class, is
                // rejected before any lookup.
                val key = cls.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                ("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key).let {
                    (provider.a as SharedHolder).getViewModel(cls, it)
                }.state
            }

            3 -> {
                (payload as Function0<*>).invoke()
                // The call's result is discarded, so this kind always returns Unit; kind 11 does
                // the same for a Runnable.
                Unit
            }

            4 -> {
                val propertyIds = AnimationAdapter.selectedProperties
                val callback = (payload as AnimationAdapterHost).mItemCallback
                // A new adapter is created on every call, using the host's callback as it is at
                // that moment.
                AnimationAdapter(callback)
            }

            5 -> {
                val host = payload as NavHostFragment
                // The fragment must be attached; without a context this throws before any
                // controller state is touched.
                val context = host.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val builder = NavControllerBuilder(context)
                val controller = builder.navController

                // The host changes only when it is not equal to the current one. The observer is
                // removed from the previous host's lifecycle before being added to the new one, so
                // it is never attached to two hosts at once.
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
                // The two sides are compared with ==, so a wrapper equal to the bound one leaves
                // the controller unchanged.
                if (!(controller.boundStore == PrefsHelper.forStore(fragmentVmStore))) {
                    // The store can be switched only while the back stack is empty; once entries
                    // exist this throws. This step must therefore run before any graph is set
                    // further down.
                    if (!controller.backStack.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.boundStore = PrefsHelper.forStore(fragmentVmStore)
                }
                // Both navigators are registered here, before the saved state is read and before
                // any graph is set below.
                val fragmentNavigator = FragmentNavigator(host.requireContext(), host.getChildFragmentManager())
                val navigators = controller.navigatorProvider
                navigators.addNavigator(fragmentNavigator)
                val containerId = host.getId()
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
                // Restoring happens only when the registry still holds state under this key.
                // Consuming it removes it, so a later pass over the same registry finds nothing
                // and leaves the controller as it is.
                val restored = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (restored != null) {
                    // The class loader is set first so that parcelables inside the restored bundle
                    // can be unmarshalled with the app's own classes.
                    restored.setClassLoader(context.getClassLoader())
                    if (restored.containsKey("android-support-nav:controller:navigatorState")) {
                        navState = restored.getBundle("android-support-nav:controller:navigatorState")
                        if (navState == null) {
                            // The key exists but holds no bundle. The key is reported first, and
                            // then the restore stops with a NullPointerException.
                            AppBus.reportMissingKey("android-support-nav:controller:navigatorState")
                            throw NullPointerException()
                        }
                    }
                    // This runs even when the key is absent, and in that case the navigator state
                    // is set to null.
                    controller.navigatorState = navState
                    // If the back stack key is absent, null is stored, so an array from an earlier
                    // restore does not survive.
                    controller.backStackArray = if (restored.containsKey("android-support-nav:controller:backStack")) {
                        com.bumptech.glide.d_2.x(restored, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    val destStates = controller.backStackStates
                    // States are cleared before refilling, so entries from an earlier pass never
                    // mix with the restored ones.
                    destStates.clear()
                    // Ids are restored only when both keys are present; if either is missing, this
                    // whole block is skipped and no error is raised.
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

                        // The two restored lists are paired by position, so the n-th destination
                        // id gets the n-th string. For example, ids [5, 9] with strings ["a", ""]
                        // store 5 -> "a" and 9 -> null.
                        var idx = 0
                        for (id in idArray) {
                            val sid = extras[idx++]

                            // An empty string means no id and is stored as null, not as "".
                            controller.backStackIds.put(id, if (sid != "") sid else null)
                        }
                    }
                    if (restored.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = restored.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (stateIds == null) {
                            AppBus.reportMissingKey("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        // A listed destination with no matching per-destination key is skipped,
                        // not treated as an error.
                        for (destId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:" + destId
                            if (restored.containsKey(key)) {
                                val parcelables = com.bumptech.glide.d_2.x(restored, "android-support-nav:controller:backStackStates:$destId")
                                val size = parcelables.size
                                val deque = DequeBuffer<NavBackStackState>(0)
                                // Pre-sizes the deque's backing array to the number of saved entries
                                val elements: Array<Any?>
                                // With zero saved entries, the shared empty element array is used
                                // and nothing new is allocated.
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
                                    // Saved order is kept: the first parcelable ends up at the
                                    // head of the deque.
                                    deque.addLast(NavBackStackState(p))
                                }

                                destStates.put(destId, deque)
                            }
                        }
                    }
                    // The first read uses default false and the second default true, so together
                    // they tell a stored false apart from a missing key.
                    val handled = restored.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val handledFlag: Boolean? =
                        if (!handled && restored.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    builder.deepLinkHandled = handledFlag ?: false
                }

                // The provider is registered under the same key that was just consumed, so the
                // next save writes where the next restore reads.
                host.getSavedStateRegistry()
                    .registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateSaver(builder, 1))
                val graphRestored = host.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphRestored != null) {
                    // A graph id from saved state overrides any id given in the fragment's
                    // arguments.
                    host.c = graphRestored.getInt("android-support-nav:fragment:graphId")
                }
                host.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", StateSaver(host, 2))
                val graphId = host.c
                val resolver = builder.graphResolver
                // Choosing the graph: a nonzero id from saved state wins and is set with no start
                // arguments. Otherwise both the id and the start arguments come from the
                // fragment's arguments. If both sources give 0, no graph is set here.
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
                // This returns the builder, not the controller; the builder also carries the
                // restored deep-link flag.
                builder
            }

            6 -> {
                val uri = payload as String
                // Only the URI is given; the other two parts are left null.
                NavDeepLink(uri, null, null)
            }

            7 -> {
                val fragment = payload as ColorSelectionFragment
                // Every call wraps the fragment in a new handler; kinds 8 and 9 do the same for
                // their own fragments.
                ColorClickHandler(fragment)
            }

            8 -> {
                val fragment = payload as FontSelectionFragment
                FontClickHandler(fragment)
            }

            9 -> {
                val fragment = payload as TextBrushFragment
                TextBrushClickHandler(fragment)
            }

            // The branches are distinct constants, so the order in which they are listed does not
            // affect which branch runs.
            12 -> {
                val call = payload as Callable<*>
                // Whatever call() throws, checked exceptions included, propagates unchanged to the
                // caller of invoke.
                call.call()
            }

            10 -> {
                // The payload is returned unchanged.
                payload
            }

            13 -> {
                val supplier = payload as ResultSupplier
                // Unlike kinds 3 and 11, kinds 12 and 13 return what the call produced.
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
                // ":memory:" is SQLite's name for an in-memory database, so nothing is written to
                // a file.
                dispatcher.openDatabase(":memory:")
            }

            15 -> {
                (payload as DownloadWorker).applicationContext.getSharedPreferences(
                    "fontDownload",
                    Context.MODE_PRIVATE
                )
            }

            17 -> {
                val lifecycleOwner = payload as RegistryOwner
                // The observer is given the same owner whose lifecycle it is added to.
                lifecycleOwner.getLifecycle().addObserver(RegistryObserver(lifecycleOwner))
                Unit
            }

            18 -> {
                val config = payload as DatabaseConfig
                val helper: SQLiteOpenHelper
                // The no-backup location is used only when a name is given and noBackup is set.
                // Otherwise the configured name, which may be null, is passed on as it is.
                if (config.databaseName != null && config.noBackup) {
                    // The name is resolved to an absolute path inside the no-backup directory. For
                    // example, "app.db" becomes that directory's path followed by "/app.db".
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
                // The write-ahead logging flag is applied before the helper is returned, so it is
                // already in place before any caller opens a database through it.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                helper
            }

            19 -> {
                val flow = payload as FlowSource
                // The flow is combined with its own list of sources.
                CoroutineHelper.combine(flow, flow.sources)
            }

            22 -> {
                LanguageActivity.defaultIndex
                val doneView = (payload as CalendarItemViews).doneLanguageView as ImageFilterView
                ViewUtils.show(doneView)
                Unit
            }

            23 -> {
                LogoViewAct.code
                ((payload as LogoViewAct).showPage(0))
                Unit
            }

            24 -> {
                LogoViewAct.code
                ((payload as ContactBinding).refreshLayout as SwipeRefreshLayout).setRefreshing(false)
                Unit
            }

            25 -> {
                NewForYearSubAct.NO_FLAG
                ViewUtils.hide((payload as RestoringBinding).restoringView)
                Unit
            }

            26 -> {
                SettingActivity.INITIAL_STATE
                val root = (payload as SettingActivity).getLayoutInflater()
                    .inflate(LayoutIds.setting_screen_layout, null, false)
                // id always holds the last id looked up, so the exception at the end names the
                // first required view that is missing.
                var id = ViewIds.backicon
                val backButton = ViewBindings.findChildViewById(root, id) as ImageView?
                if (backButton != null) {
                    // blureimg, filepathid and startfreeid must exist in the layout even though
                    // they are not kept in the binding.
                    id = ViewIds.blureimg
                    if ((ViewBindings.findChildViewById(root, id) as ImageView?) != null) {
                        id = ViewIds.continuebtnid
                        val findContinueButton = ViewBindings.findChildViewById(root, id) as TextView?
                        if (findContinueButton != null) {
                            id = ViewIds.filepathid
                            if ((ViewBindings.findChildViewById(root, id) as LinearLayout?) != null) {
                                id = ViewIds.languageid
                                val findLanguageView = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                if (findLanguageView != null) {
                                    // The root itself must be a LinearLayout, otherwise the cast
                                    // fails here.
                                    val constraintLayout = root as LinearLayout
                                    id = ViewIds.procardid
                                    val findViewById5 = ViewBindings.findChildViewById(root, id) as CardView?
                                    if (findViewById5 != null) {
                                        id = ViewIds.rateid
                                        val findRatingLayout = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                        if (findRatingLayout != null) {
                                            id = ViewIds.shareid
                                            val findShareLayout = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                            if (findShareLayout != null) {
                                                id = ViewIds.startfreeid
                                                if ((ViewBindings.findChildViewById(root, id) as RelativeLayout?) != null) {
                                                    id = ViewIds.tvlanguageid
                                                    val findLanguageTextView = ViewBindings.findChildViewById(root, id) as TextView?
                                                    if (findLanguageTextView != null) {
                                                        id = ViewIds.updateid
                                                        val findUpdateLayout = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                                        if (findUpdateLayout != null) {
                                                            id = ViewIds.vAnd15StatusBar
                                                            // The last view is checked only for non-null, with
                                                            // no type cast.
                                                            val findViewById13 = ViewBindings.findChildViewById(root, id)
                                                            if (findViewById13 != null) {
                                                                return SettingBinding(
                                                                    constraintLayout,
                                                                    backButton,
                                                                    findContinueButton,
                                                                    findLanguageView,
                                                                    constraintLayout,
                                                                    findViewById5,
                                                                    findRatingLayout,
                                                                    findShareLayout,
                                                                    findLanguageTextView,
                                                                    findUpdateLayout,
                                                                    findViewById13
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null. The resource name comes from
                // the root's resources.
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
            }

            27 -> {
                VideoStoryActivity.initialState
                val root = (payload as VideoStoryActivity).getLayoutInflater()
                    .inflate(LayoutIds.activity_video_story, null, false)
                // Two id variables are used: id for lookups directly under the root, and contentId
                // for lookups inside layoutContent. Each failure path reports with its own
                // variable.
                var id = ViewIds.bottomSheet
                val bottomSheet = ViewBindings.findChildViewById(root, id)
                if (bottomSheet != null) {
                    // The bottom sheet is bound through its own helper and kept as a binding, not
                    // as a raw view.
                    val findContentView = SharedHolder.bind(bottomSheet)
                    id = ViewIds.layoutContent
                    val findViewById3 = ViewBindings.findChildViewById(root, id)
                    if (findViewById3 != null) {
                        var contentId = ViewIds.blockingView
                        val blockingView = ViewBindings.findChildViewById(findViewById3, contentId)
                        if (blockingView != null) {
                            contentId = ViewIds.btnExport
                            val editorButton = ViewBindings.findChildViewById(findViewById3, contentId) as ImageButton?
                            if (editorButton != null) {
                                contentId = ViewIds.btnLayer
                                val findEditorLayer = ViewBindings.findChildViewById(findViewById3, contentId) as ImageView?
                                if (findEditorLayer != null) {
                                    contentId = ViewIds.cardView
                                    val findCardLayout = ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?
                                    if (findCardLayout != null) {
                                        contentId = ViewIds.constraintLayout
                                        if ((ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?) != null) {
                                            contentId = ViewIds.cv_frgments_host
                                            val findFragmentHost = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                            if (findFragmentHost != null) {
                                                contentId = ViewIds.downloadView
                                                val findRoot = ViewBindings.findChildViewById(findViewById3, contentId)
                                                if (findRoot != null) {
                                                    // The download view is wrapped by its own binding
                                                    // helper before the lookups continue.
                                                    val binding = GifConversionTask.bind(findRoot)
                                                    contentId = ViewIds.edit_cl_layer_holder
                                                    val canvasContainer = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                    if (canvasContainer != null) {
                                                        contentId = ViewIds.edit_layer_list
                                                        val layerHost = ViewBindings.findChildViewById(findViewById3, contentId) as RecyclerView?
                                                        if (layerHost != null) {
                                                            contentId = ViewIds.fragmentContainer
                                                            val toolsContainer = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                            if (toolsContainer != null) {
                                                                contentId = ViewIds.guideline6
                                                                // guideline6, imgWaterMark and mWater_Card must
                                                                // exist, but only their presence is checked.
                                                                if ((ViewBindings.findChildViewById(findViewById3, contentId) as Guideline?) != null) {
                                                                    contentId = ViewIds.ibBack
                                                                    val ibtnSave = ViewBindings.findChildViewById(findViewById3, contentId) as ImageButton?
                                                                    if (ibtnSave != null) {
                                                                        contentId = ViewIds.ib_redo
                                                                        val ibReDo =
                                                                            ViewBindings.findChildViewById(findViewById3, contentId) as ImageButton?
                                                                        if (ibReDo != null) {
                                                                            contentId = ViewIds.ib_undo
                                                                            val ibNotTheme =
                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as ImageButton?
                                                                            if (ibNotTheme != null) {
                                                                                contentId = ViewIds.imgWaterMark
                                                                                if ((ViewBindings.findChildViewById(findViewById3, contentId) as ImageView?) != null) {
                                                                                    contentId = ViewIds.imgWaterMarkClose
                                                                                    val ivCloseWaterMark =
                                                                                        ViewBindings.findChildViewById(findViewById3, contentId) as ImageView?
                                                                                    if (ivCloseWaterMark != null) {
                                                                                        contentId = ViewIds.iv_play
                                                                                        val ivPlayVideo =
                                                                                            ViewBindings.findChildViewById(findViewById3, contentId) as ImageView?
                                                                                        if (ivPlayVideo != null) {
                                                                                            contentId = ViewIds.layoutVideoRender
                                                                                            val videoRender =
                                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?
                                                                                            if (videoRender != null) {
                                                                                                contentId = ViewIds.mQrFrames
                                                                                                val fragmentContainer =
                                                                                                    ViewBindings.findChildViewById(findViewById3, contentId) as FrameLayout?
                                                                                                if (fragmentContainer != null) {
                                                                                                    contentId = ViewIds.mQrFramesCard
                                                                                                    val tabLayout =
                                                                                                        ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                                                                    if (tabLayout != null) {
                                                                                                        contentId = ViewIds.mWater_Card
                                                                                                        if ((ViewBindings.findChildViewById(findViewById3, contentId) as CardView?) != null) {
                                                                                                            // The content container itself must be a
                                                                                                            // ConstraintLayout; it becomes one of the binding's
                                                                                                            // fields.
                                                                                                            val binding2 =
                                                                                                                findViewById3 as ConstraintLayout
                                                                                                            contentId = ViewIds.mainVideoLayout
                                                                                                            val constraintLayout = ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?
                                                                                                            if (constraintLayout != null) {
                                                                                                                contentId = ViewIds.nav_host_fragment
                                                                                                                val findViewById7 =
                                                                                                                    ViewBindings.findChildViewById(findViewById3, contentId) as FragmentContainerView?
                                                                                                                if (findViewById7 != null) {
                                                                                                                    contentId = ViewIds.pb_progress
                                                                                                                    val progressBar = ViewBindings.findChildViewById(findViewById3, contentId) as ProgressBar?
                                                                                                                    if (progressBar != null) {
                                                                                                                        contentId = ViewIds.progressBar9
                                                                                                                        val progressBar2 =
                                                                                                                            ViewBindings.findChildViewById(findViewById3, contentId) as ProgressBar?
                                                                                                                        if (progressBar2 != null) {
                                                                                                                            contentId = ViewIds.rlWaterMarlClick
                                                                                                                            val clWaterMarlClick =
                                                                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?
                                                                                                                            if (clWaterMarlClick != null) {
                                                                                                                                contentId = ViewIds.statusBarView
                                                                                                                                val findViewById9 =
                                                                                                                                    ViewBindings.findChildViewById(findViewById3, contentId)
                                                                                                                                if (findViewById9 != null) {
                                                                                                                                    contentId = ViewIds.stickerView
                                                                                                                                    val sticker =
                                                                                                                                        ViewBindings.findChildViewById(findViewById3, contentId) as StickerView?
                                                                                                                                    if (sticker != null) {
                                                                                                                                        contentId = ViewIds.sticker_view_vasu
                                                                                                                                        val mCropView =
                                                                                                                                            ViewBindings.findChildViewById(findViewById3, contentId) as com.vasundhara.vision.stickerview.StickerView?
                                                                                                                                        if (mCropView != null) {
                                                                                                                                            contentId = ViewIds.surface_view
                                                                                                                                            val surfaceVideo =
                                                                                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as SurfaceView?
                                                                                                                                            if (surfaceVideo != null) {
                                                                                                                                                contentId = ViewIds.tv_end_time
                                                                                                                                                val tvEndTime =
                                                                                                                                                    ViewBindings.findChildViewById(findViewById3, contentId) as TextView?
                                                                                                                                                if (tvEndTime != null) {
                                                                                                                                                    contentId = ViewIds.tv_start_time
                                                                                                                                                    val tvStartTime =
                                                                                                                                                        ViewBindings.findChildViewById(findViewById3, contentId) as TextView?
                                                                                                                                                    if (tvStartTime != null) {
                                                                                                                                                        contentId = ViewIds.vAnd15StatusBar
                                                                                                                                                        val findBoardLine2 =
                                                                                                                                                            ViewBindings.findChildViewById(findViewById3, contentId)
                                                                                                                                                        if (findBoardLine2 != null) {
                                                                                                                                                            contentId = ViewIds.video_layout
                                                                                                                                                            val cardView2 =
                                                                                                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                                                                                                                            if (cardView2 != null) {
                                                                                                                                                                contentId = ViewIds.viewShadow
                                                                                                                                                                val findStatusBar =
                                                                                                                                                                    ViewBindings.findChildViewById(findViewById3, contentId)
                                                                                                                                                                if (findStatusBar != null) {
                                                                                                                                                                    val home =
                                                                                                                                                                        EditorBinding(
                                                                                                                                                                            blockingView,
                                                                                                                                                                            editorButton,
                                                                                                                                                                            findEditorLayer,
                                                                                                                                                                            findCardLayout,
                                                                                                                                                                            findFragmentHost,
                                                                                                                                                                            binding,
                                                                                                                                                                            canvasContainer,
                                                                                                                                                                            layerHost,
                                                                                                                                                                            toolsContainer,
                                                                                                                                                                            ibtnSave,
                                                                                                                                                                            ibReDo,
                                                                                                                                                                            ibNotTheme,
                                                                                                                                                                            ivCloseWaterMark,
                                                                                                                                                                            ivPlayVideo,
                                                                                                                                                                            videoRender,
                                                                                                                                                                            fragmentContainer,
                                                                                                                                                                            tabLayout,
                                                                                                                                                                            binding2,
                                                                                                                                                                            constraintLayout,
                                                                                                                                                                            findViewById7,
                                                                                                                                                                            progressBar,
                                                                                                                                                                            progressBar2,
                                                                                                                                                                            clWaterMarlClick,
                                                                                                                                                                            findViewById9,
                                                                                                                                                                            sticker,
                                                                                                                                                                            mCropView,
                                                                                                                                                                            surfaceVideo,
                                                                                                                                                                            tvEndTime,
                                                                                                                                                                            tvStartTime,
                                                                                                                                                                            findBoardLine2,
                                                                                                                                                                            cardView2,
                                                                                                                                                                            findStatusBar
                                                                                                                                                                        )
                                                                                                                                                                    // The root must be a CoordinatorLayout. This cast is
                                                                                                                                                                    // checked only after every child lookup has
                                                                                                                                                                    // succeeded.
                                                                                                                                                                    return HomeScreenBinding(
                                                                                                                                                                        root as CoordinatorLayout,
                                                                                                                                                                        findContentView,
                                                                                                                                                                        home
                                                                                                                                                                    )
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A missing view inside layoutContent is named using the content
                        // container's resources and contentId.
                        throw NullPointerException("Missing required view with ID: " + findViewById3.getResources().getResourceName(contentId))
                    }
                }
                // This is reached when bottomSheet or layoutContent itself is missing; the message
                // uses id.
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
            }

            28 -> {
                val ctx = (payload as HomeCategoryAdapter).activity
                // Each call builds a new repository from the adapter's activity.
                SubCategoryRepository(ctx)
            }

            20 -> {
                // Kinds 20 and 21 both expect a MediaSearchAdapter and build a repository from its
                // context.
                val ctx = (payload as MediaSearchAdapter).context
                SubCategoryRepository(ctx)
            }

            21 -> {
                val ctx = (payload as MediaSearchAdapter).context
                SubCategoryRepository(ctx)
            }

            else -> {
                // Every kind not listed above lands here; the payload must be an ImageListAdapter.
                SubCategoryRepository((payload as ImageListAdapter).activity)
            }
        }
    }
}
