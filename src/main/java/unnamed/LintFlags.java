package unnamed;

import java.io.File;

public final class LintFlags {

    /** Asks the given java executable for its -X help and extracts the Xlint flag list from it. */
    public static String getXlintOptions(File javaExe) {
        try {

            String output = ProcessUtils.runCommand(javaExe + "", "-X");
            String lintStart = "-Xlint:{";
            int lintStartPos = output.indexOf(lintStart);

            // Without the marker (javac 9 and later) the keys come from --help-lint, one indented
            // key per line; when none is found the known list below is used.
            if (lintStartPos < 0) {
                String keys = "";
                for (String l : ProcessUtils.runCommand(javaExe + "", "--help-lint").split("\\R")) {
                    if (l.matches("    \\S.*")) keys += (keys.isEmpty() ? "" : ",") + l.trim().split("\\s+")[0];
                }
                if (keys.isEmpty()) throw new IllegalStateException("No Xlint in java -X: " + output);
                return keys;
            } else {
                output = output.substring(lintStartPos + lintStart.length());
            }

            // the flag list ends at the first "," followed by "-"
            int lintEndPos = output.indexOf(",-");
            if (lintEndPos < 0) {
                System.out.println("No Xlint end in java -X: " + output);
            } else {
                output = output.substring(0, lintEndPos);
            }

            return output;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("javac -X: error: " + e.getMessage());
            // This fallback is used when running the command fails or its help has no Xlint list. It
            // has the same comma-separated form as the parsed help text.
            return "all,cast,classfile,deprecation,dep-ann,divzero,empty,fallthrough,finally,options,"
                    + "overrides,path,processing,rawtypes,serial,static,try,unchecked,varargs";
        }

    }


}
