/**
 * Told the outcome of a button, a phone command or a key that it listens to.
 */
public interface Command {
    void execute(Outcome outcome);
}
