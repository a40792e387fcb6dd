/*
 * Static file-system helpers. They read and write TypedList vectors through VectorSerializer, as
 * plain files or gzip files. They also read and write text and bytes, write zip and archive
 * entries, extract zips, collect files recursively, join and split path lists, and format sizes.
 * Several I/O methods catch Throwable and rethrow it through sneakyThrow, so checked exceptions
 * reach callers without being declared. Streams are closed in finally blocks through closeQuietly,
 * which logs close failures instead of throwing. Two static values are shared state:
 * defaultEncoding, which the text readers use when no encoding is passed, and the debug flag,
 * which turns on timing output.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.stream.ImageInputStream;

public final class FileUtils {
    /**
     * Strict variant: any read error propagates instead of returning a partial list.
     */
    public static TypedList loadVector(File file) {
        return loadVector(file, false);
    }

    /**
     * Reads a serialized vector into a new TypedList through VectorSerializer.read. With failSafe
     * true, a failure while opening or reading prints the stack trace and returns whatever entries
     * were read so far. A missing file is checked before that inner try, so it throws even when
     * failSafe is true.
     */
    public static TypedList loadVector(File file, boolean failSafe) {
        try {
            if (debug) System.out.println("loadVectorFromFile start " + file);
            long t0 = System.currentTimeMillis();
            DataInputStream in;
            if(!file.exists()) throw new Exception("File " +file.getAbsolutePath() + " doesn't exist");

            FileInputStream fin = null;
            TypedList list = new TypedList();
            try {
                fin = new FileInputStream(file);
                in = new DataInputStream(new BufferedInputStream(fin));
                VectorSerializer.read(in, list);
                // Closing the DataInputStream also closes the buffer and file stream beneath it;
                // the finally closes fin again to cover the failure path.
                in.close();
            } catch (Exception e) {
                if(failSafe) {
                    // return whatever was read so far
                    e.printStackTrace();
                    return list;
                } else {
                    throw e;
                }
            } finally {
                FileUtils.closeQuietly(fin);
            }
            // Timing output appears only when the static debug flag is set; formatSize renders the
            // length, e.g. 2,500,000 bytes as 2.5 MB.
            if (debug) {
                long done = System.currentTimeMillis();
                long delta = done - t0;
                System.out.println("loadVectorFromFile done in " + delta + " ms, len=" + formatSize(file.length()) + " for " + file);
            }
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Delegates to readCompressedVector, which expects a gzip stream such as the one
     * saveCompressedVector writes.
     */
    public static TypedList loadCompressedVector(File file) {
        return readCompressedVector(file);
    }

    /**
     * Reads a vector from an already opened stream and closes that stream on success and on
     * failure, so the caller hands over ownership. Exceptions pass through unchanged.
     */
    public static TypedList readVector(InputStream inputStream) throws IOException {
        DataInputStream in = null;
        try {
            TypedList list = new TypedList();
            in = new DataInputStream(inputStream);
            VectorSerializer.read(in, list);
            in.close();
            return list;
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * Writes list with VectorSerializer.write, first replacing any existing file and creating
     * missing parent directories. If the old file cannot be deleted, only a message is printed,
     * and opening the file for writing then decides whether the save goes ahead.
     */
    public static void saveVector(File file, List list) {
        try {
            if (debug) System.out.println("saveVectorToFile start " + file);
            long t0 = System.currentTimeMillis();
            if (file.exists()) {
                boolean ok;
                ok = file.delete();
                if (!ok) {
                    System.out.println("File " + file.getAbsolutePath() + " already exists and cannot be deleted");
                }
            }
            File parent = file.getParentFile();
            // getParentFile is null for a bare name such as data.bin, which resolves against the
            // current directory, so no directories are created.
            if(parent!=null && !parent.exists()) {
                boolean ok;
                ok = parent.mkdirs();
                if (!ok) {
                    throw new Exception("Cannot create the directories for " + file);
                }
            }
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(file);
                BufferedOutputStream out = new BufferedOutputStream(fout);
                DataOutputStream dataOut = new DataOutputStream(out);
                VectorSerializer.write(dataOut, list);
                // Only fout is closed below, so this flush is what moves the buffered bytes into
                // the file; without it the tail of the data would be lost.
                out.flush();
            } catch (Exception e) {
                throw e;
            } finally {
                FileUtils.closeQuietly(fout);
            }
            if (debug) {
                long done = System.currentTimeMillis();
                long delta = done - t0;
                System.out.println("saveVectorToFile done " + delta + " len=" + formatSize(file.length()) + " for " + file);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gzip-compressed counterpart of saveVector, readable by loadCompressedVector. Unlike
     * saveVector it does not create parent directories, and it declares its IOException instead of
     * rethrowing through sneakyThrow.
     */
    public static void saveCompressedVector(File file, List list) throws IOException {
        if (file.exists()) {
            boolean ok;
            ok = file.delete();
            if (!ok) {
                System.out.println("File " + file.getAbsolutePath() + " already exists and cannot be deleted");
            }
        }
        FileOutputStream fout = null;
        GZIPOutputStream gzip = null;
        DataOutputStream out = null;
        try {
            fout = new FileOutputStream(file);
            gzip = new GZIPOutputStream(fout);
            out = new DataOutputStream(gzip);
            VectorSerializer.write(out, list);
            out.flush();
            // finish writes the gzip trailer, and closing gzip also closes fout; the finally
            // closes fout on the error path.
            gzip.finish();
            gzip.flush();
            gzip.close();
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(fout);
        }
    }

    /**
     * Reads through a chain of file, 32 KiB buffer, gzip decoder and a second 32 KiB buffer, so
     * both the compressed and the decompressed side are read in large blocks. readVector closes
     * the whole chain.
     */
    private static TypedList readCompressedVector(File file) {
        try {
            if(!file.exists()) throw new Exception("File " +file.getAbsolutePath() + " doesn't exist");
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                BufferedInputStream bin1 = new BufferedInputStream(fin, 32 * 1024);
                GZIPInputStream gzip1 = new GZIPInputStream(bin1);
                BufferedInputStream bin2 = new BufferedInputStream(gzip1, 32 * 1024);
                DataInputStream dataIn = new DataInputStream(bin2);
                return readVector(dataIn);
            } catch (Exception e) {
                throw e;
            } finally {
                FileUtils.closeQuietly(fin);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Closes closeable when it is non-null and sends any failure to ErrorLogger instead of
     * throwing. This lets it sit in a finally block without replacing an exception already in
     * flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable!=null) {
        try {
            closeable.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        }
    }

    /**
     * Same null check and logging for a JarFile; the overloads below do the same for ZipFile,
     * ArchiveReader and ImageInputStream.
     */
    public static void closeQuietly(JarFile closeable) {
        if(closeable!=null) {
        try {
            closeable.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        }
    }

    public static void closeQuietly(ZipFile closeable) {
        if(closeable!=null) {
        try {
            closeable.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        }
    }

    public static void closeQuietly(ArchiveReader closeable) {
        if(closeable!=null) {
            try {
                closeable.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void closeQuietly(ImageInputStream closeable) {
        if(closeable!=null) {
            try {
                closeable.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Writes content as one entry named entryName and closes that entry, leaving out open for
     * further entries. Backslashes become forward slashes, e.g. docs\a.txt becomes docs/a.txt, and
     * a null encoding means the platform default charset.
     */
    public static void writeStringEntry(ArchiveWriter out, String content, String entryName, Charset encoding) throws IOException {
        entryName = entryName.replace('\\', '/');
        try {
            out.putNextEntry(new ArchiveEntry(entryName));
            if(encoding==null) {
                byte[] bb = content.getBytes();
                out.write(bb, 0, bb.length);
            } else {
                byte[] bb = content.getBytes(encoding);
                out.write(bb, 0, bb.length);
            }
            out.closeEntry();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * ZipOutputStream version of the method above, with the same name normalisation and charset
     * rule.
     */
    public static void writeStringEntry(ZipOutputStream out, String content, String entryName, Charset encoding) throws IOException {
        entryName = entryName.replace('\\', '/');
        try {
            out.putNextEntry(new ZipEntry(entryName));
            if(encoding==null) {
                byte[] bb = content.getBytes();
                out.write(bb, 0, bb.length);
            } else {
                byte[] bb = content.getBytes(encoding);
                out.write(bb, 0, bb.length);
            }
            out.closeEntry();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Adds file as an entry of out. A directory gets a trailing slash, which marks a directory
     * entry in zip, and no content; only regular files have their bytes copied. now picks the
     * current time as the entry time instead of the file's modification time. out stays open, and
     * only the file stream is closed.
     */
    public static void addFileToZip(ZipOutputStream out, File file, String entryName, boolean now) throws IOException {
        entryName = entryName.replace('\\', '/');
        FileInputStream fin = null;
        try {
            if(file.isDirectory()) {
                if(!entryName.endsWith("/")) {
                    entryName = entryName + "/";
                }
            }
            ZipEntry ze = new ZipEntry(entryName);
            if(now) {
                ze.setTime(System.currentTimeMillis());
            } else {
                ze.setTime(file.lastModified());
            }
            out.putNextEntry(ze);
            if(file.isFile()) {
                fin = new FileInputStream(file);
                StreamUtils.copy(fin, out);
            }
            out.closeEntry();
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(fin);
        }
    }

    /**
     * ArchiveWriter counterpart of addFileToZip that always uses the file's modification time.
     * With a non-null encoding, the file is read as text in defaultEncoding (the platform charset
     * when that is null) and rewritten in encoding. With a null encoding, the bytes are copied
     * unchanged.
     */
    public static void addFileEntry(ArchiveWriter out, File file, String entryName, Charset encoding) throws IOException {
        entryName = entryName.replace('\\', '/');
        FileInputStream fin = null;
        try {
            if(file.isDirectory()) {
                if(!entryName.endsWith("/")) {
                    entryName = entryName + "/";
                }
            }
            ArchiveEntry ze = new ArchiveEntry(entryName);
            ze.setTime(file.lastModified());
            out.putNextEntry(ze);
            if(file.isFile()) {
                fin = new FileInputStream(file);
                if(encoding==null) {
                    StreamUtils.copy(fin, out);
                } else {
                    // readStreamText closes fin itself; the finally closes it again, and that
                    // second close has no effect.
                    String s = readStreamText(fin);
                    out.write(s.getBytes(encoding));
                    out.flush();
                }
                // The entry attributes are changed only when the source file is not writable;
                // writable files keep their default attributes.
                if(!file.canWrite()) {
                    // set readonly
                    ze.setAttributes(0x81240021L);
                }
            }
            out.closeEntry();
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(fin);
        }
    }


    /**
     * Extracts the entries of zipFile0 into toOutputDirectory in stream order, shows each name
     * through progress, and adds each written file to extractedFiles when that list is non-null.
     * progress must be non-null because it is queried for every entry. Cancelling throws and
     * leaves the files already extracted on disk.
     */
    public static void unpackZip(File zipFile0, File toOutputDirectory, ProgressDialog2 progress, List extractedFiles) {
        try {
            FileInputStream fin = new FileInputStream(zipFile0);
            BufferedInputStream bin = new BufferedInputStream(fin);
            ZipInputStream zipIn = new ZipInputStream(bin);
            try {
                ZipEntry entry = zipIn.getNextEntry();
                // iterates over entries in the zip file
                byte[] ba = new byte[1024];
                while (entry != null) {
                    if(progress.isCancelled()) {
                        throw new Exception("Cancelled");
                    } else {
                        progress.setMessage("Unpacking " + entry.getName());
                    }
                    String zipEntryPath = entry.getName();
                    File outputFile = new File(toOutputDirectory, zipEntryPath);
                    // Each entry path is resolved against the target directory and rejected when
                    // its canonical form falls outside it, e.g. ../x.txt. The whole extraction
                    // then stops with an IOException.
                    if (!isInsideDirectory(toOutputDirectory, outputFile)) {
                        throw new IOException("Entry is outside of the target directory: " + zipEntryPath);
                    }
                    // Directory entries only create directories. closeEntry and getNextEntry must
                    // still run before continue; otherwise entry never advances and the loop
                    // repeats the same entry.
                    if (entry.isDirectory()) {
                        outputFile.mkdirs();
                        zipIn.closeEntry();
                        entry = zipIn.getNextEntry();
                        continue;
                    }

                    // if the entry is a file, extracts it
                    ensureParentDir(outputFile);
                    // zipIn delivers only the current entry's bytes until closeEntry. bout.close
                    // flushes them into fout before the finally closes fout.
                    FileOutputStream fout = new FileOutputStream(outputFile);
                    BufferedOutputStream bout = new BufferedOutputStream(fout);
                    try {
                        StreamUtils.copy(zipIn, bout, ba);

                        bout.close();
                    } finally {
                        FileUtils.closeQuietly(fout);
                    }
                    // The timestamp is set after the output is closed, because writing the file
                    // would otherwise overwrite its modification time.
                    outputFile.setLastModified(entry.getTime());
                    if(extractedFiles!=null) {
                        extractedFiles.add(outputFile);
                    }
                    zipIn.closeEntry();
                    entry = zipIn.getNextEntry();
                }

            } finally {
                FileUtils.closeQuietly(zipIn);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator is appended before the prefix test so that a sibling such as /tmp/outdir is not
     * counted as inside /tmp/out. The directory itself counts as inside.
     */
    private static boolean isInsideDirectory(File dir, File f) throws IOException {
        String base = dir.getCanonicalPath();
        String path = f.getCanonicalPath();
        if (path.equals(base)) {
            return true;
        }
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return path.startsWith(base);
    }

    /**
     * Builds the absolute path with forward slashes and, for an existing directory, a trailing
     * slash, e.g. directory C:\work\out becomes C:/work/out/. A file or missing path gets no
     * trailing slash.
     */
    public static String toSlashPath(File f) {
        String outputDir = f.getAbsolutePath().replace('\\', '/');
        if(f.isDirectory()) {
            if (!outputDir.endsWith("/")) {
                outputDir = outputDir + "/";
            }
        }
        return outputDir;
    }

    // if cannot translate, just return the passed File
    public static File getCanonicalOrSelf(File f) {
        try {
            return f.getCanonicalFile();
        } catch (Exception e) {
            return f;
        }
    }

    /**
     * Charset name shared by every text reader called without an encoding; null means the platform
     * default. It changes only through setDefaultEncoding, and a change affects all later calls.
     */
    private static String defaultEncoding = null;

    public static void setDefaultEncoding(String encoding) {
        defaultEncoding = encoding;
    }

    public static String readFileText(File f) {
        return readFileText(f, defaultEncoding);
    }

    /**
     * Reads the whole file as text, 256 characters at a time. A null encoding uses the platform
     * default, and an unknown encoding name fails with UnsupportedEncodingException. A missing
     * file throws before anything is opened, and all exceptions leave through sneakyThrow.
     */
    public static String readFileText(File f, String encoding) {
        Reader in = null;
        FileInputStream fin = null;
        try {
            String text;
            if(!f.exists()) throw new Exception("File not existing: " + f);
            StringBuilder sb = new StringBuilder();
            try {
                fin = new FileInputStream(f);
                if(encoding!=null) {
                    in = new InputStreamReader(fin, encoding);
                } else {
                    in = new InputStreamReader(fin);
                }

                char[] cc = new char[256];
                int n = -1;
                while((n=in.read(cc))!=-1) {
                    sb.append(cc, 0, n);
                }
                text = sb.toString();
            } catch (Exception e) {
                throw e;
            } finally {
                FileUtils.closeQuietly(fin);
            }
            return text;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String readStreamText(InputStream fin) throws IOException, UnsupportedEncodingException {
        return readStreamText(fin, defaultEncoding);
    }

    /**
     * A null charset falls back to defaultEncoding, which may itself be null and then means the
     * platform default.
     */
    public static String readStreamText(InputStream fin, Charset encoding0) throws IOException, UnsupportedEncodingException {
        String encoding = defaultEncoding;
        if(encoding0!=null) {
            encoding = encoding0.name();
        }
        return readStreamText(fin, encoding);
    }

    /**
     * Reads fin to its end as text and always closes it, so the caller must not use the stream
     * afterwards. An unknown encoding name fails with UnsupportedEncodingException.
     */
    public static String readStreamText(InputStream fin, String encoding) throws IOException, UnsupportedEncodingException {
        Reader in = null;
        String text;
        StringBuilder sb = new StringBuilder();
        try {
            if(encoding==null) {
                in = new InputStreamReader(fin);
            } else {
                in = new InputStreamReader(fin, encoding);
            }

            char[] cc = new char[256];
            int n = -1;
            while((n=in.read(cc))!=-1) {
                sb.append(cc, 0, n);
            }
            text = sb.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(fin);
        }
        return text;
    }

    /**
     * Loads the whole file into memory; the file stream is closed on success and on failure.
     */
    public static byte[] readFileBytes(File f) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            StreamUtils.copy(fin, bout);
            bout.close();
            return bout.toByteArray();
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(fin);
        }
    }

    public static void writeStringToFile(String s, File file) throws FileNotFoundException, UnsupportedEncodingException {
        writeStringToFile(s, file, null);
    }

    /**
     * Creates or truncates file and writes s; with a null encoding, PrintWriter uses the platform
     * default charset. Both declared exceptions can come only from opening the writer.
     */
    public static void writeStringToFile(String s, File file, String encoding) throws FileNotFoundException, UnsupportedEncodingException {
        PrintWriter pw = null;
        try {
            if (encoding != null) {
                pw = new PrintWriter(file, encoding);
            } else {
                pw = new PrintWriter(file);
            }
            pw.write(s);
            pw.flush();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(pw);
        }
    }

    /**
     * Copies the bytes through copyStreamToFile, which closes the source stream, then gives target
     * the source's modification time. Returns the byte count that the copy reports.
     */
    public static long copyFile(File source, File target) throws IOException {
        long n = FileUtils.copyStreamToFile(new BufferedInputStream(new FileInputStream(source)), target);
        target.setLastModified(source.lastModified());
        return n;
    }

    /**
     * Recreates the tree under source inside targetDir and returns the number of regular files
     * copied. collectFiles lists each directory before its contents, hidden ones included. Each
     * relative path is the absolute path minus the source path and one separator: source /a/src
     * and file /a/src/x/y.txt give x/y.txt. A non-null progress is checked before each item, and
     * cancelling throws.
     */
    public static int copyDirectory(File source, File targetDir, ProgressDialog2 progress) {
        try {
            int numberCopiedFiles = 0;
            List files = new ArrayList();
            FileUtils.collectFiles(source, files, true, false);
            String sourcePath = source.getAbsolutePath();
            int sourceLen = sourcePath.length() + 1; // add sep char
            for (File file : (List<File>) files) {
                if(progress!=null && progress.isCancelled()) {
                    throw new Exception("Cancelled");
                }
                String path = file.getAbsolutePath().substring(sourceLen);
                File dest = new File(targetDir, path);
                if(file.isFile()) {
                    FileUtils.copyFile(file, dest);
                    numberCopiedFiles++;
                } else {
                    dest.mkdirs();
                }
            }
            return numberCopiedFiles;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Copies in to outputFile, creating parent directories as needed, and closes in in every case.
     * The result is the byte count returned by StreamUtils.copy.
     */
    public static long copyStreamToFile(InputStream in, File outputFile) throws IOException {
        File outputDir = outputFile.getParentFile();
        if(outputDir!=null) {
            if(!outputDir.exists()) {
                outputDir.mkdirs();
            }
        }
        // remove a read-only target before writing
        if(outputFile.exists()) {
            if(!outputFile.canWrite()) {
                outputFile.delete();
            }
        }
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        long nrBytes = -1;
        try {
            fout = new FileOutputStream(outputFile);
            // Uses a 1,000,000-byte buffer. Closing bout before fout flushes the buffer into the
            // file, so the order of closes in the finally matters.
            bout = new BufferedOutputStream(fout, 1000 * 1000);
            nrBytes = StreamUtils.copy(in, bout);
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(bout);
            FileUtils.closeQuietly(fout);
            FileUtils.closeQuietly(in);
        }
        return nrBytes;
    }

    /**
     * Character counterpart of copyStreamToFile. FileWriter encodes with the platform default
     * charset, and in is closed in every case.
     */
    public static void writeReaderToFile(Reader in, File outputFile) throws IOException {
        File outputDir = outputFile.getParentFile();
        if(outputDir!=null) {
            if(!outputDir.exists()) {
                outputDir.mkdirs();
            }
        }
        // remove a read-only target before writing
        if(outputFile.exists()) {
            if(!outputFile.canWrite()) {
                outputFile.delete();
            }
        }
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            fw = new FileWriter(outputFile);
            bw = new BufferedWriter(fw, 1000 * 1000);
            StreamUtils.copy(in, bw);
        } catch (Exception e) {
            throw e;
        } finally {
            FileUtils.closeQuietly(bw);
            FileUtils.closeQuietly(fw);
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * Collects the regular files under inputDir, without directories and without anything inside
     * dot-named directories. It then drops every file whose lower-cased name ends with one of
     * badSuffixes. Suffixes are compared as given, so they must be lower case: .bak removes
     * Notes.BAK, while .BAK removes nothing.
     */
    public static List listFilesExcluding(File inputDir, List badSuffixes) {
        List files = new ArrayList();
        FileUtils.collectFiles(inputDir, files, false, true);
        if(badSuffixes!=null && !badSuffixes.isEmpty()) {
            // Iterating from the end keeps the indices of items not yet visited valid after a
            // removal.
            for (int i = files.size()-1; i >= 0; i--) {
                File f = (File) files.get(i);
                for (Iterator iterator = badSuffixes.iterator(); iterator.hasNext(); ) {
                    String suffix = (String) iterator.next();
                    boolean ok = f.getName().toLowerCase().endsWith(suffix);
                    if(ok) {
                        files.remove(f);
                        break;
                    }
                }
            }
        }
        return files;
    }

    /**
     * Depth-first walk that appends regular files and, when includeDirectories is true, each
     * directory just before its contents. skipHidden skips only directories whose names start with
     * a dot, together with everything below them; dot-named files are still added. A missing dir,
     * an unreadable dir, or a plain file passed as dir adds nothing.
     */
    public static void collectFiles(File dir, List files, boolean includeDirectories, boolean skipHidden) {
        if(dir==null) return;
        if(!dir.exists()) return;
        File[] cc = dir.listFiles();
        if(cc==null) return;
        for (int i = 0; i < cc.length; i++) {
            File file = cc[i];
            if(file.isDirectory()) {
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                if(includeDirectories) {
                    files.add(file);
                }
                FileUtils.collectFiles(file, files, includeDirectories, skipHidden);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * Depth-limited form of collectFiles. maxDepth 0 collects only the direct children of dir,
     * because the recursive call with -1 returns at once; maxDepth 1 adds grandchildren too. A
     * cancelled progress stops each further call and leaves the list partly filled without an
     * error. Each visited directory is reported through showStatus with the running count.
     */
    public static void collectFilesDepth(File dir, List files, boolean includeDirectories, boolean skipHidden, int maxDepth, ProgressDialog2 progress) {
        if(progress!=null && progress.isCancelled()) {
            return;
        }
        if(maxDepth<0) return;
        if(dir==null) return;
        if(!dir.exists()) return;
        File[] cc = dir.listFiles();
        if(cc==null) return;
        if(progress!=null) {
            progress.showStatus("analysing " + dir + ", " + files.size() + " files so far...");
        }
        for (int i = 0; i < cc.length; i++) {
            File file = cc[i];
            if(file.isDirectory()) {
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                if(includeDirectories) {
                    files.add(file);
                }
                FileUtils.collectFilesDepth(file, files, includeDirectories, skipHidden, maxDepth-1, progress);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * Filters passed to listFiles by the collectors below; jarFilter has package access.
     */
    public static final SuffixFileFilter javaFilter = new SuffixFileFilter(".java");
               static final SuffixFileFilter jarFilter = new SuffixFileFilter(".jar");
    public static final SuffixFileFilter classFilter = new SuffixFileFilter(".class");
    public static final DirectoryFilter3 directoryFilter = new DirectoryFilter3();

    /**
     * Works like collectFiles, but each directory level is listed through javaFilter, so only
     * entries that filter accepts are added or descended into.
     */
    public static void collectJavaFiles(File dir, List files, boolean includeDirectories, boolean skipHidden) {
        if(dir==null) return;
        if(!dir.exists()) return;
        File[] cc = dir.listFiles(javaFilter);
        if(cc==null) return;
        for (int i = 0; i < cc.length; i++) {
            File file = cc[i];
            if(file.isDirectory()) {
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                if(includeDirectories) {
                    files.add(file);
                }
                collectJavaFiles(file, files, includeDirectories, skipHidden);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * Recursive walk over the entries accepted by classFilter; directories are descended into but
     * never added.
     */
    public static void collectClassFiles(File dir, List files, boolean skipHidden) {
        if(dir==null) return;
        if(!dir.exists()) return;
        File[] cc = dir.listFiles(classFilter);
        if(cc==null) return;
        for (int i = 0; i < cc.length; i++) {
            File file = cc[i];
            if(file.isDirectory()) {
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                collectClassFiles(file, files, skipHidden);
            } else {
                files.add(file);
            }
        }
    }

    /**
     * Same walk as collectClassFiles, using jarFilter and adding the matching entries to
     * jarEntries.
     */
    public static void collectJarFiles(File dir, List jarEntries, boolean skipHidden) {
        if(dir==null) return;
        if(!dir.exists()) return;
        File[] cc = dir.listFiles(jarFilter);
        if(cc==null) return;
        for (int i = 0; i < cc.length; i++) {
            File file = cc[i];
            if(file.isDirectory()) {
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                collectJarFiles(file, jarEntries, skipHidden);
            } else {
                jarEntries.add(file);
            }
        }
    }

    /**
     * Adds dir, then every subdirectory below it, depth first. skipHidden applies to children, not
     * to dir itself. A file or a missing path adds nothing.
     */
    public static void collectDirectories(File dir, List directories, boolean skipHidden) {
        if(dir==null) return;
        if(!dir.exists()) return;
        if(dir.isFile()) return;
        directories.add(dir);
        File[] cc = dir.listFiles(directoryFilter);
        if(cc!=null) {
            for (int i = 0; i < cc.length; i++) {
                File file = cc[i];
                if(skipHidden) {
                    String name = file.getName();
                    if(name.startsWith(".")) {
                        continue;
                    }
                }
                collectDirectories(file, directories, skipHidden);
            }
        }
    }

    /**
     * Joins with a semicolon and a space; splitPaths trims each part, so its default semicolon
     * separator reads this result back.
     */
    public static String joinPaths(List pathVec) {
        return joinPaths(pathVec, "; ");
    }

    /**
     * Appends each element's text with separator between elements and none at the end; a null
     * separator becomes the platform path separator. An empty list gives an empty string.
     */
    public static String joinPaths(List pathVec, String separator) {
        if(separator==null) {
            separator = File.pathSeparator;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pathVec.size(); i++) {
            sb.append(pathVec.get(i));
            if(i<pathVec.size()-1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public static List splitPaths(String pathPiece, boolean keepOk) {
        return splitPaths(pathPiece, keepOk, ";");
    }

    /**
     * Splits on the literal separator, quoted so that characters such as | are not read as regex
     * syntax. Blank parts are dropped and the rest are trimmed, and with keepOk only existing
     * paths are kept. Example: the text a; ;b with separator ; gives the files a and b.
     */
    public static List splitPaths(String pathPiece, boolean keepOk, String separator) {
        List pathVec = new ArrayList();
        String[] parts = pathPiece.split(Pattern.quote(separator));
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if(part.trim().length()>0) {
                File f = new File(part.trim());
                if(keepOk) {
                    if(f.exists()) {
                        pathVec.add(f);
                    }
                } else {
                    pathVec.add(f);
                }
            }
        }
        return pathVec;
    }

    /**
     * Joins the absolute paths of File elements; a separator is added only after something has
     * been written, so none leads or trails.
     */
    public static String joinAbsolutePaths(List pathVec, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pathVec.size(); i++) {
            File f = (File) pathVec.get(i);
            if(sb.length()>0) sb.append(separator);
            sb.append(f.getAbsolutePath());
        }
        return sb.toString();
    }

    /**
     * Creates any missing parent directories of f; a bare name has no parent and needs none.
     */
    public static void ensureParentDir(File f) {
        File dir = f.getParentFile();
        if(dir!=null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Turns on the timing messages of loadVector and saveVector.
     */
    static boolean debug = false;

    /**
     * Returns fullpath relative to basedir after turning both into forward-slash form, e.g. C:\src
     * and C:\src\a\B.java give a/B.java. A fullpath outside basedir throws, and so does basedir
     * itself, since the prefix carries a trailing slash.
     */
    public static String relativePath(String basedir, String fullpath) {
        basedir = basedir.replace('\\', '/');
        fullpath = fullpath.replace('\\', '/');
        if(!basedir.endsWith("/")) {
            basedir = basedir + "/";
        }
        boolean ok = fullpath.startsWith(basedir);
        if(!ok) {
            throw new RuntimeException("Can't compute relative path of (" + basedir + ", " + fullpath + ")");
        }
        return fullpath.substring(basedir.length());
    }

    /**
     * Turns a source path into a dotted class name: the relative path minus its last five
     * characters, with slashes and backslashes replaced by dots. For example, src and src/a/B.java
     * give a.B. The suffix test ignores case, and relativePath requires the file to lie under
     * srcDir.
     */
    public static String toClassName(String srcDir, String srcFile) {
        if(!srcFile.toLowerCase().endsWith(".java")) {
            throw new RuntimeException("Not a java file: " + srcFile);
        }
        String relpath = relativePath(srcDir, srcFile);
        String classname = TextUtil.dropLast(relpath, ".java".length());
        classname = classname.replace('\\', '.');
        classname = classname.replace('/', '.');
        return classname;
    }

    /**
     * Pattern with exactly one decimal place, used by formatSize for values below 4.
     */
    static DecimalFormat sizeFormat = new DecimalFormat("0.0");

    /**
     * Uses decimal units of 1000. Within a unit, values under 4 get one decimal and larger ones go
     * through TextUtil.formatRounded, so 2,500,000 gives 2.5 MB. Each threshold is exclusive:
     * exactly 1000 stays 1000 B, and 1,000,000 falls in the kB branch.
     */
    public static String formatSize(long len) {
        if(len>1000*1000*1000) {
            double dlen = ((double) len) / (1000.0 * 1000 * 1000);
            String suffix = "";
            if(dlen<4) {
                suffix = "" + sizeFormat.format(dlen) + " GB";
            } else {
                suffix = "" + TextUtil.formatRounded(dlen) + " GB";
            }
            return suffix;
        } else if(len>1000*1000) {
            double dlen = ((double) len) / (1000.0 * 1000);
            String suffix = "";
            if(dlen<4) {
                suffix = "" + sizeFormat.format(dlen) + " MB";
            } else {
                suffix = "" + TextUtil.formatRounded(dlen) + " MB";
            }
            return suffix;
        } else if(len>1000) {
            double dlen = ((double) len) / (1000.0);
            String suffix = "";
            if(dlen<4) {
                suffix = "" + sizeFormat.format(dlen) + " kB";
            } else {
                suffix = "" + TextUtil.formatRounded(dlen) + " kB";
            }
            return suffix;
        } else {
            return "" + len + " B";
        }
    }

    /**
     * Returns the lower-cased text after the last dot, e.g. Report.PDF gives pdf and a.tar.gz
     * gives gz. A name without a dot is returned whole, with its case unchanged.
     */
    public static String fileExtension(String fileName) {
        int posDot = fileName.lastIndexOf('.');
        if(posDot<0) return fileName;
        return fileName.substring(posDot + 1).toLowerCase();
    }

    /**
     * True when file exists and is writable, or when it did not exist and createNewFile made it,
     * which leaves an empty file behind. Any exception, such as one from a missing parent
     * directory, gives false.
     */
    public static boolean canWriteOrCreate(File file) {
        try {
            if (file.exists()) {
                if (!file.canWrite()) {
                    return false;
                }
            } else {
                return file.createNewFile();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the declared return type is RuntimeException, callers can write throw
        // sneakyThrow(t) and the compiler sees the method end there. T is inferred as an unchecked
        // type, so checked exceptions need no throws clause.
        throw (T) thrown;
    }

    final static public JavaExeComparator helper = new JavaExeComparator();

}
