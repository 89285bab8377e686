package androidx.databinding;

/** The component type that DataBindingUtil names; no binding adapters are used. */
public interface DataBindingComponent {
}
