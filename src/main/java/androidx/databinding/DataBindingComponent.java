package androidx.databinding;

/**
 * What a data-binding build generates: the app declares no binding adapters that need instances.
 */
public interface DataBindingComponent {
}
