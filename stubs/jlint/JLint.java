// Stand-in for the JLint static checker, which cannot be had here. It does the part tIDE's JLint
// analysis calls: `jlint [options] -history <file> -done -source <srcDir> <file.class>` checks
// one compiled class and prints each finding as "<source>.java:<line>: <message>", as JLint does.
// Checks: a field that shadows a field of a base class, and equals() overridden without
// hashCode(). Messages already in the history file are not printed again; new ones are added to
// it. Options are accepted and ignored. The ./jlint script compiles and runs it.
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class JLint {

    public static void main(String[] args) throws Exception {
        File history = null, sourceDir = null, classFile = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-history")) history = new File(args[++i]);
            else if (args[i].equals("-source")) sourceDir = new File(args[++i]);
            else if (!args[i].startsWith("-") && args[i].endsWith(".class")) classFile = new File(args[i]);
        }
        if (classFile == null) {
            System.err.println("usage: jlint [-history file] [-done] [-source dir] file.class");
            System.exit(1);
        }
        String internal = className(classFile);
        String path = classFile.getAbsolutePath().replace('\\', '/');
        File root = new File(path.substring(0, path.length() - internal.length() - ".class".length()));
        Class<?> c = Class.forName(internal.replace('/', '.'), false, new URLClassLoader(new URL[]{root.toURI().toURL()}));

        String outer = internal.contains("$") ? internal.substring(0, internal.indexOf('$')) : internal;
        File source = new File(sourceDir == null ? root : sourceDir, outer + ".java");
        List<String> lines = source.exists() ? Files.readAllLines(source.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();

        List<String> messages = new ArrayList<String>();
        for (Field f : c.getDeclaredFields()) {
            if (f.isSynthetic() || Modifier.isStatic(f.getModifiers())) continue;
            for (Class<?> b = c.getSuperclass(); b != null; b = b.getSuperclass()) {
                try {
                    Field g = b.getDeclaredField(f.getName());
                    if (!Modifier.isPrivate(g.getModifiers()) && !Modifier.isStatic(g.getModifiers())) {
                        messages.add(source + ":" + line(lines, "\\b" + f.getName() + "\\s*[=;,]") + ": Field '" + f.getName()
                                + "' in class '" + c.getName() + "' shadows one in base class '" + b.getName() + "'.");
                        break;
                    }
                } catch (NoSuchFieldException e) {
                    // not in this base class
                }
            }
        }
        Method equals = null;
        boolean hashCode = false;
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals("equals") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Object.class) equals = m;
            if (m.getName().equals("hashCode") && m.getParameterCount() == 0) hashCode = true;
        }
        if (equals != null && !hashCode) {
            messages.add(source + ":" + line(lines, "boolean\\s+equals\\s*\\(") + ": Method " + c.getName()
                    + ".equals(Object) is overridden but method hashCode() is not.");
        }

        Set<String> seen = new HashSet<String>();
        if (history != null && history.exists()) seen.addAll(Files.readAllLines(history.toPath(), StandardCharsets.UTF_8));
        FileWriter out = history == null ? null : new FileWriter(history, true);
        for (String m : messages) {
            if (seen.contains(m)) continue;
            System.out.println(m);
            if (out != null) out.write(m + "\n");
        }
        if (out != null) out.close();
    }

    /** 1-based number of the first source line matching the pattern, 1 when none does */
    private static int line(List<String> lines, String regex) {
        Pattern p = Pattern.compile(regex);
        for (int i = 0; i < lines.size(); i++) {
            if (p.matcher(lines.get(i)).find()) return i + 1;
        }
        return 1;
    }

    /** internal name (a/b/C) of the class in the class file, read from its constant pool */
    private static String className(File classFile) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(classFile));
        try {
            in.readInt();
            in.readUnsignedShort();
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            String[] utf8 = new String[count];
            int[] classIndex = new int[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: utf8[i] = in.readUTF(); break;
                    case 7: classIndex[i] = in.readUnsignedShort(); break;
                    case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                    case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                    case 5: case 6: in.readLong(); i++; break;
                    default: in.readInt(); break; // 3, 4, 9, 10, 11, 12, 17, 18
                }
            }
            in.readUnsignedShort();
            return utf8[classIndex[in.readUnsignedShort()]];
        } finally {
            in.close();
        }
    }
}
