/*
 * Prepares and runs the Eclipse batch compiler (ECJ) as a separate Java process and interprets its
 * warnings. The runtime that launches ECJ is chosen by an integer setting stored in the actual
 * project, whose values 0 to 4 match the entries of runtimeNames. getRuntimeExecutable turns that
 * choice into an executable path, which both buildEcjCommandLine and runEcjHelp use.
 * warningCategory maps ECJ warning text to a short label, mostly ending in a bracketed token.
 * warningTokens lists suppress-warnings tokens with descriptions.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EcjLauncher {
	/** Builds the actual ECJ command as List. First element is the runtime used to launch ECJ. */
	public static List buildEcjCommandLine() {
		// Without a configured ECJ jar the method returns null instead of a list, so callers must
		// check the result before adding compiler arguments.
		final File jdtJar = AppContext.getActualProject().getEclipseCompilerToolJar();
		if (jdtJar == null) return null;
		final List cmd = new ArrayList();
		// The result holds the runtime, -classpath, the jar path and ECJ's main class, in that
		// order; callers append compiler options after these four entries.
		cmd.add (getRuntimeExecutable());
		cmd.add ("-classpath");
		cmd.add (jdtJar.getAbsolutePath());
		cmd.add ("org.eclipse.jdt.internal.compiler.batch.Main");
		return cmd;
	}
	/**
	 * Index in this array equals the runtime type value that is stored in project settings and
	 * tested in getRuntimeExecutable.
	 */
	public static final String[] runtimeNames = { "project JDK runtime (default)", "project custom jre", "custom runtime for ECJ", "system java", "java.home" };
	/**
	 * With a project loaded, the stored type is used, defaulting to 0; without a project the type
	 * is 4, the java.home runtime running this program.
	 */
	public static int getRuntimeType() { return AppContext.isProjectLoaded() ? AppContext.getActualProject().getIntSetting ("custom_runtime_type_to_launch_ecj", 0) : 4; }
	/** Actual configured runtime executable absolute path to be used to launch ECJ. */
	public static String getRuntimeExecutable() {
		final int type = getRuntimeType();
		// getRuntimeType yields 0 or 1 only while a project is loaded, so these branches always
		// have a project to read.
		if (type == 0) return AppContext.getActualProject().getJavaFile().getAbsolutePath(); // project JDK runtime (default)
		if (type == 1) return AppContext.getActualProject().getJavaRuntimeFile().getAbsolutePath(); // project custom jre
		// The bare name is left for the operating system to find on its search path; it is not
		// resolved to a file here.
		if (type == 3) return "java"; // system java
		// Built from the java.home property, adding .exe on Windows; for example, java.home
		// /opt/jdk gives /opt/jdk/bin/java.
		final File execSystemJava = new File (System.getProperty ("java.home"), "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
		if (type == 4) return execSystemJava.getAbsolutePath();
		// Type 2, and any value outside 0 to 4, reads the stored custom path, falling back to the
		// java.home executable when none is stored.
		return AppContext.getActualProject().getSetting ("custom_runtime_to_launch_ecj", execSystemJava + ""); // custom runtime for ECJ
	}
	public static void setRuntimeType(final int type, final String customRuntime) {
		// Without a loaded project nothing is stored, and getRuntimeType keeps reporting type 4.
		if (AppContext.isProjectLoaded() == false) return;
		AppContext.getActualProject().setIntSetting ("custom_runtime_type_to_launch_ecj", type);
		// The custom path is written only for type 2; choosing another type leaves any earlier
		// custom path stored for later reuse.
		if (type == 2) AppContext.getActualProject().setSetting ("custom_runtime_to_launch_ecj", customRuntime);
	}
	public static String runEcjHelp(final String jdtPath) throws IOException, InterruptedException {
		File jvm = new File (getRuntimeExecutable());
		// A configured runtime file that does not exist is replaced by the java.home executable;
		// type 3 is exempt because its bare name is not a file path to check.
		if (jvm.exists() == false && getRuntimeType() != 3) jvm = new File (System.getProperty ("java.home"), "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
		final File jdtJarp = new File (jdtPath);
		// The jar is checked before any process starts, failing with an unchecked exception that
		// names the path.
		if (jdtJarp.exists() != true) throw new RuntimeException ("not existing jdt jar (" + jdtJarp + ")");
		// For type 3, getPath keeps the bare java name, whereas getAbsolutePath would prefix the
		// working directory. ECJ is asked for its warning option help via -help:warn, and whatever
		// runCommand returns is passed back.
		return ProcessUtils.runCommand("" + (getRuntimeType() == 3 ? jvm.getPath() : jvm.getAbsolutePath()), "-classpath", "" + jdtJarp.getAbsolutePath(), "org.eclipse.jdt.internal.compiler.batch.Main", "-help:warn");
	}
	/**
	 * Tests run in order and the first matching fragment decides, so specific phrases must stay
	 * ahead of broader ones. For example, "The value of the field x is not used" yields unused
	 * field before the general "is not used" branch can catch it. Matching is case-sensitive, a
	 * null message fails on the first contains call, and text that matches nothing yields
	 * <?unknown category>.
	 */
	public static String warningCategory(final String ecjMessage) {
		if (ecjMessage.contains ("Dead code") == true) return "[deadCode]";
		else if (ecjMessage.contains ("Empty block should be documented") == true) return "undocumented empty block [emptyBlock]";
		else if (ecjMessage.contains ("overrides a deprecated") == true) return "[deprecation, allDeprecation]";
		else if (ecjMessage.contains ("is deprecated") == true) return "[deprecation]";
		else if (ecjMessage.contains ("is boxed into") == true) return "boxing [boxing]";
		else if (ecjMessage.contains ("is unboxed into") == true) return "unboxing [boxing]";
		else if (ecjMessage.contains ("Null pointer access") == true) return "null pointer [null]";
		else if (ecjMessage.contains ("Statement unnecessarily nested within else clause") == true) return "unnecessary nested code [unnecessaryElse]";
		else if (ecjMessage.contains ("can be declared as static") == true) return "can be static [all-static-method]";
		else if (ecjMessage.contains ("should be accessed in a static way") == true) return "should be accessed statically [static]";
		else if (ecjMessage.contains ("potentially be declared as static") == true) return "can potentially be static [all-static-method]";
		else if (ecjMessage.contains ("Javadoc:") == true) {
			// Javadoc warnings are split by their detail text, with [javadoc] for any other
			// Javadoc message.
			if (ecjMessage.contains ("Missing comment") == true) return "missing javadoc [allJavadoc]";
			else if (ecjMessage.contains ("Missing tag") == true) return "missing tag [javadoc]";
			else if (ecjMessage.contains ("Parameter") == true && ecjMessage.contains ("missing") == true) return "missing parameter [javadoc]";
			else return "[javadoc]";
		}
		else if (ecjMessage.contains ("is a raw type") == true) return "raw type [raw]";
		else if (ecjMessage.contains ("Type safety:") == true) return "type safety [unchecked]";
		else if (ecjMessage.contains ("Non-externalized string") == true) return "non-externalized string";
		else if (ecjMessage.contains ("tagged with @Override") == true) return "missing @Override";
		else if (ecjMessage.contains ("//$CASES-OMITTED$") == true) return "missing enum case switch [enumSwitchPedantic]";
		else if (ecjMessage.contains ("needs a corresponding case label") == true) return "incomplete enum switch [enumSwitch]";
		else if (ecjMessage.contains ("should be accessed directly") == true) return "indirect access [indirectStatic]";
		else if (ecjMessage.contains ("is hiding a field") == true) return "field hiding [fieldHiding]";
		else if (ecjMessage.contains ("hiding another local") == true) return "local hiding [localHiding]";
		else if (ecjMessage.contains ("//$FALL-THROUGH$") == true) return "switch fallthrough [fallthrough]";
		else if (ecjMessage.contains ("since it overrides Object.equals()") == true) return "missing hashCode() [hashCode]";
		else if (ecjMessage.contains ("does not declare a static final serialVersionUID") == true) return "missing serialVersionUID field [serial]";
		else if (ecjMessage.contains ("Unsupported @") == true) return "unsupported warning token [warningToken]";
		else if (ecjMessage.contains ("Unnecessary @S") == true) return "unnecessary warning token [warningToken]";
		else if (ecjMessage.contains ("The method") == true && ecjMessage.contains ("is never used locally") == true) return "unused method [unusedPrivate]";
		else if (ecjMessage.contains ("The label") == true && ecjMessage.contains ("is never explicitly referenced") == true) return "not explicitly referenced label [unusedLabel]";
		else if (ecjMessage.contains ("The value of the field") == true && ecjMessage.contains ("is not used") == true) return "unused field [unusedPrivate]";
		else if (ecjMessage.contains ("The value of parameter") == true && ecjMessage.contains ("is not used") == true) return "unused method parameter [unusedArgument]";
		else if (ecjMessage.contains ("The switch statement should have a default case") == true) return "missing default switch case [switchDefault]";
		else if (ecjMessage.contains ("should have a default case") == true) return "missing default switch case [switchDefault]";
		else if (ecjMessage.contains ("The allocated object is never used") == true) return "[unusedAllocation]";
		else if (ecjMessage.contains ("does not override the inherited method from") == true && ecjMessage.contains ("since it is private to a different package") == true) return "[pkgDefaultMethod]";
		else if (ecjMessage.contains ("The parameter ") == true && ecjMessage.contains (" should not be assigned") == true) return "[paramAssign]";
		else if (ecjMessage.contains ("is not used") == true || ecjMessage.contains ("is never used") == true || ecjMessage.contains ("never explicitly referenced") == true) {
			// Remaining unused messages: "The import java.util.List is never used" yields unused
			// import, and unmatched ones fall through to unused code.
			if (ecjMessage.contains ("The import") == true) return "unused import [unusedImport]";
			else if (ecjMessage.contains ("the local variable") == true) return "unused local variable [unusedLocal]";
			else return "unused code";
		}
		else if (ecjMessage.contains ("Resource leak") == true) return "resource leak [resource]";
		else if (ecjMessage.contains ("Potential resource leak") == true) return "potential resource leak [resource]";
		else if (ecjMessage.contains ("Unqualified access") == true) return "unqualified access [unqualifiedField]";
		else if (ecjMessage.contains ("without making a super invocation") == true) return "super invoke miss";
		else return "<?unknown category>";
	}
	/**
	 * Pairs of a suppress-warnings token and its description, one pair per row; the array is
	 * public and not final.
	 */
	public static String[][] warningTokens = {
		{ "all", "to suppress all warnings" },
		{ "boxing", "to suppress warnings relative to boxing/unboxing operations" },
		{ "cast", "to suppress warnings relative to cast operations" },
		{ "dep-ann", "to suppress warnings relative to deprecated annotation" },
		{ "deprecation", "to suppress warnings relative to deprecation" },
		{ "fallthrough", "to suppress warnings relative to missing breaks in switch statements" },
		{ "finally", "to suppress warnings relative to finally block that don\'t return" },
		{ "hiding", "to suppress warnings relative to locals that hide variable" },
		{ "incomplete-switch", "to suppress warnings relative to missing entries in a switch statement (enum case)" },
		{ "javadoc", "to suppress warnings relative to javadoc warnings" },
		{ "nls", "to suppress warnings relative to non-nls string literals" },
		{ "null", "to suppress warnings relative to null analysis" },
		{ "rawtypes", "to suppress warnings relative to usage of raw types" },
		{ "restriction", "to suppress warnings relative to usage of discouraged or forbidden references" },
		{ "serial", "to suppress warnings relative to missing serialVersionUID field for a serializable class" },
		{ "static-access", "to suppress warnings relative to incorrect static access" },
		{ "static-method", "to suppress warnings relative to methods that could be declared as static" },
		{ "super", "to suppress warnings relative to overriding a method without super invocations" },
		{ "synthetic-access", "to suppress warnings relative to unoptimized access from inner classes" },
		{ "unchecked", "to suppress warnings relative to unchecked operations" },
		{ "unqualified-field-access", "to suppress warnings relative to field access unqualified" },
		{ "unused", "to suppress warnings relative to unused code and dead code" }
	};
}
