/* Stand-in for the data-binding runtime (androidx.databinding, not served): the generated component interface; this app declares no binding adapters, so it has no members. */
package androidx.databinding;

public interface DataBindingComponent {
}
