// Stand-in for the Google Singleton Detector (gsd.jar), which cannot be had here. It does the part
// tIDE's GSD dialog calls: `java -jar gsd.jar <classesDir> <out.graphml>` finds the singletons of
// the compiled classes (a class with a static field of its own type, or a static no-argument
// method returning its own type) and the classes that use them, prints a summary and writes the
// dependency graph as GraphML. Build: javac -d classes Gsd.java && jar cfe gsd.jar Gsd -C classes .
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Gsd {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java -jar gsd.jar <classesDir> <out.graphml>");
            System.exit(1);
        }
        File root = new File(args[0]);
        List<File> files = new ArrayList<File>();
        collect(root, files);
        URLClassLoader loader = new URLClassLoader(new URL[]{root.toURI().toURL()});
        Map<String, String> singletons = new TreeMap<String, String>();
        Map<String, byte[]> bytes = new TreeMap<String, byte[]>();
        for (File f : files) {
            String rel = root.toURI().relativize(f.toURI()).getPath();
            String name = rel.substring(0, rel.length() - 6).replace('/', '.');
            bytes.put(name, Files.readAllBytes(f.toPath()));
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (c.isEnum()) continue;
                String kind = null;
                for (Field fd : c.getDeclaredFields()) {
                    if (Modifier.isStatic(fd.getModifiers()) && fd.getType() == c) kind = "singleton (field " + fd.getName() + ")";
                }
                for (Method m : c.getDeclaredMethods()) {
                    if (kind == null && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getReturnType() == c) {
                        kind = "singleton (method " + m.getName() + "())";
                    }
                }
                if (kind != null) singletons.put(name, kind);
            } catch (Throwable t) {
                System.err.println("skipped " + name + ": " + t);
            }
        }
        List<String[]> edges = new ArrayList<String[]>();
        for (Map.Entry<String, byte[]> e : bytes.entrySet()) {
            String text = new String(e.getValue(), StandardCharsets.ISO_8859_1);
            for (String s : singletons.keySet()) {
                String internal = s.replace('.', '/');
                // the class constant (a UTF8 entry: tag 1, two length bytes, the name) or a descriptor
                String constant = "\u0001" + (char) (internal.length() >> 8) + (char) (internal.length() & 0xff) + internal;
                if (!s.equals(e.getKey()) && !e.getKey().startsWith(s + "$")
                        && (text.contains(constant) || text.contains("L" + internal + ";"))) {
                    edges.add(new String[]{e.getKey(), s});
                }
            }
        }
        PrintWriter out = new PrintWriter(new File(args[1]), "UTF-8");
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\">");
        out.println("  <key id=\"label\" for=\"node\" attr.name=\"label\" attr.type=\"string\"/>");
        out.println("  <key id=\"kind\" for=\"node\" attr.name=\"kind\" attr.type=\"string\"/>");
        out.println("  <graph id=\"G\" edgedefault=\"directed\">");
        java.util.Set<String> nodes = new java.util.TreeSet<String>(singletons.keySet());
        for (String[] e : edges) nodes.add(e[0]);
        for (String n : nodes) {
            out.println("    <node id=\"" + n + "\"><data key=\"label\">" + n + "</data><data key=\"kind\">"
                    + (singletons.containsKey(n) ? singletons.get(n) : "user") + "</data></node>");
        }
        int i = 0;
        for (String[] e : edges) {
            out.println("    <edge id=\"e" + (i++) + "\" source=\"" + e[0] + "\" target=\"" + e[1] + "\"/>");
        }
        out.println("  </graph>");
        out.println("</graphml>");
        out.close();
        for (Map.Entry<String, String> s : singletons.entrySet()) System.out.println(s.getKey() + ": " + s.getValue());
        System.out.println(files.size() + " classes, " + singletons.size() + " singletons, " + edges.size() + " uses; graph in " + args[1]);
    }

    private static void collect(File dir, List<File> result) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, result);
            else if (f.getName().endsWith(".class")) result.add(f);
        }
    }
}
