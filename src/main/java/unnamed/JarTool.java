/*
 * Static helpers around the JDK jarsigner tool and jar signature entries. sign builds a jarsigner
 * command line and starts it as a process, passing the keystore password through an environment
 * variable instead of an argument; verify finds jarsigner from the project settings or the global
 * JDK settings and runs it with a two-minute limit. listSignatureFiles and removeSignatures look
 * for META-INF entries ending in .sf, compared in lower case. Checked errors in sign and verify
 * leave as the original exception through sneakyThrow.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class JarTool {

    /**
     * Returns the started process without waiting, so the caller handles its output and exit code;
     * a null url means no timestamp, and a null or empty pass makes the user enter one.
     */
    public static Process sign(File jar, File keystore, char[] pass, String alias, String url) {
        try {
            if (!jar.exists()) {
                throw new IllegalArgumentException("JarFile to sign not found: " + jar.getAbsolutePath());
            }
            // Resolve the path to the jar signer tool 
            File js = AppContext.getPreferences().getJarsignerFile();
            if (!js.exists()) {
                throw new Exception("The JarSigner tool path is not valid,\nplease check your project settings"
                        + js.getAbsolutePath());
            }
            if (!keystore.exists()) {
                throw new Exception("The keystore was not found in " + keystore.getAbsolutePath());
            }
            if (pass == null || pass.length == 0) {
                JPasswordField pwd = new JPasswordField();
                // JOptionPane.OK_OPTION and YES_OPTION share the value 0, so Yes also accepts the
                // password; No or Cancel aborts signing.
                if (JOptionPane.showConfirmDialog(null, pwd, "Keystore Password: ", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) {
                    throw new Exception("Signing cancelled");
                }
                pass = pwd.getPassword();
            }

            List args = new ArrayList();
            args.add(js.getAbsolutePath());
            args.add("-J-Xmx800m");
            args.add("-J-Duser.language=en");
            args.add("-verbose");
            args.add("-keystore");
            args.add(keystore.getAbsolutePath());
            // The :env form names an environment variable holding the password; the same variable
            // serves the key password, so the key must use the store password.
            args.add("-storepass:env");
            args.add("JARTOOL_KEYSTORE_PASS");
            args.add("-keypass:env");
            args.add("JARTOOL_KEYSTORE_PASS");
            args.add(jar.getAbsolutePath());
            args.add(alias);

            if (url != null) {
                args.add("-tsa");
                args.add(url);
            }

            ProcessBuilder pb = new ProcessBuilder(args);
            // The variable is set only in the child process environment built by this
            // ProcessBuilder.
            pb.environment().put("JARTOOL_KEYSTORE_PASS", new String(pass));
            return pb.start();
        } catch (Throwable ex) {
            // The original exception type reaches the caller even though sign declares no checked
            // exceptions.
            throw sneakyThrow(ex);
        }
    }

    public static String verify(File jar, File keystore) {
        try {
            if (!jar.exists()) {
                throw new IllegalArgumentException("JarFile to verify not found: " + jar.getAbsolutePath());
            }
            // Resolve the path to the jar signer tool 
            File js = null;
            // Lookup order: the open project's jarsigner; otherwise the default_jdk global
            // property; otherwise the first JDK from FileFilters.getJdkPaths.
            boolean projectOpen = AppContext.isProjectOpen();
            if (projectOpen) {
                js = AppContext.getPreferences().getJarsignerFile();
            } else {
                final Properties props = Settings.getGlobalProperties();
                String previousJdk = props.getProperty("default_jdk", "");
                if (previousJdk.length() > 0 && new File(previousJdk).exists()) {
                    // The jarsigner path is bin/jarsigner under the JDK folder, with .exe added on
                    // Windows.
                    js = new File(previousJdk, "bin/jarsigner" + (DesktopUtils.isWindows() ? ".exe" : ""));
                }
                if (js == null || !js.exists()) {
                    List<File> paths = FileFilters.getJdkPaths(true);
                    if (paths.isEmpty()) {
                        // With no JDK found the user sees an error and a message string is
                        // returned instead of an exception.
                        JOptionPane.showMessageDialog(null, "Cannot verify signature, no JDK available, call the updater from the file menu from a project.", "Error", JOptionPane.ERROR_MESSAGE);
                        return "cannot verify, no tide instance";
                    }
                    js = new File(paths.get(0), "bin/jarsigner" + (DesktopUtils.isWindows() ? ".exe" : ""));
                }
            }
            if (js == null) {
                throw new Exception("No jarSigner tool found. Please define a favorite JDK in tide (menu J).");
            }
            if (!js.exists()) {
                throw new Exception("The JarSigner tool path is not valid,\nplease check your project settings"
                        + js.getAbsolutePath());
            }
            // The keystore is optional; with null, -keystore is left out of the command.
            if (keystore != null && !keystore.exists()) {
                throw new Exception("The keystore was not found in " + keystore.getAbsolutePath());
            }

            List args = new ArrayList();
            args.add(js.getAbsolutePath());
            args.add("-J-Xmx800m");
            args.add("-verify");
            if (keystore != null) {
                args.add("-keystore");
                args.add(keystore.getAbsolutePath());
            }
            args.add(jar.getAbsolutePath());
            // The result is whatever runCommand returns, with a timeout of 2 minutes, 120000 ms.
            return ProcessUtils.runCommand(args, TimeUnit.MINUTES.toMillis(2));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * @param jar
     * @return a list of entries of type META-INF/XXX.sf in the jar file
     */
    public static List listSignatureFiles(File jar) throws IOException {
        // Names are lower-cased with Locale.ENGLISH, so the result holds lower-case names whatever
        // the case in the jar.
        List out = new ArrayList();
        JarFile zf = null;
        try {
            zf = new JarFile(jar);
            Enumeration en = zf.entries();
            while (en.hasMoreElements()) {
                String name = ((JarEntry) en.nextElement()).getName().toLowerCase(Locale.ENGLISH);
                if (name.startsWith("meta-inf/") && name.endsWith(".sf")) {
                    out.add(TextUtil.substringAfterFirst(name, "/"));
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (zf != null) {
                zf.close();
            }
        }
        return out;
    }

    /**
     * Rewrites the jar without its META-INF/*.sf entries.
     */
    public static void removeSignatures(File jar) throws IOException {
        // Writes every entry except META-INF .sf files to a temp file, then replaces the jar with
        // it.
        JarFile jarFile = null;
        JarOutputStream jarOut = null;
        InputStream in = null;
        try {
            jarFile = new JarFile(jar);
            // create the temporary jar file 
            File tmpF = File.createTempFile(jar.getName(), null);
            // The temp file is removed only when the JVM exits.
            tmpF.deleteOnExit();
            jarOut = new JarOutputStream(new FileOutputStream(tmpF));
            // for each entry in the entries list 
            Enumeration en = jarFile.entries();
            while (en.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) en.nextElement();
                String name = jarEntry.getName().toLowerCase(Locale.ENGLISH);
                if (name.startsWith("meta-inf/") && name.endsWith(".sf")) {
                    continue;
                }
                in = jarFile.getInputStream(jarEntry);
                // add the jar entry 
                jarOut.putNextEntry(jarEntry);
                // write the jar entry data 
                StreamUtils.copy(in, jarOut);
                FileUtils.closeQuietly((Closeable) in);
            }
            {
                // Both files are closed before the jar is deleted and overwritten so the output is
                // flushed and the source no longer holds the jar open; the finally block closes
                // them again on the error path.
                FileUtils.closeQuietly(jarFile);
                FileUtils.closeQuietly(jarOut);
                jar.delete();
                FileUtils.copyFile(tmpF, jar);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            FileUtils.closeQuietly(jarFile);
            FileUtils.closeQuietly(jarOut);

        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Call sites infer T as RuntimeException, so no throws clause is needed, and the erased
        // cast leaves the Throwable unchanged; the return type lets callers write throw
        // sneakyThrow(ex) as the branch's end.
        throw (T) thrown;
    }
}
