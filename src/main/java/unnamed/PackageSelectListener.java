package unnamed;

/**
 * Told by PackageAdapter which onboarding package was picked: its position in the list and its name.
 */
public interface PackageSelectListener {
    void onSelect(int position, String packageName);
}
