/*
 * Holds the two extension schemas the protobuf runtime can use. The lite schema is always
 * constructed, while the full schema is loaded by reflection and may be absent.
 */
package unnamed;

public abstract class ProtobufRuntime {

    public static final ExtensionSchema LITE_SCHEMA = new LiteExtensionSchema();
    /**
     * Resolved once during class initialization. It is null when the full-runtime class is not on
     * the classpath.
     */
    public static final ExtensionSchema FULL_SCHEMA = loadFullSchema();

    public static ExtensionSchema loadFullSchema() {
        try {
            final Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSchema) clazz.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
            return null;
        }
    }

    public static ExtensionSchema getFullSchema() {
        ExtensionSchema fullSchema = FULL_SCHEMA;
        // Defers the failure to this call, so code that only uses the lite schema still runs
        // without the full runtime.
        if (fullSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return fullSchema;
    }

    public static ExtensionSchema getLiteSchema() {
        return LITE_SCHEMA;
    }

}
