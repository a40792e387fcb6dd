/*
 * Shows a dialog anchored to the button, listing shell commands that install Java packages with
 * apt-get and then download and run the application jar.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class LinuxJdkInstallListener implements ActionListener {

    final JButton button;

    LinuxJdkInstallListener(JButton button) {
        this.button = button;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ConsoleDocument doc = new ConsoleDocument();
        // The extra newline sets the update command apart from the install commands that follow.
        doc.appendLine("sudo apt-get update\n");
        doc.appendLine("sudo apt-get install openjdk-7-jdk");
        doc.appendLine("sudo apt-get install openjdk-7-source");
        doc.appendLine("sudo apt-get install oracle-java8-installer");
        doc.appendLine("\nwget http://downloads.example/tide.jar");
        doc.appendLine("java -jar tide.jar");
        doc.appendLine("\nTipp:  run xterm or Ctrl+Alt+T to open a terminal.");
        doc.createPane(false).createDialog(button, "Linux java install commands");
    }
}
