package app.utils.places.db;

/**
 * The start-up load of the state list. The address forms take the state as typed text and no
 * window reads a list, so nothing is kept.
 */
public class PlaceLoader {

    public static void loadStateList() {
    }

}
