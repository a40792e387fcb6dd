/*
 * Runs the external AStyle executable once over a batch of source files and streams what it prints
 * into the console. formatFiles reads the executable path and option string from the project
 * settings. It builds one command line from the executable, the split options and the path of each
 * writable file. It then starts the process, hands it to the progress dialog and the process
 * monitor, and blocks until the process exits. Any failure, checked or not, reaches the caller
 * unchanged through sneakyThrow.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//-----------------------------------------------------------------------------
// Code Styling
//-----------------------------------------------------------------------------

/**
Run the AStyle formatter on source files.
The results are output to the Console dialog "AStyle format"
*/
public final class AStyleFormatter {
    /**
     * Only static members; no instances are made.
     */
    private AStyleFormatter() {
    }


    /**
     Launch AStyle on the specified files
     */
    public static void formatFiles(List files, ProgressDialog progress) {
        try {
            ProjectSettings settings= AppContext.getProject();
            final File exe = new File(settings.getSetting("AStyle_path", "c:/astyle/bin/astyle.exe"));
            // A missing executable aborts before the console is touched or a process is started.
            if (exe.exists() == false) {
                throw new Exception("AStyle bin not found at " + exe.getAbsolutePath());
            }

            settings.getJavaFile();

            String options= settings.getSetting("AStyle_Options", "--style=java");
            
            final List<String> commands= new ArrayList<String>();
            commands.add(exe.getAbsolutePath());
            // Options go before the file paths, so with the default the command reads: exe,
            // --style=java, file1, file2...
            commands.addAll(ProjectUtils.splitArguments(options, false));
            
            AppContext.getMainWindow().getOutputTabs().showOutPanel();
            AppContext.getConsole().document.appendBoldLine( "AStyle format");

            boolean foundFile=false;
            for(Object oe : files) {
                final SourceFile sourceFile= (SourceFile) oe;
                assert sourceFile.file != null : "nullness";
                // Files that are not writable or not openable are reported as warnings and
                // skipped, while the other files are still formatted.
                if (sourceFile.file.canWrite()==false || sourceFile.isOpenable()==false) {
                    AppContext.getConsole().document.appendWarning("Can't style readonly file: " + sourceFile.getQualifiedName());
                } else {
                    commands.add(sourceFile.file.getAbsolutePath());
                    foundFile=true;
                }
            }
            // When every file was skipped, this returns before a process exists, so the progress
            // timer is never started.
            if (foundFile==false) return; //no possible file

            final ProcessBuilder builder = new ProcessBuilder(commands);
            Process process = builder.start();

            progress.setProcess( process);
            progress.startTimer();

            AppContext.getMainWindow().getProcessMonitor().addProcess( "AStyle format ", process, false);
            // Stream the output to the console
            new StreamGobbler(process.getInputStream(), AppContext.getConsole().document.createWriter(false), "AStyle").start();
            new StreamGobbler(process.getErrorStream(), AppContext.getConsole().document.createWriter(true), "AStyle").start();

            // Blocks the calling thread until AStyle exits; the two gobbler threads are not
            // joined, so console output can still arrive after this returns.
            process.waitFor();

        } catch (Throwable e) {
            // sneakyThrow itself throws; the throw keyword here only marks the end of the method
            // for Java.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given throwable unchanged, also a checked one, without wrapping it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
