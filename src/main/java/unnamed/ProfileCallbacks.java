package unnamed;

/** What the profile tabs require of their host activity (MotherActivity). */
public interface ProfileCallbacks {
}
