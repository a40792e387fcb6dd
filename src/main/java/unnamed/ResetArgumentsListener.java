package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Replaces the editor text with the built-in default arguments. Nothing is stored until the
 * arguments dialog is confirmed with Ok.
 */
class ResetArgumentsListener implements ActionListener {
    final JTextPane pane;
    final ProguardDialog dialog;

    ResetArgumentsListener(ProguardDialog dialog, JTextPane pane) {
        this.dialog = dialog;
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Must equal the templates in ProguardRunner.buildConfig and
        // ProguardDialog.showArgumentsDialog. If they differ, Reset gives different text from what
        // a project without stored arguments gets at build time. $mainclass stays in place for
        // buildConfig to substitute.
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
        pane.setText(template);
        // Moves the caret to the start so the top of the text is shown.
        pane.setCaretPosition(0);
    }
}
