/*
 * Data-binding row for one gallery folder: it shows the folder name and a thumbnail path, and
 * forwards clicks on the row to a GalleryPickHandler with the folder and position. Setters and
 * invalidateAll record dirty bits under the object lock and call requestRebind; executeBindings
 * later takes and clears those bits, picks the image path through a chain of branch bits, and
 * pushes the result to the image and text adapters. The click listener is attached only on a full
 * rebind, and the click handler reads the current fields at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder;
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image;

import java.util.ArrayList;

import callback.ClickDispatcher;
import callback.ClickCallback;
import app.creation.callbacks.GalleryPickHandler;
import bindingadapter.ImageBindingAdapter;
import selection.SelectionSource;
import text.TextBindingAdapter;

@SuppressWarnings("unused") public final class FolderItemBinding extends ViewDataBinding implements ClickCallback {

    public static final int DEFAULT_ID;
    @NonNull
    public final ConstraintLayout container;
    public final TextView nameView;
    @NonNull
    public final ImageView thumbnail;
    /**
     * Created with source id 1 and this binding as callback, so clicks on container arrive in
     * onClick below.
     */
    public final ClickDispatcher clickHandler;
    // 0x2 position, 0x8 listener, 0x10 full rebind; the higher bits record the branches taken in executeBindings
    public long dirtyFlags;
    /**
     * Has no setter here; a direct assignment marks nothing dirty, so a new folder shows only
     * after a pass triggered by bit 0x1 or 0x10.
     */
    @Nullable
    public Folder folder;
    public Integer position;
    public GalleryPickHandler listener;

    static {
        DEFAULT_ID = 0;
    }

    public FolderItemBinding(@NonNull View root) {
        // mapBindings collects three views from root; the private constructor expects index 0 to
        // be the container, 1 the thumbnail and 2 the name view.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private FolderItemBinding(@NonNull View root, Object[] bindings) {
        super(null, root, 0);
        dirtyFlags = -1L;
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        this.clickHandler = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so a setter called during this pass marks bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Folder folder = this.folder;
        String folderName = null;
        ArrayList<Image> folderImages = null;
        int imageCount = 0;
        boolean hasImages = false;
        boolean hasSecondImage = false;
        boolean isAllFolder = false;
        boolean useSecondImage = false;
        String firstImagePath = null;
        String secondImagePath = null;
        String imagePath = null;
        String thumbnailPath;

        // Bit 0x1, set by either setter, or 0x10, the full rebind, means the folder-dependent
        // values must be recomputed; with neither, thumbnail and name are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {

            if (folder != null) {
                // read folder.folderName
                folderName = folder.getFolderName();
                // read folder.images
                folderImages = folder.getImages();
            }


            if (folderImages != null) {
                // read folder.images.size()
                imageCount = folderImages.size();
            }
            // read folder.images.size() > 0
            hasImages = imageCount > 0;
            if ((dirtyFlags & 0x11L) != 0) {
                // Record which side of the size check was taken: 0x100 when the folder has images,
                // 0x80 when it has none or is null.
                if (hasImages) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Example: a folder with one image sets 0x100, then 0x200 because the count is not above
        // 1, so isAllFolder stays false, useSecondImage is false and 0x20 selects
        // images.get(0).path.
        if ((dirtyFlags & 0x100L) != 0) {

            // read folder.images.size() > 1
            hasSecondImage = imageCount > 1;
            if ((dirtyFlags & 0x100L) != 0) {
                if (hasSecondImage) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

            if (folder != null) {
                // read folder.folderName
                folderName = folder.getFolderName();
            }
            // read folder.folderName == "All"
            isAllFolder = folderName == "All";
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // read (folder.images.size() > 1) && (folder.folderName == "All")
            useSecondImage = hasSecondImage ? isAllFolder : false;
            if ((dirtyFlags & 0x100L) != 0) {
                if (useSecondImage) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            if (folder != null) {
                // read folder.images
                folderImages = folder.getImages();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                Image firstImage = null;
                if (folderImages != null) {
                    // read folder.images.get(0)
                    firstImage = folderImages.size() <= 0 ? null : folderImages.get(0);
                }

                if (firstImage != null) {
                    // read folder.images.get(0).path
                    firstImagePath = firstImage.getPath();
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                Image secondImage = null;
                if (folderImages != null) {
                    // read folder.images.get(1)
                    secondImage = 1 >= folderImages.size() ? null : folderImages.get(1);
                }

                if (secondImage != null) {
                    // read folder.images.get(1).path
                    secondImagePath = secondImage.getPath();
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // read ((folder.images.size() > 1) && (folder.folderName == "All")) ? (folder.images.get(1).path) : (folder.images.get(0).path)
            imagePath = useSecondImage ? secondImagePath : firstImagePath;
        }

        // read (folder.images.size() > 0) ? (...) : ""
        thumbnailPath = (dirtyFlags & 0x11L) != 0 ? (hasImages ? imagePath : "") : null;
        // For an empty or null folder, 0x80 is set, imagePath stays null and thumbnailPath becomes
        // the empty string, which is what loadImage receives; the name view gets null text when
        // folder is null.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindingAdapter.loadImage(this.thumbnail, thumbnailPath);
            TextBindingAdapter.setText(this.nameView, folderName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only when 0x10 is set, that is on the first pass and after invalidateAll;
            // the listener object itself never changes.
            this.container.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 6 routes to setListener and 9 to setPosition; any other id is reported as
        // not handled by returning false.
        if (variableId == 6) {
            setListener((SelectionSource) variable);
        } else if (variableId == 9) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public final void setListener(@Nullable SelectionSource Listener) {
        // The argument must be a GalleryPickHandler or this cast throws ClassCastException.
        this.listener = (GalleryPickHandler) Listener;
        synchronized (this) {
            // 0x1 is set alongside so the next pass recomputes the folder-dependent values as
            // well.
            dirtyFlags |= 0x8L | 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final void setPosition(@Nullable Integer Position) {

        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L | 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // localize variables for thread safety
        // folder
        Folder folder = this.folder;
        // position
        Integer position = this.position;
        // listener
        GalleryPickHandler listener = this.listener;

        // With no listener set the click is dropped; position may still be null when it is passed
        // through.
        if (listener != null) {

            listener.onItemClick(position, folder);
        }
    }

  /** Inflates the item_album_layout row on its own (the gallery adapter attaches it). */
  public static FolderItemBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return new FolderItemBinding(inflater.inflate(com.brirevio.design.digital.businessadsmaker.R.layout.item_album_layout, null, false));
  }
}
