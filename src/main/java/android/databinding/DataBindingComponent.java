package android.databinding;

/**
 * The app's binding component, which the data-binding runtime passes to every binding. No binding
 * adapter of the app needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
