/**
 * Runs AppModel.computeFare on its app for every int event, ignoring both arguments.
 */
final class CallbackListener implements IntEventListener {

  private final AppModel app;

  CallbackListener(AppModel app) {
    this.app = app;
  }

  public final void onEvent(int repeatCount, int keyCode) {
    AppModel.computeFare(app);
  }
}
