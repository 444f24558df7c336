/*
 * Binding for one selectable label row. Each setter stores its value, ORs in one dirty bit,
 * notifies the property and requests a rebind. executeBindings then snapshots the bits and updates
 * only the views those bits affect. The bits are 0x1 colorId, 0x2 selectedColorId, 0x4 callback,
 * 0x8 premium, 0x10 text and 0x20 invalidate-all; bits 0x40 and up are set only on the local copy
 * during a pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingadapter.ImageBindingAdapter;
import callback.ClickCallback;
import callback.ClickDispatcher;
import com.brirevio.design.digital.businessadsmaker.R;
import selection.SelectionSource;

/**
 * Selectable label row. It highlights when selectedColorId equals colorId and shows
 * a lock for premium entries. Clicks report colorId and text to callback.
 */
public final class SelectableItemBinding extends androidx.databinding.ViewDataBinding implements 
        ClickCallback{
    public static final int NO_ID = 0;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView tvLabel;
        public final ClickDispatcher clickListener;
    public final ImageView ivBackground;
    public final ImageView ivLock;
    public Integer colorId;
    public SelectionSource callback;
    public Integer selectedColorId;
    public Boolean premium;
    public String text;
    public SelectableItemBinding(View root) {
        super(null, root, 0);
        // Four views are mapped: index 0 is the root layout, 1 the label, 2 the background and 3
        // the lock.
        final Object[] viewsHolder = androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, null);
        this.ivBackground = (ImageView) viewsHolder[2];
        this.ivLock = (ImageView) viewsHolder[3];
        this.tvLabel = (TextView) viewsHolder[1];
        // invalidateAll below replaces this with 0x20, which every mask in executeBindings
        // includes, so the first pass runs all steps.
        this.dirtyFlags = -1L;
        this.ivBackground.setTag(null);
        this.ivLock.setTag(null);
        this.rootLayout = (ConstraintLayout) viewsHolder[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
                // The listener is built before invalidateAll so the first pass, which carries bit
                // 0x20, can attach it.
                this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer colorId = this.colorId;
        Integer selectedColorId = this.selectedColorId;
        Boolean premium = this.premium;
        String text = this.text;
        int selectedColorId1 = 0;
        Drawable backgroundDrawable = null;
        boolean select = false;
        boolean convertPremiumToIvLockVisibility = false;
        // Mask 0x23 means colorId, selectedColorId or invalidate. Two null ids compare equal, so a
        // row with both unset counts as selected.
        if ((dirtyFlags & 0x23L) != 0) {
            // value comparison of the boxed ids
            select = java.util.Objects.equals(selectedColorId, colorId);
            if ((dirtyFlags & 0x23L) != 0) {
                if(select) {
                    dirtyFlags |= 0x280L;
                }
                else {
                    dirtyFlags |= 0x140L;
                }
            }
            // A selected row gets the tick drawable and colorPrimary text; any other row gets the
            // other drawable and black text.
            backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBackground.getContext(), select ? R.drawable.ic_color_tick_selecat : R.drawable.ic_selected);
            if(select) {
                selectedColorId1 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvLabel, R.color.colorPrimary);
            }
            else {
                selectedColorId1 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvLabel, R.color.black);
            }
        }
        boolean isPremium = false;
        // Mask 0x38 means premium, text or invalidate. A null text leaves isPremium false, so no
        // lock is shown.
        if ((dirtyFlags & 0x38L) != 0) {
            if(text != null) {
                isPremium = text.contains("kriadl_premium");
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if(isPremium) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // Bit 0x8000 is set only when isPremium is true, so premium is read only then. safeUnbox
        // maps null to false. For example, a marker text with premium null gives true and shows
        // the lock, while premium TRUE hides it.
        if ((dirtyFlags & 0x8000L) != 0) {
            convertPremiumToIvLockVisibility = !androidx.databinding.ViewDataBinding.safeUnbox(premium);
        }
        // the lock is shown only for premium items that are not unlocked
        boolean showLock = false;
        int ivBackgroundVisibility = 0;
        int ivLockVisibility = 0;
        if ((dirtyFlags & 0x38L) != 0) {
            showLock = isPremium ? convertPremiumToIvLockVisibility : false;
            if ((dirtyFlags & 0x38L) != 0) {
                if(showLock) {
                    dirtyFlags |= 0x2800L;
                }
                else {
                    dirtyFlags |= 0x1400L;
                }
            }
            // INVISIBLE keeps the lock's space in the layout, while the background is removed with
            // GONE whenever the lock shows.
            ivLockVisibility = showLock ? View.VISIBLE : View.INVISIBLE;
            ivBackgroundVisibility = showLock ? View.GONE : View.VISIBLE;
        }
        if ((0x23L & dirtyFlags) != 0) {
            this.ivBackground.setBackground(backgroundDrawable);
            this.tvLabel.setTextColor(selectedColorId1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.ivBackground.setVisibility(ivBackgroundVisibility);
            this.ivLock.setVisibility(ivLockVisibility);
        }
        // The listener is attached only on an invalidate pass; onClick reads the current fields
        // when clicked, so later setter calls need no reattach.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // Mask 0x30 means text or invalidate.
        if ((dirtyFlags & 0x30L) != 0) {
            ImageBindingAdapter.bindText(this.tvLabel, text);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x20 alone reaches every update step.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6, 9, 10 and 11 route to their setters; any other id returns false so the caller
        // knows it was not consumed.
        if (variableId == 6) {
            setCallback((SelectionSource) variable);
        } else if (variableId == 9) {
            setColorId((Integer) variable);
        } else if (variableId == 10) {
            setSelectedColorId((Integer) variable);
        } else if (variableId == 11) {
            setPremium((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
    public final void setCallback(SelectionSource Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, so a new callback repaints nothing; onClick
            // picks it up at click time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    public final void setColorId(Integer ColorId) {
        this.colorId = ColorId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    @Override
    public final void onClick(View view, int viewId) {
        // Fields are read at click time. A null callback makes the click do nothing, while null
        // colorId or text values are passed through as they are.
        final Integer callbackColorId = this.colorId;
                SelectionSource callbackCallback = this.callback;
                String callbackText = this.text;
        if((callbackCallback)!=(null)) {
                    if(callbackCallback!=null) {
                        callbackCallback.onSelected(callbackColorId, callbackText);
                    }
                }
    }
    public final void setSelectedColorId(Integer SelectedColorId) {
        this.selectedColorId = SelectedColorId;
        synchronized(this) {
            // Bit 0x2 reruns only the 0x23 step, recomputing the highlight.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    public final void setPremium(Boolean Premium) {
        this.premium = Premium;
        synchronized(this) {
            // Bit 0x8 reruns only the 0x38 step; the result matters only when text already marks
            // the item premium.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
