package unnamed;

/**
 * What a Source hands to its Source.Listener. No Source in the program creates one or reads its
 * contents, so it holds nothing.
 */
public final class DataPayload {
}
