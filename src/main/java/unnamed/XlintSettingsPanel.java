/*
 * Lets a user pick, for each javac -Xlint flag, whether to enable it, disable it or leave it out,
 * and turns the picks into a single -Xlint argument. The constructor parses the current argument
 * to preselect each row's combo box and builds one row per flag name. It also wires a preview
 * button through XlintPreviewListener, which shows buildXlintOption's result in argsPreview.
 * showDialog places the panel in a modal dialog, after which a caller reads buildXlintOption to
 * get the chosen text.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class XlintSettingsPanel {

    private final String flagNames;
    private final String currentXlint;
    /**
     * Tokens of currentXlint as split by parseXlintList, such as cast or -serial; populateRows
     * matches flag names against them.
     */
    private final List activeLints;
    /**
     * XlintFlagRow entries in display order; buildXlintOption reads them in this order, so it also
     * fixes the order of flags in the result.
     */
    List flagRows = new ArrayList();
    JPanel panel = new JPanel(new BorderLayout());
    FormPanel flagTable = new FormPanel(3);
    /**
     * Filled only when the preview button is pressed, not when a combo box changes.
     */
    final JTextArea argsPreview = new JTextArea(4, 40);

    public XlintSettingsPanel(String flagNames, String currentXlint) {
        this.flagNames = flagNames;
        this.currentXlint = currentXlint;
        activeLints = parseXlintList(currentXlint);

        flagTable.addTextPane("A small helper to select the warnings displayed by the javac compiler.\n"
                + "Actual Xlints: " + activeLints);

        populateRows();
        System.out.println("" + flagRows.size() + " flags found");
        panel.add(new JScrollPane(flagTable), BorderLayout.CENTER);

        JPanel previewPanel = new JPanel();
        panel.add(previewPanel, BorderLayout.SOUTH);

        JButton previewButton = new JButton("preview new xlint arg list");
        previewPanel.add(previewButton);
        previewPanel.add(new JScrollPane(argsPreview));
        previewButton.addActionListener(new XlintPreviewListener(this));
    }

    /** Returns false when cancelled */
    public boolean showDialog(JComponent parent) {
        // Document modality makes setVisible block until the dialog closes, so the cancel check
        // below sees the final state.
        JDialog dialog = new JDialog(SwingUtils.getParentWindow((Component) parent), "Javac compiler warning settings",
                Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.add(panel, BorderLayout.CENTER);
        DialogButtonPanel db = new DialogButtonPanel(dialog, true, true, "Ok");
        dialog.add(db, BorderLayout.SOUTH);
        dialog.setSize(800, 600);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        if (db.isCancelled()) {
            return false;
        }
        return true;
    }

    public String buildXlintOption() {
        String newXlint = "";
        for (Object flagRow1 : flagRows) {
            XlintFlagRow flagRow = (XlintFlagRow) flagRow1;
            String addedFlag = "";
            // Index 0 is the blank choice, so the flag is left out entirely; index 1 writes the
            // name and index 2 writes the name with a leading minus.
            if (flagRow.choice.getSelectedIndex() == 0) {
                continue;
            }
            if (flagRow.choice.getSelectedIndex() == 1) {
                addedFlag = flagRow.flagName;
            }
            if (flagRow.choice.getSelectedIndex() == 2) {
                addedFlag = "-" + flagRow.flagName;
            }
            if (addedFlag.isEmpty()) {
                continue;
            }

            if (!newXlint.isEmpty()) {
                newXlint = newXlint + ",";
            }
            newXlint = newXlint + addedFlag;
        }

        // When every row is blank an empty string is returned rather than a bare -Xlint:. For
        // example, cast on enable and serial on disable give -Xlint:cast,-serial.
        if (newXlint.isEmpty()) {
            return "";
        }
        return "-Xlint:" + newXlint;
    }

    private void populateRows() {

        /** A list of flag names */

        List xlintFlagList = new ArrayList();
        String[] explodedFlagList = flagNames.split(",");
        for (String explodedFlagList1 : explodedFlagList) {
            xlintFlagList.add(explodedFlagList1);
        }
        // Appended when missing, after the given flags, so a none row is always offered.
        if (!xlintFlagList.contains("none")) {
            xlintFlagList.add("none");
        }

        for (Object xlintFlag : xlintFlagList) {
            JComboBox choice = new JComboBox(new String[]{"", "enable", "disable"});
            SwingUtils.styleComboBox(choice);
            // A name listed both plain and with a minus ends up on disable, since that check runs
            // second. Tokens are compared exactly, so a space after a comma in the current
            // argument keeps that flag from being preselected.
            if (activeLints.contains((String) xlintFlag)) {
                choice.setSelectedIndex(1);
            }
            if (activeLints.contains("-" + (String) xlintFlag)) {
                choice.setSelectedIndex(2);
            }
            flagRows.add(new XlintFlagRow((String) xlintFlag, choice));
            // Each flag adds three components in order: its choice, its name and its description.
            flagTable.addComponent(choice);
            flagTable.addLabel((String) xlintFlag);
            flagTable.addLabel(lookupDescription((String) xlintFlag));
        }
    }

    /**
     * Searches flagDescriptions linearly; an unknown flag gets an empty description.
     */
    public static String lookupDescription(String flag) {
        for (String[] flagDescription : flagDescriptions) {
            if (flagDescription[0].equals(flag)) {
                return flagDescription[1];
            }
        }
        return "";
    }

    public static List parseXlintList(String xlintArg) {
        String lintStart = "-Xlint:";
        int lintStartPos = xlintArg.indexOf(lintStart);
        // Anything before -Xlint: is discarded, and without the marker the whole string is split.
        // Nothing after the list is cut off, so "-Xlint:cast -g" yields the single token "cast
        // -g", and an empty input yields a single empty token.
        if (lintStartPos >= 0) {
            xlintArg = xlintArg.substring(lintStartPos + lintStart.length());
        }

        List xlints = new ArrayList();
        String[] xlintNames = xlintArg.split(",");
        for (String xlintName : xlintNames) {
            xlints.add(xlintName);
        }
        return xlints;
    }

    /**
     * Pairs of flag name and description, read only by lookupDescription; a flag without a pair
     * shows no description.
     */
    public static String[][] flagDescriptions = {
        {"all", "Enable all warnings"},
        {"none", "Disable all warnings"},
        {"cast", "Warn about unnecessary and redundant casts"},
        {"classfile", "Warn about issues related to classfile contents"},
        {"deprecation", "Warn about use of deprecated items"},
        {"dep-ann", "Warn about items that are documented with an @deprecated Javadoc comment, "
            + "but do not have a @Deprecated annotation"},
        {"divzero", "Warn about division by constant integer 0"},
        {"empty", "Warn about empty statements after if statements"},
        {"fallthrough", "Check switch blocks for fall-through cases"},
        {"finally", "Warn about finally clauses that cannot complete normally"},
        {"options", "Warn about issues relating to the use of command line options"},
        {"overrides", "Warn about issues regarding method overrides"},
        {"path", "Warn about invalid path elements and nonexistent path directories on the command line"},
        {"processing", "Warn about issues regarding annotation processing"},
        {"rawtypes", "Warn about unchecked operations on raw types"},
        {"serial", "Warn about missing serialVersionUID definitions on serializable classes"},
        {"static", "Warn about issues relating to use of statics"},
        {"try", "Warn about issues relating to use of try blocks, including try-with-resources statements"},
        {"unchecked", "Give more detail for unchecked conversion warnings that are mandated by the Java Language Specification"},
        {"varargs", "Warn about unsafe usages of variable arguments (varargs) methods, "
            + "in particular, those that contain non-reifiable arguments"}
    };

}
