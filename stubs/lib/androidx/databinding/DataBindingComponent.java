// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime of the Android
// Gradle plugin, which the Maven registry does not serve): the component that binding classes are
// handed; this app's bindings use no binding-adapter instances, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
