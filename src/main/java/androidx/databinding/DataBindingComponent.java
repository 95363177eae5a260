package androidx.databinding;

/**
 * The component the binding classes receive; the app's bindings use no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
