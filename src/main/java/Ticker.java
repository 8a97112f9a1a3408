import java.util.Vector;

/**
 * Calls activate() on each Activatable it holds every few milliseconds, on a thread of its own,
 * and repaints the phone, until stopped.
 */
public final class Ticker implements Runnable {
    private final Vector activatables = new Vector();
    private volatile boolean running;

    public void add(Activatable activatable) {
        activatables.addElement(activatable);
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    public void remove(Activatable activatable) {
        activatables.removeElement(activatable);
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            Activatable[] current = new Activatable[activatables.size()];
            activatables.copyInto(current);
            for (int i = 0; i < current.length; i++)
                current[i].activate();
            Scheduler.repaint();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }
}
