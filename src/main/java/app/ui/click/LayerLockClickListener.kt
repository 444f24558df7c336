package app.ui.click

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FontHintAdapter
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddContactFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddEmailFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddMessengerFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddTextFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddWebsiteFragment
import forms.FormViewModel

/**
 * Click listener whose [kind] picks the screen, [target] and [extra] being what that kind works on.
 *
 * Kinds 2 to 6 are the QR maker's form screens' done button (target the form fragment, extra the
 * button): taps less than a second apart are ignored; a form with its required field empty marks
 * the field; otherwise the keyboard closes and the form's QR content goes to the shared
 * [FormViewModel] as (1, content), which the QR home screen opens the generator with.
 * 2 contact (a vCard; name and phone required), 3 e-mail (MATMSG; address required),
 * 4 messenger (SMSTO; recipient required), 5 text, 6 website.
 *
 * Kind 7 is a layer row's lock button (target the sticker, extra the row's holder): it locks or
 * unlocks the sticker and swaps the row's icon. Kind 8 is a font row of the logo screen's font
 * list (target the Font, extra the list's adapter): that font becomes the only one selected.
 * Kind 9 is a frame of the shape screen's online list (target the adapter, extra the frame).
 */
class LayerLockClickListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> done(target as AddContactFragment) { fragment ->
                val name = field(fragment, R.id.editTextName)
                val phone = field(fragment, R.id.editTextPhoneNumber)
                if (name.isEmpty() || phone.isEmpty()) {
                    fragment.validateFields()
                    null
                } else {
                    buildString {
                        append("BEGIN:VCARD\nVERSION:3.0\n")
                        append("FN:").append(name).append('\n')
                        append("TEL:").append(phone).append('\n')
                        field(fragment, R.id.editTextEmail).takeIf { it.isNotEmpty() }?.let { append("EMAIL:").append(it).append('\n') }
                        field(fragment, R.id.editTextCompany).takeIf { it.isNotEmpty() }?.let { append("ORG:").append(it).append('\n') }
                        field(fragment, R.id.editTextJobTitle).takeIf { it.isNotEmpty() }?.let { append("TITLE:").append(it).append('\n') }
                        field(fragment, R.id.editTextAddress).takeIf { it.isNotEmpty() }?.let { append("ADR:;;").append(it).append('\n') }
                        field(fragment, R.id.editTextNotes).takeIf { it.isNotEmpty() }?.let { append("NOTE:").append(it).append('\n') }
                        append("END:VCARD")
                    }
                }
            }
            3 -> done(target as AddEmailFragment) { fragment ->
                val address = required(fragment, R.id.editTextEmail) ?: return@done null
                "MATMSG:TO:" + address + ";SUB:;BODY:" + field(fragment, R.id.editTextMessage) + ";;"
            }
            4 -> done(target as AddMessengerFragment) { fragment ->
                val recipient = required(fragment, R.id.editTextRecipient) ?: return@done null
                "SMSTO:" + recipient + ":" + field(fragment, R.id.editTextMessage)
            }
            5 -> done(target as AddTextFragment) { fragment -> required(fragment, R.id.editTextText) }
            6 -> done(target as AddWebsiteFragment) { fragment -> required(fragment, R.id.editTextText) }
            7 -> {
                val sticker = target as StickerItemView
                val holder = extra as RecyclerView.ViewHolder
                sticker.setLock(!sticker.mLocked)
                holder.itemView.findViewById<ImageView>(R.id.layer_ibv_lock)
                    .setImageResource(if (sticker.mLocked) R.drawable.ic_lock_home else R.drawable.ic_unlock_home)
            }
            9 -> {
                // A frame of the shape screen's online list (target the list's adapter, extra the
                // frame): a premium frame needs a subscription; otherwise the list stops taking taps
                // until it is shown again and the frame is applied.
                val adapter = target as welbetix.frame.FrameAdapter
                val frame = extra as com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
                if (!adapter.enabled) return
                val subscribed = view.context.getSharedPreferences("MySetting", Context.MODE_PRIVATE).getBoolean("subscribe", false)
                if (frame.subType == app.update.SubscriptionType.PREMIUM && !subscribed) {
                    app.util2.openSubscriptionScreen(view.context)
                    return
                }
                adapter.enabled = false
                adapter.listener.invoke(frame)
            }
            8 -> {
                val font = target as Font
                val adapter = extra as FontHintAdapter
                adapter.items?.forEach { (it as? Font)?.isSelected = it === font }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The debounced done step of a form: [content] gives the QR content, or null when a field is missing. */
    private fun <F : Fragment> done(fragment: F, content: (F) -> String?) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick(fragment)
        if (now - last < 1000) return
        setLastClick(fragment, now)
        if (!fragment.isAdded) return
        val data = content(fragment) ?: return
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow((extra as? View)?.windowToken, 0)
        ViewModelProvider(fragment.requireActivity())[FormViewModel::class.java].updateResult(1, data)
    }

    private fun field(fragment: Fragment, id: Int): String =
        fragment.view?.findViewById<EditText>(id)?.text?.toString()?.trim().orEmpty()

    /** The field's text, or null after marking the empty field. */
    private fun required(fragment: Fragment, id: Int): String? {
        val text = field(fragment, id)
        if (text.isNotEmpty()) return text
        fragment.view?.findViewById<EditText>(id)?.let {
            it.background = it.context.getDrawable(R.drawable.edit_text_error_background)
            it.error = it.context.getString(R.string.field_required)
        }
        return null
    }

    private fun lastClick(fragment: Fragment): Long = when (fragment) {
        is AddContactFragment -> fragment.lastClickTime
        is AddEmailFragment -> fragment.lastClickTime
        is AddMessengerFragment -> fragment.lastClickTime
        is AddTextFragment -> fragment.lastClickTime
        is AddWebsiteFragment -> fragment.lastClickTime
        else -> 0L
    }

    private fun setLastClick(fragment: Fragment, time: Long) {
        when (fragment) {
            is AddContactFragment -> fragment.lastClickTime = time
            is AddEmailFragment -> fragment.lastClickTime = time
            is AddMessengerFragment -> fragment.lastClickTime = time
            is AddTextFragment -> fragment.lastClickTime = time
            is AddWebsiteFragment -> fragment.lastClickTime = time
        }
    }
}
