/*
 * Modal settings dialog for the PMD source checker. The constructor builds the form, blocks until
 * the user closes it, and on Ok writes the jar path, command options, rule list and two flags into
 * the project settings. Rule lists appear in a short display form, and the static helpers convert
 * between that form and ruleset paths. The package-private fields pathChooser and rulesArea are
 * the dialog's shared state: HelpButtonListener and the methods showRulesSelection,
 * runDuplicateDetector and showPmdOptions read them. Callers check configChanged after
 * construction to learn whether anything was saved.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import tide.exttools.PMD.PMDLauncher;

/**
 * Dialog for PMD config
 */
public class PmdSettingsDialog extends JDialog {

    /**
     * Holds the PMD jar location. Its parent folder becomes a classpath wildcard for the helper
     * processes, and its grandparent folder is where local help is looked up.
     */
    final FilePathField pathChooser = new FilePathField("", false, "Give the PMD jar file location", JFileChooser.FILES_ONLY);
    private final JButton helpButton = new JButton("?");
    /**
     * Shows rules in display form (see toDisplayRules), and its text is saved through passRules
     * when the user confirms.
     */
    final JTextArea rulesArea = new JTextArea(4, 40);
    /**
     * Set only after the user confirms with Ok; a cancelled dialog leaves it false.
     */
    public boolean configChanged = false;
    /**
     * Fallback jar location inside the dev tools pmd folder, used whenever the project has no
     * PMD_path setting.
     */
    public static String defaultPmdPath = new File(ExternalToolDialogs.getDevToolsDirectory("pmd"), "pmd-bin-5.0.5/lib/pmd-5.0.5.jar").getAbsolutePath();

