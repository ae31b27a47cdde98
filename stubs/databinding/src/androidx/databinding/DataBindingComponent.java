// A small stand-in for androidx.databinding (data-binding runtime), written from the app's calls.
package androidx.databinding;

/**
 * Passed through to the generated bindings. The app declares no binding adapters that need
 * instances, so this carries nothing.
 */
public interface DataBindingComponent {
}
