// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime, not served by the Maven
// registry): inflates a layout and binds it with the binding class that the layout is named for.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBindingComponent defaultComponent;

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).substring("layout/".length());
        int end = name.lastIndexOf('_');
        int layoutId = root.getResources().getIdentifier(end > 0 ? name.substring(0, end) : name,
                "layout", root.getContext().getPackageName());
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }

    /**
     * What the build's generated mapper does: the binding class of a layout is named after it
     * (item_row gives ItemRowBindingImpl, or ItemRowBinding when it has no Impl) in the
     * package of the app's binding classes. A layout with no binding class gives null.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object component, View root, int layoutId) {
        String name = root.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder(ViewDataBinding.BINDING_PACKAGE).append('.');
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        cls.append("Binding");
        for (String candidate : new String[] {cls + "Impl", cls.toString()}) {
            try {
                Class<?> type = Class.forName(candidate, true, root.getContext().getClassLoader());
                if (java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                return (T) type.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance((DataBindingComponent) component, root);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the next name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind layout " + name, e);
            }
        }
        return null;
    }
}
