/*
 * Asks for a new class name and optionally a package before a source file is renamed, and reports
 * which other sources use it. The dialog is modal and the constructor calls setVisible(true), so
 * it returns only after the dialog closes; callers then read canRename, isBlocked, getRefusal and
 * the new names. showDependencies fills the log and the blocked flag once, before the dialog
 * shows. Small listener classes call validateInput on each key release and confirm or cancel
 * through actionBar.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class RenameDialog extends JDialog {
    public RenameDialog(JFrame mainWindow, SourceFile toRename) {
        super(mainWindow, "Rename sourcefile " + toRename.getFileName() 
                + " in " + toRename.getPackageName(), true);
        this.originalPackage = toRename.getPackageName();
        // originalName and originalPackage are kept so validateInput can reject input that renames
        // nothing.
        this.originalName = toRename.getLabel();

        final JPanel northPanel = new JPanel();
        northPanel.setBorder(new EmptyBorder(4, 4, 4, 4));
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
        add(northPanel, BorderLayout.NORTH);
        add(SwingUtils.styleScrollPane(new JScrollPane(logPane)), BorderLayout.CENTER);
        logPane.setEditable(false);
        logPane.setBackground(getBackground());

        final JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row1.setAlignmentX(Component.LEFT_ALIGNMENT);
        row1.setAlignmentY(Component.TOP_ALIGNMENT);
        northPanel.add(row1);

        row1.add(new JLabel("New name: "));
        row1.add(newNameField);
        newNameField.setText(originalName);

        row1.add(renameInSourceBox);
        row1.add(renameInProjectBox);

        final JPanel row2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row2.setAlignmentX(Component.LEFT_ALIGNMENT);
        row2.setAlignmentY(Component.TOP_ALIGNMENT);
        row2.add(changePackageBox);
        row2.add(packageField);
        // The package field starts with the current package, so getNewQualifiedName keeps that
        // package unless the user edits it.
        packageField.setText(toRename.getPackageName());
        changePackageBox.addActionListener(new PackageToggleListener(this));
        // The box starts unticked, so the package field starts disabled; PackageToggleListener
        // keeps the two in step afterwards.
        packageField.setEnabled(changePackageBox.isSelected());

        final JPanel row3 = new JPanel();
        row3.setAlignmentX(Component.LEFT_ALIGNMENT);
        row3.setAlignmentY(Component.TOP_ALIGNMENT);
        row3.setLayout(new FlowLayout(FlowLayout.LEFT));
        northPanel.add(row3);

        errorLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        northPanel.add(errorLabel);
        warningArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        warningArea.setAlignmentY(Component.TOP_ALIGNMENT);
        northPanel.add(warningArea);
        warningArea.setEditable(false);
        warningArea.setBackground(getBackground());
        warningArea.setText("WARNING: the rename function is NOT 100% clean.\n"
                + " It simply replaces the occurences of *old* with *new*.\n"
                + " In doubt, please proceed manually using the global search (Ctrl + G).\n"
                + "  Make a case-sensitive regex search with #njc(ClassName)#njc and use the replace function (right-click in search results).\n"
                + "IMPORTANT: full compile (Shift+F9) before and after the rename operation.\n"
                + " Easy & secure: create a backup before, with tIDE's internal backup tool.");

        actionBar = new DialogButtonPanel(this, true, true, "Rename");
        actionBar.getCloseButton().setIcon(Icons.tableIcon);

        add(actionBar, BorderLayout.SOUTH);

        newNameField.addKeyListener(new NewNameKeyListener(this));
        packageField.addKeyListener(new PackageKeyListener(this));
        // Runs before the dialog is shown, so the log and the blocked flag are complete when the
        // user first sees them.
        showDependencies(toRename);

        setSize(640, 430);
        setLocationRelativeTo(mainWindow);
        newNameField.requestFocusInWindow();
        ((JComponent) getContentPane()).registerKeyboardAction(new EscapeKeyListener(this), "Escape", KeyboardShortcuts.escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The dialog is modal (the true passed to super), so this call blocks until it is closed
        // and the constructor returns only then.
        setVisible(true);
    }
    private final String originalPackage;
    private final String originalName;
    private final JTextField newNameField = new JTextField(16);
    public final JCheckBox renameInSourceBox = new JCheckBox("Rename in source", true);
    public final JCheckBox renameInProjectBox = new JCheckBox("Rename in project", true);
    public final JCheckBox changePackageBox = new JCheckBox("Change package", false);
    final JTextField packageField = new JTextField(16);
    private final ConsoleDocument logDocument = new ConsoleDocument();
    private final JTextPane logPane = new JTextPane(logDocument);
    private final JLabel errorLabel = new JLabel("");
    private final JTextArea warningArea = new JTextArea("");
    /**
     * Set by showDependencies; getRefusal uses it to choose between the log text and the name
     * error.
     */
    private boolean blocked = false;
    
    /** True when the dependencies are outdated or a using source is not editable. */
    public boolean isBlocked() {
        return blocked;
    }

    private void showDependencies(SourceFile source) {
        // blocked is reset first and only turned on below, by missing or outdated dependency data
        // or by a using source that is not editable.
        this.blocked = false;
        Set users;
        if (source.dependencies != null) {
            users = source.dependencies.getUsedBy();
        } else {
            users = new HashSet();
        }

        if (source.dependencies == null || source.dependencies.isUpToDate() == false) {
            blocked = true;
            logDocument.appendErrorText("Source dependencies are not actual, please update (Shift+F9 or F9) before renaming.\n");
            // Without dependency data there are no users to list, so the report stops after the
            // error; outdated but present data still lists the users.
            if (source.dependencies == null) {
                return;
            }
        }

        if (users.isEmpty()) {
            logDocument.appendLine("No dependencies, renaming will not be complicated...");
            return;
        } else {
            List uList = new ArrayList(users);
            // The count picks singular or plural, e.g. 1 gives "1 source is using" and 3 gives "3
            // sources are using".
            logDocument.appendLine("" + uList.size() + " source" + (uList.size() == 1 ? " is" : "s are") + " using the class to be renamed:");
            // headerPending makes the main console show its output panel and print the failure
            // heading once, before the first non-editable source; each such source then gets its
            // own console line.
            boolean headerPending = true;
            for (Iterator it = uList.iterator(); it.hasNext();) {
                SourceFile sf = (SourceFile) it.next();
                logDocument.appendText("\n   " + sf.getFileName());
                if (!sf.isEditable()) {
                    logDocument.appendErrorText(" not editable");
                    blocked = true;
                    if (headerPending) {
                        AppContext.getMainWindow().getOutputTabs().showOutPanel();
                        AppContext.getConsole().document.appendError("\nRenaming temptative will fail due to:\n");
                        headerPending = false;
                    }
                    AppContext.getConsole().document.appendError("" + sf.getFileName() + ": is not editable. It should be to rename " + source.getFileName());
                }
            }
        }
        // Moves the caret back to the start so the log opens at its first line; the early returns
        // above skip this.
        logPane.setCaretPosition(0);
    }

    
    /** True when the dialog was confirmed and not cancelled. */
    public boolean canRename() {
        return actionBar.isConfirmed() && !actionBar.isCancelled();
    }
    
    /** Why the rename is refused: the log when blocked, else the name and the error validateInput left. */
    public String getRefusal() {
        return blocked ? logPane.getText().trim() : "Invalid new name \"" + newNameField.getText() + "\"." + errorLabel.getText();
    }

    /** The simple name in the new name field. */
    public String getNewName() {
        return newNameField.getText().trim();
    }
    
    /** The package name followed by '.' followed by the simple name in the new name field. */
    public String getNewQualifiedName() {
        // The package text is used even when Change package is unticked; e.g. "com.acme" and "Foo"
        // give "com.acme.Foo", and an empty package gives just "Foo".
        String pack = packageField.getText().trim();
        if (pack.length() > 0) {
            return pack + "." + getNewName();
        } else {
            return getNewName();
        }
    }
    
    DialogButtonPanel actionBar;
       

    /**
     * Checks the raw new-name text and then the package in a fixed order, stopping at the first
     * failure, and reports by coloring fields red and filling errorLabel. Every call first resets
     * the colors and the message, so stale errors vanish as the user types. The key listeners
     * ignore the returned value.
     */
    public boolean validateInput() {
        errorLabel.setText("");
        errorLabel.setForeground(Color.red);
        newNameField.setForeground(UIManager.getColor("TextField.foreground"));
        packageField.setForeground(UIManager.getColor("TextField.foreground"));
        String newName = newNameField.getText();
        // An empty name fails with the field colored red but no message.
        if (newName.length() == 0) {
            newNameField.setForeground(Color.red);
            return false;
        }
        // Unchanged name and package fail silently, with no color and no message.
        if (newName.equals(originalName) && packageField.getText().equals(originalPackage)) {
            return false;
        }
        if (!Character.isJavaIdentifierStart(newName.charAt(0))) {
            newNameField.setForeground(Color.red);
            errorLabel.setText(" Error: Invalid Java first letter " + newName.charAt(0));
            return false;
        }
        // A lowercase first letter only warns and validation continues, so a later error replaces
        // this message.
        if (Character.isLowerCase(newName.charAt(0))) {
            errorLabel.setText(" Warning: First char of name should not be lowercase");
        }
        // The text is not trimmed here, so a trailing space fails this loop even though getNewName
        // would trim it.
        for (int i = 1; i < newName.length(); ++i) {
            if (!Character.isJavaIdentifierPart(newName.charAt(i))) {
                newNameField.setForeground(Color.red);
                errorLabel.setText(" Error: Invalid Java letter " + newName.charAt(i));
                return false;
            }
        }
        if (StaticImportResolver.findTypeByName(getNewQualifiedName(), false, false) != null) {
            newNameField.setForeground(Color.red);
            errorLabel.setText(" Error: a type with the same name already exists");
            return false;
        }
        // Also checks the file the new type would occupy, e.g. com.acme.Foo maps to
        // com/acme/Foo.java under the source directory; on a case-insensitive file system this
        // also catches a file whose name differs only in case.
        if (new File(AppContext.getProject().projectTree.getSourceDirectory(), getNewQualifiedName().replace('.', '/') + ".java").exists()) {
            newNameField.setForeground(Color.red);
            errorLabel.setText(" Error: a type with the same name (but other case) already exists");
            return false;
        }
        // The package has to exist already only when the user asked to change it.
        if (changePackageBox.isSelected()) {
            Object col = AppContext.getProject().projectTree.findPackage(packageField.getText(), false);
            if (col == null) {
                packageField.setForeground(Color.red);
                errorLabel.setText(" Error: the package " + packageField.getText() + " doesn't exist. Please create it first.");
                return false;
            }
        }
        return true;
    }

 
    
   
}
