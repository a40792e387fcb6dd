package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the JVM crash logs (hs_*.log files) of a folder. */
final class ProjectCrashFilter implements FileFilter {
	final CrashMenuAction owner;

	ProjectCrashFilter(CrashMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File f) {
		return f.isFile() && f.getName().startsWith("hs_") && f.getName().endsWith(".log");
	}
}
