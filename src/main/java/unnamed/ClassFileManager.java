package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Indexes class files by qualified name from three sources: the project dir, the cache dir and the
 * classpath entries. Lookups check them in that order.
 */
public final class ClassFileManager {
	private final HashMap libraryClasses = new HashMap();

	final HashMap projectClasses = new HashMap();

	final HashMap cacheClasses = new HashMap();

	final List zipFiles = new ArrayList();

	final File projectDir;

	final File cacheDir;

	final List classpath;

	/**
	 * One worker thread, so analysis, copy and reload tasks run one at a time in submission order.
	 */
	private final ExecutorService executor = Executors
			.newFixedThreadPool(1);

	/**
	 * 
	 * @param classpath
	 *            - directories and zip/jar files
	 */
	public ClassFileManager(List classpath, File projectDir, File cacheDir) {
		this.projectDir = projectDir;
		this.cacheDir = cacheDir;
		this.classpath = classpath;

		long t0 = System.currentTimeMillis();
		// The project and cache dirs are scanned on the worker while this thread scans the
		// classpath. get() waits for both before the counts are logged, and any failure of the
		// analysis is ignored.
		Future f1 = submitAnalysis();
		loadClasspath();
		try {
			f1.get();
		} catch (Exception e1) {
		}
		long t1 = System.currentTimeMillis();

		AppContext.log("ClassFilesManager: "
				+ libraryClasses.size() + " classes in libs, "
				+ projectClasses.size() + " in project. ("
				+ cacheClasses.size() + " in cache), analysed in "
				+ (t1 - t0) + " ms");

		if (!cacheDir.exists()) {
			System.out
					.println("Creating classes cache for completion: "
							+ cacheDir);
			cacheDir.mkdirs();
		}
	}

	/**
	 * Mark the class to be as never existed
	 */
	public void removeClass(String qname) {
		projectClasses.remove(qname);
		cacheClasses.remove(qname);
	}

	/**
	 * 
	 * @return null, if not found, or a ClassResource object.
	 */
	public ClassResource findClass(String qname) {
		// Keys are stored with '$' turned into '.', so "a.B$C" and "a.B.C" find the same entry.
		qname = qname.replace('$', '.');
		// Project entries shadow cache entries, which shadow library entries.
		ClassResource r = (ClassResource) projectClasses.get(qname);
		if (r != null)
			return r;
		r = (ClassResource) cacheClasses.get(qname);
		if (r != null)
			return r;
		r = (ClassResource) libraryClasses.get(qname);
		if (r != null)
			return r;
		// A modular JDK has no rt.jar: its top-level classes come from the runtime image.
		if (ClassLoader.getPlatformClassLoader().getResource(qname.replace('.', '/') + ".class") != null)
			return new ClassResource((File) null, qname);
		return null;
	}

	private Future submitAnalysis() {
		GeneratedClassesAnalyser t =
				new GeneratedClassesAnalyser(this);
		return executor.submit(t);
	}

	/**
	 * Adds the class files found under dir to cfmap, keyed by qualified class
	 * name.
	 */
	static void scanDirectory(Map cfmap, File dir) {
		int dirPrefixLen = FileUtils.toSlashPath(dir).length();
		List classFiles = new ArrayList();
		FileUtils.collectClassFiles(dir, classFiles, true);
		AppContext.log("CFM: " + classFiles.size()
				+ " classes added from " + dir);
		for (Iterator i = classFiles.iterator(); i.hasNext();) {
			File classFile = (File) i.next();
			String partName = FileUtils.toSlashPath(classFile).substring(
					dirPrefixLen).substring(0);
			String classQName = toClassName(partName);
			cfmap.put(classQName,
					new ClassResource(classFile, classQName));
		}
		classFiles.clear();
	}

