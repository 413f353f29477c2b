package unnamed;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier {

    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure ListConstants is initialized first.
        List list = ListConstants.DEFAULT_LIST;
        return ListFactory.create();
    }
}
