package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Desktop-related functions: open files, browse URLs, edit documents, open shells, shut down
 * the computer and kill processes on Windows, Linux and Mac.
 */
public final class DesktopUtils
{
    // --- opening in system editor ---

    /** opens the file in the OS file manager (explorer, konqueror, etc.) */
    public static void openInFileManager(File file)
    {
        // Desktop.open is tried first; on success the OS-specific fallbacks below are skipped. If
        // it throws, the trace is printed and the fallback for the current OS runs instead.
        if (Desktop.isDesktopSupported()) {
            try {
                Desktop.getDesktop().open(file);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing os.name counts as Windows here. This test looks for "windows", while
        // isWindows() below only looks for "win".
        boolean isWindows = System.getProperty("os.name", "Windows").toLowerCase().indexOf("windows") >= 0;
        if (isWindows) {
            try {
                String f = file.getAbsolutePath();
                // Explorer gets backslash separators, e.g. "C:/my docs" becomes "C:\my docs".
                f = f.replaceAll("/", "\\\\");
                f = f.trim();

                // A path with a space after its first character is passed quoted, without the
                // "/e," switch. Other paths use the "/e,path" form.
                if (f.indexOf(' ') > 0) {
                    ProcessUtils.startProcess(Arrays.asList("explorer.exe", '"'+f+'"'), "open explorer");
                } else {
                    ProcessUtils.startProcess(Arrays.asList("explorer.exe", "/e,"+f), "open explorer");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (System.getProperty("os.name", "linux").toLowerCase().indexOf("linux")>=0) {
            // launch systemwide file browser
            try {
                // The browser command can be set with the os.filebrowser system property and
                // defaults to konqueror. Systems that are neither Windows nor Linux get no
                // fallback, so nothing opens there when Desktop fails.
                ProcessUtils.startProcess(Arrays.asList(System.getProperty("os.filebrowser", "konqueror"), ""+file), "open explorer");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openHotPlugDialog()
        throws IOException
    {
        // Windows only: runs the shell32 control panel launcher with HotPlug.dll and drains the
        // process output.
        ProcessUtils.drainProcess(Runtime.getRuntime().exec("RunDll32.exe shell32.dll,Control_RunDLL HotPlug.dll"), false);
    }

    // -----------------------------------------------------------------------
    // Local helpstart, search, etc
    // -----------------------------------------------------------------------

    /** opens a local html file in the browser */
    public static void openLocalFile(File file)
        throws IOException
    {
        browseUrl("file://"+file.getAbsolutePath());
    }

    /** uses an internet browser to perform a wikipedia search */
    public static void searchWikipedia(String query, String lg)
        throws IOException
    {
        DesktopUtils.browseUrl("http://"+lg+".wikipedia.org/wiki/Special:Search/"+query);
    }

    /** uses an internet browser to perform a wiktionary search */
    public static void searchWiktionary(String query, String lg)
        throws IOException
    {
        DesktopUtils.browseUrl("http://"+lg+".wiktionary.org/wiki/"+query);
    }

    // -----------------------------------------------------------------------
    // --- drives ---
    // -----------------------------------------------------------------------

    /** list of possible candidates for removable devices to be explored: file roots, plus the subdirectories of /media/[user] and /Volumes on non-windows systems */
    public static List<File> listDriveRoots()
    {
        // Only readable roots are kept.
        List<File> result = new ArrayList<File>();
        for (File f: File.listRoots()) {
            if (f.canRead()) {
                result.add(f);
            }
        }

        final boolean isWindows = DesktopUtils.isWindows();
        if (!isWindows) {
            // Only readable subdirectories of /media/<user name> are added.
            File media = new File("/media/"+System.getProperty("user.name"));
            if (media.exists()) {
                for (File f: media.listFiles(FileUtils.directoryFilter)) {
                    if (f.canRead()) {
                        result.add(f);
                    }
                }
            }

            // mac-specific
            File volumes = new File("/Volumes");
            if (volumes.exists()) {
                // Every entry of /Volumes must be a readable directory to be listed.
                for (File f: volumes.listFiles()) {
                    if (f.isDirectory() && f.exists() && f.canRead()) {
                        result.add(f);
                    }
                }
            }
        }

        return result;
    }

    /** Open an internet URL such as http://www.google.com/ in the custom browser if defined, else in the computer's default internet browser. */
    public static void browseUrl(String url)
        throws IOException
    {
        browseUrlMaybeCustom(url, true);
    }

    /** Returns true if a custom browser is defined; false to use the system one */
    public static boolean hasCustomBrowser()
    {
        // An empty value means no custom browser. browseUrlMaybeCustom reads the same key.
        return !PrefsUtil.getGlobalPref("tide_CustomBrowser", "").isEmpty();
    }

    /** Opens the URL, with the custom browser first if allowed and defined */
    public static void browseUrlMaybeCustom(String url, boolean allowCustom)
        throws IOException
    {
        if (!url.contains("://")) {
            if (url.startsWith("/") || url.contains(":")) {
                url = "file:///"+url;
            } else {
                url = "http://"+url;
            }
        }
        // convert windows paths
        url = url.replace('\\', '/');

        // first check if a custom URL is defined
        if (allowCustom) {
            // The custom browser command gets the URL as its only argument. If starting it throws,
            // the system browser is used instead.
            String customUrl = PrefsUtil.getGlobalPref("tide_CustomBrowser", "");
            if (!customUrl.isEmpty()) {
                try {
                    ProcessUtils.startProcess("browse", null, customUrl, url);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // use system browser
        if (Desktop.isDesktopSupported()) {
            try {
                // spaces are not allowed in URIs
                String encodedUrl = url.replace(" ", "%20");
                // Only spaces are encoded. A URI syntax error from other characters lands in the
                // catch, and the command-line fallbacks below run.
                Desktop.getDesktop().browse(new URI(encodedUrl));
                return;
            } catch (Exception e) {
                System.out.println("Can't Desktop.browse '"+url+"'");
                e.printStackTrace();
            }
        }

        // These fallbacks are reached only when Desktop is unsupported or browse failed. On
        // Windows, url.dll hands the URL to the default handler.
        if (isWindows()) {
            ProcessUtils.drainProcess(Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+url), false);
        } else if (isMac()) {
            ProcessUtils.drainProcess(Runtime.getRuntime().exec("open -b com.apple.Safari "+url), false);
        } else {
            try {
                // First asks a running browser to open the URL. A nonzero exit starts a new
                // browser instead. A second failure, or any exception, ends in editFile, which
                // uses the custom editor or xdg-open.
                Process p = Runtime.getRuntime().exec("mozilla -remote openURL ("+url+")");
                ProcessUtils.drainProcess(p, false);;
                if (p.waitFor() != 0) {
                    p = Runtime.getRuntime().exec("mozilla "+url);
                    ProcessUtils.drainProcess(p, false);
                    if (p.waitFor() != 0) {
                        editFile(url, true);
                    }
                }
            } catch (Exception e) {
                editFile(url, true);
            }
        }
    }

    /** Opens [fullpath] with the custom editor command if one is defined,
     * else with the OS's default application for it */
    public static void editFile(String fullpath, boolean maybeCustom)
        throws IOException
    {
        // The null default lets openDocument choose the OS command when no custom editor is
        // stored.
        String customEditor = PrefsUtil.getGlobalPref("tide_CustomEditorCommand", (String)null);
        openDocument(fullpath, customEditor, maybeCustom);
    }

    /** Calls the OS to open the specified document in the OS's default application for this
     document type. The optional editorCommand forces the use of a custom editor.
     */
    public static void openDocument(String path, String editorCommand, boolean maybeCustom)
        throws IOException
    {
        try {
            String [] command = null;
            // The custom editor gets the path as its single argument, on every OS.
            if (editorCommand != null) {
                // user-specified editor
                command = new String[]{editorCommand, path};
            } else {
                if (isWindows()) {
                    if (maybeCustom) {
                        // With maybeCustom, "start" opens the file in its associated application.
                        // Without it, cmd is handed the path itself.
                        command = new String[] {"cmd", "/c", "start", path};
                    } else {
                        command = new String[] {"cmd", "/c", path};
                    }
                } else if (isMac()) {
                    command = new String[]{"open -b com.apple.Safari "+path};
                } else {
                    command = new String[]{"xdg-open", path};
                }
            }

            // Every variant runs through startProcessWithConsole under the label
            // "OpenDocInSystem".
            ProcessUtils.startProcessWithConsole("OpenDocInSystem", null, command);
        } catch (IOException e) {
            throw e;
        }
    }

    /** Shuts down (or reboots) this computer after the given delay in seconds.
     * On Windows, the pstools/PsShutdown tool is used if asked for or on Windows 2000,
     * else the OS shutdown command is used, falling back to PsShutdown if it fails.
     * When this method returns the machine may not be yet shutdown. */
    public static void shutdownComputer(int seconds, boolean reboot, String optionalMsg, boolean optionalSysInternals)
        throws IOException, InterruptedException
    {
        if (isWindows()) {
            System.out.println("Shutdown windows");
            // Double quotes become single quotes because the message is wrapped in double quotes
            // on the shutdown command line below.
            if (optionalMsg != null) {
                optionalMsg = optionalMsg.replace('"', '\'');
            }
            final String message = optionalMsg;
            // If the stored tool path is empty or the file is gone, this branch does nothing and
            // throws nothing.
            if (optionalSysInternals || System.getProperty("os.name").contains("2000")) {
                String pstool_loc = Preferences.userRoot().get("shutdown_tool_loc", "");
                System.out.println("pstool: "+pstool_loc);

                // use the external psshutdown tool, if its location is known
                if (pstool_loc != null && pstool_loc.length() > 0) {
                    final File exec = new File(pstool_loc);
                    if (exec.exists()) {
                        ProcessUtils.startProcessWithConsole("shutdowncmd", exec.getParentFile(), "cmd", "start /C", exec.getName(), "-c", "-t", ""+seconds, "-m", message);
                        System.out.println("Shutting down with pstool");
                    }
                }
            } else {
                // use the OS shell function: The best we can do
                final Process process = ProcessUtils.startProcessWithConsole("shutdowncmd", null, "cmd", "start /C shutdown "+(reboot?"-r":"-s")+" -c "+(message!=null?"\""+message+"\"":"")+" -t "+seconds);
                // Returns without waiting for the command. For seconds 60, no reboot and message
                // "bye", the command is start /C shutdown -s -c "bye" -t 60. The watcher retries
                // with the external tool if the command exits nonzero.
                new ShutdownWatcher(process, seconds, reboot, message).start();
            }
        } else {
            // unix
            final String sudoCmd = "sudo shutdown "+(reboot?"-r ":"")+" now";
            // On Unix the shutdown is immediate: seconds and message are not used. The command has
            // a 15000 ms limit, and null or non-empty output is treated as failure and only
            // printed.
            String out = ProcessUtils.runCommand(Arrays.asList("/bin/sh", "-c", sudoCmd), 15000);
            if (out == null || out.trim().length() > 0) {
                System.out.println("Cannot shutdown:\n"+out);
            }
        }
    }

    /** opens the computer default text shell */
    public static void openShell(File dir)
        throws IOException
    {
        String construct;
        if (isWindows()) {
            construct = "cmd";
        } else {
            construct = "xterm";
        }

        String customShell = PrefsUtil.getGlobalPref("tide_CustomShellCommand", "");
        // A non-empty custom shell preference replaces the per-OS default.
        if (!customShell.isEmpty()) {
            construct = customShell;
        }
        openShellCommand(dir, construct);
    }

    /** opens the given shell command in the given directory */
    public static void openShellCommand(File dir, String cmd)
        throws IOException
    {
        if (isWindows()) {
            // A command that contains a path separator is run directly. A bare name goes through
            // "cmd /C start", so it opens in its own console window.
            if (cmd.contains("/") || cmd.contains("\\")) {
                System.out.println("Shell> "+cmd);
                ProcessUtils.startProcess("OpenShell "+dir, dir, cmd);
            } else {
                ProcessUtils.startProcess("OpenShell "+dir, dir, "cmd.exe", "/C", "start", cmd);
            }
        } else {
            ProcessUtils.startProcess("OpenShell "+dir, dir, cmd);
        }
    }

    /** ensures the location of the psshutdown tool is known, asking the user for it if needed.
     * Returns false if the user cancelled. */
    public static boolean ensurePsShutdownTool(boolean forceWarning)
    {
        // Outside these cases the method returns true without asking the user.
        if (forceWarning || (System.getProperty("os.name").contains("2000"))) {
            String pstool_loc = Preferences.userRoot().get("shutdown_tool_loc", "");
            // A stored path that still exists needs no dialog.
            if (pstool_loc != null && pstool_loc.length() > 0) {
                if (new File(pstool_loc).exists()) {
                    return true;
                }
            }
            int confirm = JOptionPane.showConfirmDialog(null, "The external psshutdown tool is required.\n\nYou can download manually the tool psshutdown of SysInternals at\n   http://www.microsoft.com/technet/sysinternals/utilities/psshutdown.mspx\n\nAnd then specify its location hereafter. Continue ?", "PsShutdown tool required", JOptionPane.YES_NO_CANCEL_OPTION);
            // Answering No or Cancel returns false.
            if (confirm == JOptionPane.YES_OPTION) {
                JFileChooser fc = new JFileChooser();
                fc.setDialogTitle("Please specify the location of psshutdown.exe");
                // 0 is JFileChooser.APPROVE_OPTION. The chosen path is stored as is, without
                // further checks.
                if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    Preferences.userRoot().put("shutdown_tool_loc", ""+file.getAbsolutePath());
                    JOptionPane.showMessageDialog(null, "The first time you call psshutdown, a licence message must be manually agreed.\nSo be present at the first shutdown, don't go to sleep before!", "Caution", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /** on Windows 2000, ensures the location of the pskill tool is known, asking the user for it if needed.
     * Returns false if the user cancelled. */
    public static boolean ensurePsKillTool()
    {
        // Same flow as ensurePsShutdownTool, but under the "kill_tool_loc" key and only when
        // os.name contains "2000".
        if (System.getProperty("os.name").contains("2000")) {
            String pstool_loc = Preferences.userRoot().get("kill_tool_loc", "");
            if (pstool_loc != null && pstool_loc.length() > 0) {
                if (new File(pstool_loc).exists()) {
                    return true;
                }
            }
            int confirm = JOptionPane.showConfirmDialog(null, "Windows 2000 external pskill tool is required.\n\nYou can download manually the tool psshutdown of SysInternals at\n   http://www.microsoft.com/technet/sysinternals/utilities/psshutdown.mspx\n\nAnd then specify its location hereafter. Continue ?", "PsKill tool required", JOptionPane.YES_NO_CANCEL_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                JFileChooser fc = new JFileChooser();
                fc.setDialogTitle("Please specify the location of pskill.exe");
                if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    Preferences.userRoot().put("kill_tool_loc", ""+file.getAbsolutePath());
                    JOptionPane.showMessageDialog(null, "The first time you call pskill, a licence message must be manually agreed.", "Caution", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    // --- OS detection ---

    /** returns true in Windows operating systems */
    public static boolean isWindows()
    {
        // Lowercased substring test, e.g. "Windows 10" matches. A missing os.name counts as
        // Windows.
        if (System.getProperty("os.name", "windows").toLowerCase().indexOf("win") >= 0) return true;
        return false;
    }

    /** returns true in Mac operating systems */
    public static boolean isMac()
    {
        // e.g. "Mac OS X" lowercases to a string containing "mac". A missing os.name gives false.
        if (System.getProperty("os.name", "windows").toLowerCase().indexOf("mac") >= 0) return true;
        return false;
    }

    // --- Process killer ---

    /** Kills the process specified with pid. This works on Windows using taskkill (pskill on Windows 2000),
     and elsewhere using kill. */
    public static void killProcess(String pid)
        throws IOException
    {
        if (isWindows()) {
            System.out.println("Killing process "+pid);
            // If the user cancels the tool dialog, taskkill is used even on Windows 2000. /F
            // forces the kill.
            if (System.getProperty("os.name").contains("2000") && ensurePsKillTool()) {
                String pstool_loc = Preferences.userRoot().get("kill_tool_loc", "");
                ProcessUtils.startProcessWithConsole("kill proc", null, ""+pstool_loc, "-t", pid);
            } else {
                // alternate mode
                ProcessUtils.startProcessWithConsole("kill proc", null, "cmd", "/C", "taskkill", "/F", "/pid", pid);
            }
        } else {
            // unix
            ProcessUtils.startProcessWithConsole("kill proc", null, "kill", pid);
        }
    }

    private static OutputStream outputStream = null;

    /** Lists the windows user accounts, as given by "net user". */
    public static List<String> listWindowsUsers()
        throws IOException, InterruptedException
    {
        List users = new ArrayList();
        // Drops the last line of the "net user" output, keeps the text after the last "-----" row
        // and splits it on whitespace. For example, "...\n-----\nAdmin  Guest\nThe command
        // completed successfully." gives [Admin, Guest].
        users.addAll(Arrays.asList(TextUtil.substringAfterLast(TextUtil.substringBeforeLast(ProcessUtils.runCommand(Arrays.asList("cmd", "/c", "\"net user\"")).trim(), "\n"), "-----").trim().split("\\s+")));
        return users;
    }

    /** lets the user choose an admin account among the windows users; the choice is remembered.
     * Returns null if cancelled. */
    public static String chooseAdminAccount(String msg)
        throws IOException, InterruptedException
    {
        final List<String> users = DesktopUtils.listWindowsUsers();
        // The account chosen last time is preselected. Returns null on cancel, otherwise the
        // choice is stored under "preferred_admin_account".
        Object s = JOptionPane.showInputDialog(null, msg, "Admin selection", JOptionPane.QUESTION_MESSAGE, null, users.toArray(), Preferences.userRoot().get("preferred_admin_account", ""));
        if (s == null) {
            return null;
        } else {
            Preferences.userRoot().put("preferred_admin_account", ""+s);
            return ""+s;
        }
    }
}
