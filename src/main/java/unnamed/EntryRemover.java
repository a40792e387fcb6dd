package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The window of the installed programs registered for uninstall in the Windows registry
 * (HKLM and HKCU ...\CurrentVersion\Uninstall). Elsewhere the list stays empty.
 */
public class EntryRemover extends JFrame {
    private static final String[] KEYS = {
        "HKLM\\Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall",
        "HKLM\\Software\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\Uninstall",
        "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall" };

    /** With exitOnClose, closing the window ends the program (standalone use). */
    public EntryRemover(boolean exitOnClose) {
        super("Installed software (uninstall registry)");
        setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
        add(new MainPanel2());
        setSize(900, 600);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** The uninstall entries of the registry, read with "reg query"; empty off Windows. */
    static List readEntries() {
        final List result = new ArrayList();
        if (!DesktopUtils.isWindows()) return result;
        for (String key : KEYS) {
            try {
                final String out = ProcessUtils.runCommand(Arrays.asList("reg", "query", key, "/s"), 60000);
                UninstallEntry entry = null;
                for (String line : out.split("\r?\n")) {
                    if (line.startsWith("HKEY_")) {
                        entry = new UninstallEntry(line.trim());
                        result.add(entry);
                    } else if (entry != null && line.startsWith("    ")) {
                        // "    Name    REG_SZ    value"
                        final String[] parts = line.trim().split("\\s{4}", 3);
                        if (parts.length == 3) entry.values.put(parts[0], parts[2]);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        // Keys without a display name are technical entries.
        result.removeIf(o -> !((UninstallEntry) o).values.containsKey("DisplayName"));
        return result;
    }

    /** Runs the uninstall command of the entry after a confirmation. */
    static void remove(UninstallEntry entry) {
        final String cmd = entry.getUninstallCommand();
        if (cmd.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No uninstall command for " + entry.getName(), "Uninstall", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (JOptionPane.showConfirmDialog(null, "Uninstall " + entry.getName() + " ?\n\n" + cmd, "Uninstall",
            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
        try {
            new ProcessBuilder("cmd", "/C", cmd).start();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Cannot run " + cmd + ":\n" + e.getMessage(), "Uninstall", JOptionPane.ERROR_MESSAGE);
        }
    }
}
