/**
 * Drops the last character of the meter reading, if there is one, then recomputes the fare; an
 * emptied reading shows 0.0.
 */
final class BackspaceListener implements Command {

    private final AppModel meter;

    BackspaceListener(AppModel meter) {
        this.meter = meter;
    }

    public final void execute(Outcome outcome) {

        if (meter.meterField.getText().length() != 0)
            meter.meterField.setText(meter.meterField.getText().substring(0,
                    meter.meterField.getText().length() - 1));

        AppModel.computeFare(meter);
    }

}
