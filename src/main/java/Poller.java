/*
 * Drives a task through repeated activations: the first call starts it and joins the registry's
 * shared poller list, and later calls keep updating it until it reports it is done. Deactivation
 * detaches it from the ticker, restores the registry's forms, stops the task, and stops the ticker
 * once no pollers remain.
 */
import java.util.Vector;

final class Poller implements Activatable, Runnable {
    private final TaskRegistry registry;
    private final Task task;
    private final Ticker ticker;
    private final Form source;
    private final Form destination;
    private boolean started;
    private boolean stopped;

    Poller(TaskRegistry registry, Task task, Ticker ticker, Form source, Form destination) {
        this.registry = registry;
        this.task = task;
        this.ticker = ticker;
        this.source = source;
        this.destination = destination;
    }

    public final boolean activate() {
        // Only the first activation initializes and starts the task, creating the registry's
        // poller list if it does not exist yet.
        if(!this.started) {
            task.init(source, destination);
            task.start();
            this.started = true;
            if(TaskRegistry.getPollers(registry) == null) {
                TaskRegistry.setPollers(registry, new Vector());
            }

            TaskRegistry.getPollers(registry).addElement(this);
        }

        // When update returns false, the poller leaves the list before deactivate runs, so the
        // size check there can see zero.
        boolean active = task.update();
        if(!active) {
            TaskRegistry.getPollers(registry).removeElement(this);
            this.deactivate();
        }

        return active;
    }

    public final void deactivate() {
        ticker.remove(this);
        destination.setRegistry(null);
        registry.setForms(source, destination);
        task.stop();
        // The shared ticker is stopped only when this was the last registered poller.
        if(TaskRegistry.getPollers(registry).size() == 0) {
            ticker.stop();
        }

        // Setting this flag ends the loop in run.
        this.stopped = true;
    }

    public final void handle(Event event) {
        task.handle(event);
    }

    public final void run() {
        // Sleeps in 10 ms steps until deactivate sets stopped; an interruption is printed and the
        // loop continues.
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
