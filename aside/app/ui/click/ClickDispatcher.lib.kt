// Library code moved verbatim from src/main/java/app/ui/click/ClickDispatcher.kt (third-party internals; the app does not reach them)
import android.text.method.PasswordTransformationMethod
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.datepicker.MaterialDatePicker

            /**
             * Each case casts target to the type its kind expects; a target of any other type
             * fails here with ClassCastException before anything runs.
             */
            2 -> WebDialog.c(target as WebDialog, view)
            3 -> DeviceAuthDialog.m(target as DeviceAuthDialog, view)
            4 -> ToolTipPopup.b(target as ToolTipPopup, view)
            5 -> {
                val dialog = target as MaterialDatePicker<*>
                dialog.j()
                throw NullPointerException()
            }
            6 -> {
                // Nothing happens when field.i is null; otherwise its text is cleared only if
                // present, and q() is still called even when the text is null.
                val field = target as g5.d_2
                val t = field.i
                if ( t != null) {
                    val text = t.text
                    if (text != null) {
                        text.clear()
                    }
                    field.q()
                }
            }
            7 -> (target as g5.i_2).u()
            8 -> {
                val field = target as g5.u_2
                if (field.f != null) {
                    // The caret position is read before the transformation method is swapped and
                    // put back afterwards, so toggling keeps it in place; for example, a caret at
                    // 5 is restored to 5, while a negative selectionEnd is left alone.
                    val iend = field.f.selectionEnd
                    // A PasswordTransformationMethod is removed so the text shows in plain form;
                    // any other method, including none, is replaced by the shared password
                    // instance.
                    if (field.f != null && field.f.transformationMethod is PasswordTransformationMethod) {
                        field.f.transformationMethod = null
                    } else {
                        field.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (iend >= 0) {
                        field.f.setSelection(iend)
                    }
                    field.q()
                }
            }
