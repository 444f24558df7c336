package app.ui.callbacks2

/*
 * Callers in this package name some of its classes under a second name: the same constructor
 * arguments, the same kinds. Each name below points at the one class that does that work.
 */

/** The language screen's launch extras (kind 3: isFromNotify true), see [FirstLanguageClickListener]. */
typealias FirstLanguageCallback = FirstLanguageClickListener

/** The language screen's native ad loads, counted towards leaving the screen, see [LanguageSelectCallback]. */
typealias FirstLanguageAdCallback = LanguageSelectCallback

/** Kind 0: blurs the language screen while its loading dialog shows, see [DialogShowListener]. */
typealias FirstLanguageShowListener = DialogShowListener

/** Kind 0: removes the language screen's blur when its loading dialog goes, see [DialogDismissListener]. */
typealias FirstLanguageDismissListener = DialogDismissListener

/** The result screen's extras for a saved post (path from the ref), see [StoriesPathBundleAction]. */
internal typealias StoriesViewCallback = StoriesPathBundleAction

/** The same extras, built where the editor saves its image, see [StoriesPathBundleAction]. */
internal typealias ViewNavigationArgs = StoriesPathBundleAction

/** The editor's save sheet listener: saves in the chosen format and size, see [StoriesExportHandler]. */
typealias SaveImageCallback = StoriesExportHandler

/** After the save ad: opens the result screen 1.5 s later, see [StoriesDelayedLaunch]. */
typealias StoriesAdCallback = StoriesDelayedLaunch

/** Opens the result screen for the saved post, see [StoriesNavigationTask]. */
typealias StoriesDelayedAction = StoriesNavigationTask

/** A screen's log tag (its class name), under the name these callbacks log with. */
internal val app.ui.base.BaseActivity.tag: String? get() = screenTag

/** Kind 1: the result screen's button is enabled again when its sheet closes, see [DialogDismissListener]. */
typealias ViewActivityDismissListener = DialogDismissListener

/** The video editor's delayed steps (kinds 8 and 9 here), see [story.VideoStoryRunnable]. */
typealias VideoStoryDelayedAction = story.VideoStoryRunnable

/** The language screen's list, under the name its click handler reads. */
internal val com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity.languages
    get() = languageList

/** The trim screen's player, under the name its tasks use. */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.videoView
    get() = vodeoView

/** The start of the selected range in ms (the trim screen's startTime). */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.leftMs
    get() = startTime

/** The end of the selected range in ms (the trim screen's endTime). */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.rightMs
    get() = endTime

/** The subscription screen's binding, under the name its callbacks read. */
internal val com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct.binding
    get() = bind

// The subscription screen's plan views under the names the offers observer (RevenueProductsObserver)
// gives them.

/** The lifetime plan's card, shown when a lifetime offer is on sale. */
internal val app.ui.binding.RestoringBinding.lifetimeContainer get() = lifetimebgid

internal val app.ui.binding.RestoringBinding.lifetimePriceText get() = lifetimepriceid

/** The weekly plan's price. */
internal val app.ui.binding.RestoringBinding.weekPriceText get() = priserid

internal val app.ui.binding.RestoringBinding.weekSubText get() = weeklytvlongtvid

internal val app.ui.binding.RestoringBinding.sixMonthSubText get() = monthlytvlongtvid

internal val app.ui.binding.RestoringBinding.yearSubText get() = yearlytvlongtvid

/** The struck-through two-year price (104 weeks at the weekly price) beside the lifetime price. */
internal val app.ui.binding.RestoringBinding.twoYearPriceText get() = tvlifetimestrik

internal val app.ui.binding.RestoringBinding.continueButton get() = startfreetrybtn

// The poster editor's binding and content views under the names these callbacks use.

/** The editor's content binding (one binding under several names, see bindings.StoriesBinding). */
internal val bindings.StoriesBinding.viewBinding get() = content

internal val bindings.StoriesBinding.layoutContent get() = content

/** The Save button, hidden while an export is confirmed and run, shown again after it. */
internal val layouts.StoriesLayoutBinding.saveView get() = btnSave

/** The canvas background image. */
internal val layouts.StoriesLayoutBinding.backgroundImage get() = ivBackground

/** The watermark tap area (the logs name it rlWaterMarlClick). */
internal val layouts.StoriesLayoutBinding.rlWaterMarl get() = rlWaterMarlClick

/** The canvas whose width:height ratio follows the poster. */
internal val layouts.StoriesLayoutBinding.canvasHost get() = canvasView

/** The user has a subscription, under the name the draft restore asks (a screen's own member wins). */
internal fun app.ui.base.BaseActivity.isProUser(): Boolean = isSubscribed()

/** The trim screen's converted GIF (its exportPath), under the name its tasks use. */
internal var com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.outputPath: String
    get() = exportPath
    set(value) { exportPath = value }

/** The file an earlier save on the trim screen left (its savedPath), removed before a new save. */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.videoPath: String
    get() = savedPath

/** The trim screen's play button, under the name its export step shows it by. */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.playButton
    get() = playBtn

/** The play icon back once playback pauses (the trim screen's showPlayButton). */
internal fun com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.onPlaybackPaused() =
    showPlayButton()

/** The trim screen's crop frame view (its cropView). */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.cropVideoView
    get() = cropView

/** The end of the selected range in ms (the trim screen's endTime), where the export stops. */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.endPosition
    get() = endTime

/** The clip being trimmed (the "videoPath" extra the screen opened with), or "" when there is none. */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.inputPath: String
    get() = videoFile?.path ?: ""

/** The clip's length in ms (the timeline's durationScale, set once the video is prepared). */
internal val com.brirevio.design.digital.businessadsmaker.activities.TrimActivity.duration
    get() = durationScale

/**
 * An image sticker's blur radius under the name the picture loader writes it back with; writing it
 * applies the blur to the new picture again.
 */
internal var app.sticker.BaseImageSticker.blur: Int
    get() = blurImage
    set(value) { blurImage = value }

/**
 * The editor's save steps under the names the image save (saveStoryImage) calls them, the steps
 * its twin saveImage runs at the same points: online and unsubscribed, the save ad and then the
 * result screen ([StoriesSaveRoutine]); subscribed, the Save button back ([StoriesResetRoutine]).
 */
internal fun com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity.showSubscribeDialog(path: String) =
    StoriesSaveRoutine(this, kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = path }).run()

internal fun com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity.showStoriesPreview() =
    StoriesResetRoutine(this).run()

/** The second intro ad page's fallback step (its actionRunnable), under the name the pager uses. */
internal var com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative.fallbackRunnable: Runnable?
    get() = actionRunnable
    set(value) { actionRunnable = value as app.ads3.ActionRunnable? }

/** The category screen's progress frame (the logs name it flProgressbarLayout). */
internal val app.ui.binding.CategoryItemBinding.progressContainer get() = flProgressbarLayout

/** The same progress frame, hidden shortly after the third finished load (the log before it says "flProgressbarLayout: hide(5)"). */
internal val app.ui.binding.CategoryItemBinding.loadingView get() = flProgressbarLayout

/** Whether the store opens on the preset category (AppState.catId), under the name the permission listener reads. */
internal val com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity.useSelectedCategory get() = usePresetCategory
