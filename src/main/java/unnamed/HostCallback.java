package unnamed;

/** What the search tab (SearchFragment) requires of its host activity (MotherActivity). */
public interface HostCallback {
}
