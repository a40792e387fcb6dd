/*
 * Document-modal dialog that asks for a new project name, with a text field, a warning label and a
 * Continue button. The constructor loads the known projects, starts with the close button disabled
 * and wires up NameValidationListener so the name is rechecked as the text changes. confirm and
 * getEnteredName report the result.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Dialog asking for a new project name.
 */
public final class ProjectNameDialog {
    FormPanel form = new FormPanel(2);
    JTextField nameTF = new JTextField("RevolutionaryIdea1");
    JDialog dialog;
    DialogButtonPanel buttons;

    public ProjectNameDialog(final Window owner) {
        dialog = new JDialog(owner, "New tIDE project name", Dialog.ModalityType.DOCUMENT_MODAL);
        buttons = new DialogButtonPanel(dialog, true, true, "Continue...");
        dialog.add(form, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        form.addTextPane("Enter the new tIDE project name:\n(without special chars, because it will be used in filenames)\n");

        form.getFormLayout().addGap();
        form.addTitle("Name");
        form.addComponent(nameTF);
        SwingUtils.selectAllOnFocus((JTextComponent) nameTF);

        final JdkSettings jset = Settings.getGlobalProperties();
        form.addTitle("");
        final JLabel warnField = new JLabel("|");
        form.addComponent(warnField);

        final List ents = new ArrayList();
        try {
            // If the project list cannot be read, the error is printed and the list stays empty,
            // so no duplicate warnings appear.
            ents.addAll(new ProjectList(jset).getProjects());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loose checker
        buttons.getCloseButton().setEnabled(false);
        // The temp directory serves only as the base for the listener's canonical path check.
        final File dir = new File(System.getProperty("java.io.tmpdir"));
        final ActionListener validTask = new NameValidationListener(this, warnField, dir, ents);

        // validate on each change of the name
        final DelayedUpdater upd = new DelayedUpdater(200, true, validTask);
        upd.listenTo(nameTF.getDocument());
        // Triggering once after hooking up the document requests a check of the default name
        // without waiting for an edit.
        upd.trigger();

        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    String extraChars = "_. -";

    /**
     * Letters, digits and the chars in extraChars pass, so my-proj 2 is accepted and a/b gives not
     * allowed char </>; null means the name is valid.
     */
    String validateName(final String name) {
        if (name.isEmpty()) return "<empty>";
        final char[] chars = name.toCharArray();
        for (char c : chars) {
            if (!Character.isLetterOrDigit(c)) {
                if (extraChars.contains("" + c)) {
                    continue;
                }
                return "not allowed char <" + c + ">";
            }
        }
        return null;
    }

    public boolean confirm() {
        // setVisible blocks on a modal dialog until the dialog is hidden.
        dialog.setVisible(true);
        return buttons.isConfirmed();
    }

    public String getEnteredName() {
        return nameTF.getText().trim();
    }
}
