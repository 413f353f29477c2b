package unnamed;

/** What the notification centre tab requires of its host activity (MotherActivity). */
public interface NotificationCallbacks {
}
