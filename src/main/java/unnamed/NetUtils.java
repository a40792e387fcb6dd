/*
 * Moves files and text over URLs. It uploads a local file to FTP through a plain URLConnection,
 * with the credentials placed in the URL. It downloads file, http, https or ftp URLs into a local
 * file and reads a URL into a string. Uploads and downloads report progress to a ProgressDialog2:
 * uploads on a scale of 1000 that can span several files, downloads up to 90. Downloads copy the
 * source's modification time to the new file, and getRemoteDateAndSize returns that time together
 * with the size. Checked exceptions in the download and metadata paths are rethrown unchanged
 * through sneakyThrow, so those methods declare no throws clause.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MulticastSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public final class NetUtils {
    /**
     * Chooses ASCII or binary transfer from the file name through isBinaryFile.
     */
    public static void uploadFtp(File source, String destination, String ftpUser, String ftpPassword, ProgressDialog2 pd, long donesize, long totalsize) throws IOException {
        uploadFtp(source, destination, ftpUser, ftpPassword, isBinaryFile(source), pd, donesize, totalsize);
    }

    /**
     * donesize and totalsize let one progress bar cover several uploads: progress is the running
     * byte count across all files, scaled to 0..1000 of totalsize.
     */
    public static void uploadFtp(File source, String destination, String ftpUser, String ftpPassword, boolean binary, ProgressDialog2 pd, long donesize, long totalsize) throws IOException {
        // Escaping keeps characters such as '@' or '/' inside the name or password from ending the
        // user-info part of the URL early.
        final String userInfo = encodeUserInfo(ftpUser + ":" + ftpPassword, true);
        // The scheme is removed case-insensitively so the user info can be placed in front of the
        // host.
        if (destination.toLowerCase().startsWith("ftp://"))
            destination = destination.substring(6);
        // ";type=i" asks the FTP URL handler for image (binary) mode and ";type=a" for ASCII mode,
        // the FTP URL type codes.
        String uri = userInfo + "@" + destination + (binary ? ";type=i" : ";type=a");
        // The string now starts with the escaped user info, so the scheme is put back in front of
        // it.
        if (!uri.toLowerCase().startsWith("ftp://"))
            uri = "ftp://" + uri;
        final int progsum;
        if (pd != null)
            progsum = pd.getProgress();
        else
            progsum = 0;

        // setDoOutput(true) must come before connect, because getOutputStream on a URLConnection
        // needs output enabled.
        URLConnection urlc = new URL(uri).openConnection();
        urlc.setDoOutput(true);
        urlc.connect();
        BufferedOutputStream bos = new BufferedOutputStream(urlc.getOutputStream());
        InputStream is = null;
        try {
            is = new FileInputStream(source);

            final BufferedInputStream bis = new BufferedInputStream(is);
            long currentsize = donesize;
            byte[] buffer = new byte[128];
            int len = -1;
            // Starting at -1 makes the first chunk always pass the 500 ms check, so progress is
            // shown at once.
            long lastProgressTime = -1;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                currentsize += len;
                if (pd != null) {
                    // progress updates at most every 500 ms
                    if (System.currentTimeMillis() - lastProgressTime > 500) {
                        lastProgressTime = System.currentTimeMillis();
                        // Example: donesize 500 and totalsize 2000; after 500 more bytes
                        // currentsize is 1000 and the value is 1000 * 1000 / 2000 = 500.
                        final double v = currentsize * 1000.0 / totalsize;
                        pd.setProgressValue((int) v, null);
                    }
                }
            }
            bis.close();
            // Flushing here sends the buffered tail before the finally block closes the stream.
            bos.flush();
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing is also releases the file, since bis only wraps it.
            FileUtils.closeQuietly(bos);
            FileUtils.closeQuietly(is);
        }
    }

    /**
     * Only these nine characters are escaped, so "a@b c" becomes "a%40b%20c".
     */
    public static String encodeUserInfo(String text, boolean forFtp) {
        // '%' is escaped first so that the escapes added below are not escaped again
        return text.replace("%", "%25").replace("@", "%40").replace("#", "%23").replace(" ", "%20").replace("!", "%21").replace("$", "%24")
                .replace("&", "%26").replace("/", "%2F").replace("?", "%3F");
    }

    /**
     * Ten text extensions return false; every other name, including one with no extension, counts
     * as binary. Locale.ENGLISH makes ".TXT" match the same way on every default locale.
     */
    public static boolean isBinaryFile(File localFile) {
        String name = localFile.getName().toLowerCase(Locale.ENGLISH);
        return !name.endsWith(".txt")
                && !name.endsWith(".text")
                && !name.endsWith(".htm")
                && !name.endsWith(".html")
                && !name.endsWith(".jnlp")
                && !name.endsWith(".css")
                && !name.endsWith(".xml")
                && !name.endsWith(".xsl")
                && !name.endsWith(".xslt")
                && !name.endsWith(".java");
    }
    /**
     * Decodes the body with the platform default charset.
     */
    public static String readUrl(URL url) throws IOException {
        return readUrl(url, null);
    }
    /**
     * The whole body is collected in memory before decoding. An unknown encoding name raises
     * UnsupportedEncodingException.
     */
    public static String readUrl(URL url, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();

        URLConnection urlc = url.openConnection();

        urlc.setDoOutput(false);
        urlc.connect();
        BufferedInputStream bis = new BufferedInputStream(urlc.getInputStream());

        try {
            int len = -1;
            byte[] buffer = new byte[128];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decoding only after all bytes are in means a multi-byte character split across two
            // 128-byte reads is still decoded correctly.
            if (encoding == null)
                sb.append(new String(baos.toByteArray()));
            else
                sb.append(new String(baos.toByteArray(), encoding));
        } finally {
            FileUtils.closeQuietly(bis);
        }
        return sb.toString();
    }
    /**
     * Dispatches on the URL protocol, ignoring case. progressDialog is used without a null check,
     * so it must be non-null. Any failure, including an unknown protocol, reaches the caller
     * unchanged through sneakyThrow.
     */
    public static void downloadFile(URL url, File toFile, String label,ProgressDialog2 progressDialog) {
        long t = System.currentTimeMillis();
        try {
            long size = 0;
            if (url.getProtocol().equalsIgnoreCase("file")) {
                final File sourceFile = urlToFile(url);
                if (!sourceFile.exists())
                    throw new Exception("File not existing: " + sourceFile);
                // lastModified is 0 when the time is unknown, and the date > 0 checks below then
                // leave the target's time alone.
                final long date = sourceFile.lastModified();
                size = sourceFile.length();

                FileInputStream fis = new FileInputStream(sourceFile);
                final BufferedInputStream bis = new java.io.BufferedInputStream(fis);
                progressDialog.setStatus("Downloading " + label + " (" + FileUtils.formatSize(size) + ")");
                copyStreamToFile(bis, toFile, progressDialog, size);
                // The time is set after the copy, because writing the file sets its own
                // modification time.
                if (date > 0) {
                    toFile.setLastModified(date);
                    System.out.println("set date " + new Date(date) + " for " + toFile);
                }
            } else if (url.getProtocol().equalsIgnoreCase("http")) {
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setDoOutput(false);

                // These header reads open the connection. getLastModified gives 0 without the
                // header, and getContentLength gives -1 when unknown, which copyStreamToFile
                // replaces with its default.
                final long date = urlc.getLastModified();
                size = (long) urlc.getContentLength();

                progressDialog.setStatus("Downloading " + label + " (" + FileUtils.formatSize(size) + ")");
                copyStreamToFile(urlc.getInputStream(), toFile, progressDialog, size);
                if (date > 0) {
                    toFile.setLastModified(date);
                    System.out.println("set date " + new Date(date) + " for " + toFile);
                }
                urlc.disconnect();
            } else if (url.getProtocol().equalsIgnoreCase("https")) {
                new Throwable("todo").printStackTrace(System.out);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setDoOutput(false);

                final long date = urlc.getLastModified();
                size = (long) urlc.getContentLength();

                progressDialog.setStatus("Downloading " + label + " (" + FileUtils.formatSize(size) + ")");
                copyStreamToFile(urlc.getInputStream(), toFile, progressDialog, size);
                if (date > 0) {
                    toFile.setLastModified(date);
                    System.out.println("set date " + new Date(date) + " for " + toFile);
                }
                urlc.disconnect();
            } else if (url.getProtocol().equalsIgnoreCase("ftp")) {
                URLConnection urlc = url.openConnection();

                // size stays 0 for FTP, so the status shows a zero size and copyStreamToFile falls
                // back to its default limit.
                progressDialog.setStatus("Downloading " + label + " (" + FileUtils.formatSize(size) + ")");
                copyStreamToFile(urlc.getInputStream(), toFile, progressDialog, size);
            } else {
                throw new Exception("bad proto: " + url);
            }
            // The measured time runs from the start of the method, so it includes connecting as
            // well as copying.
            System.out.println("Downloaded " + label + " at " + formatRate(size, System.currentTimeMillis() - t));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * Creates missing parent directories, then copies in 256-byte chunks and checks for
     * cancellation before each write. Progress is nread scaled to 0..90 of limit, and a limit of
     * zero or less becomes 1,000,000 bytes. Both streams are closed at the end, including the
     * caller's input.
     */
    public static void copyStreamToFile(InputStream in, File toFile, ProgressDialog2 progressDialog, long limit) {
        try {
            long defaultDataSize = 1000000;
            if (limit <= 0)
                limit = defaultDataSize;
            final File parentToDir = toFile.getParentFile();
            if (parentToDir != null && !parentToDir.exists())
                parentToDir.mkdirs();
            OutputStream out = null;
            try {
                out = new FileOutputStream(toFile);

                // Transfer bytes from in to out
                byte[] buf = new byte[256];
                long nread = 0;
                int len = -1;
                while ((len = in.read(buf)) != -1) {
                    if (progressDialog.isCancelled()) {
                        throw new Exception("Download cancelled");
                    }

                    out.write(buf, 0, len);
                    nread += len;
                    // Example: with limit 2000 and nread 1000, the value is (int) (1000 * 90. /
                    // 2000) = 45.
                    progressDialog.setProgressValue((int) (nread * 90. / limit), "");
                }
            } catch (Exception e) {
                throw e;
            } finally {
                FileUtils.closeQuietly(out);
                FileUtils.closeQuietly(in);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public static File urlToFile(URL url) {
        final String s = decodePath("" + url);
        if (s.startsWith("file://"))
            return new File(s.substring(7));
        else if (s.startsWith("file:"))
            return new File(s.substring(5));
        else
            return new File(s);
    }
    /**
     * URLDecoder turns '+' into a space, so a literal plus is first escaped to keep it. Example:
     * "a+b%20c" decodes to "a+b c". Malformed escapes throw IllegalArgumentException, and the
     * input is then returned unchanged.
     */
    private static String decodePath(String p) {
        try {
            return URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return p;
        }
    }
    /**
     * Returns {modification time in ms, size in bytes}. For a file URL that names a directory, the
     * jar inside it is used. http and https try the companion text file first and then the
     * response headers. Every other protocol throws.
     */
    public static long[] getRemoteDateAndSize(URL dataFileUrl) {
        try {
            if (dataFileUrl.getProtocol().equalsIgnoreCase("file")) {
                File file = urlToFile(dataFileUrl);
                if (!file.exists())
                    throw new Exception("File " + file + " doesn't exist");
                if (file.isDirectory()) {
                    file = new File(file, "tide.jar");
                    if (!file.exists())
                        throw new Exception("File " + file + " doesn't exist");
                }
                return new long[]{file.lastModified(), file.length()};
            } else if (dataFileUrl.getProtocol().equalsIgnoreCase("http") || dataFileUrl.getProtocol().equalsIgnoreCase("https")) {
            } else
                throw new Exception("Unknown protocol " + dataFileUrl.getProtocol() + ". Only file:// and http:// are supported.");

        // try the companion file first, fall back to the connection headers
        try {
            final long[] dsFromTswebserver = getTideDateAndSize(dataFileUrl);
            // The companion's value is accepted only if its date exceeds 1e8 ms, which rejects
            // zero or near-zero values; otherwise the headers are used.
            if (dsFromTswebserver != null && dsFromTswebserver[0] > 1.e8) {
                System.out.println("Found tide alternate date/size for " + dataFileUrl);
                return dsFromTswebserver;
            }
        } catch (Exception e) {
        }

        // Only http and https reach this point. A connection of any other type is logged, and the
        // cast then throws ClassCastException, which sneakyThrow passes on.
        URLConnection urlc = dataFileUrl.openConnection();
        if (!(urlc instanceof HttpURLConnection))
            System.out.println("URLConnection of class " + urlc.getClass().getName());

        HttpURLConnection rconn = (HttpURLConnection) urlc;
        long date = rconn.getLastModified();
        // The size is -1 when the server sends no length, and it is returned as is.
        long size = rconn.getContentLength();
        rconn.disconnect();
        // A missing Last-Modified header (0) counts as no connection.
        if (date < 1)
            throw new Exception("No connection to " + dataFileUrl);
        return new long[]{date, size};
        } catch(Throwable t){
            throw sneakyThrow(t);
        }
    }
    // reads "date size" from a text file placed next to tide.jar
    static long[] getTideDateAndSize(URL url){
        try {
            String path = url.getPath();
            if(!path.contains("tide.jar"))
                return null;
            String rpath = TextUtil.substringBeforeLast(path, "tide.jar")+ "tide.jar";
            URL scurl = new URL(url, rpath+".dateandsize.txt");
            System.out.println("dateAndSizeFromTideSpecificCompanion((" +" "+scurl);
            String dateAndSize = readUrl(scurl);
            String tab[] = dateAndSize.split("\\s+");
            long[] dsFromTswebserver = new long[]{Long.parseLong(tab[0].trim()), Long.parseLong(tab[1].trim())};
            System.out.println("Alternate date and size fetch mechanism used: "+ dateAndSize);
            return dsFromTswebserver;
        } catch (Exception e){
        }
        System.out.println("no dateAndSizeFromTideSpecificCompanion");
        return null;
    }
    /**
     * Keeps one decimal digit for formatRate.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * size is in bytes and mesuringTime in ms, so 8 * size / ms is bits per ms, which equals
     * kBit/s. Example: 1,000,000 bytes in 2000 ms gives 4000, which is over 1000, so "4.0 MBit/s".
     * A zero time becomes 1 ms to avoid an infinite rate.
     */
    public static String formatRate(long size, long mesuringTime) {
        if (mesuringTime == 0)
            mesuringTime = 1;
        double divvedSize = 8. * size / mesuringTime;
        if (divvedSize > 1000000)
            return decimalFormat.format(divvedSize * 1e-6) + " GBit/s";
        if (divvedSize > 1000)
            return decimalFormat.format(divvedSize * 1e-3) + " MBit/s";
        return decimalFormat.format(divvedSize) + " kBit/s";
    }
    /**
     * A null socket is ignored, and a failure on close is logged, not thrown.
     */
    public static void closeQuietly(MulticastSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * At the call sites T is inferred as RuntimeException, so the compiler asks for no throws
     * clause. The unchecked cast is erased, so the original exception is thrown unchanged. The
     * return type lets callers write "throw sneakyThrow(e)" so the compiler sees that the path
     * ends; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
