/*
 * Builds a Swing panel for choosing Eclipse batch compiler warnings and errors from the compiler's
 * own help text. The help text is cut into one entry per option. Each entry becomes a row with a
 * warn combo, an as-error combo, the flag (with a text field when the option takes parameters) and
 * its description, preset from the current -warn: and -err: strings. buildOptions turns the rows
 * back into new -warn: and -err: strings, and showDialog shows the panel in a modal dialog. The
 * button listeners work directly on the warnRows and previewArea fields.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class WarningSelector
{
    private final String helpText;
    private final String warnSetting;
    /**
     * Current warn entries as split by parseWarnFlags, such as serial or -serial. They are used
     * only to preset the combos.
     */
    private final List warnFlags;
    private final List errorFlags;
    /**
     * One CompilerOptionRow per parsed help entry, in help-text order. buildOptions and the button
     * actions walk this list.
     */
    List warnRows = new ArrayList();
    JPanel panel = new JPanel(new BorderLayout());

    /**
     * Four cells per option, in this order: warn combo, error combo, flag label (or flag with text
     * field), and description.
     */
    FormPanel warnList = new FormPanel(4);

    final JTextArea previewArea = new JTextArea(4, 40);
    

    public WarningSelector(String helpTxt, String warnSet, String errorSet)
    {
        this.helpText = helpTxt;
        this.warnSetting = warnSet;
        // Both flag lists must be parsed before loadWarnings, which presets each row's combos from
        // them.
        this.warnFlags = parseWarnFlags(warnSet);
        this.errorFlags = parseErrorFlags(errorSet);
        warnList.addTextPane("Select the warnings displayed by the eclipse batch compiler (JDT Core Batch Compiler). \nYou can also define warnings that are to be considered as error (compilation failing).\n(+) denote warnings activated by default.\n" + "Example: -warn:-serial   to activate all default warnings but the serial.\nExample: -warn:all,-serial   to activate all warnings but the serial.\nExample: -warn:static   to activate only the static warning.");
        loadWarnings();

        System.out.println("" + warnRows.size() + " flags found");
        JScrollPane scrollPane = new JScrollPane(warnList);
        scrollPane.getVerticalScrollBar().setUnitIncrement(20);
        panel.add(scrollPane, BorderLayout.CENTER);
        JPanel some = new JPanel();
        panel.add(some, BorderLayout.SOUTH);
        JButton previewButton = new JButton("preview new warn list");
        some.add(previewButton);


        some.add(new JScrollPane(previewArea));
        previewButton.addActionListener(new PreviewAction(this));


        JPanel more = new JPanel();
        panel.add(more, BorderLayout.NORTH);

        JButton selDefault = new JButton("select default    (enable warnings marked with +)");
        more.add(selDefault);
        selDefault.addActionListener(new SelectDefaultAction(this));

        JButton selNone = new JButton("select none");
        more.add(selNone);
        selNone.addActionListener(new ResetComboAction(this));


        JButton selMine = new JButton("my prefs");
        more.add(selMine);
        selMine.addActionListener(new ResetComboSerialAction(this));
    }

    /**
     * Combo index 0 means unset and adds nothing. Index 1 writes the name and index 2 writes
     * -name, while the error combo's index 1 adds +name to the error list. Example: serial
     * disabled, unused enabled with text priv, and static as error give -warn:-serial,unused(priv)
     * and -err:+static.
     */
    public String[] buildOptions()
    {
        StringBuilder warnVal = new StringBuilder();
        StringBuilder errorVal = new StringBuilder();
        for(Object warnRow : warnRows)
        {
            CompilerOptionRow cor = (CompilerOptionRow) warnRow;
            String val = "";

            if ((cor.valueCombo.getSelectedIndex() == 1))
            {
                val = "" + cor.name;
            }
            if ((cor.valueCombo.getSelectedIndex() == 2))
            {
                val = "-" + cor.name;
            }

            if ((cor.otherCombo.getSelectedIndex() == 1))
            {
                if (errorVal.length() > 0)
                {
                    errorVal.append(",");
                }
                errorVal.append("+" + cor.name);
            }

            // Text in the parameter field is added only when the row has a warn value, so an unset
            // row's text is ignored.
            if (!val.isEmpty() && cor.textField != null && cor.textField.getText().trim().length() > 0)
            {
                val = val + "(" + cor.textField.getText().trim() + ")";
            }

            if (!val.isEmpty())
            {
                if (warnVal.length() > 0)
                {
                    warnVal.append(",");
                }
                warnVal.append("" + val);
            }
        }

        // The preview always shows both prefixes, even for empty lists, while each returned string
        // is empty when its list is empty.
        previewArea.setText("-warn:" + warnVal + "\n-err:" + errorVal);
        String wv = "";
        if (warnVal.length() > 0)
        {
            wv = "-warn:" + warnVal;
        }
        String erv = "";
        if (errorVal.length() > 0)
        {
            erv = "-err:" + errorVal;
        }
        return new String[]
                {
                        wv, erv
                };
    }

    /**
     * Show dialog with jdts warn panel
     *
     * @param original
     * @return false if cancelled
     */
    public boolean showDialog(JComponent original)
    {
        // DOCUMENT_MODAL makes setVisible block until the dialog closes, so the cancel state is
        // settled when it is read.
        JDialog dialog = new JDialog(SwingUtils.getParentWindow(original),
            "Eclipse batch compiler warning and errors settings", Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.add(panel, BorderLayout.CENTER);

        DialogButtonPanel buttons = new DialogButtonPanel(dialog, true, true, "Ok");
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.setSize(800, 700);
        dialog.setLocationRelativeTo(original);
        dialog.setVisible(true);
        if (buttons.isCancelled())
        {
            return false;
        }
        return true;
    }

    /**
     * Keeps the text after the first -warn: if present, else the whole string, and splits it on
     * commas. For example, -warn:all,-serial gives all and -serial. An empty input yields one
     * empty entry, and a null one throws NullPointerException.
     */
    public static List parseWarnFlags(String warnSet)
    {
        String wa = "-warn:";
        int indWarn = warnSet.indexOf(wa);
        if (indWarn >= 0)
        {
            warnSet = warnSet.substring(indWarn + wa.length());
        }
        List warns = new ArrayList();
        //todo handle ( skip , inside )
        String parts[] = warnSet.split(",");
        for(String part : parts)
        {
            warns.add(part);
        }
        return warns;
    }
    /**
     * Works like parseWarnFlags but after -err:. Entries keep any leading +, which is why
     * loadWarnings also checks +flag.
     */
    public static List parseErrorFlags(String errorSet)
    {
        String wa = "-err:";
        int indWarn = errorSet.indexOf(wa);
        if (indWarn >= 0)
        {
            errorSet = errorSet.substring(indWarn + wa.length());
        }
        List warns = new ArrayList();
        //todo handle ( skip , inside )
        String parts[] = errorSet.split(",");
        for(String part : parts)
        {
            warns.add(part);
        }
        return warns;
    }

    private void loadWarnings()
    {
        System.out.println(" parse warns ");
        List lines = new ArrayList();

        try
        {
            String delim = "disable specific warnings";

            String txt = helpText;
            int indh = txt.indexOf(delim);
            // Text up to and including the marker is dropped only when the marker appears past the
            // start; otherwise the whole help text is parsed.
            if (indh > 0)
            {
                txt = txt.substring(indh + delim.length());
            }
            String currentLine = null;

            Scanner scanner = new Scanner(txt);
            /*
            lines indented by at most six spaces and containing a space start a new option,
            other lines continue the previous one
            */
            while(scanner.hasNextLine())
            {
                String nextLine = scanner.nextLine();
                if (nextLine.trim().isEmpty())
                {
                    // Blank lines neither start nor end an entry.
                    continue;
                }
                String whites = TextUtil.leadingWhitespace(nextLine);
                int leadingSpaces = whites.length();
                // Example: the line "  foo   does x" starts an entry, and a following line "
                // more" is appended, giving "foo   does x more".
                if (leadingSpaces <= 6 && nextLine.trim().contains(" "))
                {
                    if (currentLine != null)
                    {
                        try
                        {
                            lines.add(currentLine);
                        } catch(Exception ex) {
                            System.out.println("can't add line <" + nextLine + ">");
                            ex.printStackTrace();
                        }
                    }
                    currentLine = nextLine.trim();
                }else
                {
                    //combine more lines
                    if (currentLine != null)
                    {
                        currentLine += " " + nextLine.trim();
                    }else
                    {
                        currentLine = "" + nextLine.trim();
                    }
                }
            }
            // The last entry has no later start line to flush it, so it is added after the loop.
            if (currentLine != null)
            {
                lines.add(currentLine);
            }
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }

        System.out.println("ECJ JDT parsed " + lines.size() + " different warning from help");
        int linesC = 0;
        for(Object line : lines)
        {
            String importantLine = (String) line;
            String specs = "";
            String description = "";
            // A separator goes before rows 0, 5, 10 and so on.
            if ((linesC % 5) == 0)
            {
                warnList.getFormLayout().addSeparator();
            }
            linesC++;

            int lineStart = importantLine.indexOf(' ');
            if (lineStart < 0)
            {
                lineStart = importantLine.length();
            }
            int stepIn = importantLine.indexOf('(');

            String flag = "";
            String content = "";
            // A parenthesis before the first space marks an option with parameters, so "foo(x) +
            // text" gives flag foo, specs x and content "+ text". Otherwise the flag ends at the
            // first space, or takes the whole line if there is none.
            if (stepIn > 0 && stepIn < lineStart)
            {
                flag = importantLine.substring(0, stepIn);
                int closedStepIn = importantLine.indexOf(')', stepIn);
                specs = importantLine.substring(stepIn + 1, closedStepIn).trim();
                content = importantLine.substring(closedStepIn + 1);
                content = content.trim();
            } else
            {
                flag = importantLine.substring(0, lineStart);
                content = importantLine.substring(lineStart);
                content = content.trim();
            }

            // A description starting with + marks an option enabled by default, as the help pane
            // at the top explains.
            boolean plus = content.startsWith("+");
            JComboBox warnCombo = new JComboBox(new String[]{"",
                    "enable",
                    "disable"});

            SwingUtils.styleComboBox(warnCombo);

            // -flag wins over flag when both are present. With neither, the combo stays blank.
            if (warnFlags.contains("-" + flag))
            {
                warnCombo.setSelectedIndex(2);
            } else if (warnFlags.contains(flag))
            {
                warnCombo.setSelectedIndex(1);
            }

            JComboBox errorCombo = new JComboBox(new String[]{"",
                    "as error"});

            SwingUtils.styleComboBox(errorCombo);


            // Both the bare and the + form preset the row as error.
            if (errorFlags.contains(flag))
            {
                errorCombo.setSelectedIndex(1);
            } else if (errorFlags.contains("+" + flag))
            {
                errorCombo.setSelectedIndex(1);
            }

            warnList.addComponent(warnCombo);
            warnList.addComponent(errorCombo);
            JTextField editField = null;

            // Options without specs get a plain label. Others get a label and an 8-column field
            // whose tooltip shows the specs, and buildOptions reads the field back.
            if (specs.isEmpty())
            {
                warnList.addLabel(flag);
                CompilerOptionRow row = new CompilerOptionRow(flag, warnCombo, errorCombo, null, plus);
                warnRows.add(row);
            } else
            {
                editField = new JTextField(8);
                editField.setToolTipText(specs);
                Component hh = SwingUtils.createSpacedBox(0, new JLabel(flag+ "  "), editField);
                warnList.addComponent((JComponent) hh);
                CompilerOptionRow row = new CompilerOptionRow(flag, warnCombo, errorCombo, editField, plus);
                warnRows.add(row);
            }

            warnList.addLabel(content);
        }
    }

}
