package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Frame to run operating system commands (through the OS shell) and see their output, started in
 * the project folder (or the user home), with a button that opens a shell there.
 */
final class CommandConsoleFrame extends JFrame {
    final File dir;

    CommandConsoleFrame(boolean exitOnClose) {
        super("OS Commands");
        setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
        ProjectSettings ps = AppContext.getProjectSettings();
        dir = ps != null ? ps.getRootDir() : new File(System.getProperty("user.home"));
        add(new ProcessPanel2(DesktopUtils.isWindows() ? "dir" : "ls -la", dir), BorderLayout.CENTER);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        JButton shell = new JButton("Open a shell in " + dir);
        shell.addActionListener(new OpenShellAction(this, dir));
        top.add(shell);
        add(top, BorderLayout.NORTH);
        setSize(750, 550);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