	private void loadClasspath() {
		libraryClasses.clear();
		for (Iterator i = classpath.iterator(); i.hasNext();) {
			File f = (File) i.next();
			if (!f.exists()) {
				AppContext.logError("Classpath file not found: "
						+ f);
				continue;
			}
			if (f.isDirectory()) {
				scanDirectory(libraryClasses, f);
			} else {
				String fn = f.getName().toLowerCase();
				// A plain file named "classes" is read as an archive too.
				if (fn.endsWith(".zip") || fn.endsWith(".jar")
						|| fn.equals("classes")) {
					try {
						scanJar(libraryClasses, f);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					System.out.println("Unknown classpath item: " + f);
				}
			}
		}
	}

	/**
	 * Drops the last 6 characters (".class"), then maps '/' and '$' to '.', e.g. "a/b/C$D.class"
	 * gives "a.b.C.D". s must be at least 6 characters long.
	 */
	private static String toClassName(String s) {
		return s.substring(0, s.length() - 6).replace('/', '.')
				.replace('$', '.');
	}

	/**
	 * Each ClassResource is given its entry and the open ZipFile, so the archive stays open after
	 * the scan.
	 */
	private void scanJar(Map cfmap, File source) throws IOException {
		try {
			ZipFile zipFile = new ZipFile(source);
			zipFiles.add(zipFile);
			Enumeration en = zipFile.entries();
			while (en.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) en.nextElement();
				String partName = ze.getName();
				// Matched case-insensitively. A later entry or archive with the same class name
				// replaces the earlier mapping.
				if (partName.toLowerCase().endsWith(".class")) {
					String classQName = toClassName(partName);
					ClassResource r = new ClassResource(
							ze, zipFile);
					cfmap.put(classQName, r);
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Blocks the caller until the reload and every task queued before it have run.
	 */
	public void reloadCache() {
		final Future f = executor.submit(new GeneratedClassesAnalyser(this));
		try {
			f.get();
		} catch (Exception e1) {
		}
	}

	/**
	 * If moveToCache is set, the class files of the source file are moved to
	 * the cache dir. Then, analysis is spawned in the background.
	 */
	public final void analyseAndNotify(boolean moveToCache,
			final SourceFile sourceFile, final List classFiles) {
		// The copy is queued before the analysis, so the rescan of the cache dir sees the copied
		// files.
		if (moveToCache) {
			submitCopy(sourceFile);
		}
		submitAnalysis();
		AppContext.getCompileNotifier().classesCompiled(moveToCache,
				classFiles);
	}

	/**
	 * Called when a compile ends: after a success the built classes of target (a source, a package,
	 * or all of them when target is null) are copied to the cache, then the analysis runs.
	 */
	public void onCompileDone(boolean success, SourceFile target, List classFiles) {
		if (success) executor.submit(target != null && target.isJavaFile() ? new CopyTask(this, target) : new AfterBuildTask(this, target));
		analyseAndNotify(false, target, classFiles);
	}

	/** Moves all class files to the cache and deletes the class dirs, in the background. */
	public Future deleteAllClassesOnDisk() {
		return executor.submit(new DeleteAllClassesTask(this));
	}

	private Future submitCopy(final SourceFile sourceFile) {
		return executor.submit(new CopyTask(this, sourceFile));
	}

	/**
	 * Copy from project to cache dir If the file length changed or the destfile
	 * does not exist
	 */
	void copyToCache(File projFile, String partName, boolean move) {
		File destfile = new File(cacheDir, partName);
		boolean changed = false;
		if (!destfile.exists()) {
			changed = true;
		} else {
			long len0 = projFile.length();
			long len1 = destfile.length();
			if (len0 != len1) {
				changed = true;
			}
		}
		if (changed) {
			try {
				if (move) {
					// If the rename fails, the file is copied and then the original is deleted.
					if (!projFile.renameTo(destfile)) {
						FileUtils.copyFile(projFile, destfile);
						if (!projFile.delete())
							System.out.println("Cannot delete1 "
									+ projFile);
					}
				} else {
					FileUtils.copyFile(projFile, destfile);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (move) {
				if (!projFile.delete())
					System.out.println("Cannot delete2 " + projFile);
			}
		}
	}

	public void terminate() {
		AppContext.log("terminate cfm");
		// This empties the very list passed to the constructor.
		classpath.clear();
		libraryClasses.clear();
		projectClasses.clear();
		cacheClasses.clear();
		for (Iterator i = zipFiles.iterator(); i.hasNext();) {
			ZipFile zf = (ZipFile) i.next();
			FileUtils.closeQuietly(zf);
		}
		zipFiles.clear();
		executor.shutdown();
	}

}
