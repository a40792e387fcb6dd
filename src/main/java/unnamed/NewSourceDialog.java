/*
 * Collects a package, a source kind and a name in a modal dialog, shows a generated skeleton for
 * them, and records whether the user confirmed. The constructor builds the form and wires
 * listeners that call validateName and refreshPreview as the user edits. It then blocks in
 * setVisible until the dialog closes, after which the comments preference is saved. buildSource
 * either returns pasted text unchanged or assembles a skeleton from the kind selector and the
 * option boxes. Pasted or preset text goes through loadSource, which guesses package and name from
 * the text and disables most options.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.StringReader;

import javax.swing.BoxLayout;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

public class NewSourceDialog extends JDialog {

    /**
     * Item order matters: buildSource, validateName and the listeners select by index (0 class, 1
     * interface, 2 enumeration, 3 annotation, 4 package-info), so inserting an item shifts every
     * one of those checks.
     */
    final JComboBox typeCombo = new JComboBox<>(new String[]{"class", "interface", "enumeration", "annotation", "package-info"});
    final JTextField nameField = new JTextField();
    private final JTextField packageField = new JTextField();
    private final JLabel errorLabel = new JLabel("");
    /**
     * Package-private, like typeCombo, nameField and unitTestBox, so the listener classes in this
     * package can read and set them.
     */
    final JCheckBox mainMethodBox = new JCheckBox("main method", true);
    private final JCheckBox singletonBox = new JCheckBox("singleton", false);
    final JCheckBox unitTestBox = new JCheckBox("unit test", false);
    private final JCheckBox commentsBox = new JCheckBox("comments", true);
    private final JButton pasteButton = new JButton("Paster", Icons.negativeOffsetIcon);
    /**
     * Kept as a field because each preview update creates a new SyntaxHighlighter over this same
     * document.
     */
    private final ConsoleDocument previewDocument = new ConsoleDocument();
    private JTextPane previewPane = new JTextPane(previewDocument);
    /**
     * Assigned in the constructor before the name key listener is attached, so Enter handling and
     * canCreate can rely on it.
     */
    DialogButtonPanel createButtons;
    /**
     * Non-null once text has been loaded; a non-blank value replaces the generated skeleton in
     * buildSource.
     */
    private String pastedSource = null;
    /**
     * Visible only while the package field is empty; the constructor and validateName toggle it.
     */
    private final JLabel warningLabel = new JLabel("<html>WARNING: the unnamed package (root source folder) should NOT be used for sources."
            + "<br>Sources here are not accessible from another package (without hack) and their purpose may not be clear."
            + "<br>Create only a source here if you have a good reason.");

    /**
     * Modal because of the true flag passed to super, so setVisible at the end blocks until the
     * dialog closes. currentPackage must be non-null, since its length is read; sourceContent may
     * be null.
     */
    public NewSourceDialog(JFrame mainFrame, String currentPackage, String sourceContent) {
        super(mainFrame, "Add New Source", true);

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(5, 3, 2, 1));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setAlignmentX(0);
        add(mainPanel, BorderLayout.NORTH);

        JPanel fields = new JPanel();
        fields.setAlignmentX(0);
        mainPanel.add(fields);
        FormLayout form = new FormLayout(2, fields);
        form.addLabel(" package");
        form.addComponentRow(packageField, true);
        packageField.setText(currentPackage);
        form.addComponent(typeCombo);
        form.addComponentRow(nameField, true);

        // Restores the comments choice saved by the previous dialog, ticked by default.
        commentsBox.setSelected(Settings.getGlobalProperties().getBoolean("NewSourceDialog.GenerateComments", true));
        // Keeps the selector's own width but gives it the name field's height.
        typeCombo.setPreferredSize(new Dimension(
                (int) typeCombo.getPreferredSize().getWidth(),
                (int) nameField.getPreferredSize().getHeight()
        ));
        JPanel optionsPanel = new JPanel();
        optionsPanel.setAlignmentX(0);
        optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        mainPanel.add(optionsPanel);
        mainPanel.add(errorLabel);
        errorLabel.setForeground(Color.red);
        warningLabel.setForeground(Color.red);
        mainPanel.add(warningLabel);
        // Warns as soon as the dialog opens on the root package.
        if (currentPackage.length() == 0) {
            warningLabel.setVisible(true);
        } else {
            warningLabel.setVisible(false);
        }
        optionsPanel.add(commentsBox);
        optionsPanel.add(mainMethodBox);
        optionsPanel.add(singletonBox);
        optionsPanel.add(unitTestBox);
        optionsPanel.add(pasteButton);

        pasteButton.setToolTipText("Let's you paste any source content. Class and package are detected automatically.");
        SwingUtils.styleSmallButton(pasteButton);
        pasteButton.addActionListener(new PasteListener(this));
        JScrollPane scroll = new JScrollPane(previewPane);
        add(SwingUtils.styleScrollPane(scroll), BorderLayout.CENTER);
        previewPane.setEditable(false);
        previewPane.setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()));
        createButtons = new DialogButtonPanel(this, true, true, "Create", false, nameField);
        createButtons.getCloseButton().setIcon(Icons.smallBulletIcon);
        add(createButtons, BorderLayout.SOUTH);

        typeCombo.addActionListener(new TypeChangeListener(this, optionsPanel));

        nameField.addKeyListener(new NameKeyListener(this));
        // One shared listener: toggling any option only rebuilds the preview.
        RefreshListener3 refreshListener = new RefreshListener3(this);
        mainMethodBox.addActionListener(refreshListener);
        singletonBox.addActionListener(refreshListener);
        commentsBox.addActionListener(refreshListener);
        unitTestBox.addActionListener(refreshListener);
        // Set before pack so the packed layout gives the preview 410 by 300 pixels.
        scroll.setPreferredSize(new Dimension(410, 300));
        pack();
        setLocationRelativeTo(null);
        nameField.requestFocusInWindow();
        // Loaded after layout so the detected package and name overwrite the fields and the
        // options are locked before the dialog appears.
        if (sourceContent != null) {
            loadSource(sourceContent);
        }
        setVisible(true);
        // Runs only after the modal dialog has closed, saving whatever state the comments box was
        // left in.
        Settings.getGlobalProperties().setBoolean("NewSourceDialog.GenerateComments", commentsBox.isSelected());
    }

    public boolean canCreate() {
        // True only when the button panel reports a confirm and no cancel.
        return createButtons.isConfirmed() && !createButtons.isCancelled();
    }

    /**
     * The preview is scrolled to the top and highlighting is rebuilt after every replacement, so
     * it covers the new content.
     */
    final void refreshPreview() {
        previewPane.setText(buildSource());
        previewPane.setCaretPosition(0);
        new SyntaxHighlighter(previewDocument);
    }

    public String getSourceName() {
        return nameField.getText().trim();
    }

    public String getPackageName() {
        return packageField.getText().trim();
    }

    /**
     * An empty package gives the bare name, e.g. Foo; package a.b gives a.b.Foo.
     */
    public String getQualifiedName() {
        if (getPackageName().length() > 0) {
            return getPackageName() + "." + getSourceName();
        } else {
            return getSourceName();
        }
    }

    /**
     * Pasted text wins whenever it has non-whitespace content, so option changes after a paste
     * leave the preview unchanged. Otherwise the package line comes first and ??? stands in for
     * the name while the field is empty.
     */
    public String buildSource() {
        if (pastedSource != null && pastedSource.trim().length() > 0) {
            return pastedSource;
        }
        StringBuilder source = new StringBuilder();
        if (getPackageName().length() > 0) {
            source.append("package " + getPackageName() + ";\n");
        }
        String name = getSourceName();
        if (name.length() == 0) {
            name = "???";
        }
        switch (typeCombo.getSelectedIndex()) {
            case 0: // class
                // Unit test: adds the JUnit Assert statics, then passes the qualified name and the
                // suffixes _test, tests and test to TextUtil.removeAnySuffix; if a type with the
                // resulting name is found, its members are statically imported too.
                if (unitTestBox.isSelected()) {
                    source.append("\nimport static org.junit.Assert.*;");
                    String tested = TextUtil.removeAnySuffix(getQualifiedName(), true, new String[]{"_test", "tests", "test"});
                    SourceTreeModel sources = AppContext.getProjectSettings().getSourceTree();
                    SourceNode tnode = StaticImportResolver.findType(tested);
                    if (tnode != null) {
                        source.append("\nimport static " + tnode.getQualifiedName() + ".*;");
                    }
                    source.append("\n");
                }
                if (commentsBox.isSelected()) {
                    source.append("\n/** class " + name + ".\n*/");
                }
                source.append("\npublic final class " + name);
                source.append("\n{");
                if (commentsBox.isSelected()) {
                    source.append("\n   /** Constructor. */");
                }
                // Singleton: a private constructor plus a lazily created static instance; main
                // then calls getInstance instead of new.
                if (singletonBox.isSelected()) {
                    source.append("\n   private " + name + "() {\n   }");
                    source.append("\n   private static " + name + " instance = null;");
                    source.append("\n   public static " + name + " getInstance()\n   {");
                    source.append("\n      if(instance==null) { instance = new " + name + "(); }");
                    source.append("\n      return instance;\n   }");
                } else {
                    source.append("\n   public " + name + "()\n   {\n   }");
                }
                if (unitTestBox.isSelected()) {
                    source.append("\n\n   @org.junit.Test");
                    source.append("\n   public void test1() {\n   }");
                }
                // The generated main only creates the object, through getInstance or new depending
                // on the singleton box.
                if (mainMethodBox.isSelected()) {
                    source.append("\n\n   public static void main(String[] args) throws Exception\n   {\n");
                    if (singletonBox.isSelected()) {
                        source.append("      " + name + ".getInstance();\n");
                    } else {
                        source.append("      new " + name + "();\n");
                    }
                    source.append("   }\n");
                }
                source.append("\n}");
                break;
            // Interface gets an optional Javadoc header and a trailing name comment after its
            // closing brace.
            case 1: // interface
                if (commentsBox.isSelected()) {
                    source.append("\n/** interface " + name + ".\n*/");
                }
                source.append("\npublic interface " + name);
                source.append("\n{\n}");
                if (commentsBox.isSelected()) {
                    source.append(" // " + name);
                }
                break;
            case 2: // enum
                // Enum has fixed sample constants and no Javadoc header even when comments are
                // ticked, only the trailing name comment.
                source.append("\npublic enum " + name);
                source.append("\n{\n   ONE, TWO, THREE");
                source.append("\n}");
                if (commentsBox.isSelected()) {
                    source.append(" // " + name);
                }
                break;
            case 3: // annotation
                // Annotation ignores every option box: runtime retention, method target and a
                // single String value element.
                source.append("\nimport java.lang.annotation.*;");
                source.append("\n\n@Retention(RetentionPolicy.RUNTIME)");
                source.append("\n@Target(ElementType.METHOD)");
                source.append("\npublic @interface " + name);
                source.append("\n{");
                source.append("\n   String value();");
                source.append("\n}");
                break;
            case 4: // package-info
                // Clears the package line already appended, because package-info puts the Javadoc
                // before the package clause; this kind uses \r\n line breaks where the other kinds
                // use \n.
                source.setLength(0);
                source.append("/** " + (commentsBox.isSelected() ? "package description for javaDoc." : "") + "\r\n *\r\n */");
                if (getPackageName().length() > 0) {
                    source.append("\r\npackage " + getPackageName() + ";\r\n");
                }
                break;
        }
        return source.toString();
    }

    /**
     * Returns whether the name may be created, updating the red text, the error label and the
     * root-package warning as it goes. Checks run in order and stop at the first error;
     * package-info skips every name check.
     */
    public boolean validateName() {
        if (getPackageName().length() == 0) {
            warningLabel.setVisible(true);
        } else {
            warningLabel.setVisible(false);
        }
        errorLabel.setText("");
        nameField.setForeground(UIManager.getColor("TextField.foreground"));
        if (typeCombo.getSelectedIndex() == 4) {
            return true;
        }
        // Uses the untrimmed text, so a leading space fails the first-letter check, e.g. " Foo"
        // reports an invalid first letter.
        String text = nameField.getText();
        // An empty name is rejected with a red field but no message.
        if (text.length() == 0) {
            nameField.setForeground(Color.red);
            return false;
        }
        if (!Character.isJavaIdentifierStart(text.charAt(0))) {
            nameField.setForeground(Color.red);
            errorLabel.setText("Error: Invalid Java first letter " + text.charAt(0));
            return false;
        }
        // A lowercase start only warns and validation goes on; a later error replaces this
        // message, and on success the warning stays visible while true is returned.
        if (Character.isLowerCase(text.charAt(0))) {
            errorLabel.setText("Warning: First char of name should not be lowercase");
        }
        for (int i = 1; i < text.length(); i++) {
            if (!Character.isJavaIdentifierPart(text.charAt(i))) {
                nameField.setForeground(Color.red);
                errorLabel.setText("Error: Invalid Java letter " + text.charAt(i));
                return false;
            }
        }
        // A known type with the same qualified name blocks creation; project sources and library
        // types get different messages.
        SourceNode other = StaticImportResolver.findType(getQualifiedName());
        if (other != null) {
            nameField.setForeground(Color.red);
            if (AppContext.getProjectSettings().getSourceTree().findClass(getQualifiedName(), true) != null) {
                errorLabel.setText("Error: a source with the same name already exists");
            } else {
                String info = "";
                try {
                    // This lookup only supplies the archive name for the message; any exception is
                    // printed and the message omits the " in ..." part.
                    IndexedClass x = AppContext.getProjectSettings().libraryTree.findClass(getQualifiedName(), true);
                    info = " in " + x.getArchiveName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                errorLabel.setText("Error: a library type with the same name already exists" + info);
            }
            return false;
        }
        // Derives the path from the qualified name, e.g. a.b.Foo becomes a/b/Foo.java under the
        // project's source folder; an existing file there also blocks creation.
        File file = new File(AppContext.getProject().getSourceDir(), getQualifiedName().replace('.', '/') + ".java");
        if (file.exists()) {
            nameField.setForeground(Color.red);
            errorLabel.setText(" Error: a source with the same name (but other case) already exists");
            return false;
        }
        return true;
    }

    /**
     * Opens a nested modal text area prefilled with any earlier paste; cancel or blank input
     * leaves this dialog unchanged, otherwise the trimmed text goes to loadSource.
     */
    final void showPasteDialog() {
        final JTextArea textArea = new JTextArea();
        if (pastedSource != null) {
            textArea.setText(pastedSource);
        }
        textArea.setDropMode(DropMode.USE_SELECTION);
        final JDialog dialog = new JDialog(this, "Paste the source content here:", true);
        dialog.add(SwingUtils.styleScrollPane(new JScrollPane(textArea)), BorderLayout.CENTER);
        dialog.setSize(350, 350);
        dialog.setLocationRelativeTo(this);
        final DialogButtonPanel buttons = new DialogButtonPanel(dialog, true, true, "Ok", false, textArea);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.setVisible(true);
        // Reached only after the nested modal dialog closes, so the cancel flag is final here.
        if (buttons.isCancelled()) {
            return;
        }
        String text = textArea.getText().trim();
        if (text.length() == 0) {
            return;
        }
        loadSource(text);
    }

    /**
     * Shows the text and keeps it as pastedSource, so buildSource returns it verbatim from now on.
     * Then it fills package and name from a parse, or from a text scan if parsing throws, and
     * finally locks the options and revalidates.
     */
    private void loadSource(String text) {
        previewPane.setText(text);
        new SyntaxHighlighter(previewDocument);
        previewPane.setCaretPosition(0);
        pastedSource = text;
        try {
            // On a successful parse the package field follows the parsed package, and is cleared
            // when there is none.
            CompositeNode node = CodeParser.parseQuietly(new StringReader(text));
            if (node.getPackage() != null) {
                packageField.setText("" + node.getPackage().getName());
            } else {
                packageField.setText("");
            }
            // prefer the first public declaration, else take the first one
            NamedDeclaration bestSource = null;
            if (node.getTypes() != null) {
                for (Object nodeObject : node.getTypes()) {
                    NamedDeclaration decl = (NamedDeclaration) nodeObject;
                    if (BitFlags.isPublic(decl.getModifiers())) {
                        bestSource = decl;
                        break;
                    }
                }
            }
            if (bestSource == null && node.getTypes() != null && !node.getTypes().isEmpty()) {
                bestSource = (NamedDeclaration) node.getTypes().get(0);
            }
            // Any found type, whatever its kind, sets the selector to class.
            if (bestSource != null) {
                nameField.setText(bestSource.getIdentifier());
                typeCombo.setSelectedIndex(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String packageName = TextUtil.substringBetween(text, "package ", ";");
            if (packageName != null && packageName.trim().length() >= 0) {
                packageField.setText(packageName.trim());
            } else {
                text = "package " + packageField.getText() + ";\r\n\r\n" + text;
            }
            // The word between "class " and the next space becomes the name only if
            // DocumentUtils.isValidIdentifier accepts it.
            packageName = TextUtil.substringBetween(text, "class ", " ");
            if (packageName != null && packageName.trim().length() > 0) {
                packageName = packageName.trim();
                if (DocumentUtils.isValidIdentifier(packageName, false)) {
                    nameField.setText(packageName);
                    typeCombo.setSelectedIndex(0);
                }
            }
        }
        // Runs on both the parsed and the fallback path, so after any load the selector and
        // generation options are disabled.
        lockOptions();
        validateName();
    }

    /**
     * Disables the selector and the main, singleton and comments boxes, since buildSource ignores
     * them once pasted text is present; unitTestBox stays enabled.
     */
    void lockOptions() {
        typeCombo.setEnabled(false);
        mainMethodBox.setEnabled(false);
        singletonBox.setEnabled(false);
        commentsBox.setEnabled(false);
    }
}
