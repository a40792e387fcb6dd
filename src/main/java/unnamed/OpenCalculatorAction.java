/*
 * Button action that launches a spreadsheet executable: it uses the file remembered under the
 * "scalc" key, otherwise asks the user to choose one, limited to .exe files on Windows, and starts
 * it as a process named "OOOSCalc".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;

final class OpenCalculatorAction implements ActionListener {
    final JButton button;

    OpenCalculatorAction(JButton button) {
        this.button = button;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        FileChooser chooser = new FileChooser(button);
        chooser.setPreferenceKey("scalc", (File) null);
        File file = FileChooser.getRememberedFile("scalc");
        if (file == null) {
            if (DesktopUtils.isWindows()) {
                chooser.addFilter("exe", ".exe");
            }
            chooser.setTitle("Choose the scalc executable");
            file = chooser.chooseFile();
        }
        // A cancelled dialog leaves file null, so nothing is started.
        if (file == null) return;
        try {
            ProcessUtils.startProcess(Arrays.asList("" + file), "OOOSCalc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
