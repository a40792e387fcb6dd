/*
 * Static analyses over lists of SourceFile that read each file's dependency sets (uses and usedBy)
 * and report to the console. They search direct users by name, check that uses and usedBy links
 * mirror each other, and list files no other source uses. runWhenReady runs a task at once when
 * every file's dependencies are up to date, and otherwise hands it to a DependencyJoinTask on a
 * new thread. checkDependencies can restart detection for the files it found inconsistent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SourceAnalysis {

	/**
	 * Returns false at the first file with stale dependencies; an empty list yields true. Every
	 * element must be a SourceFile or the cast throws.
	 */
	public static boolean allHaveDependencies(List sf) {
		for ( Iterator i = sf.iterator(); i.hasNext(); ) {
			SourceFile f = (SourceFile)i.next();
			if ( !f.dependencies.isUpToDate() ) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * When dependencies are current, r runs synchronously on the caller's thread; otherwise this
	 * returns at once and r runs later on a background thread, after detection ends or the join
	 * times out.
	 */
	public static void runWhenReady(Runnable r, List source) {
		if ( allHaveDependencies(source) ) {
			r.run();
			return;
		}
		DependencyJoinTask joiner = new DependencyJoinTask(source, r);
		Thread t = new Thread(joiner);
		t.start();
	}
	

	/**
	 * Finds files that directly use any of the given sources and whose qualified name contains
	 * searchKey, ignoring case, and prints them sorted with FileTreeUtils.comparator.
	 */
	public static void searchSources(List sources, String searchKey) {
		String sourcesDesc = "<none>";
		if ( sources.size() == 1 ) {
			SourceFile sf = (SourceFile)sources.get(0);
			sourcesDesc = sf.getLabel();
		} else  if ( sources.size() > 1 ) {
			sourcesDesc = "these " + sources.size() + " sources";
		}
		String searchText = searchKey.toLowerCase();
		List l = new ArrayList();
		Map m = new HashMap();
		for ( Iterator i = sources.iterator(); i.hasNext(); ) {
			SourceFile sf = (SourceFile)i.next();
			for ( Iterator j = sf.dependencies.getUsedBy().iterator(); j.hasNext(); ) {
				SourceFile user = (SourceFile)j.next();
				String qualif = user.getQualifiedName().toLowerCase();
				if ( qualif.contains(searchText) ) {
					// Each user is listed once; the first source in list order that reaches it
					// keeps the map entry, and later sources sharing that user do not overwrite
					// it.
					if ( !l.contains(user) ) {
						l.add(user);
						m.put(user, sf.getQualifiedName());
					}
				}
			}
		}
		ConsoleDocument console = AppContext.getConsole().document;
		console.appendText("\nSearch for \"" + searchKey + "\" in sources using " + sourcesDesc+ ": ");
		if ( l.isEmpty() ) {
			console.appendLine("no hits.");
		} else {
			console.appendLine("" + l.size() + " hit" + TextUtil.pluralSuffixFor(l) + ". \"first\" users are:");
			Collections.sort(l, FileTreeUtils.comparator);
			for ( Iterator i=l.iterator(); i.hasNext(); ) {
				SourceFile hit = (SourceFile)i.next();
				// The "(using ...)" suffix is printed only when several sources could have led to
				// the hit.
				if ( sources.size() > 1 ) {
					console.appendLine("\t" + hit.getQualifiedName() + "   \t\t(using " + (String)m.get(hit) + ")");
				} else {
					console.appendLine("\t" + hit.getQualifiedName());
				}
			}
		}
	}
	

	/**
	 * Checks that each usedBy link is matched by a uses link on the other file and the reverse,
	 * counts mismatches, and when andCorrect is true restarts detection for every file involved.
	 */
	public static void checkDependencies(List sources, boolean andCorrect) {
		StringBuilder sb = new StringBuilder();
		ConsoleDocument console = AppContext.getConsole().document;
		AppContext.getMainWindow().getSourcesPanel().reloadTree();
		
		console.appendLine("");
		console.logLine("Check " + sources.size() + " source files dependencies:");
		int errors = 0;
		Set checkAgain = new HashSet();
		for ( Iterator i=sources.iterator(); i.hasNext(); ) {
			SourceFile sf = (SourceFile)i.next();
			SourceDependencies dg = sf.dependencies;
			// Stale-dependency warnings gather in sb and print together after the error lines.
			if ( !dg.isUpToDate() ) {
				sb.append("Dep_Warning> " + sf + " has no actual deps.\r\n");
			}
			for ( Iterator j = dg.getUsedBy().iterator(); j.hasNext(); ) {
				SourceFile user = (SourceFile)j.next();
				// Ignored users are skipped here, while an ignored file in uses is itself counted
				// as an error below.
				if ( user.isIgnored() ) {
					continue;
				}
				if ( !user.dependencies.getUses().contains(sf) ) {
					console.appendError("DEP_ERROR> " + sf + " says: is used by " + user + " but not reciprocal (" + user.dependencies.getUses().size() + " deps)");
					errors++;
					checkAgain.add(sf);
					checkAgain.add(user);
				}
			}
			// One used file can add two errors: one for being ignored and one for a missing back
			// link.
			for ( Iterator j = dg.getUses().iterator(); j.hasNext(); ) {
				SourceFile used = (SourceFile)j.next();
				if ( used.isIgnored() ) {
					console.appendError("DEP_ERROR> " + sf + " uses " + used + " that is IGNORED");
					errors++;
					checkAgain.add(sf);
				}
				if ( !used.dependencies.getUsedBy().contains(sf) ) {
					console.appendError("DEP_ERROR> " + sf + " says: uses " + used + " but not reciprocal");
					errors++;
					checkAgain.add(sf);
					checkAgain.add(used);
				}
			}
			
		}
		if ( sb.length()>0 ) {
			console.appendLine("\r\n" + sb);
		}
		console.appendLine("Dependencies check done. " + errors + " errors");
		if ( checkAgain.isEmpty() ) {
			return;
		}
		if ( andCorrect ) {
			console.appendLine("Shift is down => update these invalid dependencies now:: (" + checkAgain.size() + " files)");
			
			// The set holds each file once even when it appears in several broken pairs; the
			// second argument is true only when exactly one file needs detection.
			Thread t = SourceParseTasks.startDependencyDetection(new ArrayList(checkAgain), checkAgain.size() == 1);
			t.start();
		}		 
	}

	
	public static void reportUnusedSources(List sources) {
		ConsoleDocument console = AppContext.getConsole().document;
		AppContext.getMainWindow().getSourcesPanel().reloadTree();
		
		console.appendLine("");
		console.logTimestampedColor("DEBUG: detecting files NOT used from other project sources. (BE CAREFUL, only use as hint for unused code)" + 
				 "\nNote: main class, package-info and favorites are ignored.");

		
		boolean checkJUnit = AppContext.getProject().findJunitJar() != null;

		int notActualDep = 0;
		int unusedCount = 0;
		int unusedWithMain = 0;
		for ( Iterator i=sources.iterator(); i.hasNext(); ) {
			SourceFile sf = (SourceFile)i.next();
			// Stale files are only counted, feeding the recompile warning at the end.
			if ( !sf.dependencies.isUpToDate() ) {
				notActualDep++;
				continue;
			}
			if ( sf.isMainClass || sf.isPackageInfoFile() || sf.isRecentlyRun() ) {
				continue;
			}
			if ( checkJUnit ) {
				// If the text cannot be read, the exception is swallowed and the file is judged
				// like the rest.
				try {
					String sourceText = sf.getSourceText();
					if ( sourceText.contains("@Test") || sourceText.contains("@org.junit.Test") ) {
						continue;
					}
				} catch (Exception e) {
				}
			}
			int users = 0; 
			for ( Iterator u = sf.dependencies.getUsedBy().iterator(); u.hasNext(); ) {
				SourceFile user = (SourceFile)u.next();
				if ( user.isIgnored() ) {
					continue;
				}
				users++;
			}
			if ( users==0 ) {
				unusedCount++;
				StringBuilder inf = new StringBuilder();
				inf.append(sf.getQualifiedName());
				// hasMain starts true, so when reading the text fails the entry prints in the
				// normal color while unusedWithMain is not incremented.
				boolean hasMain = true;
				try {
					String sourceText = sf.getSourceText();
					if ( NameUtil.hasMainMethod(sourceText) ) {
						inf.append("    (has a main method)");
						unusedWithMain++;
					} else {
						hasMain = false;
					}
				} catch (Exception e) {
				}
				int uses = sf.dependencies.getUses().size();
				if ( uses>0 ) {
					inf.append("   (uses " + uses + " other sources)");
				} else {
					inf.append("   (uses no other sources)");
				}					
				// Files with no main method are shown in the Palette.unused color; the others in
				// plain text.
				if ( hasMain ) {
					console.appendLine(inf.toString());
				} else {
					console.appendColored(Palette.unused, inf.toString());
				}
			}
		}
		if ( notActualDep > 0 ) {
			console.appendWarning("WARNING: " + notActualDep + " have non actual depencencies. Please recompile (F9).");
		}
		console.appendMagenta("found " + unusedCount + " sources not used by any other project source. " + unusedWithMain + " with main method.");
	}
	
	
		
}
