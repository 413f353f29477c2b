package unnamed;

/** The value a Config carries; Config.DEFAULT carries none. Nothing reads members of it. */
public class ConfigValue {
}
