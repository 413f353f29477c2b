package unnamed;

/**
 * The two buttons of the permission dialog (AppUtils.showPermissionDialog): onPositive for the
 * button that asks again or opens the settings, onNegative for the one that closes it.
 *
 * Callers implement each under one of several names; each name hands on to the next, so the
 * dialog calls onPositive and onNegative only.
 */
public interface PermissionDeniedAction {

    default void onPositive() {
        onPositiveClick();
    }

    default void onPositiveClick() {
        onConfirm();
    }

    default void onConfirm() {
        onOpenSettings();
    }

    default void onOpenSettings() {
        onAllowed();
    }

    default void onAllowed() {
        onProceed();
    }

    default void onProceed() {
    }

    default void onNegative() {
        onNegativeClick();
    }

    default void onNegativeClick() {
        onCancel();
    }

    default void onCancel() {
        onDismiss();
    }

    default void onDismiss() {
        onDenied();
    }

    default void onDenied() {
        onIgnore();
    }

    default void onIgnore() {
    }
}
