// Library code moved verbatim from src/main/java/app/ui/widget/LayoutListener.kt (third-party internals; the app does not reach them)
import q.C_2
import qa.l_2
import ui.K_2
import ui.N_2
import ui.z0_2

    /**
     * This constructor fixes the kind at 4, the branch that follows the engine's container size.
     */
    constructor(engine: l_2) : this(engine, 4)

            2 -> {
                val cascadingPopup = target as q.f_2
                // Nothing happens unless a() returns true and the first item's popup has y false;
                // an empty list is skipped. A still-shown anchor re-shows every item's popup,
                // while a hidden or missing anchor dismisses the whole cascade.
                if (cascadingPopup.a()) {
                    val items = cascadingPopup.h
                    if (items.size > 0 && !(items[0] as q.e_2).a.y) {
                        val anchorView = cascadingPopup.o
                        if (anchorView != null && anchorView.isShown) {
                            for (item in items) {
                                (item as q.e_2).a.show()
                            }
                        } else {
                            cascadingPopup.dismiss()
                        }
                    }
                }
            }
            3 -> {
                val menuPopup = target as C_2
                val anchorView = menuPopup.m
                val popup: z0_2 = menuPopup.h
                // The single-popup variant of the previous case is checked against the same a()
                // and y conditions, and it shows or dismisses depending on whether the anchor is
                // shown.
                if (menuPopup.a() && !popup.y) {
                    if (anchorView != null && anchorView.isShown) {
                        popup.show()
                    } else {
                        menuPopup.dismiss()
                    }
                }
            }
            4 -> {
                val engine = target as l_2
                val width = engine.c.width.toFloat()
                val height = engine.c.height.toFloat()
                val state = engine.i
                // Only react to a real, changed container size
                if (width > 0f && height > 0f && (width != state.j || height != state.k)) {
                    // Example: a change from 0×0 to 1080×1920 stores both values and calls f once;
                    // a later layout at 1080×1920 matches j and k and is skipped.
                    state.j = width
                    state.k = height
                    state.f(state.e(), false)
                }
            }
            5 -> {
                val spinner = target as N_2
                if (!spinner.internalPopup.a()) {
                    val textDirection = spinner.textDirection
                    val textAlignment = spinner.textAlignment
                    spinner.f.l(textDirection, textAlignment)
                }

                // The listener removes itself after its first pass, so the direction and alignment
                // sync runs once; a null observer returns without removing it.
                val viewTreeObserver = spinner.viewTreeObserver ?: return

                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                val dropdownPopup = target as K_2
                val view = dropdownPopup.X
                // The anchor X must be attached and have visible area, which is written into V,
                // before r() and show() run; otherwise the popup is dismissed.
                if (view.isAttachedToWindow && view.getGlobalVisibleRect(dropdownPopup.V)) {
                    dropdownPopup.r()
                    dropdownPopup.show()
                } else {
                    dropdownPopup.dismiss()
                }
            }
