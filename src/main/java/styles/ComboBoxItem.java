package styles;

/**
 * Combo box entry carrying a record id; the box shows the text.
 */
public class ComboBoxItem {

    long id;
    String text;

    public ComboBoxItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