    public PmdSettingsDialog(JFrame parent, ProjectSettings projectSettings) {
        // Modal: the setVisible call further down blocks until the dialog closes, so all saving
        // happens inside this constructor.
        super(parent, "PMD sourcecode checker", true);

        JComponent text = SwingUtils.createMessageText(
                "<html><body>PMD scans Java source code and looks for potential problems.<br>\n" +
                        "\n" +
                        "Please visit http://pmd.sourceforge.net/ for the most up-to-date version and explanations.<br>" +
                        "<b>Manual Usage</b>: launch PMD from the context menu of the sources tree, for single files or branches." +
                        "</body>", new JComponent[0]);
        add(text, BorderLayout.NORTH);

        JPanel fieldsPanel = new JPanel();
        add(SwingUtils.styleScrollPane(new JScrollPane(fieldsPanel)), BorderLayout.CENTER);
        FormLayout forms = new FormLayout(2, fieldsPanel);

        // The variable is reused for the download button below; each button keeps its own
        // listener.
        JButton downloadButton = new JButton("Help", Icons.helpIcon(16, true));
        downloadButton.setMargin(new Insets(0, 2, 0, 2));
        downloadButton.setFocusPainted(false);
        forms.addComponent(downloadButton);
        downloadButton.addActionListener(new HelpButtonListener(this));

        downloadButton = new JButton("Download and install version 5.05 (10 MB)", Icons.leftRoundIcon);
        downloadButton.setToolTipText("http://downloads.sourceforge.net/project/pmd/pmd/5.0.5/pmd-bin-5.0.5.zip?r=http%3A%2F%2Fsourceforge.net%2Fprojects%2Fpmd%2F&ts=1389714061&use_mirror=netcologne");
        downloadButton.setMargin(new Insets(0, 2, 0, 2));
        downloadButton.setFocusPainted(false);
        forms.addComponent(downloadButton);
        downloadButton.addActionListener(new InstallPmdAction(this));

        forms.addGroupPanel();
        forms.addLabel("PMD application");
        forms.addComponentRow(pathChooser, true);
        // Prefills the field with the project's stored path, or with the default jar when none is
        // stored.
        pathChooser.setPath(projectSettings.getSetting("PMD_path", defaultPmdPath));
        pathChooser.loadHistory(Settings.getGlobalProperties(), "knownPMDs");
        pathChooser.setFieldWidth(370);
        pathChooser.activate();
        pathChooser.setAllowedExtensions("PMD executable jar", new String[]{".jar"});

        forms.addTitledSection("Options");

        forms.addLabel("Options");
        JPanel panel = new GridBagPanel();
        helpButton.setMargin(new Insets(0, 2, 0, 2));
        helpButton.setFocusPainted(false);
        // Options default to -v 6 when the project has none stored; the field is read again after
        // the dialog closes.
        final JTextField optionsField = new JTextField(projectSettings.getSetting("PMD_Options", "-v 6"), 40);
        forms.addComponentRow(panel, true);
        panel.add(optionsField);
        panel.add(helpButton);
        helpButton.addActionListener(new RefreshAction7(this));

        forms.addLabel("Rules to use");
        forms.addComponentRow(SwingUtils.styleScrollPane(new JScrollPane(rulesArea)), true);
        // Stored rules are converted for display; for example,
        // rulesets/braces.xml/IfElseStmtsMustUseBraces shows as braces#IfElseStmtsMustUseBraces.
        rulesArea.setText(toDisplayRules(projectSettings.getSetting("PMD_UsedRules", "java-unusedcode,java-basic,java-imports")));
        rulesArea.setLineWrap(true);
        // A blank stored value falls back to the same three default rule sets.
        if (rulesArea.getText().trim().length() == 0)
            rulesArea.setText("java-unusedcode,java-basic,java-imports");
        forms.addLabel("");
        JPanel rulesButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        forms.addComponent(rulesButtonsPanel);
        JButton rulesButton = new JButton("Select rules to use");
        rulesButton.setMargin(new Insets(0, 2, 0, 2));
        rulesButtonsPanel.add(rulesButton);
        rulesButton.addActionListener(new CloseAction3(this));
        rulesButton = new JButton("Use recommanded rules");
        rulesButton.setMargin(new Insets(0, 2, 0, 2));
        rulesButtonsPanel.add(Box.createHorizontalStrut(5));
        rulesButtonsPanel.add(rulesButton);
        rulesButton.addActionListener(new ResetRulesetsAction(this));
        rulesButton = new JButton("View XML Ruleset");
        rulesButton.setMargin(new Insets(0, 2, 0, 2));
        rulesButtonsPanel.add(Box.createHorizontalStrut(5));
        rulesButtonsPanel.add(rulesButton);
        rulesButton.addActionListener(new ShowRulesetXmlAction(this));

        forms.addLabel("");
        // Both checkboxes start from the stored boolean settings, with false as the default.
        JCheckBox autoApply = new JCheckBox("Auto apply on changed sources", projectSettings.getBooleanSetting("pmd_autoApplyOnChanges", false));
        forms.addComponent(autoApply);

        forms.addLabel(""); // spacer
        JCheckBox autoRemovesIgnores = new JCheckBox("Auto remove messages declared as irrelevant", projectSettings.getBooleanSetting("pmd_ignoreIrrelevant", false));
        forms.addComponent(autoRemovesIgnores);

        forms.addTitledSection("Other Apps");
        forms.addLabel("");
        JButton showOptions = new JButton("PMD Cut and Paste detector");
        showOptions.setMargin(new Insets(0, 2, 0, 2));
        forms.addComponent(showOptions);
        showOptions.addActionListener(new SaveAction(this));

        DialogButtonPanel dialogPanel = new DialogButtonPanel(this, true, true, "Ok");
        add(dialogPanel, BorderLayout.SOUTH);

        pack();
        // This fixed size replaces the size computed by pack.
        setSize(600, 560);
        setLocationRelativeTo(parent);
        WindowPlacement.keepWithin(parent, this);
        setVisible(true);

        // Cancel leaves every project setting and configChanged untouched.
        if (dialogPanel.isCancelled())
            return;

        configChanged = true;
        projectSettings.setSetting("PMD_path", pathChooser.getFile().getAbsolutePath());
        projectSettings.setSetting("PMD_Options", optionsField.getText());
        // The rules text is saved exactly as shown, because passRules returns it unchanged.
        projectSettings.setSetting("PMD_UsedRules", passRules(rulesArea.getText()));
        projectSettings.setBooleanSetting("pmd_autoApplyOnChanges", autoApply.isSelected());
        projectSettings.setBooleanSetting("pmd_ignoreIrrelevant", autoRemovesIgnores.isSelected());
        // Settings are written to disk, and the path history is reloaded, only when a project is
        // open.
        if (AppContext.isProjectOpen()) {
            Settings.getInstance().save();
            pathChooser.loadHistory(Settings.getGlobalProperties(), "knownPMDs");
        }
    }

