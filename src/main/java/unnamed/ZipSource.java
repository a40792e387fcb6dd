/*
 * Reads the text of one entry from an open zip archive for LibraryTree.readSource and expands
 * leading tabs in the result. The text is decoded with the platform default charset. The entry's
 * stream is closed quietly whether reading succeeds or fails, and read errors are thrown again.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class ZipSource
{
    final File file;
    final ZipEntry entry;
    final ZipFile zipFile;
    final LibraryTree owner;

    public ZipSource(LibraryTree owner, ZipFile zipFile, ZipEntry entry)
    {
        this.owner = owner;
        this.file = null;
        this.entry = entry;
        this.zipFile = zipFile;
    }

    public String readText() throws IOException
    {
        if (file!=null) {
            return TextUtil.expandLeadingTabs(FileUtils.readFileText(file));
        }
        else {
            InputStream stream = null;
            try {
                StringBuilder sourceText = null;
                sourceText = new StringBuilder();
                stream = zipFile.getInputStream(entry);
                // InputStreamReader without a charset uses the platform default; the text is read
                // in 256-character chunks until read returns -1.
                InputStreamReader reader = new InputStreamReader(stream);
                char[] charBuffer = new char[256];
                for(int charsRead=-1; (charsRead=reader.read(charBuffer))!=-1; )
                    sourceText.append(new String(charBuffer, 0, charsRead));
                String sourceTextString = sourceText.toString();
                return TextUtil.expandLeadingTabs(sourceTextString);
            }
            catch (Exception e) {
                throw e;
            }
            finally {
                // Only the entry stream is closed here; the ZipFile stays open for later reads.
                FileUtils.closeQuietly((Closeable) stream);
            }
        }
    }
}
