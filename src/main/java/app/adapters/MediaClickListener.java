/*
 * Click handler for one entry of a MediaAdapter's media list. For a corrupted entry it shows an
 * alert, whose message depends on ImagePickerSettings.videoMode. Otherwise it stores the position
 * in SelectionState and hands the entry's Uri to the adapter's tag, cast to GalleryPickHandler.
 * The adapter's finishSelection then ends the pick. The two kind paths differ only in the
 * ConfirmListener argument and in null handling.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.adapter.MediaAdapter;
import app.creation.callbacks.GalleryPickHandler;
import androidx.appcompat.app.AlertDialog;
import app.editor.options.ConfirmListener;
import app.picker.ImagePickerSettings;
import app.picker.SelectionState;
import com.brirevio.design.digital.businessadsmaker.R;

import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity;
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media;

public final class MediaClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Index into mediaAdapter.videos, captured when the listener is built. It must still be in
     * range at click time, or get throws.
     */
    public final int position;
    public final MediaAdapter picker;

    public MediaClickListener(MediaAdapter mediaAdapter, int position, int kind) {
        this.kind = kind;
        this.picker = mediaAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MediaAdapter mediaAdapter = this.picker;
                int index = this.position;
                boolean corrupted = ((Media) mediaAdapter.videos.get(index)).isCorrupted();
                if (corrupted) {
                    boolean videoMode = ImagePickerSettings.videoMode;
                    // The adapter's activity must be a StoreActivity or this cast throws.
                    Context context = (StoreActivity) mediaAdapter.activity;
                    if (videoMode) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getString(R.string.this_video_is_corrupted_please_select_another_video));
                        builder.setPositiveButton(context.getString(R.string.oktv), new ConfirmListener(13));
                        builder.show();
                    } else {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                        builder2.setMessage(context.getString(R.string.this_image_is_corrupted_please_select_another_image));
                        builder2.setPositiveButton(context.getString(R.string.oktv), new ConfirmListener(12));
                        builder2.show();
                    }
                } else {
                    // The static SelectionState.position is set before the Uri is handed on, so it
                    // already holds index when onUriSelected runs.
                    SelectionState.position = index;
                    Media media = (Media) mediaAdapter.videos.get(index);
                    // A null entry or a null Uri skips the handler call, but finishSelection below
                    // still runs.
                    if (media != null) {
                        Uri uri = media.getUri();
                        if (uri != null) {
                            ((GalleryPickHandler) mediaAdapter.getTag()).onUriSelected(uri);
                        }
                    }
                    mediaAdapter.finishSelection();
                }
                break;
            default:
                // In this path and the other, getTag must return a GalleryPickHandler, or the cast
                // throws when a valid entry is clicked.
                MediaAdapter mediaAdapter2 = this.picker;
                int index2 = this.position;
                boolean corrupted2 = ((Media) mediaAdapter2.videos.get(index2)).isCorrupted();
                if (corrupted2) {
                    boolean videoMode2 = ImagePickerSettings.videoMode;
                    Context context2 = (StoreActivity) mediaAdapter2.activity;
                    if (videoMode2) {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(context2);
                        builder3.setMessage(context2.getString(R.string.this_video_is_corrupted_please_select_another_video));
                        builder3.setPositiveButton(context2.getString(R.string.oktv), new ConfirmListener(11));
                        builder3.show();
                    } else {
                        AlertDialog.Builder builder4 = new AlertDialog.Builder(context2);
                        builder4.setMessage(context2.getString(R.string.this_image_is_corrupted_please_select_another_image));
                        builder4.setPositiveButton(context2.getString(R.string.oktv), new ConfirmListener(10));
                        builder4.show();
                    }
                } else {
                    SelectionState.position = index2;
                    // Unlike the kind 0 path, this Uri is passed on without a null check, so
                    // onUriSelected can receive null.
                    Uri uri2 = ((Media) mediaAdapter2.videos.get(index2)).getUri();
                    ((GalleryPickHandler) mediaAdapter2.getTag()).onUriSelected(uri2);
                    mediaAdapter2.finishSelection();
                }
                break;
        }
    }
}
