package unnamed;

/** A home tab that the host hands a selected item to (position, id, type, plain or grouped list). */
public interface FragmentCommunicator {
    void passDataToFragment(int position, String id, String type, boolean normalList);
}
