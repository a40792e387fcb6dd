package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the content of a class file that has no source: the class is copied to a temporary
 * folder under its own file name and disassembled with javap (members with code and constants).
 */
public final class ClassDecompiler {
    private ClassDecompiler() {
    }

    public static String decompileClass(String fileName, InputStream classData, File javap) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tide_javap");
        dir.mkdirs();
        File classFile = new File(dir, fileName);
        classFile.deleteOnExit();
        FileUtils.copyStreamToFile(classData, classFile);
        List<String> command = new ArrayList<String>();
        command.add(javap != null && javap.exists() ? javap.getAbsolutePath() : "javap");
        command.add("-c");
        command.add("-p");
        command.add("-constants");
        command.add(classFile.getAbsolutePath());
        try {
            return ProcessUtils.runCommand(command, 30000);
        } catch (InterruptedException e) {
            throw new IOException("javap interrupted", e);
        }
    }
}
