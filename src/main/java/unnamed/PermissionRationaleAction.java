package unnamed;

/**
 * The action of a snackbar that explains why a permission is needed (AppUtils.showSnackbar): a
 * tap on it asks for the permissions again.
 */
public interface PermissionRationaleAction {
    void onActionClick();
}
