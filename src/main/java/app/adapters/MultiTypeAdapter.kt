/*
 * RecyclerView adapter whose row layout and binding are chosen once, by the constructor's
 * viewType, not per item, so every row of one instance looks alike. Type 0 shows a
 * YearlyDataModel's name, festival text and icon. Type 1 shows a drawable resource. Type 2
 * composes a preview from an ItemStickerModel's background, image and text stickers and a lock
 * badge. Any other type binds a Listofdata's text to an edit field. items and activity must be
 * assigned before the RecyclerView asks for anything, and activity must match the class each type
 * casts it to. Rows hand clicks and edits to ItemClickAction, LogoActionHandler or ItemTextWatcher
 * with this adapter and the row's position. openLogoEditor turns a logo model into a
 * StoriesActivity launch.
 */
package app.adapters

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.core.dispatch.CalendarItemViews
import app.core.dispatch.TypedHolder
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import bus.AppBus as SubscriptionState
import app.ui.binding2.MultiRoleWrapper
import app.ui.callbacks.Api26TextHelper
import app.wrapper2.IntroItemViews
import com.google.android.material.textfield.TextInputEditText
import com.brirevio.design.digital.businessadsmaker.activities.BannerDetailsActivity
import com.brirevio.design.digital.businessadsmaker.activities.FirstIntroAct
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.Listofdata
import com.brirevio.design.digital.businessadsmaker.model.Logo.ItemStickerModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel

//region ====================== MULTI TYPE ADAPTER ======================

