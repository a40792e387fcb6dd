package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts javadoc over the project's sources: every .java file below the source folder (only in
 * the included packages, when some are given), listed in a temporary @argfile, documented into
 * the destination folder.
 */
final class JavadocLauncher {

    /** number of source files given to the last started javadoc */
    static int sourceFileCount = 0;

    private JavadocLauncher() {
    }

    /**
     * @param includedPackages package names separated by spaces, commas or semicolons; a file is
     *        taken when its package is one of them or below one; empty takes all
     * @param options javadoc options as typed, split like a command line
     */
    static Process start(File javadoc, File sourceDir, File destination, List classPath, String includedPackages,
            String options) throws IOException {
        final List<String> packages = new ArrayList<String>();
        for (String p : includedPackages.trim().split("[\\s,;]+")) {
            if (p.length() > 0) packages.add(p.replace('.', '/'));
        }
        final List<File> sources = new ArrayList<File>();
        collect(sourceDir, "", packages, sources);
        sourceFileCount = sources.size();

        final File argFile = File.createTempFile("javadoc_sources", ".txt");
        argFile.deleteOnExit();
        PrintWriter pw = new PrintWriter(argFile, "UTF-8");
        try {
            for (File f : sources) {
                pw.println("\"" + f.getAbsolutePath().replace('\\', '/') + "\"");
            }
        } finally {
            pw.close();
        }

        final List<String> cmd = new ArrayList<String>();
        cmd.add(javadoc.getAbsolutePath());
        cmd.addAll(ProjectUtils.splitArguments(options, false));
        cmd.add("-encoding");
        cmd.add("UTF-8");
        cmd.add("-d");
        cmd.add(destination.getAbsolutePath());
        cmd.add("-sourcepath");
        cmd.add(sourceDir.getAbsolutePath());
        if (classPath != null && !classPath.isEmpty()) {
            StringBuilder cp = new StringBuilder();
            for (Object o : classPath) {
                if (cp.length() > 0) cp.append(File.pathSeparator);
                cp.append(o instanceof File ? ((File) o).getAbsolutePath() : "" + o);
            }
            cmd.add("-classpath");
            cmd.add(cp.toString());
        }
        cmd.add("@" + argFile.getAbsolutePath());
        destination.mkdirs();
        return new ProcessBuilder(cmd).directory(sourceDir).start();
    }

    private static void collect(File dir, String relPath, List<String> packages, List<File> result) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, relPath.length() == 0 ? f.getName() : relPath + "/" + f.getName(), packages, result);
            } else if (f.getName().endsWith(".java") && isIncluded(relPath, packages)) {
                result.add(f);
            }
        }
    }

    private static boolean isIncluded(String relPath, List<String> packages) {
        if (packages.isEmpty()) return true;
        for (String p : packages) {
            if (relPath.equals(p) || relPath.startsWith(p + "/")) return true;
        }
        return false;
    }
}
