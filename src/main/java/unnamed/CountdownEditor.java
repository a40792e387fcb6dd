/*
 * Modal dialog that edits one Countdown in place: fields are filled from the object, a timer
 * refreshes a read-only preview while it is open, and once it closes the parsed values are written
 * back. Because the dialog is modal, setVisible blocks the constructor until the user closes it,
 * so construction spans the whole edit session.
 */
package unnamed;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.util.Timer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class CountdownEditor extends JDialog {

    private final JTextField nameField = new JTextField("", 12);
    final JTextField startField = new JTextField("", 12);
    final JTextField targetField = new JTextField("", 12);
    final JTextArea infoArea = new JTextArea("", 4, 30);
    private JCheckBox alertBox = new JCheckBox();
    /**
     * Index order matches Countdown.recurrence codes 0 to 6.
     */
    private JComboBox recurrenceBox = new JComboBox(new Object[]{"Once", "Daily", "Weekly", "Monthly", "Quarterly", "Yearly", "Hourly"});
    /**
     * Daemon timer, so a pending preview refresh does not keep the JVM alive.
     */
    private final Timer refreshTimer = new Timer(true);
    final CountdownFrame owner;

    public CountdownEditor(CountdownFrame countdownFrame, Countdown countdown) {
        super(countdownFrame, "Countdown editor", true);
        // owner must be set before fillFields, which formats dates with owner.dateFormat.
        this.owner = countdownFrame;
        fillFields(countdown);

        JPanel mainPanel = new JPanel();
        add(mainPanel, BorderLayout.CENTER);

        FormLayout layout = new FormLayout(2, mainPanel);
        layout.addLabel("Name");
        layout.addComponent(nameField);
        layout.addLabel("Start date (dd.MM.yyyy [HH:mm])");
        layout.addComponent(startField);
        layout.addLabel("Target date (dd.MM.yyyy [HH:mm])");
        layout.addComponent(targetField);
        layout.addLabel("Alert when reached (popup)");
        layout.addComponent(alertBox);

        layout.addLabel("Reccurence");
        layout.addComponent(recurrenceBox);

        layout.addGroupPanel();
        infoArea.setEditable(false);
        layout.startRow();
        layout.addComponent(infoArea);
        // Matching the dialog background makes the read-only text look like a label.
        infoArea.setBackground(getBackground());

        // First preview after one second, then every 500 ms until the dialog closes.
        refreshTimer.schedule(new CountdownPreviewTask(this, owner), 1000, 500);

        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        // Stops the previews before the fields are read back.
        refreshTimer.cancel();
        try {
            // Cleared first so a rollover flag set earlier does not later move the edited target.
            countdown.pendingRollover = false;
            // Values are written back however the window was closed. Parsing goes target first,
            // then start, so a bad target leaves start, alert and recurrence unchanged while the
            // name has already been replaced.
            readFields(countdown);
        } catch (Exception x) {
            JOptionPane.showMessageDialog(null, "Bad format", "" + x.getMessage(), JOptionPane.ERROR_MESSAGE);
            x.printStackTrace();
        }
    }

    private void fillFields(Countdown countdown) {
        nameField.setText(countdown.name);
        targetField.setText(owner.dateFormat.format(countdown.targetTime));
        startField.setText(owner.dateFormat.format(countdown.startTime));
        alertBox.setSelected(countdown.alertEnabled);
         recurrenceBox.setSelectedIndex(countdown.recurrence);
    }

    private void readFields(Countdown countdown) throws ParseException {
        countdown.name = nameField.getText();
        countdown.targetTime = owner.dateFormat.parse(targetField.getText()).getTime();
        countdown.startTime = owner.dateFormat.parse(startField.getText()).getTime();
        countdown.alertEnabled = alertBox.isSelected();
        countdown.recurrence = recurrenceBox.getSelectedIndex();
    }
}
