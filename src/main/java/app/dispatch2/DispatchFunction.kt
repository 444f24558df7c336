/*
 * Turns one integer into one action or object. invoke switches on kind and treats payload as the
 * type that branch expects, so each instance is a deferred call whose result is computed only when
 * it is invoked. Some branches build objects from a context read off the payload: a drawable list,
 * an adapter, preferences or a repository. Others act on views and return Unit, and two inflate
 * whole layouts and bind every required child view by id, throwing if one is absent. The caller
 * must pair kind with a payload of the matching class, because nothing checks this before the
 * cast, and any kind not listed falls to the last branch.
 */
package app.dispatch2

import adapter.AnimationAdapter
import viewmodel.AnimationViewModel as AnimationAdapterHost
import app.adapters.HomeCategoryAdapter
import app.adapters.ImageListAdapter
import app.core.dispatch.SharedHolder
import app.core.dispatch.ViewUtils
import app.search.adapter.MediaSearchAdapter
import app.stores.tasks.GifConversionTask
import app.ui.binding.EditorBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.RestoringBinding
import app.ui.binding.SettingBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.workers.DownloadWorker
import com.xiaopo.flying.sticker.StickerView
import contacts.ContactBinding
import repository.SubCategoryRepository
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings
import kotlin.Function0

/**
 * Holds the payload and the branch selector fixed at construction. Both are read-only, so one
 * instance always runs the same branch on the same object. Invoking it twice repeats the work, for
 * example inflating a fresh layout each time in the two binding branches.
 */
