package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The class-file index of a project and the TLint checks that read classes through it. */
class ClassFileChecksTest {
	@TempDir
	static File dir;
	static ClassFileManager cfm;

	static void write(File src, String name, String text) throws Exception {
		Files.writeString(new File(src, name).toPath(), "package p; " + text);
	}

	@BeforeAll
	static void compile() throws Exception {
		System.setProperty("user.home", dir.getAbsolutePath());
		File src = new File(dir, "src/p"), classes = new File(dir, "classes");
		src.mkdirs();
		write(src, "Recurse.java", "public @interface Recurse {}");
		write(src, "NonRecurse.java", "public @interface NonRecurse {}");
		write(src, "OverrideMustInvoke.java", "public @interface OverrideMustInvoke {}");
		write(src, "Base.java", "public class Base { @OverrideMustInvoke public void init(String s) {} }");
		write(src, "Sub.java", "public class Sub extends Base { public void init(String s) { System.out.println(\"no super \" + s); } }");
		write(src, "Good.java", "public class Good extends Base { public void init(String s) { super.init(s + \"!\"); } }");
		write(src, "SubclassMustInvoke.java", "public @interface SubclassMustInvoke {}");
		write(src, "Hook.java", "public class Hook { @SubclassMustInvoke public void setup() {} }");
		write(src, "Lazy.java", "public class Lazy extends Hook { public void run() {} }");
		write(src, "Rec.java", "public class Rec { @Recurse int fact(int n) { return n < 2 ? 1 : n * fact(n - 1); }"
				+ " @NonRecurse int loop(int n) { return loop(n); } @Recurse int flat(int n) { return java.util.List.of(n).size(); }"
				+ " int bare(int n) { return bare(n - 1); } }");
		List<String> args = new ArrayList<>(List.of("-d", classes.getPath()));
		for (File f : src.listFiles()) args.add(f.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		if (AppContext.mainFrame == null) new AppContext("test");
		List cp = new ArrayList(List.of(new File(dir, "missing.jar")));
		cfm = new ClassFileManager(cp, classes, new File(dir, "cache"));
		AppContext.mainFrame.project.classFilesManager = cfm;
	}

	@Test
	void indexFindsClassesAndForgetsRemovedOnesUntilReload() {
		assertNotNull(cfm.findClass("p.Sub"));
		assertNull(cfm.findClass("p.Missing"));
		cfm.removeClass("p.Sub");
		assertNull(cfm.findClass("p.Sub"));
		cfm.reloadCache();
		assertNotNull(cfm.findClass("p.Sub"));
	}

	@Test
	void overriderMustCallTheAnnotatedSuperMethod() throws Exception {
		List failures = SuperCallChecker.checkSuperCalls("p.Sub");
		assertEquals(1, failures.size());
		assertEquals("init", ((MethodRef) failures.get(0)).name);
		assertEquals(0, SuperCallChecker.checkSuperCalls("p.Good").size());
	}

	@Test
	void subclassMustCallTheAnnotatedMethod() throws Exception {
		List failures = SuperCallChecker.checkSuperCalls("p.Lazy");
		assertEquals(1, failures.size());
		assertEquals("Failing @SubclassMustInvoke", ((MethodRef) failures.get(0)).getTagValue());
	}

	@Test
	void recursionAnnotationsAreChecked() throws Exception {
		TreeMap<String, String> found = new TreeMap<>();
		for (Object o : RecursionAnalyzer.findRecursiveMethods("p.Rec", true)) {
			found.put(((MethodRef) o).name, ((MethodRef) o).getTagValue());
		}
		assertEquals("{bare=Missing @Recurse, flat=Failing @Recurse, loop=Failing @NonRecurse}", found.toString());
	}
}
