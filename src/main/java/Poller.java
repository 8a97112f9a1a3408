import java.util.Vector;

/**
 * Registers itself in the shared poller list on first activation and polls the task on every call.
 * Returns false once the task finishes.
 */
final class Poller implements Activatable, Runnable {
    private boolean started;
    private boolean stopped;

    public final boolean activate() {
        if(!this.started) {
            ((Task) null).init(null, null);
            ((Task) null).start();
            this.started = true;
            // The shared list is created lazily by whichever poller starts first.
            if(TaskRegistry.getPollers((TaskRegistry)null) == null) {
                TaskRegistry.setPollers((TaskRegistry)null, new Vector());
            }

            TaskRegistry.getPollers((TaskRegistry)null).addElement(this);
        }

        boolean active;
        if(!(active = ((Task) null).update())) {
            // Removal must come before deactivate, whose empty-list check stops the ticker.
            TaskRegistry.getPollers((TaskRegistry)null).removeElement(this);
            this.deactivate();
        }

        return active;
    }

    public final void deactivate() {
        ((Ticker) null).remove(this);
        ((Form) null).setRegistry((TaskRegistry)null);
        ((TaskRegistry) null).setForms((Form)null, (Form)null);
        ((Task) null).stop();
        // The ticker is stopped only after the last poller has left.
        if(TaskRegistry.getPollers((TaskRegistry)null).size() == 0) {
            ((Ticker) null).stop();
        }

        this.stopped = true;
    }

    public final void handle(Event event) {
        ((Task) null).handle(event);
    }

    /**
     * Busy-waits in 10 ms steps until deactivate sets stopped. An interrupt is printed and the
     * loop continues.
     */
    public final void run() {
        while(true) {
            if(this.stopped) {
                return;
            }

            try {
                Thread.sleep(10L);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
