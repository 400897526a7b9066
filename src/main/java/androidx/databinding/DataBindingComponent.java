// Written in the form that the data-binding compiler gives each app; no build step here generates it.
// The app has no binding adapters, so the component has nothing to hand out.
package androidx.databinding;

public interface DataBindingComponent {
}
