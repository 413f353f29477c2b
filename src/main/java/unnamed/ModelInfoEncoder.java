/*
 * Singleton encoder for a model description with nine fields: name, version, source, uri, hash,
 * modelType, size, hasLabelMap and isManifestModel. The static block builds one field descriptor
 * per name, each carrying a property from a RequestBuilder whose retry limit rises from 1 for name
 * to 9 for isManifestModel in the order listed. encode requires a non-null value and an
 * EncodingContext as its context argument.
 */
package unnamed;

public final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * Stateless shared instance.
     */
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Each three-step block names a field, builds a property with the next retry limit, and
        // attaches it to that field's builder.
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        RequestBuilder nameProperty = new RequestBuilder();
        nameProperty.setRetryLimit(1);
        nameBuilder.withProperty(nameProperty.build()).build();
        FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
        RequestBuilder versionProperty = new RequestBuilder();
        versionProperty.setRetryLimit(2);
        versionBuilder.withProperty(versionProperty.build()).build();
        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        RequestBuilder sourceProperty = new RequestBuilder();
        sourceProperty.setRetryLimit(3);
        sourceBuilder.withProperty(sourceProperty.build()).build();
        FieldDescriptor.Builder uriBuilder = FieldDescriptor.builder("uri");
        RequestBuilder uriProperty = new RequestBuilder();
        uriProperty.setRetryLimit(4);
        uriBuilder.withProperty(uriProperty.build()).build();
        FieldDescriptor.Builder hashBuilder = FieldDescriptor.builder("hash");
        RequestBuilder hashProperty = new RequestBuilder();
        hashProperty.setRetryLimit(5);
        hashBuilder.withProperty(hashProperty.build()).build();
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        RequestBuilder modelTypeProperty = new RequestBuilder();
        modelTypeProperty.setRetryLimit(6);
        modelTypeBuilder.withProperty(modelTypeProperty.build()).build();
        FieldDescriptor.Builder sizeBuilder = FieldDescriptor.builder("size");
        RequestBuilder sizeProperty = new RequestBuilder();
        sizeProperty.setRetryLimit(7);
        sizeBuilder.withProperty(sizeProperty.build()).build();
        FieldDescriptor.Builder hasLabelMapBuilder = FieldDescriptor.builder("hasLabelMap");
        RequestBuilder hasLabelMapProperty = new RequestBuilder();
        hasLabelMapProperty.setRetryLimit(8);
        hasLabelMapBuilder.withProperty(hasLabelMapProperty.build()).build();
        FieldDescriptor.Builder isManifestModelBuilder = FieldDescriptor.builder("isManifestModel");
        RequestBuilder isManifestModelProperty = new RequestBuilder();
        isManifestModelProperty.setRetryLimit(9);
        isManifestModelBuilder.withProperty(isManifestModelProperty.build()).build();
    }

    @Override // unnamed.ObjectEncoder
    public final void encode(Object value, Object context) {
        Preconditions3.checkNotNull(value);
        // A context of any other type makes this cast throw ClassCastException.
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