class MultiTypeAdapter(
    private val viewType: Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Reading items or activity before assignment throws UninitializedPropertyAccessException, for
     * example in getItemCount.
     */
    lateinit var items: ArrayList<Any>
    lateinit var activity: FragmentActivity

    override fun getItemCount(): Int = items.size

    /**
     * The viewType parameter is ignored and this.viewType decides. getItemViewType is not
     * overridden, so every row gets the same layout.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(activity)
                    .inflate(LayoutIds.rv_calender_itemlayout, container, false)

                // missingId always holds the last ID looked up. The exception therefore names the
                // first child that was absent: if imgid is found but tvdateid is not, the message
                // names tvdateid.
                var missingId = ViewIds.imgid
                val imageView = ViewBindings.findChildViewById<View>(view, missingId)
                if (imageView != null) {
                    missingId = ViewIds.tvdateid
                    val dateText = ViewBindings.findChildViewById<View>(view, missingId)
                    if (dateText != null) {
                        missingId = ViewIds.tvfestivalid
                        val festivalText = ViewBindings.findChildViewById<View>(view, missingId)
                        if (festivalText != null) {

                            // The inflated root must be a RelativeLayout or this cast throws.
                            val holder = SourceItemHolder(view as RelativeLayout)

                            holder.source = CalendarItemViews(
                                view,
                                imageView as ImageView,
                                dateText as TextView,
                                festivalText as TextView
                            )

                            return holder
                        }
                    }
                }

                // Reached when any of the three child lookups returns null.
                throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                // Type 1 requires activity to be a FirstIntroAct. Otherwise inflation fails with
                // ClassCastException.
                val view = LayoutInflater
                    .from(activity as FirstIntroAct)
                    .inflate(LayoutIds.rvinbordgin_item, container, false)

                val imageView = ViewBindings.findChildViewById<View>(view, ViewIds.imageid)

                if (imageView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                                view.resources.getResourceName(ViewIds.imageid)
                    )
                }

                val holder = StyleItemHolder(view as ConstraintLayout)

                holder.style = IntroItemViews(
                    view,
                    imageView as ImageView
                )

                return holder
            }

            2 -> {
                val view = LayoutInflater
                    .from(activity as LogoViewAct)
                    .inflate(LayoutIds.rv_logo_items, container, false)

                var missingId = ViewIds.card
                // The card is only checked for presence. Only the relative child is kept in the
                // holder.
                val card = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (card != null) {
                    missingId = ViewIds.relative
                    val relative = ViewBindings.findChildViewById<View>(view, missingId)
                    if (relative != null) {

                        // The holder's root must be a RelativeLayout, and the relative child
                        // becomes the TypedHolder payload that onBindViewHolder fills.
                        val holder = FontItemHolder(view as RelativeLayout)

                        holder.font = TypedHolder(
                            view,
                            relative as RelativeLayout
                        )

                        return holder
                    }
                }

                throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Any other type inflates through MultiRoleWrapper and keeps the whole binding.
                // Its primary view is the row root and its secondary is used as the edit field.
                val binding = MultiRoleWrapper.inflateEditItem(
                    LayoutInflater.from(activity as BannerDetailsActivity)
                )

                val holder = BackgroundItemHolder(
                    binding.primary as RelativeLayout
                )

                holder.background = binding
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {

            0 -> {
                val sourceHolder = holder as SourceItemHolder
                val model = items[position] as YearlyDataModel
                val item = sourceHolder.source!!

                // The date line shows model.name and the festival line shows yearlyName.
                item.dateText!!.setText(model.name)

                val festival = model.yearlyName
                val festivalText = item.festivalText!!

                festivalText.setText(festival)

                ViewUtils.loadImage(item.icon!!, model.icon)

                // A marquee only scrolls while the TextView is single-line and selected. A repeat
                // limit of -1 makes it scroll without end.
                festivalText.ellipsize = TextUtils.TruncateAt.MARQUEE
                festivalText.isSingleLine = true
                festivalText.marqueeRepeatLimit = -1
                festivalText.isSelected = true

                val parent = item.root!!
                // The action captures position at bind time, so a row that moves without being
                // rebound still reports its old index.
                ViewUtils.setClickListener(
                    parent,
                    ItemClickAction(this, position, 0)
                )
            }

            1 -> {
                val styleHolder = holder as StyleItemHolder
                // Type 1 items must be Int drawable resource IDs.
                val resId = items[position] as Int
                styleHolder.style!!.image!!.setImageResource(resId)
            }

            2 -> {
                val fontHolder = holder as FontItemHolder
                val model = items[position] as ItemStickerModel

                val logoHolder = fontHolder.font!!
                val relative = logoHolder.payload as RelativeLayout

                // Sizes are converted to float and then truncated to whole pixels, so a width of
                // 300.9 becomes 300.
                ViewUtils.log(
                    "W: " + model.width.toFloat().toInt() +
                            " | H: " + model.height.toFloat().toInt()
                )

                val activityLogo = activity as LogoViewAct

                // The frame is sized to the model and holds the stickers. The background image is
                // added to relative on its own, with the same size.
                val viewGroup = FrameLayout(activityLogo)
                viewGroup.layoutParams = ViewGroup.LayoutParams(
                    model.width.toFloat().toInt(),
                    model.height.toFloat().toInt()
                )

                val bg = ImageView(activityLogo)
                bg.layoutParams = ViewGroup.LayoutParams(
                    model.width.toFloat().toInt(),
                    model.height.toFloat().toInt()
                )

                // Pro / watch badge, hidden for free items and subscribed users
                val badge = ImageView(activityLogo)
                // The badge is 130 px wide with wrapped height and 10 px margins on all sides.
                badge.layoutParams = ViewGroup.MarginLayoutParams(130, ViewGroup.LayoutParams.WRAP_CONTENT)
                val params = badge.layoutParams as ViewGroup.MarginLayoutParams
                (badge.layoutParams as ViewGroup.MarginLayoutParams).setMargins(10, 10, 10, 10)
                badge.layoutParams = params
                // Locked models get the watch icon. All others get the pro icon.
                badge.setImageDrawable(
                    activityLogo.getDrawable(
                        if (model.is_lock == 1) DrawableIds.ic_watch else DrawableIds.ic_pro
                    )
                )
                badge.adjustViewBounds = true
                // && binds before ||, so the badge hides when the model is neither premium nor
                // locked, or when the user is subscribed. For example is_premium 1, is_lock 0 and
                // not subscribed leaves it visible with the pro icon.
                badge.visibility =
                    if (model.is_premium != 1 && model.is_lock != 1 || SubscriptionState.isSubscribed) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // With no image URL the background is a plain colour, and a null colour falls back
                // to white. Color.parseColor throws IllegalArgumentException on an unparseable
                // string.
                if (model.image.isEmpty()) {
                    val color = if (model.color == null) "#ffffff" else model.color
                    bg.setBackgroundColor(Color.parseColor(color))
                } else {
                    ViewUtils.log("image Loading : " + model.image)

                    bg.scaleType = ImageView.ScaleType.FIT_XY
                    ViewUtils.loadImage(bg, model.image)
                }

                // Recycled holders still carry the previous row's views, so clearing first keeps
                // previews from stacking. Children added later draw above earlier ones:
                // background, then stickers, then badge.
                relative.removeAllViews()
                relative.addView(bg)

                // Each image sticker is placed by its absolute x and y inside the frame. A null
                // icon leaves an empty ImageView in place.
                for (sticker in model.image_sticker) {
                    val img = ImageView(activityLogo)
                    img.layoutParams = ViewGroup.LayoutParams(
                        sticker.w.toFloat().toInt(),
                        sticker.h.toFloat().toInt()
                    )
                    img.x = sticker.x.toFloat()
                    img.y = sticker.y.toFloat()

                    val icon = sticker.icon
                    if (icon != null) {
                        ViewUtils.loadImage(img, icon)
                    }

                    viewGroup.addView(img)
                }

                for (sticker in model.text_sticker) {

                    val text = TextView(activityLogo)
                    text.layoutParams = ViewGroup.LayoutParams(
                        sticker.w.toFloat().toInt(),
                        sticker.h.toFloat().toInt()
                    )

                    // text_color must parse as a colour or parseColor throws.
                    text.setTextColor(Color.parseColor(sticker.text_color))
                    text.gravity = Gravity.CENTER

                    text.x = sticker.x.toFloat()
                    text.y = sticker.y.toFloat()

                    if (sticker.is_italic == 1) {
                        text.setTypeface(null, Typeface.ITALIC)
                    }

                    // The bold call replaces the italic typeface, so it picks BOLD_ITALIC when
                    // both flags are 1 to keep the italic.
                    if (sticker.is_bold == 1) {
                        text.setTypeface(null, if (sticker.is_italic == 1) Typeface.BOLD_ITALIC else Typeface.BOLD)
                    }

                    ViewUtils.log(sticker.text)
                    text.text = sticker.text

                    // Api26TextHelper is only called on API 26 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Api26TextHelper.configure(text)
                    }

                    // The font is loaded from the sticker's file path and keeps the style set
                    // above. Any failure is swallowed, leaving the default typeface with that
                    // style.
                    try {
                        text.setTypeface(
                            Typeface.createFromFile(sticker.fontName),
                            text.typeface?.style ?: Typeface.NORMAL
                        )
                    } catch (_: Exception) {
                    }

                    viewGroup.addView(text)
                }

                relative.addView(viewGroup)
                relative.addView(badge)

                // Clicks on the preview go to LogoActionHandler with this adapter and the bound
                // model, not a position.
                ViewUtils.setClickListener(
                    relative,
                    LogoActionHandler(this, model, 0)
                )
            }

            else -> {
                val holder1 = holder as BackgroundItemHolder
                val bg = holder1.background!!

                val text = items[position] as Listofdata
                val input = bg.secondary as TextInputEditText

                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                input.setText(text.text)

                // The watcher is tied to this position, and the tag stores it so the next bind can
                // detach it.
                val watcher = ItemTextWatcher(this, position, 1)
                input.addTextChangedListener(watcher)
                input.tag = watcher
            }
        }
    }

    //endregion

    fun openLogoEditor(model: ItemStickerModel) {
        // Builds the template descriptor that StoriesActivity receives as "model". Only the ratio
        // comes from the logo; the other fields are fixed.
        val imageDataModel = ImageDataModel().apply {
            catId = 1
            name = "AI Logo Template"
            position = 21
            ratio = model.ratio
            zip = ""
        }

        val textList = ArrayList<TextStickerItem>()
        val imageList = ArrayList<ImageStickerItem>()

        ViewUtils.log("Adapter JSON: " + ViewUtils.toJson(model))

        for (s in model.text_sticker) {

            // Text stickers that are empty or only whitespace are dropped. For example "  " trims
            // to empty and is skipped.
            if (s.text.trim().isNotEmpty()) {

                // The italic flag becomes a Boolean here, and the remaining positional arguments
                // take fixed values.
                textList.add(
                    TextStickerItem(
                        s.text,
                        s.key_text,
                        s.fontName,
                        s.text_color,
                        null,
                        s.ts_rotate,
                        s.w.toFloat(),
                        s.h.toFloat(),
                        s.x.toFloat(),
                        s.y.toFloat(),
                        false,
                        s.is_italic == 1,
                        "center",
                        0f,
                        0f,
                        "NORMAL",
                        s.ts_index
                    )
                )
            }
        }

        for (s in model.image_sticker) {
            // Every image sticker is kept, with its geometry converted to float and url set to
            // true.
            imageList.add(
                ImageStickerItem(
                    s.icon,
                    rotate = s.rotate.toFloat(),
                    w = s.w.toFloat(),
                    h = s.h.toFloat(),
                    x = s.x.toFloat(),
                    y = s.y.toFloat(),
                    s_no = s.index,
                    url = true
                )
            )
        }

        // The whole logo is packed into an ItemModel, with is_new == 1 turned into a Boolean, and
        // sent as JSON under "logojson".
        val story = ItemModel(
            model.image,
            model.color,
            textList,
            model.width.toFloat().toInt(),
            model.height.toFloat().toInt(),
            model.ratio,
            model.is_new == 1,
            imageList
        )

        // Requires activity to be a LogoViewAct, or the cast throws.
        val activity = activity as LogoViewAct
        val intent = Intent(activity, StoriesActivity::class.java)

        // StoriesActivity receives the serialized template, the logo JSON and "isFromLogo" set to
        // true.
        val bundle = Bundle().apply {
            putSerializable("model", imageDataModel)
            putString("logojson", ViewUtils.toJson(story))
            putBoolean("isFromLogo", true)
        }

        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