    /**
     * Returns the text unchanged; no rule is checked.
     */
    private static String passRules(String rules) {
        // what if some are invalid?
        return rules;
    }

    /**
     * display form
     *
     * @param rules java-unusedcode,java-basic,java-imports,rulesets/braces.xml/IfElseStmtsMustUseBraces
     * @return java-unusedcode,java-basic,java-imports,braces#IfElseStmtsMustUseBraces
     */
    public static String toDisplayRules(String rules) {
        return rules.replace(".xml/", "#").replace("rulesets/", "").replace(".xml", "*");
    }

    /// project storage form
    public static String toStoredRules(String rules) {
        // Splits on commas and converts each entry; for example, "java-basic, braces*" becomes
        // "java-basic,rulesets/braces.xml,", and the final comma is dropped below.
        StringBuilder newRules = new StringBuilder();
        for (String rule : rules.split(","))
            newRules.append(toXmlRulePath(rule) + ",");
        // Input made only of commas, such as ",", splits into no entries. The builder then stays
        // empty, and trimming the last character would give a negative length.
        if (newRules.length() == 0) // must not rely on caller to correct
            return "";
        // Drops the comma appended after the last entry.
        newRules.setLength(newRules.length() - 1);
        return newRules.toString();
    }

    /// java-unusedcode,java-basic,java-imports,braces#IfElseStmtsMustUseBraces
    /// -> java-unusedcode,java-basic,java-imports,rulesets/braces.xml/IfElseStmtsMustUseBraces
    public static String toXmlRulePath(String rule) {
        // Entries are trimmed. Plain names like "java-basic" contain no ".xml" and pass unchanged,
        // while "braces*" becomes "rulesets/braces.xml"; "category/..." entries keep their path.
        String ruleX = rule.trim().replace("#", ".xml/").replace("*", ".xml");
        // Example: braces#IfElseStmtsMustUseBraces becomes braces.xml/IfElseStmtsMustUseBraces and
        // then gets the prefix, giving rulesets/braces.xml/IfElseStmtsMustUseBraces.
        if (ruleX.contains(".xml") && !ruleX.startsWith("rulesets/") && !ruleX.startsWith("category/"))
            ruleX = "rulesets/" + ruleX;
        return ruleX;
    }

    public static boolean isPmdConfigured() {
        // Checks only that the configured jar path, or the default one, exists on disk, using the
        // open project's settings from AppContext.
        return new File(AppContext.getProjectSettings().getSetting("PMD_path", defaultPmdPath)).exists();
    }

    public static String describePmdStatus() {
        File pmdPath = new File(AppContext.getProjectSettings().getSetting("PMD_path", defaultPmdPath));
        // For the default path this yields "Analyse with pmd-5.0.5", because the name is cut
        // before its last ".jar".
        return !pmdPath.exists() ? "<html><b>PMD is NOT configured</b>" : "Analyse with " + TextUtil.substringBeforeLast(pmdPath.getName(), ".jar");
    }

