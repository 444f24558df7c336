/*
 * Concrete binding for the recycler layout. It fills in the include and view-index tables for the
 * layout. On each binding pass it reads the adapter from the view model, attaches it to the
 * RecyclerView and hands the view model to the included toolbar binding, then flushes that
 * toolbar's own bindings. The dirtyFlags bits are shared between the change handlers,
 * invalidateAll and executeBindings, and every access is made under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AnimationAdapter;
import bindingadapter.ImageBindingAdapter;
import com.brirevio.design.digital.businessadsmaker.R;
import viewmodel.AnimationViewModel;

public final class BottomMenuRecyclerBinding extends RecyclerLayoutBinding{
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdsByKey;
    public long dirtyFlags;
    static {
        // The table is sized for six views. The toolbar layout is included under view index 1 and
        // sits at index 3, while the shadow and line views take indexes 4 and 5.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts.setIncludes(1, 
        new String[]{"layout_bottom_menu_toolbar"},
        new int[]{3},
        new int[]{R.layout.layout_bottom_menu_toolbar});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.viewShadow1, 4);
        viewIdsByKey.put(R.id.viewLine, 5);
    }
    public BottomMenuRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView, AnimationOptionsBinding toolbarBinding, View viewShadow,
            View viewLine) {
        super(bindingComponent, root, recyclerView, toolbarBinding, viewShadow, viewLine);
    }
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh bit
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnimationViewModel viewModel = this.viewModel;
        AnimationAdapter adapterFromViewModel = null;
        // Mask 0x6 covers bit 0x2 and the invalidate-all bit 0x4, but not bit 0x1. With a null
        // view model, a null adapter is passed to bindAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                adapterFromViewModel = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.bindAdapter(this.recyclerView, adapterFromViewModel);
            this.toolbarBinding.setViewModel(viewModel);
        }
        // This runs whether or not our own bits were dirty, so the toolbar's pending changes are
        // flushed in the same pass.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, dropping earlier bits. 0x4 alone is enough because it
            // falls inside the 0x6 mask.
            dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding; any other id is ignored.
        switch(localFieldId) {
            case 0 :
            return onChangeToolbarBinding((AnimationOptionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AnimationOptionsBinding ToolbarBinding, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the data-binding runtime a rebind is
        // needed, although 0x1 does not trigger the adapter step.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe lifecycle-aware data.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
