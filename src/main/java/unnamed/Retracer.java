package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * De-obfuscates a stack trace with ProGuard's ReTrace (retrace.jar beside the proguard.jar set
 * as ProGuard_path) and the map file written by the obfuscation; shows the result in a viewer.
 */
final class Retracer {
    private Retracer() {
    }

    static void retrace(File mapFile, String stackTrace) throws Exception {
        ProjectSettings settings = AppContext.getProjectSettings();
        File pgJar = new File(settings.getSetting("ProGuard_path", "c:/java/tools/proguard4.6/lib/proguard.jar"));
        File retraceJar = new File(pgJar.getParentFile(), "retrace.jar");
        File traceFile = File.createTempFile("stacktrace", ".txt");
        traceFile.deleteOnExit();
        FileUtils.writeStringToFile(stackTrace, traceFile);

        List<String> command = new ArrayList<String>();
        command.add(settings.getJavaFile().getAbsolutePath());
        command.add("-cp");
        command.add(retraceJar.getAbsolutePath() + File.pathSeparator + pgJar.getAbsolutePath());
        command.add("proguard.retrace.ReTrace");
        command.add(mapFile.getAbsolutePath());
        command.add(traceFile.getAbsolutePath());
        String result = ProcessUtils.runCommand(command, 60000);

        TextEditorDialog dlg = new TextEditorDialog(AppContext.getFrame(), "Retraced stack trace", false, false);
        dlg.setContent(result, null);
    }
}
