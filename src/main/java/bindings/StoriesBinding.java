package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.design.digital.businessadsmaker.R;

import layouts.StoriesLayoutBinding;

/**
 * The poster editor's screen (layout activity_stories): its content (stories_content, included) and the bottom
 * sheet. Written by hand like the generated view bindings. The editor code reaches the one content binding under
 * several names (content, storyContent, editorLayout, container, c, viewBinding).
 */
public class StoriesBinding {
  public final View root;
  public final StoriesLayoutBinding content;
  public final StoriesLayoutBinding storyContent;
  public final StoriesLayoutBinding editorLayout;
  public final StoriesLayoutBinding container;
  public final StoriesLayoutBinding c;
  public final StoriesLayoutBinding viewBinding;
  /** The same content binding under the names the dialog listeners use. */
  public final StoriesLayoutBinding contentLayout;
  public final StoriesLayoutBinding layoutContent;
  public final StoriesLayoutBinding header;
  /** The content binding under the name the sticker placing step reads the canvas through. */
  public final StoriesLayoutBinding canvasLayout;
  /** The bottom sheet under the page. */
  public final Sheet bottomSheet;

  /** The bottom sheet's root view (the view its BottomSheetBehavior belongs to). */
  public static final class Sheet {
    public final View root;

    Sheet(View root) {
      this.root = root;
    }
  }

  public StoriesBinding(View root) {
    this.root = root;
    content = new StoriesLayoutBinding(root.findViewById(R.id.stories_content));
    storyContent = content;
    editorLayout = content;
    container = content;
    c = content;
    viewBinding = content;
    contentLayout = content;
    layoutContent = content;
    header = content;
    canvasLayout = content;
    bottomSheet = new Sheet(root.findViewById(R.id.stories_bottom_sheet));
  }

  public View getRoot() {
    return root;
  }

  public static StoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new StoriesBinding(root);
  }
}
