package androidx.databinding;

/**
 * The component type that the data-binding build tool writes in an app build (the library refers to it but does
 * not ship it). The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
