final class AppendDecimalListener implements Command {

    private final AppModel meter;

    AppendDecimalListener(AppModel meter) {
        this.meter = meter;
    }

    public final void execute(Outcome outcome) {

        boolean canAppend = true;
        String text = meter.meterField.getText();

        /* If a decimal point exists, do not append any more decimals */
        
        for (int pos = 0; pos < text.length(); pos++)
            if (text.charAt(pos) == '.') {
                canAppend = false;
                break;
            }
        
        /* If no digits have been entered, do not append any decimals */
        
        if (meter.meterField.getText().length() == 0)
            canAppend = false;
        
        if (canAppend)
            meter.meterField.setText(meter.meterField.getText() + ".");
    }
}
