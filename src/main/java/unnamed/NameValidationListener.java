/*
 * Checks the project name typed in ProjectNameDialog and shows the outcome in a warning label. A
 * name that is empty, rejected by validateName, or unable to form a canonical path under dir
 * disables the dialog's close button. A case-insensitive match with an existing project only
 * warns. The button is enabled again once a later check passes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

class NameValidationListener implements ActionListener {
    final JLabel warnField;
    final File dir;
    final List ents;
    final ProjectNameDialog projectNameDialog;

    NameValidationListener(final ProjectNameDialog projectNameDialog, final JLabel warnField, final File dir, final List ents) {
        this.projectNameDialog = projectNameDialog;
        this.warnField = warnField;
        this.dir = dir;
        this.ents = ents;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        boolean ok = true;
        // Clearing first means each run shows only its own message.
        warnField.setText("");
        // The name is trimmed, so surrounding spaces neither fail the check nor count toward it.
        final String name = projectNameDialog.nameTF.getText().trim();
        if (name.isEmpty()) {
            warnField.setText("<empty>");
            ok = false;
        } else {
            final String validationError = projectNameDialog.validateName(name);
            if (validationError != null) {
                warnField.setText(validationError);
                ok = false;
            } else {
                // check on filesystem
                final File projFile2 = new File(dir, name);
                try {
                    projFile2.getCanonicalPath();
                } catch (Exception e1) {
                    ok = false;
                    warnField.setText("NOT Canonical");
                }

                // check if unique
                for (Iterator it = ents.iterator(); it.hasNext(); ) {
                    final ProjectEntry f = (ProjectEntry) it.next();
                    // A duplicate leaves ok true, and the dialog is packed so the longer warning
                    // fits.
                    if (f.name.equalsIgnoreCase(name)) {
                        warnField.setText("WARN: name already used for " + f.name + " in " + f.file);
                        projectNameDialog.dialog.pack();
                    }
                }
            }
        }
        projectNameDialog.buttons.getCloseButton().setEnabled(ok);
    }
}
