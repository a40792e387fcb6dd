package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decompiles a library class with JAD (see SettingsChecker): the class file is copied to a
 * temporary folder and JAD prints the source (-p). The result is also kept as the class's source.
 */
public final class Decompiler {
    static final String defaultOptions = "-ff -space -noctor -nonlb";

    private Decompiler() {
    }

    public static String decompile(IndexedClass cl) throws Exception {
        File jad = SettingsChecker.getJadFile();
        if (jad == null || !jad.exists())
            throw new Exception("JAD is not configured");
        InputStream is = cl.openInputStream();
        if (is == null)
            throw new Exception("no class file for " + cl.getQualifiedName());
        File dir = new File(System.getProperty("java.io.tmpdir"), "tide_jad");
        dir.mkdirs();
        String name = cl.getQualifiedName();
        File classFile = new File(dir, name.substring(name.lastIndexOf('.') + 1) + ".class");
        classFile.deleteOnExit();
        FileUtils.copyStreamToFile(is, classFile);
        List<String> command = new ArrayList<String>();
        command.add(jad.getAbsolutePath());
        command.add("-p");
        for (String o : Settings.getGlobalProperties().getProperty("JAD_options", defaultOptions).trim().split("\\s+")) {
            if (o.length() > 0)
                command.add(o);
        }
        command.add(classFile.getAbsolutePath());
        String src = ProcessUtils.runCommand(command, 60000);
        cl.source = src;
        return src;
    }
}
