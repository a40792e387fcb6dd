// Stand-in for the JAD decompiler, which cannot be had here. It does the part tIDE's decompile
// calls: `jad -p [options] <file.class>` prints Java source for one class file to stdout. This
// stand-in rebuilds the declarations only: the class header, its fields and the signatures of
// its constructors and methods (read with the JDK's javap), with empty bodies "{ }" where JAD
// would print the decompiled code. Other options are accepted and ignored. The ./jad script
// compiles and runs it.
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.spi.ToolProvider;

public class Jad {

    public static void main(String[] args) {
        String classFile = args.length == 0 ? null : args[args.length - 1];
        if (classFile == null || !classFile.endsWith(".class")) {
            System.err.println("usage: jad -p [options] <file.class>");
            System.exit(2);
        }
        StringWriter out = new StringWriter(), err = new StringWriter();
        int rc = ToolProvider.findFirst("javap").get().run(new PrintWriter(out), new PrintWriter(err), "-p", classFile);
        if (rc != 0) {
            System.err.print(err);
            System.exit(rc);
        }
        StringBuilder src = new StringBuilder("// Decompiled from " + classFile + " (declarations only)\n");
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("Compiled from")) continue;
            String t = line.trim();
            // a method or constructor with a body: javap ends it with ");" or with a throws clause
            boolean member = line.startsWith("  ") && t.endsWith(";") && t.contains("(")
                && !t.contains(" abstract ") && !t.startsWith("abstract ") && !t.contains(" native ");
            boolean inInterface = src.indexOf(" interface ") >= 0 && !t.contains("default ") && !t.contains("static ");
            src.append(member && !inInterface ? line.substring(0, line.length() - 1) + " { }" : line).append('\n');
        }
        System.out.print(src);
    }
}
