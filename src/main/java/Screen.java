import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

/**
 * A dialog: it covers the screen shown when it was made, until dismissed. As its own listener, any
 * of its commands dismisses it.
 */
public class Screen extends Scheduler2 implements Command {
    private static final AlertType[] kinds = { AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR,
            AlertType.INFO, AlertType.WARNING };
    private static int mode = 4;
    private final Scheduler2 covered = current();

    public Screen() {
        addWidget(new Header());
    }

    /**
     * Sets the kind of alert that showAlert opens, numbered ALARM 1 to WARNING 5.
     */
    public static void setMode(int kind) {
        mode = kind;
    }

    /**
     * Shows the text, word-wrapped, with okText and, unless empty, cancelText as commands; the
     * alert's sound plays. On the main thread it returns once the alert is dismissed, running the
     * main thread's work meanwhile, so its caller goes on after the user has read it.
     */
    public static void showAlert(String title, String text, String okText, String cancelText) {
        Screen alert = new Screen();
        alert.setTitle(title);
        TaskRegistry body = new TaskRegistry();
        Font font = Navigator.getInstance().getFont();
        StringBuffer line = new StringBuffer();
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf(' ', start) < 0 ? text.length() : text.indexOf(' ', start);
            String word = text.substring(start, end);
            if (line.length() > 0 && font.stringWidth(line + " " + word) > Scheduler.phone.getWidth() - 8) {
                body.addChild(new Label(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        body.addChild(new Label(line.toString()));
        alert.addRegion("North", body);
        alert.addCommand(new Widget(okText));
        if (cancelText.length() > 0)
            alert.addCommand(new Widget(cancelText));
        alert.setListener(alert);
        kinds[mode - 1].playSound(Display.getDisplay(Midlet.instance));
        alert.layoutAll();
        while (Scheduler.getInstance().isRunningOnMain() && current() == alert)
            Scheduler.getInstance().runNext();
    }

    public void dismiss() {
        change(covered);
    }

    public void execute(Outcome outcome) {
        dismiss();
    }
}
