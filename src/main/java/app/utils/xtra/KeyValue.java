package app.utils.xtra;

/**
 * A combo box item: an id with the text shown for it. new KeyValue(0, "N/A") stands for no choice.
 */
public class KeyValue {

    private final long key;
    private final String value;

    public KeyValue(long key, String value) {
        this.key = key;
        this.value = value;
    }

    public long getLong() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }

}
