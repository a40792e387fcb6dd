/*
 * Save button handler that writes the editor text to <ClassName>.java in the bench directory,
 * creating that directory first if needed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class SaveButtonListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    SaveButtonListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // getClassName throws when the code has no valid class name, and that ends in the same
            // "Can't save" message as a failed write.
            final String className=tBenchDialog.getClassName();
            final File javaFile=new File(tBenchDialog.tbenchDir, className+".java");
            tBenchDialog.tbenchDir.mkdirs();
            FileUtils.writeStringToFile(tBenchDialog.codeDocument.getContentText(),javaFile);
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(tBenchDialog,"Can't save","Error",JOptionPane.ERROR_MESSAGE);
        }
    }
}
