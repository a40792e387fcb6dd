package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Class resource, either a file or an entry of a zip file.
 */
@SuppressWarnings({ "nls" })
public final class ClassResource {
	/** FILE, value can be null if the entry is non-null. */
	private final File file;
	
	/** ENTRY (class), value can be null if file is non-null. */
	private final ZipEntry zipEntry;
	
	/** ZIP-file to which the entry belongs, value can be null if file is non-null. */
	private final ZipFile zipFile;
	
	/** contains the name, null for zip entries. */
	private final String name;
	
	// File-backed resource; the caller supplies the name.
	public ClassResource(final File f, final String qName) {
		file = f;
		zipEntry = null;
		zipFile = null;
		name = qName;
	}

	public ClassResource(final ZipEntry ze, final ZipFile zf) {
		file = null;
		zipEntry = ze;
		zipFile = zf;
		name = null;
	}
	
	public String getName() {
		if (name != null) {
			return name;
		}
		
		assert zipEntry != null : "nullness";
		return entryToClassName(zipEntry.getName());
	}
	
	// Drops a six-character suffix such as ".class", e.g. "a/b/C$D.class" gives "a.b.C.D", since
	// nested-class dollars also become dots.
	private static String entryToClassName(final String entryName) {
		return entryName.substring(0, entryName.length() - 6).replace('/', '.').replace('$', '.');
	}

	// Zip entries take precedence. A file resource yields null when the file does not exist.
	public InputStream openStream() throws IOException {
		if (zipFile != null) {
			return zipFile.getInputStream(zipEntry);
		}
		if (file != null && file.exists()) {
			return new FileInputStream(file);
		}
		return ClassLoader.getPlatformClassLoader().getResourceAsStream(name.replace('.', '/') + ".class");
   }

	@Override
   public final String toString() {
	   final StringBuilder sb = new StringBuilder();
	   sb.append("ProjClass ");
	   sb.append(getName());
	   return sb.toString();
   }
}
