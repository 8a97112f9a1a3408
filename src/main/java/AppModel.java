/*
 * Builds a fare-meter screen and turns a meter reading into the fare payable for an autorickshaw
 * or a taxi, at a regular or a midnight tariff. buildScreen fills the two static fare tables and
 * lays out the radio choices, the reading field and the fare row. In mode 1 it also adds an
 * on-screen keypad, and the field itself stays read-only. The keypad and key listeners edit
 * meterField and then call computeFare, which reads the radio selections and the field text and
 * writes the fare label. buildScreen must run before computeFare, because it creates the widgets
 * and fills the tables that computeFare reads.
 */
import java.util.Calendar;

public final class AppModel extends Scheduler2 {

    /**
     * Static, so the value the constructor assigns is shared by every instance. 1 selects the
     * keypad layout and other values select field input, but only 0 puts the fare caption on its
     * own row in the form.
     */
    private static int mode;

    /**
     * When false, nextAnimation returns null instead of a transition.
     */
    static boolean animating = true;
    /**
     * Position in the six-step transition cycle. nextAnimation advances it before use, so the
     * first call yields step 2.
     */
    private static int animationIndex = 1;

    /**
     * Indexed by meter step, where index 0 is reading 1.0 and index 499 is reading 50.9. Column 0
     * holds the regular fare and column 1 the midnight fare, both as the String.valueOf text of a
     * double.
     */
    private static String[][] autoFares = new String[500][2];
    private static String[][] taxiFares = new String[500][2];

    private Label fareLabel, fareCaption;
    private Label rupeeIcon;
    /**
     * Shared keypad background, which stays null if the image cannot be loaded.
     */
    static Image backImage = null;

    private static ItemBuilder focusHighlight = new DefaultItem();
    private static ItemBuilder keyHighlight = new SegeoItem();

    private Widget exitCommand = new Widget("Exit");
    private Widget helpCommand = new Widget("Help");
    private Widget aboutCommand = new Widget("About");
    private Widget selectInterfaceCommand = new Widget("Select Interface");
    private Widget selectFontCommand = new Widget("Select Font");
    private Widget animationsCommand = new Widget("Animations");

    MeterField meterField;
    private Preference autoRadio, taxiRadio, regularRadio, midnightRadio;

    private Command commandListener = new MenuCommand(this);

    public AppModel(int mode) {
        this.mode = mode;
    }

