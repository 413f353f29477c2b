package unnamed;

/** A home tab that is told the title of the module group it shows. */
public interface GroupTitleListener {
    default void setGroupTitle(String title) {
    }
}
