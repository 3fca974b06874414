package android.databinding;

/** What the data-binding compiler generates when no layout asks for binding adapters with state. */
public interface DataBindingComponent {
}