    public final void buildScreen() {

        Screen.setMode(4);
        addWidget(new Header());
        // Key code 42 appends a decimal point in any mode, through the same listener the keypad's
        // '.' button uses.
        addKeyListener(42, new AppendDecimalListener(this));

        // Set default input to 35 and the title of the application

        MeterField.setDefault(35);
        setTitle("Welcome Mumbai");

        // Load back image for calculator buttons from the resources

        try {
            // A failed load is ignored and leaves backImage null, so the keypad buttons then get a
            // null background image.
            backImage = Image.load("/res/back.png");
        } catch (Exception e) {
        }

        RadioGroup vehicleGroup = new RadioGroup();

        // Compute the fare tables for autos and taxis

        double currentFare, midnightTaxiFare;

        // Taxi fare for step 0.
        currentFare = 16.0;

        int state = 0;

        // Each step's fare is stored before the increment. The regular fares run 16.0, 17.5, 19.5,
        // 21.0, 22.5, 24.5, and from step 2 on the increments repeat +1.5, +1.5, +2.0.
        for (int units = 0; units < 500; units++) {

            taxiFares[units][0] = String.valueOf(currentFare);

            // The midnight fare is a quarter more than the regular fare and is then rounded to the
            // nearest 0.5 by the branches below.
            midnightTaxiFare = currentFare + (currentFare / 4.0);

            // Fractions from 0.25 to just under 0.75 become .5, fractions below 0.25 round down,
            // and 0.75 and above round up. For example, 16.0 gives 20.0, 17.5 gives 21.875 → 22.0,
            // and 19.5 gives 24.375 → 24.5.
            if (0.5 - (midnightTaxiFare % 1.0) >= 0.0 && 0.5 - (midnightTaxiFare % 1.0) <= 0.25) {
                midnightTaxiFare = Math.floor(midnightTaxiFare) + 0.5;
            } else if (0.5 - (midnightTaxiFare % 1.0) < 0.0 && 0.5 - (midnightTaxiFare % 1.0) > -0.25) {
                midnightTaxiFare = Math.floor(midnightTaxiFare) + 0.5;
            } else if (0.5 - (midnightTaxiFare % 1.0) >= 0.0 && 0.5 - (midnightTaxiFare % 1.0) > 0.25) {
                midnightTaxiFare = Math.floor(midnightTaxiFare);
            } else if (0.5 - (midnightTaxiFare % 1.0) < 0.0 && 0.5 - (midnightTaxiFare % 1.0) <= -0.25) {
                midnightTaxiFare = Math.ceil(midnightTaxiFare);
            }

            taxiFares[units][1] = String.valueOf(midnightTaxiFare);

            // Step 1 adds 2.0 and resets state to 0, so the state set after step 0 has no lasting
            // effect.
            if (units == 1) {
                currentFare += 2.0;
                state = 0;
            } else if (state == 0) {
                currentFare += 1.5;
                state = 1;
            } else if (state == 1) {
                currentFare += 1.5;
                state = 2;
            } else if (state == 2) {
                currentFare += 2.0;
                state = 0;
            }
        }

        for (int units = 0; units < 500; units++) {

            double currentAutoFare, roundedAutoFare, midnightAutoFare;

            // The auto fare rises by 1.3 per step from 11.0, giving 11.0, 12.3, 13.6 and so on.
            currentAutoFare = 11.00 + (1.3 * units);

            // A fraction above 0.5 rounds up and anything else rounds down, so an exact .5 rounds
            // down. For example, 12.3 → 12.0 and 13.6 → 14.0.
            if (currentAutoFare % 1 > 0.5)
                roundedAutoFare = Math.ceil(currentAutoFare);
            else
                roundedAutoFare = Math.floor(currentAutoFare);

            autoFares[units][0] = String.valueOf(roundedAutoFare);

            // For example, at step 2 the fare is 14.0 + 3.5 = 17.5, rounded up to 18.0 because
            // 13.6 had a fraction above 0.5. At step 1 it is 12.0 + 3.0 = 15.0, which stays 15.0.
            midnightAutoFare = roundedAutoFare + (roundedAutoFare / 4.0);

            // The midnight fare is rounded by the fraction of the unrounded fare
            if (currentAutoFare % 1 > 0.5)
                midnightAutoFare = Math.ceil(midnightAutoFare);
            else
                midnightAutoFare = Math.floor(midnightAutoFare);

            autoFares[units][1] = String.valueOf(midnightAutoFare);
        }

        // Construct the screen layout

        autoRadio = new Preference("Autorickshaw");
        taxiRadio = new Preference("Taxi");

        RadioGroup timeGroup = new RadioGroup();

        regularRadio = new Preference("Regular");
        midnightRadio = new Preference("Midnight");

        // Hours 0 to 5, that is up to 05:59, preselect the midnight tariff. This check runs only
        // once, when the screen is built.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 5)
            midnightRadio.setSelected(true);
        else
            regularRadio.setSelected(true);

        vehicleGroup.add(autoRadio);
        vehicleGroup.add(taxiRadio);
        // Autorickshaw is the default vehicle, while the time choice comes from the clock check
        // above.
        vehicleGroup.setDefault(autoRadio);

        timeGroup.add(regularRadio);
        timeGroup.add(midnightRadio);

        autoRadio.setListener(new CallbackHandler(this));
        taxiRadio.setListener(new CallbackHandler(this));

        regularRadio.setListener(new CallbackHandler(this));
        midnightRadio.setListener(new CallbackHandler(this));

        MessageData selectedKeyAppearance = new MessageData();
        selectedKeyAppearance.setStyle(Style.create(7, 7, 0xffffff));
        selectedKeyAppearance.setTransparency(0);
        selectedKeyAppearance.setColor(Colors.rgb(64, 0, 0));
        selectedKeyAppearance.setForegroundColor(0xffffff);

        TaskRegistry form = new TaskRegistry();
        form.setLayout(new FlowLayout(2));
        form.setScrollable(true);

        // Watch Mode: group the vehicle choices in their own container

        if (mode == 1) {

            TaskRegistry subForm = new TaskRegistry(new FlowLayout(1));
            subForm.addChild(autoRadio);
            subForm.addChild(taxiRadio);
            form.addChild(subForm);
        } else {
            form.addChild(autoRadio);
            form.addChild(taxiRadio);
        }

        Label meterReadingLabel = new Label("Meter Reading Entered:");

        meterField = new MeterField();

        // Disable peninput for Watch Mode

        if (mode == 1) {
            // With no direct editing or focus, the reading changes only through the keypad built
            // below and the key-42 listener.
            meterField.setEditable(false);
            meterField.setFocusable(false);
        } else {
            // In other modes the user types into the field itself, which gets the focus highlight
            // and its own listener.
            meterField.setItemBuilder(focusHighlight);
            meterField.setListener(new CallbackListener(this));
        }

        meterField.setInputMode("123");
        meterField.setPreferredWidth(50);
        meterField.setSingleLine(true);

        form.addChild(meterReadingLabel);
        form.addChild(meterField);

        // Construct the rupee icon, if available

        rupeeIcon = new Label();

        try {
            rupeeIcon.setIcon(Image.load("/res/rupee.png").scaled(16, 16));
        } catch (Exception e) {
        }

        // Starts at 0.0, the same text computeFare shows for an empty or unparsable reading.
        fareLabel = new Label("0.0");
        fareLabel.getAppearance().setColor(Colors.rgb(64, 1, 16));

        TaskRegistry fare = new TaskRegistry();
        fare.setLayout(new FlowLayout(1));

        fareCaption = new Label("Fare payable: ");

        // Only mode 0 gives the caption its own row in the form. Other modes place it in the fare
        // row, beside the icon and the amount.
        if (mode == 0)
            form.addChild(fareCaption);
        else
            fare.addChild(fareCaption);

        fare.addChild(rupeeIcon);
        fareLabel.setPreferredWidth(120);
        fare.addChild(fareLabel);

        form.addChild(fare);

        form.addChild(new Label("Time:"));

        // Watch Mode: group the time choices in their own container

        if (mode == 1) {
            TaskRegistry subForm = new TaskRegistry();
            subForm.setLayout(new FlowLayout(1));
            subForm.addChild(regularRadio);
            subForm.addChild(midnightRadio);
            form.addChild(subForm);
        } else {
            form.addChild(regularRadio);
            form.addChild(midnightRadio);
        }

        autoRadio.setItemBuilder(focusHighlight);
        taxiRadio.setItemBuilder(focusHighlight);
        regularRadio.setItemBuilder(focusHighlight);
        midnightRadio.setItemBuilder(focusHighlight);

        addRegion("North", form);

        // If this is watch mode, then attach the numeric keys

        if (mode == 1) {

            TaskRegistry keyboard = new TaskRegistry();
            // Two rows of six cells hold the ten digits, '.' and 'C'.
            keyboard.setLayout(new GridLayout(2, 6));

            Button keys[] = new Button[10];

            // Set properties for the digital buttons

            for (int index = 0; index < 10; index++) {

                // Button i shows digit i, and its DigitListener appends that same digit.
                keys[index] = new Button(String.valueOf(index));
                keys[index].setAlignment(4);
                keys[index].getAppearance().setForegroundColor(0);
                keys[index].setSelectedAppearance(selectedKeyAppearance);
                keys[index].setItemBuilder(keyHighlight);
                keys[index].getAppearance().setStyle(Style.padding(12, 12));

                try {
                    keys[index].getAppearance().setBackgroundImage(backImage);
                } catch (Exception e) {
                }

                keys[index].setListener(new DigitListener(this, index));
            }

            // Set properties for the decimal button. Similar to digital buttons.

            Button decimalKey = new Button(".");
            decimalKey.setAlignment(4);
            decimalKey.setSelectedAppearance(selectedKeyAppearance);
            decimalKey.getAppearance().setForegroundColor(0);
            decimalKey.getAppearance().setBackgroundImage(backImage);
            decimalKey.getAppearance().setStyle(Style.padding(12, 12));
            decimalKey.setItemBuilder(keyHighlight);
            // Because this is the same listener as key code 42, the point is added only once and
            // never to an empty reading.
            decimalKey.setListener(new AppendDecimalListener(this));

            // Set properties for the C button

            Button backspaceKey = new Button("C");
            backspaceKey.setAlignment(4);
            backspaceKey.setSelectedAppearance(selectedKeyAppearance);
            backspaceKey.getAppearance().setForegroundColor(0);
            backspaceKey.getAppearance().setBackgroundImage(backImage);
            backspaceKey.getAppearance().setStyle(Style.padding(12, 12));
            // 'C' removes one character per press and recomputes the fare; it does not clear the
            // whole reading.
            backspaceKey.setListener(new BackspaceListener(this));
            backspaceKey.setItemBuilder(keyHighlight);

            for (int index = 0; index < 10; index++)
                keyboard.addChild(keys[index]);

            keyboard.addChild(decimalKey);
            keyboard.addChild(backspaceKey);
            addRegion("Center", keyboard);
        }

        // Attach the commands and their listener to this screen

        addCommand(exitCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(selectInterfaceCommand);
        addCommand(selectFontCommand);
        addCommand(animationsCommand);
        setListener(commandListener);

        // Set the default focus; Watch Mode focuses the fare caption

        if (mode == 1)
            setDefaultFocus(fareCaption);
        else
            setDefaultFocus(meterField);

        // Layout runs once, after every region and child has been added.
        layoutAll();
    }

    /* Utility method to generate a stream of transitional effects */

    public static Task nextAnimation() {
        // Stays null, meaning no transition, when animating is false.
        Animation transition = null;

        if (animating) {
            // The index advances before the choice, so calls yield steps 2, 3, 4, 5, 6, 1, 2 and
            // so on. Steps 2 and 6 give the same slide, and step 1 is a 500 ms delay instead of a
            // slide.
            if (animationIndex < 6)
                animationIndex++;
            else
                animationIndex = 1;

            switch (animationIndex) {

            case 1:
                transition = Animation.delay(500);
                break;
            case 2:
                transition = Animation.slide(0, false, 400);
                break;
            case 3:
                transition = Animation.slide(0, true, 400);
                break;
            case 4:
                transition = Animation.slide(1, false, 400);
                break;
            case 5:
                transition = Animation.slide(1, true, 400);
                break;
            case 6:
                transition = Animation.slide(0, false, 400);
                break;
            default:
                break;
            }
        }

        return transition;
    }

    /* Utility method to compute and display the fare */

    static void computeFare(AppModel meter) {

        double travelled;

        int tariff, milestone;

        try {

            // Regular uses column 0 of the tables, and any other selection uses the midnight
            // column 1.
            if (meter.regularRadio.isSelected())
                tariff = 0;
            else
                tariff = 1;

            // Empty or non-numeric text throws here and goes straight to the catch, skipping the
            // lookup.
            travelled = Double.parseDouble(meter.meterField.getText());

            milestone = 0;

            // Maps readings 1.0 to 50.9, in steps of 0.1, onto indexes 0 to 499 by exact
            // comparison with mark / 10. For example, 2.3 equals 23 / 10 and gives index 13. A
            // reading that matches no mark, such as 0.5, keeps index 0 and shows the step-0 fare.
            for (double mark = 10; mark < 510; mark++) {
                if (travelled == (mark / 10)) {
                    milestone = (int) mark - 10;
                    break;
                }
            }

            // Auto fares are shown as stored, for example 14.0.
            if (meter.autoRadio.isSelected())
                meter.fareLabel.setText(autoFares[milestone][tariff]);
            else {
                // A taxi fare ending in 0 carries a .0 suffix, which is cut off. So 20.0 shows as
                // 20, while 24.5 is shown unchanged.
                if (taxiFares[milestone][tariff].endsWith("0"))
                    meter.fareLabel.setText(taxiFares[milestone][tariff].substring(0,
                            taxiFares[milestone][tariff].length() - 2));
                else
                    meter.fareLabel.setText(taxiFares[milestone][tariff]);
            }

        } catch (Exception error) {
            // Empty or unparsable text shows 0.0.
            meter.fareLabel.setText("0.0");
        }
    }
}
