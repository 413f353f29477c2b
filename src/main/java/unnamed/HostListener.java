package unnamed;

/** What the online notification centre requires of its host activity (MotherActivity). */
public interface HostListener {
}
