package unnamed;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * tRun: runs one method ("M"), constructor ("C") or field ("F") of a project class in another VM.
 * The constructor starts that VM with the project's JDK, classes and libraries plus this
 * program's own classes; its main() finds the member by reflection and opens the ParamDialog in
 * which the arguments are entered and the member is called.
 */
public final class RemoteRunner {

	/**
	 * Starts the child VM. params are the declaration's parameters (OwnedEntry nodes), null for a
	 * field.
	 */
	RemoteRunner(String mode, boolean isStatic, String className, String memberName, List params) {
		final ProjectSettings project = AppContext.getProjectSettings();
		final StringBuilder types = new StringBuilder();
		final StringBuilder names = new StringBuilder();
		if (params != null) {
			for (Object o : params) {
				OwnedEntry p = (OwnedEntry) o;
				if (types.length() > 0) {
					types.append(',');
					names.append(',');
				}
				// generic arguments are left out: the types only serve to pick the overload
				types.append(("" + p.getType()).replaceAll("<.*>", "").replace(" ", "") + (p.isVarArgs() ? "[]" : ""));
				names.append(p.getId().getName());
			}
		}
		final String args = mode + " " + isStatic + " " + className + " " + memberName + " "
				+ (types.length() > 0 ? types : "-") + " " + (names.length() > 0 ? names : "-");
		final String name = "tRun " + NameUtil.simpleName(className) + "." + memberName;
		try {
			final List cp = new ArrayList(project.getExtJars(false, true));
			cp.add(new File(RemoteRunner.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
			ProcessSession ps = JavaProcessLauncher.launchJavaProcess(project.getSourceDir(), project.getJavaFile(),
					project.getClassesDir(), RemoteRunner.class.getName(), cp, project.getRuntimeOptions(), args,
					null, false, null, false, project.getJavaHome().getAbsolutePath());
			OutputPane out = AppContext.getMainWindow().getOutputTabs().showOutPanel();
			out.document.appendLine(name);
			ProcessUtils.attachGobblers(ps.process, name, out.document.createWriter(false), out.document.createWriter(true));
			AppContext.getMainWindow().getProcessMonitor().addProcess(name, ps, false);
		} catch (Exception e) {
			AppContext.showError(e, "Can't start " + name);
		}
	}

	/**
	 * Child VM side. Arguments: mode, isStatic, class name, member name, the parameter types and
	 * the parameter names, each list comma-separated ("-" when empty).
	 */
	public static void main(String[] args) throws Exception {
		final String mode = args[0];
		final boolean isStatic = Boolean.parseBoolean(args[1]);
		final Class cl = Class.forName(args[2]);
		final String memberName = args[3];
		final List typeNames = "-".equals(args[4]) ? new ArrayList() : new ArrayList(Arrays.asList(args[4].split(",")));
		final List paramNames = "-".equals(args[5]) ? new ArrayList() : new ArrayList(Arrays.asList(args[5].split(",")));
		final List values = new ArrayList();

		final Member member;
		final Class[] paramClasses;
		final Class returnType;
		if (mode.equals("F")) {
			Field f = findField(cl, memberName);
			f.setAccessible(true);
			member = f;
			paramClasses = new Class[0];
			returnType = f.getType();
		} else if (mode.equals("C")) {
			Constructor c = (Constructor) pick(cl.getDeclaredConstructors(), typeNames);
			c.setAccessible(true);
			member = c;
			paramClasses = c.getParameterTypes();
			returnType = cl;
		} else {
			List candidates = new ArrayList();
			for (Class k = cl; k != null; k = k.getSuperclass()) {
				for (Method m : k.getDeclaredMethods()) {
					if (m.getName().equals(memberName)) candidates.add(m);
				}
			}
			Method m = (Method) pick(candidates.toArray(), typeNames);
			m.setAccessible(true);
			member = m;
			paramClasses = m.getParameterTypes();
			returnType = m.getReturnType();
		}

		final Callable call = new Callable() {
			public Object call() throws Exception {
				if (member instanceof Constructor) {
					return ((Constructor) member).newInstance(values.toArray());
				}
				Object target = null;
				if (!Modifier.isStatic(member.getModifiers())) {
					Constructor c = cl.getDeclaredConstructor();
					c.setAccessible(true);
					target = c.newInstance();
				}
				if (member instanceof Field) {
					return ((Field) member).get(target);
				}
				return ((Method) member).invoke(target, values.toArray());
			}
		};
		final String packageName = cl.getPackage() == null ? "" : cl.getPackage().getName();
		final String displayName = NameUtil.simpleName(cl.getName()) + "." + memberName
				+ (mode.equals("F") ? "" : "(" + TextUtil.join(typeNames, ", ") + ")");
		ParamDialog.launch(mode, packageName, cl.getName(), memberName, isStatic, cl.getName() + "." + memberName,
				displayName, typeNames, paramClasses, paramNames, new ArrayList(), values, displayName, returnType, call);
	}

	private static Field findField(Class cl, String name) throws NoSuchFieldException {
		for (Class k = cl; k != null; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (f.getName().equals(name)) return f;
			}
		}
		throw new NoSuchFieldException(cl.getName() + "." + name);
	}

	/**
	 * The method or constructor whose parameter types have the given simple names (the source's
	 * names, without generic arguments).
	 */
	private static Object pick(Object[] candidates, List typeNames) throws NoSuchMethodException {
		for (Object o : candidates) {
			Class[] pt = o instanceof Method ? ((Method) o).getParameterTypes() : ((Constructor) o).getParameterTypes();
			if (pt.length != typeNames.size()) continue;
			boolean same = true;
			for (int i = 0; i < pt.length && same; i++) {
				String t = (String) typeNames.get(i);
				String simple = t.substring(t.lastIndexOf('.') + 1);
				same = pt[i].getSimpleName().equals(simple);
			}
			if (same) return o;
		}
		throw new NoSuchMethodException("no member with parameters " + typeNames);
	}
}
