/*
 * Base data-binding class for a layout with five image views. The constructor hands the component
 * and root to ViewDataBinding and keeps each ImageView in a final field, while imageLoader is a
 * nullable, non-final slot that stays empty until something assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.ImageOptions;

@SuppressWarnings("unused") public abstract class AbstractImageBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView   imageTwo;
    @NonNull
    public final ImageView   imageThree;
    @NonNull
    public final ImageView   imageFour;
    @NonNull
    public final ImageView   imageFive;
    @Nullable
    public ImageOptions imageLoader;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ImageView imageView,
                                   @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
                                   @NonNull ImageView imageFour, @NonNull ImageView imageFive) {
        // The third argument is the local observable field count; zero means this binding
        // registers no observable fields of its own.
        super(bindingComponent, root, 0);
        this.imageOne = imageView;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }

}
