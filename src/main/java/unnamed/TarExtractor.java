/*
 * Extracts a gzipped or plain tar archive into a folder and reports progress to a dialog that is
 * consulted between entries. It tries gzip first, then reopens the file as a plain tar. Entries
 * are written one by one with their modification time and execute bits copied, and any javac or
 * javac.exe found is added to the given list. Returns the total bytes written.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class TarExtractor
{
	public static long extractTar(final File tarFile, final File targetFolder, final List tocOfJavacFiles, final ProgressDialog2 dialog) throws IOException
	{
		dialog.setMaximum(100);

		TarInputStream tin = null;
		FileInputStream fin = null;
		long totalLength = 0L;
		final long refreshRate = 100;

		totalLength = tarFile.length();

		try
		{
			if (!tarFile.exists())
				throw new RuntimeException("not found: " + tarFile);
			fin = new FileInputStream(tarFile);
			// GZIPInputStream reads the gzip header when constructed, so a non-gzip file fails
			// here and falls through to the plain tar attempt.
			tin = new TarInputStream(new GZIPInputStream(new BufferedInputStream(fin)));
		}
		catch (final Exception e1)
		{
			// not gzipped: fall back to reading a plain tar
			FileUtils.closeQuietly((Closeable) tin);
			FileUtils.closeQuietly((Closeable) fin);
			try
			{
				tin = new TarInputStream(new BufferedInputStream(new FileInputStream(tarFile)));
			}
			catch (final Exception e2)
			{
				FileUtils.closeQuietly((Closeable) tin);
				throw new RuntimeException("Neigher tar or tar.gz: " + tarFile + ": ex: " + e2.getMessage(), e2);
			}
		}

		try
		{
			if (!targetFolder.exists())
			{
				if (!targetFolder.mkdirs())
					throw new RuntimeException("Cannot create dir " + targetFolder);
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("cannot create " + targetFolder, e);
		}

		long completedSize = 0;
		long lastReport = -1;
		try
		{
			// The dialog is consulted before each entry is read, so its checks run between files,
			// never in the middle of one copy.
			while (!false)
			{
				dialog.checkInterrupt();
				dialog.waitIfPaused();
				final TarEntry decompressedEntry = tin.getNextEntry();
				if (decompressedEntry == null)
					break;

				String name = decompressedEntry.getName();
				if (decompressedEntry.isDirectory() && !name.endsWith("/"))
					name += "/";

				final File uncompressedFile = new File(targetFolder, name);
				// Canonical paths resolve .. segments, so an entry such as ../x is refused before
				// anything is written.
				if (!isWithin(targetFolder, uncompressedFile))
					throw new IOException("Entry is outside of the target folder: " + name);
				if (decompressedEntry.isDirectory())
				{
					uncompressedFile.mkdirs();
				}
				else
				{
					if (tocOfJavacFiles != null)
						if (uncompressedFile.getName().equals("javac") || uncompressedFile.getName().equals("javac.exe"))
							tocOfJavacFiles.add(uncompressedFile);

					// A file whose parent folder already exists is deleted first, so the new
					// content replaces it.
					if (!uncompressedFile.getParentFile().exists())
						uncompressedFile.getParentFile().mkdirs();
					else if (uncompressedFile.exists())
						uncompressedFile.delete();
					BufferedOutputStream outStream = null;
					try
					{
						outStream = new BufferedOutputStream(new FileOutputStream(uncompressedFile));
						completedSize += StreamUtils.copy(tin, outStream);
						final long now = System.currentTimeMillis();
						if (now - lastReport > refreshRate)
						{
							lastReport = now;
							// Progress fills only 30% of the bar: 50 MB written from a 100 MB
							// archive shows (50 * 0.3 / 100) * 100 = 15. Updates come at most once
							// per 100 ms.
							dialog.setProgressValue((int)(completedSize * 0.3 / totalLength * 100.0), name);
						}
					}
					finally
					{
						FileUtils.closeQuietly(outStream);
					}
					uncompressedFile.setLastModified(decompressedEntry.getModTime().getTime());
					// the executable bits of the entry's mode: for the owner only, or for all
					if ((decompressedEntry.getMode() & 0111) != 0)
						uncompressedFile.setExecutable(true, (decompressedEntry.getMode() & 011) == 0);
				}
			}
			return completedSize;
		}
		finally
		{
			FileUtils.closeQuietly((Closeable) tin);
		}
	}

	private static boolean isWithin(final File base, final File file) throws IOException
	{
		final String basePath = base.getCanonicalPath();
		final String path = file.getCanonicalPath();
		// Adding a separator stops /data/out2 from passing as inside /data/out; a base that
		// already ends in one, such as a root, is left unchanged.
		final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}
}
