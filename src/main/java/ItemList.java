/*
 * Keeps an ordered Vector of items and a current index. Setting the index tells change listeners
 * the old and new values; selection listeners can be added and removed, but nothing here
 * dispatches to them.
 */
import java.util.Vector;

public class ItemList {
    private Vector items;
    private EventDispatcher selectionListeners = new EventDispatcher();
    private EventDispatcher changeListeners = new EventDispatcher();
    private int index = 0;

    public Object getItem(int position) {
        // A position outside 0 to count minus 1 returns null rather than throwing.
        return position < this.getCount() && position >= 0?this.items.elementAt(position):null;
    }

    public int getCount() {
        return this.items.size();
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        int previous = this.index;
        // There is no range or equality check, so setting 5 while the index is 5 still dispatches
        // the change (5, 5).
        this.index = index;
        this.changeListeners.dispatchChange(previous, this.index);
    }

    public void addSelectionListener(IntEventListener listener) {
        this.selectionListeners.addListener(listener);
    }

    public void removeSelectionListener(IntEventListener listener) {
        this.selectionListeners.removeListener(listener);
    }

    public void addChangeListener(ChangeListener listener) {
        this.changeListeners.addListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        this.changeListeners.removeListener(listener);
    }

    public ItemList() {
        this.items = new Vector();
    }

    public ItemList(Vector items) {
        // The given Vector is stored by reference, so later changes to it show up in this list.
        this.items = items;
    }
}
