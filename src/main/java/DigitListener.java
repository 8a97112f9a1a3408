/**
 * Appends its digit to the meter reading only if the result stays at or below 40.0 and has at most
 * one decimal place, and it ignores a leading 0. For example, 4 then 1 is rejected because 41
 * exceeds 40.0, and 12.5 takes no further digits. The fare is recomputed after every press,
 * whether the digit was accepted or not.
 */
final class DigitListener implements Command {

    private final AppModel meter;
    private final int digit;

    DigitListener(AppModel meter, int digit) {
        this.meter = meter;
        this.digit = digit;
    }

    public final void execute(Outcome outcome) {

        if (meter.meterField.getText().length() > 0) {
            if (meter.meterField.getText().indexOf(".") == -1) {
                if (Double.parseDouble(meter.meterField.getText() + String.valueOf(digit)) <= 40.0)
                    meter.meterField.setText(meter.meterField.getText() + String.valueOf(digit));
            } else {
                if (meter.meterField.getText().length() - meter.meterField.getText().indexOf(".") <= 1)
                    if (Double.parseDouble(meter.meterField.getText() + String.valueOf(digit)) <= 40.0)
                        meter.meterField.setText(meter.meterField.getText() + String.valueOf(digit));
            }
        } else {

            if (digit != 0)
                meter.meterField.setText(meter.meterField.getText() + String.valueOf(digit));

        }

        AppModel.computeFare(meter);
    }
}
