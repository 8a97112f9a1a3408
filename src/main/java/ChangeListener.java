/**
 * Receives two indexes, an old one then a new one, through onChange.
 */
public interface ChangeListener {
    void onChange(int oldIndex, int newIndex);
}
