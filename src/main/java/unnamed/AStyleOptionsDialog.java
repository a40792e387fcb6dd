/*
 * Lets the user pick the AStyle executable and its option string, then stores both in the project
 * settings. The dialog is modal and does all its work in the constructor: it builds the form,
 * shows itself and blocks. Once the user closes it, it saves the values only if OK was pressed,
 * and the accepted field tells the caller which happened. showAvailableOptions runs the chosen
 * executable with -h and shows that text in a separate non-modal window.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
    A dialog to set the external AStyle formatter command and options
*/
public class AStyleOptionsDialog extends JDialog {

    /**
     * Package-visible so that AStyleHelpListener and showAvailableOptions can read the chosen
     * executable.
     */
    final FilePathField formatterChooser=    new FilePathField("",false,"Give the AStyle executable path",JFileChooser.FILES_ONLY);

    private final JButton helpButton= new JButton("available options");

    private final ProgressDialog progressDialog;


    public AStyleOptionsDialog(JFrame parent, ProjectSettings settings) {
        super(parent,"AStyle sourceode formatter",true);

        progressDialog= new ProgressDialog(parent, "AStyle formatting", true);
        progressDialog.disableTerminateOffer();
        this.add( SwingUtils.createMessageText("Astyle is an external tool available at http://astyle.sourceforge.net/ .\r\n" +
                    "It formats source files according your rules.", new JComponent[0]),
                    BorderLayout.NORTH);

        JPanel panel= new JPanel();
        this.add(panel,BorderLayout.CENTER);
        FormLayout form= new FormLayout(SwingConstants.LEFT,panel);

        ////////////////////////////////
        // row
        form.addSpacer();
        JButton helpLinkButton= new JButton("Help",Icons.helpIcon(16,true));
        helpLinkButton.setMargin(new Insets(0,2,0,2));
        helpLinkButton.setFocusPainted(false);
        form.addComponent(helpLinkButton);
        form.addSpacer();

        helpLinkButton.addActionListener( new AStyleHelpListener(this) );


        form.addLabel("AStyle application");
        form.addComponentRow(formatterChooser,true);
        
        // The fallback path here must match the one in AStyleFormatter and isAStyleAvailable, or
        // the dialog would show a different default from the one that is run.
        formatterChooser.setPath( settings.getSetting("AStyle_path", "c:/astyle/bin/astyle.exe"));
        // Past executables are kept in the global properties under knownAStyles; the list is
        // written back on OK further down.
        formatterChooser.loadHistory(Settings.getGlobalProperties(), "knownAStyles");
        formatterChooser.setFieldWidth(100 * 3);
        formatterChooser.activate();
        // The .exe filter applies only on Windows; elsewhere any file can be picked.
        if (DesktopUtils.isWindows())
            formatterChooser.setAllowedExtensions("Windows executables",new String[]{".exe"});


        ////////////////////////////////
        // row
        form.addLabel("Options");

        JPanel appendPanel=new GridBagPanel();
        
        helpButton.setMargin(new Insets(0,2,0,2));
        helpButton.setFocusPainted(false);

            
        // Kept local because it is read only after the modal dialog returns.
        JTextField optionsField=new JTextField( settings.getSetting("AStyle_Options","--style=java"),20);
        form.addComponentRow(appendPanel,true);
        appendPanel.add(optionsField);
        appendPanel.add( helpButton);

        helpButton.addActionListener( new ShowAvailableOptionsListener(this));

        
        // base button
        DialogButtonPanel buttonPanel= new DialogButtonPanel(this,true,true,"Ok");
        this.add(buttonPanel,BorderLayout.SOUTH);
            
        // settings done
        this.pack();
        this.setLocationRelativeTo(parent);
        // Modal, so the constructor waits here until the dialog is closed; everything below runs
        // afterwards.
        this.setVisible(true); // modal
            
        // Cancel leaves the settings and history untouched and accepted false.
        if (buttonPanel.isCancelled()) return;
        accepted=true;

        settings.setSetting("AStyle_path", formatterChooser.getFile().getAbsolutePath());
        settings.setSetting("AStyle_Options", optionsField.getText());

        formatterChooser.updateHistory(Settings.getGlobalProperties(), "knownAStyles");
    }

    /** @return true if the AStyle executable is set and exists */
    public static boolean isAStyleAvailable() {
        // Uses the same setting key and fallback path as the constructor, so an unset path counts
        // as available only if that default file exists.
        return new File( AppContext.getProject().getSetting("AStyle_path", "c:/astyle/bin/astyle.exe")).exists();
    }

    
    //result
    public boolean accepted=false;

    /**
     * Runs the chosen executable with -h and shows what it prints in a read-only, non-modal text
     * window.
     */
    final void showAvailableOptions() {
        StringBuilder buffer= new StringBuilder();
        try {
            List params= new ArrayList();
            params.add(formatterChooser.getFile().getAbsolutePath());
            params.add("-h");
            // A failure is appended as an error line instead of being thrown, so the window still
            // opens and shows the problem.
            String pgResult= ProcessUtils.runCommand(params);

            buffer.append(pgResult);
        } catch (Exception e) {
            buffer.append("\r\nError: "+e.getMessage());
            e.printStackTrace();
        }

        JDialog dialog= new JDialog(this, "Available AStyle options", false);
        JTextPane textPane= new JTextPane();
        textPane.setFont(AppContext.textFont);
        textPane.setText(buffer.toString().trim());

        dialog.add( SwingUtils.styleScrollPane(new JScrollPane(textPane)), BorderLayout.CENTER);
        textPane.setEditable(false);
        // Without this, setText would leave the caret at the end and the view would open scrolled
        // to the bottom.
        textPane.setCaretPosition(0); //go top
        dialog.setSize(800, 550);

        dialog.setLocationRelativeTo(helpButton);
        dialog.setVisible(true);
    }
}