    final void showRulesSelection() {
        try {
            File pmdPath = pathChooser.getFile();
            // Returns silently when the chosen jar does not exist.
            if (!pmdPath.exists())
                return;

            JDialog dialog = new JDialog(this, "PMD rules selection", true);
            RuleSearchPanel selector = new RuleSearchPanel();
            dialog.add(selector, BorderLayout.CENTER);
            // The rule tree is read from the jar itself, and the current text then preselects the
            // matching rules.
            selector.setRootRuleset(PMDLauncher.readRulesets(pmdPath, true));
            selector.selectRules(rulesArea.getText());

            DialogButtonPanel bp = new DialogButtonPanel(dialog, true, true, "Ok");
            dialog.add(bp, BorderLayout.SOUTH);
            dialog.setSize(900, 760);
            dialog.setLocationRelativeTo(this);
            WindowPlacement.keepWithin(AppContext.getMainFrame(), dialog);
            dialog.setVisible(true);
            // The rules area is updated only when the selection was confirmed and not cancelled.
            if (bp.isCancelled() || !bp.isConfirmed())
                return;
            // The selector returns rules in stored form, and they are converted back for display.
            rulesArea.setText(toDisplayRules(selector.getSelectedRules()));
        } catch (Exception e) {
            // Any failure while reading rule sets or showing the selector ends in an error dialog
            // and a stack trace, and the rules text stays unchanged.
            JOptionPane.showMessageDialog(this, "" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    /**
     * Starts the PMD duplicate detector GUI as a separate process, using the project's Java
     * executable and the jars of the chosen jar's folder as classpath. Failures are only printed.
     */
    final void runDuplicateDetector() {
        ProjectSettings projectSettings = AppContext.getProjectSettings();
        StringBuilder output = new StringBuilder();
        try {
            Vector command = new Vector();
            // Uses the project's configured Java executable.
            command.add(projectSettings.getJavaFile().getAbsolutePath());
            // Gives the detector up to 1024 MB of heap.
            command.add("-Xmx1024m");
            command.add("-cp");
            command.add(pathChooser.getFile().getParent() + File.separator + "*");
            command.add("net.sourceforge.pmd.cpd.GUI");
            ProcessUtils.startProcess(command, "Duplicates detection");
        } catch (Exception e) {
            output.append("\r\n" + "Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    final void showPmdOptions() {
        String javaCall;
        // With no project open, falls back to bin/java.exe under the running JVM's java.home.
        if (AppContext.isProjectOpen())
            javaCall = AppContext.getProjectSettings().getJavaFile().getAbsolutePath();
        else
            javaCall = new File(System.getProperty("java.home"), "bin/java.exe").getAbsolutePath();
        StringBuilder output = new StringBuilder();
        try {
            List command = new ArrayList();
            command.add(javaCall);
            command.add("-cp");
            // Uses the same jar-folder wildcard as runDuplicateDetector, then asks PMD's main
            // class for -help.
            command.add(pathChooser.getFile().getParent() + File.separator + "*");
            command.add("net.sourceforge.pmd.PMD");
            command.add("-help");
            System.out.println("" + command);
            String rawText = ProcessUtils.runCommand(command);
            //filter out java exceptions
            StringBuilder out = new StringBuilder();
            BufferedReader r = new BufferedReader(new StringReader(rawText));
            String buffer = null;
            while ((buffer = r.readLine()) != null) {
                // Drops exception headers and PMD stack frames, such as a line "at
                // net.sourceforge.pmd.PMD.main(...)", and keeps the usage lines.
                if (buffer.startsWith("Exception in thread ") || buffer.trim().startsWith("at net.sourceforge.pmd."))
                    continue;
                out.append(buffer + "\r\n");
            }
            output.append(out.toString().trim());
        } catch (Exception e) {
            // A failure still opens the dialog below, which then shows the error text instead of
            // the options.
            output.append("\r\n" + "Error: " + e.getMessage());
            e.printStackTrace();
        }
        // Non-modal, so the settings dialog stays usable while the options are shown.
        JDialog dialog = new JDialog(this, "Available PMD options", false);
        JTextPane text = new JTextPane();
        text.setFont(AppContext.editorFont);
        text.setText(output.toString().trim());
        dialog.add(SwingUtils.styleScrollPane(new JScrollPane(text)), BorderLayout.CENTER);
        text.setEditable(false);
        // Scrolls the text to its start.
        text.setCaretPosition(0);
        dialog.setSize(800, 550);
        dialog.setLocationRelativeTo(helpButton);
        dialog.setVisible(true);
    }
}