class DispatchFunction(val payload: Any?, val kind: Int) : Function0<Any?> {
    /**
     * The returned type depends on kind: a list, an adapter, preferences, a binding, a repository,
     * or Unit for the branches that only act on views. Callers must cast the Any? result back to
     * the type their kind produces.
     */
    override fun invoke(): Any? {
        // Branches are listed out of numeric order and match by exact value. For example, kind 20
        // reaches the MediaSearchAdapter branch below, while kind 1, 2 or any negative value lands
        // in else and casts payload to ImageListAdapter.
        return when (kind) {
            0 -> {
                // Six drawables are added in fixed order from layer_one to layer_six, so index 0
                // holds layer_one and index 5 holds layer_six. The element type is nullable
                // because ContextCompat.getDrawable is declared to return a nullable Drawable.
                val list = ArrayList<Drawable?>()
                // The payload must be a LayerListHolder, and its activity is the context every
                // lookup resolves against, so the drawables follow that activity's theme and
                // configuration. A payload of any other class makes this cast throw before any
                // drawable is loaded.
                val holder = payload as LayerListHolder
                list.add(ContextCompat.getDrawable(holder.activity, DrawableIds.layer_one))
                val ctx = holder.activity
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_two))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_three))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_four))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_five))
                list.add(ContextCompat.getDrawable(ctx, DrawableIds.layer_six))
                // A new ArrayList is built on every invoke, so a caller that mutates the returned
                // list does not change what later calls return.
                list
            }
            4 -> {
                val propertyIds = AnimationAdapter.selectedProperties
                // The payload is cast through the AnimationAdapterHost alias, which is
                // AnimationViewModel. Its mItemCallback is passed on unchanged, so whatever the
                // adapter sends through that callback reaches the object the view model holds in
                // that field.
                val callback = (payload as AnimationAdapterHost).mItemCallback
                // A new AnimationAdapter is constructed on every invoke, and nothing here keeps or
                // reuses an earlier instance.
                AnimationAdapter(callback)
            }

            // Uses the worker's applicationContext to open the private preferences file named
            // fontDownload. Android returns the same SharedPreferences object for the same name
            // within a process, so repeated invokes share state with any other code that uses that
            // name.
            15 -> {
                (payload as DownloadWorker).applicationContext.getSharedPreferences(
                    "fontDownload",
                    Context.MODE_PRIVATE
                )
            }


            // Asks the LogoViewAct payload to show page 0. The branch then yields Unit instead of
            // any result of showPage, so callers get no value back.
            23 -> {
                LogoViewAct.code
                ((payload as LogoViewAct).showPage(0))
                Unit
            }

            // Turns off the refresh indicator of the binding's refreshLayout. That field is cast
            // to SwipeRefreshLayout, so if it holds another view type the cast throws
            // ClassCastException before setRefreshing runs.
            24 -> {
                LogoViewAct.code
                ((payload as ContactBinding).refreshLayout as SwipeRefreshLayout).setRefreshing(false)
                Unit
            }

            // Passes the binding's restoringView to ViewUtils.hide and yields Unit. The payload
            // must be a RestoringBinding.
            25 -> {
                NewForYearSubAct.NO_FLAG
                ViewUtils.hide((payload as RestoringBinding).restoringView)
                Unit
            }

            // Inflates the settings screen and binds its required children by hand. It returns a
            // SettingBinding when all twelve lookups succeed and throws otherwise.
            26 -> {
                SettingActivity.INITIAL_STATE
                // Inflation uses no parent and does not attach the view, so the returned tree
                // stands alone. The caller must place the binding's root into a window or
                // container itself, and layout params on the root XML element are not resolved
                // against any parent here.
                val root = (payload as SettingActivity).getLayoutInflater()
                    .inflate(LayoutIds.setting_screen_layout, null, false)
                // id is overwritten just before each lookup, so when a lookup fails it names
                // exactly that view. For example, if backicon is found but blureimg is not, the
                // chain stops there and the exception message reports blureimg.
                var id = ViewIds.backicon
                // Each findChildViewById result is cast to a nullable view type. A missing view
                // gives null and drops to the throw below, while a view of another class throws
                // ClassCastException right here instead.
                val backButton = ViewBindings.findChildViewById(root, id) as ImageView?
                if (backButton != null) {
                    // Lookups run in a fixed order that also decides which id gets reported. The
                    // first absent view in the sequence stops the chain, even if later views are
                    // missing too.
                    id = ViewIds.blureimg
                    // blureimg, filepathid and startfreeid are only checked for presence. The
                    // binding never receives them, yet the layout must still contain them or
                    // construction fails.
                    if ((ViewBindings.findChildViewById(root, id) as ImageView?) != null) {
                        id = ViewIds.continuebtnid
                        // continuebtnid must be a TextView, and it reaches SettingBinding as the
                        // third argument, after the root and backicon.
                        val findContinueButton = ViewBindings.findChildViewById(root, id) as TextView?
                        if (findContinueButton != null) {
                            id = ViewIds.filepathid
                            if ((ViewBindings.findChildViewById(root, id) as LinearLayout?) != null) {
                                id = ViewIds.languageid
                                val findLanguageView = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                if (findLanguageView != null) {
                                    // The inflated root must be a LinearLayout, or this cast
                                    // throws ClassCastException. It is attempted only after
                                    // languageid is found, and the same object is passed as both
                                    // the first and the fifth constructor argument.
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
                                                // startfreeid must be a RelativeLayout. A wrong
                                                // class here still throws at the cast, even though
                                                // the view is never kept.
                                                id = ViewIds.startfreeid
                                                if ((ViewBindings.findChildViewById(root, id) as RelativeLayout?) != null) {
                                                    id = ViewIds.tvlanguageid
                                                    val findLanguageTextView = ViewBindings.findChildViewById(root, id) as TextView?
                                                    if (findLanguageTextView != null) {
                                                        id = ViewIds.updateid
                                                        val findUpdateLayout = ViewBindings.findChildViewById(root, id) as LinearLayout?
                                                        if (findUpdateLayout != null) {
                                                            // vAnd15StatusBar is the last required view and is
                                                            // accepted as a plain View, so a view of any class
                                                            // with that id passes.
                                                            id = ViewIds.vAnd15StatusBar
                                                            val findViewById13 = ViewBindings.findChildViewById<android.view.View>(root, id)
                                                            if (findViewById13 != null) {
                                                                // Reached only when all twelve lookups succeed. The
                                                                // eleven arguments are the nine kept views plus the
                                                                // root twice, in the order the constructor takes
                                                                // them. Several arguments share the static type
                                                                // LinearLayout, so the compiler cannot catch a swap
                                                                // among them.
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
                // Any failed lookup falls through the nested ifs to here. getResourceName turns
                // the id last assigned into its resource name for the message, for example one
                // ending in rateid when only that view is absent.
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
            }

            // Inflates the video story screen in two levels. First it finds bottomSheet and
            // layoutContent under the root, then thirty-five required children under
            // layoutContent. It combines them into an EditorBinding wrapped by a
            // HomeScreenBinding.
            27 -> {
                VideoStoryActivity.initialState
                // As in the settings branch, the tree is inflated unattached, so the caller is
                // responsible for showing the CoordinatorLayout root returned in the binding.
                val root = (payload as VideoStoryActivity).getLayoutInflater()
                    .inflate(LayoutIds.activity_video_story, null, false)
                // Root-level lookups record their id in id, and lookups under layoutContent record
                // theirs in contentId. Keeping the two apart lets each of the two throws at the
                // end name the missing view from the right resources.
                var id = ViewIds.bottomSheet
                // bottomSheet is accepted as any View class, since it is only handed on to
                // SharedHolder.bind.
                val bottomSheet = ViewBindings.findChildViewById<android.view.View>(root, id)
                if (bottomSheet != null) {
                    // SharedHolder.bind receives bottomSheet before layoutContent is checked, so
                    // this call happens even when a later lookup fails and the branch throws. Its
                    // result becomes the second argument of HomeScreenBinding.
                    val findContentView = SharedHolder.bind(bottomSheet)
                    id = ViewIds.layoutContent
                    // Every further lookup searches under layoutContent rather than under root. A
                    // required id placed elsewhere in the activity layout therefore counts as
                    // missing.
                    val findViewById3 = ViewBindings.findChildViewById<android.view.View>(root, id)
                    if (findViewById3 != null) {
                        // contentId starts at blockingView, the first child checked under
                        // layoutContent. From here on id keeps the layoutContent value, which is
                        // why the inner throw must read contentId.
                        var contentId = ViewIds.blockingView
                        val blockingView = ViewBindings.findChildViewById<android.view.View>(findViewById3, contentId)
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
                                        // constraintLayout, guideline6, imgWaterMark and
                                        // mWater_Card are checked for presence only. Their views
                                        // are not passed on, but the absence of any one still
                                        // aborts the branch.
                                        if ((ViewBindings.findChildViewById(findViewById3, contentId) as ConstraintLayout?) != null) {
                                            contentId = ViewIds.cv_frgments_host
                                            val findFragmentHost = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                            if (findFragmentHost != null) {
                                                contentId = ViewIds.downloadView
                                                val findRoot = ViewBindings.findChildViewById<android.view.View>(findViewById3, contentId)
                                                if (findRoot != null) {
                                                    // The downloadView child goes to
                                                    // GifConversionTask.bind, and only that result, not
                                                    // the raw view, goes into EditorBinding as its sixth
                                                    // argument. Like the bottomSheet call, it runs
                                                    // before the remaining lookups are known to succeed.
                                                    val binding = GifConversionTask.bind(findRoot)
                                                    contentId = ViewIds.edit_cl_layer_holder
                                                    val canvasContainer = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                    if (canvasContainer != null) {
                                                        contentId = ViewIds.edit_layer_list
                                                        // edit_layer_list must be a RecyclerView. This
                                                        // branch stores the view only and sets no adapter or
                                                        // layout manager on it, leaving those to whoever
                                                        // uses the binding.
                                                        val layerHost = ViewBindings.findChildViewById(findViewById3, contentId) as RecyclerView?
                                                        if (layerHost != null) {
                                                            contentId = ViewIds.fragmentContainer
                                                            val toolsContainer = ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                            if (toolsContainer != null) {
                                                                contentId = ViewIds.guideline6
                                                                if ((ViewBindings.findChildViewById(findViewById3, contentId) as Guideline?) != null) {
                                                                    // The ibBack, ib_redo and ib_undo buttons are held
                                                                    // in ibtnSave, ibReDo and ibNotTheme. They reach
                                                                    // EditorBinding as its tenth, eleventh and twelfth
                                                                    // arguments, so the variable names, not the ids, are
                                                                    // what line up with the constructor call.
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
                                                                                                            // layoutContent itself must be a ConstraintLayout.
                                                                                                            // This cast sits deep in the chain, so it is
                                                                                                            // attempted only after twenty-one lookups have
                                                                                                            // succeeded, and a wrong class throws
                                                                                                            // ClassCastException rather than the missing-view
                                                                                                            // error.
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
                                                                                                                    // pb_progress and progressBar9 are both ProgressBars
                                                                                                                    // passed next to each other, so only their positions
                                                                                                                    // in the constructor call tell them apart.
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
                                                                                                                                    ViewBindings.findChildViewById<android.view.View>(findViewById3, contentId)
                                                                                                                                if (findViewById9 != null) {
                                                                                                                                    // stickerView and sticker_view_vasu are cast to two
                                                                                                                                    // different StickerView classes, the imported one
                                                                                                                                    // and the fully qualified one. Each id must
                                                                                                                                    // therefore hold its own class, or its cast throws.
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
                                                                                                                                                        // vAnd15StatusBar is searched again here, this time
                                                                                                                                                        // under layoutContent. The settings branch searched
                                                                                                                                                        // its own root for the same id, and both branches
                                                                                                                                                        // accept any View class for it.
                                                                                                                                                        contentId = ViewIds.vAnd15StatusBar
                                                                                                                                                        val findBoardLine2 =
                                                                                                                                                            ViewBindings.findChildViewById<android.view.View>(findViewById3, contentId)
                                                                                                                                                        if (findBoardLine2 != null) {
                                                                                                                                                            contentId = ViewIds.video_layout
                                                                                                                                                            val cardView2 =
                                                                                                                                                                ViewBindings.findChildViewById(findViewById3, contentId) as CardView?
                                                                                                                                                            if (cardView2 != null) {
                                                                                                                                                                contentId = ViewIds.viewShadow
                                                                                                                                                                val findStatusBar =
                                                                                                                                                                    ViewBindings.findChildViewById<android.view.View>(findViewById3, contentId)
                                                                                                                                                                // viewShadow is the last lookup, and no binding
                                                                                                                                                                // object is created until it is found. A failed
                                                                                                                                                                // lookup therefore never leaves a partly built
                                                                                                                                                                // EditorBinding behind.
                                                                                                                                                                if (findStatusBar != null) {
                                                                                                                                                                    // Thirty-two values feed EditorBinding: thirty-one
                                                                                                                                                                    // found views plus the layoutContent view itself as
                                                                                                                                                                    // binding2. They must follow the constructor's
                                                                                                                                                                    // order, and many share a type such as CardView,
                                                                                                                                                                    // ImageButton or ProgressBar, so a swap among them
                                                                                                                                                                    // would still compile.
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
                                                                                                                                                                    // The activity root must be a CoordinatorLayout, or
                                                                                                                                                                    // this cast throws. The outer binding pairs that
                                                                                                                                                                    // root with the bottom-sheet result and the editor
                                                                                                                                                                    // binding, so one returned value holds the root and
                                                                                                                                                                    // both of those.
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
                        // Reached when layoutContent exists but one of its required children is
                        // missing. The name comes from contentId, for example one ending in
                        // tv_end_time when only that view is absent.
                        throw NullPointerException("Missing required view with ID: " + findViewById3.getResources().getResourceName(contentId))
                    }
                }
                // Reached when bottomSheet or layoutContent itself is missing. id holds
                // bottomSheet in the first case and layoutContent in the second, because id is
                // reassigned only after bottomSheet is found.
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
            }

            // Kinds 28, 20, 21 and the else branch all build a SubCategoryRepository and differ
            // only in where the context comes from. A new repository is made on every invoke.
            28 -> {
                // Here the context is the activity the HomeCategoryAdapter payload exposes, so
                // that adapter must be cast-compatible or the branch throws.
                val ctx = (payload as HomeCategoryAdapter).activity
                SubCategoryRepository(ctx)
            }

            // Kinds 20 and 21 run identical code, both reading context from a MediaSearchAdapter
            // payload, so either value gives the same result for the same adapter.
            20 -> {
                val ctx = (payload as MediaSearchAdapter).context
                SubCategoryRepository(ctx)
            }

            21 -> {
                val ctx = (payload as MediaSearchAdapter).context
                SubCategoryRepository(ctx)
            }

            else -> {
                // The fallback covers every kind not matched above, including gaps such as 1 to 3
                // and values above 28. It casts payload to ImageListAdapter, so an unknown kind
                // paired with another payload type throws ClassCastException here instead of being
                // ignored.
                SubCategoryRepository((payload as ImageListAdapter).activity)
            }
        }
    }
}
