/**
 * Runs AppModel.computeFare on its app each time it executes, ignoring the Outcome.
 */
final class CallbackHandler implements Command {

  private final AppModel app;

  CallbackHandler(AppModel app) {
    this.app = app;
  }

  public final void execute(Outcome outcome) {
    AppModel.computeFare(app);
  }
}
