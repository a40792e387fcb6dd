package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Modal ProGuard settings dialog. The constructor blocks until the dialog closes, then stores the
 * fields in the project settings if Ok was chosen.
 */
public class ProguardDialog extends JDialog {


    /**
     * Package-private because OpenHelpListener and ProguardDownloadThread read and set this field.
     */
    final FilePathField jarField = new FilePathField("", false, "Give the proguard jar path", 0);
    private final FilePathField mapField = new FilePathField("", true, "Give the obfuscation map location", 0);
    private final JButton argumentsButton = new JButton("Arguments and classes to keep");
    private final JTextField jvmOptionsField = new JTextField(28);
    private final JButton retraceButton = new JButton("retrace", Icons.tableIcon);
    /**
     * Becomes true only when the dialog is closed with Ok. It stays false on cancel.
     */
    public boolean cancelled = false;
    private final JCheckBox shrinkBox = new JCheckBox("Shrink", true);
    private final JCheckBox optimizeBox = new JCheckBox("Optimize", false);
    private final JCheckBox obfuscateBox = new JCheckBox("Obfuscate", true);

    public ProguardDialog(Window owner, final ProjectSettings projectSettings) {
        // DOCUMENT_MODAL makes setVisible below return only after the dialog closes.
        super(owner, "Proguard shrinker / optimizer / obfuscator", Dialog.ModalityType.DOCUMENT_MODAL);

        JComponent messageText = SwingUtils.createMessageText("Proguard is an external tool, download it from http://proguard.sourceforge.net/ and link it below.\n" +
                "ProGuard is a free Java class file shrinker, optimizer, and obfuscator. It can detect and remove\n" +
                "unused classes, fields, methods, and attributes. It can then optimize bytecode and remove\n" +
                "unused instructions. Finally, it can rename the remaining classes, fields, and methods using short\n" +
                "meaningless names. The resulting jars are smaller and harder to reverse-engineer.\n\n" +
                "USAGE: from the Project menu / create a project jar file (CTRL+J).\n\n" +
                "CAUTION: If OverflowExceptions araises, you have to tune -Xss vm options and maybe disable the optimization.");
        add(messageText, BorderLayout.NORTH);

        // add a scrollpanel and a panel in it with...
        JPanel inScrollPanel = new JPanel();
        add(SwingUtils.styleScrollPane(new JScrollPane(inScrollPanel)), BorderLayout.CENTER);

        FormLayout layout = new FormLayout(2, inScrollPanel);

        // button to open the ProGuard help
        JButton helpButton = new JButton("Help", Icons.helpIcon(16, true));
        helpButton.setMargin(new Insets(0, 2, 0, 2));
        helpButton.setFocusPainted(false);
        layout.addGroupPanel();
        layout.addComponent(helpButton);
        helpButton.addActionListener(new OpenHelpListener(this));

        // button to download pg
        JButton downloadButton = new JButton("Download and install version 5.1", Icons.leftRoundIcon);
        downloadButton.setMargin(new Insets(0, 2, 0, 2));
        downloadButton.setFocusPainted(false);
        layout.addComponent(downloadButton);
        downloadButton.addActionListener(new DownloadProguardListener(this));

        layout.addGroupPanel();

        layout.addLabel("ProGuard jar");
        layout.addComponentRow(jarField, true);
        // This key and default must match ProguardRunner and isProguardAvailable.
        jarField.setPath(projectSettings.getSetting("ProGuard_path", "c:/java/tools/proguard4.6/lib/proguard.jar"));
        jarField.loadHistory(Settings.getGlobalProperties(), "knownProGuards");
        jarField.setFieldWidth(350);
        jarField.activate();
        jarField.setAllowedExtensions("ProGuard executable jar", new String[]{".jar"});

        layout.addLabel("Arguments");
        argumentsButton.setMargin(new Insets(0, 2, 0, 2));
        argumentsButton.setFocusPainted(false);
        layout.addComponent(argumentsButton);
        argumentsButton.addActionListener(new ShowArgumentsListener(this, projectSettings));

        layout.addLabel("Map path");
        layout.addComponentRow(mapField, true);
        layout.addLabel("JVM Options");
        layout.addComponent(jvmOptionsField);
        // Same default as ProguardRunner, which splits this text into separate JVM arguments.
        jvmOptionsField.setText(projectSettings.getSetting("ProGuard_JVMOpts", "-Xmx1024m -Xss8192k"));

        // Without a source directory no default map path can be derived, and the field keeps its
        // empty initial path.
        if (projectSettings.getSourceDir() != null) {
            File defaultMapFile = new File(projectSettings.getSourceDir().getParentFile(), "dev/proguard.map");
            mapField.setPath(projectSettings.getSetting("ProGuard_mappath", defaultMapFile.getAbsolutePath() + ""));
        }
        mapField.setFieldWidth(350);
        mapField.activate();
        mapField.setAllowedExtensions("ProGuard obfuscation map", new String[]{".map"});

        layout.addTitledSection("Operations");
        shrinkBox.setSelected(projectSettings.getBooleanSetting("ProGuard_Shrink", true));
        optimizeBox.setSelected(projectSettings.getBooleanSetting("ProGuard_Optimize", false));
        obfuscateBox.setSelected(projectSettings.getBooleanSetting("ProGuard_Obfuscate", true));
        layout.addComponent(shrinkBox);
        layout.addLabel("discards all unused class members");
        layout.addComponent(optimizeBox);
        layout.addLabel("deeper remanipulations at bytecode level");
        layout.addComponent(obfuscateBox);
        layout.addLabel("renames non entry points to make bytecode difficult to reverse engineer");

        layout.addTitledSection("Retrace");
        layout.addComponent(retraceButton);
        retraceButton.setFocusPainted(false);
        retraceButton.setMargin(new Insets(0, 1, 0, 1));
        layout.addLabel("reconstitute a stacktrace from an obfuscated one, using the map given above");
        retraceButton.addActionListener(new ShowRetraceListener(this));

        DialogButtonPanel buttonPanel = new DialogButtonPanel(this, true, true, "Ok");
        // buttons at the bottom
        add(buttonPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
        WindowPlacement.keepWithin(owner, this);
        // Blocks here until the modal dialog is closed.
        setVisible(true);
        // On cancel nothing is stored and cancelled stays false.
        if (buttonPanel.isCancelled())
            return;

        cancelled = true;

        if (projectSettings != null) {
            projectSettings.setSetting("ProGuard_path", jarField.getPathString());
            projectSettings.setSetting("ProGuard_mappath", mapField.getPathString());
            projectSettings.setBooleanSetting("ProGuard_Shrink", shrinkBox.isSelected());
            projectSettings.setBooleanSetting("ProGuard_Optimize", optimizeBox.isSelected());
            projectSettings.setBooleanSetting("ProGuard_Obfuscate", obfuscateBox.isSelected());
            projectSettings.setSetting("ProGuard_JVMOpts", jvmOptionsField.getText());

            // Only the jar path goes into the global history; all other values are per project.
            jarField.updateHistory(Settings.getGlobalProperties(), "knownProGuards");
        }
    }

    /**
     * True only with an open project whose configured ProGuard path exists as a file. The file
     * itself is not checked further.
     */
    public static boolean isProguardAvailable() {
        if (!AppContext.hasProject())
            return false;
        ProjectSettings projectSettings = AppContext.getProjectSettings();
        // check if the ProGuard jar exists at the configured place
        File pgFile = new File(projectSettings.getSetting("ProGuard_path", "c:/java/tools/proguard4.6/lib/proguard.jar"));
        if (pgFile.exists())
            return true;

        return false;
    }

    /**
     * Shows a modal paste area. On Retrace, its text and the map file go to Retracer; failures are
     * only printed to stderr.
     */
    final void showRetraceDialog() {
        final JDialog dialog = new JDialog(this, "Proguard retracing: paste your stacktrace below", true);
        final JTextPane textPane = new JTextPane();
        textPane.setFont(AppContext.codeFont);

        dialog.add(SwingUtils.styleScrollPane(new JScrollPane(textPane)), BorderLayout.CENTER);

        final DialogButtonPanel buttonPanel = new DialogButtonPanel(dialog, true, true, "Retrace", false, textPane);

        // buttons at the bottom
        dialog.add(buttonPanel, BorderLayout.SOUTH);
        dialog.setSize(500, 450);
        dialog.setLocationRelativeTo(argumentsButton);
        dialog.setVisible(true);

        // Retracing proceeds only when the panel reports confirmation and not cancellation.
        if (buttonPanel.isCancelled())
            return;

        if (!buttonPanel.isConfirmed())
            return;


        try {
            // Uses the map path currently in the field, which may not yet be saved to settings.
            Retracer.retrace(mapField.getFile(), textPane.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores ProGuard_Arguments directly on Ok, whether or not the main dialog is confirmed
     * afterwards.
     */
    void showArgumentsDialog(ProjectSettings projectSettings) {
        final JDialog dialog = new JDialog(this, "Proguard arguments", true);

        JComponent comment = SwingUtils.createMessageText("Proguard settings can be customized here. Note that the libraries and in/out jars are automatically set.\n" +
                "Please read the good Proguard manual and examples and ensure to keep the\n" +
                "enums, annotations, mbeans, classes created with Class.forName(variable string), RMI, ComponenUIs, ...\n$mainclass will be replaced with the name of the project main class.");
        dialog.add(comment, BorderLayout.NORTH);
        JPanel mainPanel = new JPanel(new BorderLayout(3, 3));
        dialog.add(mainPanel, BorderLayout.CENTER);

        final JTextPane argumentsArea = new JTextPane();
        mainPanel.add(SwingUtils.styleScrollPane(new JScrollPane(argumentsArea)), BorderLayout.CENTER);

        // Same default text as ProguardRunner.buildConfig and ResetArgumentsListener; keep all
        // three identical.
        String template = "#-printseeds # show what is kept.\r\n" +
                "#-verbose # show a lot of internal details.\r\n" +
                "-useuniqueclassmembernames\r\n" +
                "-dontskipnonpubliclibraryclasses\r\n" +
                "#-overloadaggressively\r\n" +
                "-defaultpackage ''\r\n" +
                "-repackageclasses 'p'\r\n" +
                "-allowaccessmodification\r\n" +
                "# Preserve all annotations.\r\n" +
                "-keepattributes *Annotation*\r\n" +
                "-keepparameternames\r\n" +
                "\r\n" +
                "# produces useful obfuscated stack traces\r\n" +
                "-renamesourcefileattribute SourceFile\r\n" +
                "-keepattributes SourceFile, LineNumberTable\r\n" +
                "\r\n" +
                "# replace $mainclass with * to keep all classes with main methods, also classes that are not public.\r\n" +
                "-keepclasseswithmembers class $mainclass {\r\n" +
                "    public static void main(java.lang.String[]);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep all native methods\r\n" +
                "-keepclasseswithmembernames class * {\r\n" +
                "    native <methods>;\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep mbean classes completely (PUT HERE THE BASE PACKAGE OF YOUR MBEANS)\r\n" +
                "#-keep class management.**\r\n" +
                "\r\n" +
                "# keep database drivers\r\n" +
                "-keep class * implements java.sql.Driver\r\n" +
                "\r\n" +
                "# keep UI components\r\n" +
                "-keep class * extends javax.swing.plaf.ComponentUI {\r\n" +
                "   public static javax.swing.plaf.ComponentUI createUI(javax.swing.JComponent);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep enums special methods\r\n" +
                "-keepclassmembers class * extends java.lang.Enum {\r\n" +
                "    public static **[] values();\r\n" +
                "    public static ** valueOf(java.lang.String);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep serializable classes\r\n" +
                "-keepclassmembers class * implements java.io.Serializable {\r\n" +
                "    static final long serialVersionUID;\r\n" +
                "    private void writeObject(java.io.ObjectOutputStream);\r\n" +
                "    private void readObject(java.io.ObjectInputStream);\r\n" +
                "    java.lang.Object writeReplace();\r\n" +
                "    java.lang.Object readResolve();\r\n" +
                "}";
        // Shows the stored text with $mainclass unreplaced. Substitution happens only in
        // buildConfig.
        argumentsArea.setText(projectSettings.getSetting("ProGuard_Arguments", template));
        argumentsArea.setCaretPosition(0);
        argumentsArea.setFont(AppContext.codeFont);

        // add a small button bar at the top
        JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 2));
        mainPanel.add(northPanel, BorderLayout.NORTH);

        // button to reset
        JButton resetButton = SwingUtils.createSmallButton("Reset to default arguments text");
        northPanel.add(resetButton);
        // Reset only changes the text area. Nothing is stored unless Ok is pressed.
        resetButton.addActionListener(new ResetArgumentsListener(this, argumentsArea));

        // button to help
        JButton optionsHelpButton = SwingUtils.createSmallButton("Options Help");
        northPanel.add(optionsHelpButton);
        optionsHelpButton.addActionListener(new OpenHelpListener(this));

        // buttons at the bottom
        DialogButtonPanel buttonPanel = new DialogButtonPanel(dialog, true, true, "Ok");
        dialog.add(buttonPanel, BorderLayout.SOUTH);
        dialog.setSize(700, 550);
        dialog.setLocationRelativeTo(argumentsButton);
        dialog.setVisible(true);

        if (buttonPanel.isCancelled())
            return;

        if (!buttonPanel.isConfirmed())
            return;

        // Saved verbatim, including any $mainclass placeholders.
        projectSettings.setSetting("ProGuard_Arguments", argumentsArea.getText());
    }
}
