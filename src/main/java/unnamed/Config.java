/*
 * Immutable holder for one optional ConfigValue, built through a fluent Builder. A shared DEFAULT
 * instance carries no value.
 */
package unnamed;

public final class Config {
    /**
     * Built from a fresh Builder, so its value is null. It is created when the class initializes.
     */
    public static final Config DEFAULT = Config.builder().build();

    public final ConfigValue value;

    public Config(ConfigValue value) {
        this.value = value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ConfigValue getValue() {
        return value;
    }

    public static final class Builder {
        /**
         * Starts as null, so build() without setValue gives a Config whose value is null.
         */
        public ConfigValue value = null;

        public Builder() {

        }

        public Config build() {
            return new Config(value);
        }

        /**
         * Returns the same builder so calls can be chained, and a later call overwrites an earlier
         * one.
         */
        public Builder setValue(final ConfigValue value) {
            this.value = value;
            return this;
        }
    }
}
