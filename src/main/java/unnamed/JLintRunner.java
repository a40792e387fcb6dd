package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/** The JLint processor Executes JLint Checker bin executable, to analyze the class files of the app
*/
public final class JLintRunner {


    //-----------------------------------------------------------------------------
    // CODE ANALYSIS
    //-----------------------------------------------------------------------------

    /**
     Launch analyse
     */
    public static void runAnalysis(List files) {
        // Drops messages from a previous JLint run before the new one starts.
        MessageStore.getInstance().removeByClass( JLintMessage.class);
        AppContext.getMainWindow().getMessagesView().messages.clear(); //clear before show

        final ProgressDialog progress= new ProgressDialog(AppContext.getMainFrame(), "JLint static checker analysis", false);

        JLintTask taskRunnter = new JLintTask(progress, files);
        // The analysis runs in the background. The monitor tracks the Future.
        final Future task= AppContext.getMainWindow().runInBackground(taskRunnter);
        
        AppContext.getMainWindow().getProcessMonitor().addProcess(
                "JLint analysis", task, false);
    }


    /**
     Run jlint and parse its result, returning the elimnated/ stored msg count
     @return couple of ignored/ reported messages counts
     @throws IOException
     @throws InterruptedException
     */
    static int[] runJLint(File jlintExe, File historyFile, File classFile, File sourceDir,
                        String options, List ignoredSubstrings, boolean ignoreIrrelevant,
                        ProgressDialog progress)
                        throws IOException, InterruptedException {
        // One process per class file. Returns {ignored, reported} counts for that file.
        if (jlintExe.exists() == false) {
            throw new FileNotFoundException("JLint exe not found in "+jlintExe.getAbsolutePath());
        }
        List args = new ArrayList();
        args.add(jlintExe.getAbsolutePath());

        // Blank options are skipped. Otherwise they are split into separate arguments.
        if(options!=null && options.trim().length()>0) {
            args.addAll( ProjectUtils.splitArguments(options,false));
        }
        
        // JLintTask passes the same history file to every class in one analysis.
        args.add("-history");
        args.add(historyFile.getAbsolutePath());
        args.add("-done");

        args.add("-source");
        args.add(sourceDir.getAbsolutePath());

        // The class file must be the last argument.
        args.add(classFile.getAbsolutePath());

        final Process process = Runtime.getRuntime().exec((String[]) args.toArray(new String[args.size()]));
        
        if (progress != null) {
            progress.setProcess(process);
            // One step per class, matching setMaximum(classes.size()) in JLintTask.
            progress.addProgress(1);
        }

        // stdout is parsed into messages while stderr goes to the console. Both are read
        // concurrently so neither pipe fills.
        final JLintOutputReader outputReader = new JLintOutputReader(process.getInputStream() ,ignoredSubstrings, ignoreIrrelevant);
        outputReader.start();


            // Stream the ERROR to the console
        final StreamGobbler pumpStderr= new StreamGobbler(process.getErrorStream(),
                                        AppContext.getConsole().document.createWriter(true), "");
        pumpStderr.start();

        process.waitFor();
        // The process can exit before the reader has consumed all output. The counts are final
        // only after join.
        outputReader.join(); // Wait for the messages to be loaded.
        pumpStderr.join();

        return new int[]{outputReader.ignoredCount, outputReader.reportedCount};
    }
}
