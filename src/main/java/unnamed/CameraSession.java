/*
 * Defines a camera session that is also a registry listener. Implementers supply the config,
 * surfaces, settings and handle. Default methods derive the session options from that config and
 * leave the lifecycle hooks as no-ops.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface CameraSession extends CameraInterface, CameraRegistry.RegistryListener {

    /**
     * The active flag is true for RELEASING, CLOSING, OPENING, OPEN and CONFIGURED, and false for
     * RELEASED, CLOSED and PENDING_OPEN.
     */
    enum SessionState {
        RELEASED(false),
        RELEASING(true),
        CLOSED(false),
        PENDING_OPEN(false),
        CLOSING(true),
        OPENING(true),
        OPEN(true),
        CONFIGURED(true);

        public final boolean active;

        SessionState(boolean active) {
            this.active = active;
        }


        public boolean isActive() {
            return active;
        }
    }

    ConfigBuilder getConfigInternal();

    @NonNull
    @Override
    default SessionOptions getSessionOptions() {
        return getConfigInternal();
    }

    default void onConfigure(@NonNull SessionCallback callback) {
    }

    void addSurfaces(@NonNull Collection surfaces);

    void removeSurfaces(@NonNull Collection surfaces);

    @NonNull
    SurfaceSet getSurfaces();

    @NonNull
    default SessionCallback getDefaultOptions() {
        return DefaultConfigs.getDefault();
    }

    default void onActiveChanged(boolean active) {
    }

    CameraSettings getCameraSettings();

    /**
     * Empty means the options taken from getConfigInternal report a count of zero.
     */
    default boolean isEmpty() {
        return getSessionOptions().getCount() == 0;
    }

    default boolean isEnabled() {
        return true;
    }

    default void onRemoved() {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    SessionHandle getHandle();
}
