import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen: a title bar painted by its Placers, regions in a column below it, phone commands, key
 * listeners and a focus. Arrows move the focus, FIRE fires it, a tap focuses and fires what it hits,
 * and the screen scrolls to keep the focus in view.
 */
public class Scheduler2 extends TaskRegistry {
    /** Its one child is the screen shown. */
    static final TaskRegistry root = new TaskRegistry();
    String title = "";
    final Vector commands = new Vector();
    private final Vector placers = new Vector();
    private final EventDispatcher commandListeners = new EventDispatcher();
    private final Hashtable keyListeners = new Hashtable();
    private Form focus, defaultFocus;
    int scroll, top;

    public void setTitle(String title) {
        this.title = title;
    }

    public void addWidget(Placer placer) {
        placers.addElement(placer);
    }

    public void addRegion(String name, TaskRegistry region) {
        children.insertElementAt(region, "North".equals(name) ? 0 : children.size());
        region.setRegistry(this);
    }

    public void addCommand(Widget widget) {
        commands.addElement(widget);
    }

    public void setListener(Command listener) {
        commandListeners.addListener(listener);
    }

    public void addKeyListener(int keyCode, Command listener) {
        keyListeners.put(new Integer(keyCode), listener);
    }

    public void setDefaultFocus(Form form) {
        defaultFocus = form;
    }

    /**
     * Lays the screen out, focuses the default focus (else the first focusable) and shows it.
     */
    public void layoutAll() {
        top = placers.isEmpty() ? 0 : Navigator.getInstance().getFont().getHeight() + 4;
        layout(0, top, Scheduler.phone.getWidth());
        Vector focusable = focusable();
        if (defaultFocus == null && !focusable.isEmpty())
            defaultFocus = (Form) focusable.elementAt(0);
        if (defaultFocus != null)
            setFocus(defaultFocus);
        change(this);
    }

    static Scheduler2 current() {
        return root.children.isEmpty() ? null : (Scheduler2) root.children.elementAt(0);
    }

    /**
     * Shows next in place of the current screen: at once when AppModel.nextAnimation() gives no
     * Task, else through a Poller on a Ticker, waiting until it has run.
     */
    static void change(Scheduler2 next) {
        Scheduler2 current = current();
        Task task = current == null ? null : AppModel.nextAnimation();
        if (task == null) {
            root.setForms(current, next);
        } else {
            Ticker ticker = new Ticker();
            Poller poller = new Poller(root, task, ticker, current, next);
            ticker.add(poller);
            poller.run();
        }
        Scheduler.phone.show(next);
    }

    void paint(Event event) {
        Graphics g = event.graphics;
        int width = Scheduler.phone.getWidth(), height = Scheduler.phone.getHeight();
        g.setClip(0, 0, width, height);
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        event.screen = this;
        for (int i = 0; i < placers.size(); i++)
            ((Placer) placers.elementAt(i)).render(event, new Box(0, 0, width, top));
        g.clipRect(0, top, width, height - top);
        g.translate(0, -scroll);
        super.paint(event);
        g.translate(0, scroll);
    }

    void pick(Widget widget) {
        commandListeners.dispatchStatus(new Outcome(widget));
    }

    void key(int keyCode, int action) {
        Command listener = (Command) keyListeners.get(new Integer(keyCode));
        if (focus instanceof MeterField && ((MeterField) focus).type(keyCode))
            return;
        if (listener != null)
            listener.execute(new Outcome(this));
        else if (action == Canvas.FIRE && focus instanceof Button)
            ((Button) focus).fire();
        else if (action != 0 && focus != null)
            move(action);
    }

    void tap(int x, int y) {
        Vector focusable = focusable();
        for (int i = 0; i < focusable.size() && y >= top; i++) {
            Form form = (Form) focusable.elementAt(i);
            if (form.bounds.containsPoint(x, y + scroll)) {
                setFocus(form);
                if (form instanceof Button)
                    ((Button) form).fire();
                return;
            }
        }
    }

    /**
     * Focuses the nearest focusable below (DOWN), above (UP), or beside in the same row (LEFT,
     * RIGHT), taking the nearest row before the nearest column.
     */
    private void move(int action) {
        Vector focusable = focusable();
        Form best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < focusable.size(); i++) {
            Form form = (Form) focusable.elementAt(i);
            int dx = form.bounds.getX() - focus.bounds.getX(), dy = form.bounds.getY() - focus.bounds.getY();
            boolean ahead = action == Canvas.DOWN ? dy > 0 : action == Canvas.UP ? dy < 0
                    : dy == 0 && (action == Canvas.RIGHT ? dx > 0 : action == Canvas.LEFT && dx < 0);
            int distance = Math.abs(dy) * 1000 + Math.abs(dx);
            if (ahead && distance < bestDistance) {
                best = form;
                bestDistance = distance;
            }
        }
        if (best != null)
            setFocus(best);
    }

    private Vector focusable() {
        Vector focusable = new Vector();
        collectFocusable(focusable);
        return focusable;
    }

    private void setFocus(Form next) {
        if (focus != null)
            focus.setFocus(false);
        focus = next;
        next.setFocus(true);
        int view = Scheduler.phone.getHeight() - top, y = next.bounds.getY() - top;
        if (y < scroll)
            scroll = y;
        else if (y + next.bounds.getSize().getHeight() > scroll + view)
            scroll = y + next.bounds.getSize().getHeight() - view;
    }
}
