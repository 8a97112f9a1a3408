import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The main thread and its queue of work, started when first asked for.
 */
public final class Scheduler implements Runnable {
    private static Scheduler instance;
    /** The phone's canvas, once the Midlet has started. */
    static Phone phone;
    private final Vector queue = new Vector();
    private final Thread thread = new Thread(this);

    public static synchronized Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
            instance.thread.start();
        }
        return instance;
    }

    public boolean isRunningOnMain() {
        return Thread.currentThread() == thread;
    }

    public synchronized void enqueue(Runnable task) {
        queue.addElement(task);
        notify();
    }

    public synchronized void enqueueFront(Runnable task) {
        queue.insertElementAt(task, 0);
        notify();
    }

    public void run() {
        while (true)
            runNext();
    }

    /** Runs the next task of the queue on the calling main thread, waiting for one if there is none. */
    void runNext() {
        Runnable task;
        synchronized (this) {
            while (queue.isEmpty())
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            task = (Runnable) queue.elementAt(0);
            queue.removeElementAt(0);
        }
        try {
            task.run();
        } catch (Throwable error) {
            error.printStackTrace();
        }
        repaint();
    }

    static void repaint() {
        if (phone != null)
            phone.repaint();
    }

    /**
     * Paints the shown screen, or the frame of the transition running, and hands key, pointer and
     * command events to the main thread.
     */
    static final class Phone extends Canvas implements CommandListener {
        /** The shown screen's Widgets, by the phone command made for each. */
        final Hashtable widgets = new Hashtable();

        Phone() {
            setCommandListener(this);
        }

        protected void paint(Graphics g) {
            Vector pollers = TaskRegistry.getPollers(Scheduler2.root);
            if (pollers != null && !pollers.isEmpty())
                ((Poller) pollers.elementAt(0)).handle(new Event(g));
            else if (Scheduler2.current() != null)
                Scheduler2.current().paint(new Event(g));
        }

        void show(Scheduler2 screen) {
            for (Enumeration e = widgets.keys(); e.hasMoreElements();)
                removeCommand((javax.microedition.lcdui.Command) e.nextElement());
            widgets.clear();
            for (int i = 0; i < screen.commands.size(); i++) {
                Widget widget = (Widget) screen.commands.elementAt(i);
                javax.microedition.lcdui.Command command = new javax.microedition.lcdui.Command(widget.getName(),
                        javax.microedition.lcdui.Command.SCREEN, i);
                widgets.put(command, widget);
                addCommand(command);
            }
            repaint();
        }

        protected void keyPressed(int keyCode) {
            post(keyCode, getGameAction(keyCode), -1, null);
        }

        protected void pointerPressed(int x, int y) {
            post(0, x, y, null);
        }

        public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
            post(0, 0, -1, (Widget) widgets.get(command));
        }

        /**
         * A pick when widget is set, else a tap when y is not negative, else a key.
         */
        private void post(final int keyCode, final int x, final int y, final Widget widget) {
            getInstance().enqueue(new Runnable() {
                public void run() {
                    Scheduler2 screen = Scheduler2.current();
                    if (widget != null)
                        screen.pick(widget);
                    else if (y >= 0)
                        screen.tap(x, y);
                    else
                        screen.key(keyCode, x);
                }
            });
        }
    }
}
