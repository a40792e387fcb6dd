/*
 * Lets the user edit one file's modification time in a date spinner inside a confirm dialog and,
 * if accepted, writes the new time back with File.setLastModified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

class ChangeDateListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    ChangeDateListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Date date = new Date(file.lastModified());
        // The model has no lower or upper bound, starts at the file's current time stamp and uses
        // Calendar.HOUR as its default step field.
        SpinnerDateModel dateModel = new SpinnerDateModel(
                date, // "value" arugment
                null, // "start" argument
                null, // "end" argument
                Calendar.HOUR // "calendarField" argument
        );
        JSpinner spinner = new JSpinner(dateModel);
        JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(
                spinner,
                "dd.MMM.yyyy HH:mm" // "pattern" argument
        );
        spinner.setEditor(dateEditor);
        String title = "Change date of " + file;
        // The spinner itself is the dialog's message component, so its value can be read after the
        // dialog closes.
        int yes = JOptionPane.showConfirmDialog(null, spinner, title,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // YES_OPTION and OK_OPTION are both 0, so only the Yes button applies the change. No,
        // Cancel and closing the window all return here.
        if (yes != JOptionPane.OK_OPTION) {
            return;
        }
        System.out.println("" + yes);
        // The spinner's current date, in milliseconds since the epoch, becomes the new time stamp.
        file.setLastModified(dateModel.getDate().getTime());
    }
}
