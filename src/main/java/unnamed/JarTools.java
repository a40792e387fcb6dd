/*
 * Builds and post-processes jar archives for the project. Creating, updating and indexing a jar
 * each start the external jar tool as a child process and return the Process without waiting, so
 * the caller must drain its output and check its exit code. The manifest text comes from
 * buildManifest. The other methods write their results directly: launch scripts, a JNLP descriptor
 * with an HTML page, Pack200 packing and unpacking, and a source zip. Checked failures leave
 * through rethrow without being declared.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import org.apache.commons.compress.java.util.jar.Pack200;
import org.apache.commons.compress.java.util.jar.Pack200.Packer;
import org.apache.commons.compress.java.util.jar.Pack200.Unpacker;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

public final class JarTools {
  /**
   * Lists sources, filtered resources or both, relative to the source folder, in a control file,
   * then runs the tool to update jarFile with them. Returns null only when both flags are false;
   * any true flag appends at least a line break, so even an empty list runs the tool.
   */
  public static Process updateJarWithSources(final File jarTool, final File jarFile, final boolean embedSources, boolean embedResources, List excludes) {
    try {
      if (!jarTool.exists()) {
        throw new Exception("Jar tool no found: " + jarTool);
      }
      final List args = new ArrayList();
      args.add(jarTool.getAbsolutePath());
      args.add("-J-Xmx800M"); // VM arguments
      args.add("-J-Duser.language=en"); // VM arguments
      // uvf: update an existing archive (u), report each added entry (v), and take the archive
      // path from the next argument (f).
      args.add("uvf");
      args.add(jarFile.getAbsolutePath());
      final StringBuilder control = new StringBuilder();
      final File workDir = AppContext.getProject().getClassesDir();
      // The sources and resources lie in the source folder: names are made relative to it by
      // dropping this many leading characters.
      final File srcDir = AppContext.getProject().getSourceDir();
      final int prefixSize = FileUtils.toSlashPath(srcDir).length();
      if (embedSources) {
        final List files = AppContext.getProject().projectTree.collectNodes(false);
        for (int i = 0; i < files.size(); i++) {
          // Each file must lie under srcDir; a shorter path makes substring throw, and the
          // exception reaches the caller through rethrow.
          String name = ((SourceFile)files.get(i)).file.getAbsolutePath().substring(prefixSize);
          control.append("" + name);
          // Names are joined by CRLF with none after the last, and each section then ends with one
          // LF: three names give n1 CRLF n2 CRLF n3 LF.
          if (i < files.size() - 1) {
            control.append("\r\n");
          }
        }
        control.append("\n");
      }
      if (embedResources) {
        final List files = AppContext.getProject().projectTree.listFilteredFiles(excludes);
        for (int i = 0; i < files.size(); i++) {
          String name = ((File)files.get(i)).getAbsolutePath().substring(prefixSize).trim();
          // trim ran first, so index 0 holds no space and > 0 catches any inner space. Only such
          // names are quoted and have their backslashes turned into slashes.
          if (name.indexOf(' ') > 0) {
            name = "\"" + name.replace("\\", "/") + "\"";
            System.out.println("Jar resource name with spaces: " + name);
          }
          control.append("" + name);
          if (i < files.size() - 1) {
            control.append("\r\n");
          }
        }
        control.append("\n");
      }
      if (control.length() < 1) return null;
      final File controlFile = new File(workDir.getAbsolutePath(), "sources_to_jar");
      // Deleted only when the JVM exits, so the file is still there while the started tool reads
      // it.
      controlFile.deleteOnExit();
      FileUtils.writeStringToFile(control.toString(), controlFile);
      // -C makes the tool resolve the first listed name against srcDir and store it relative to it;
      // the tool runs in srcDir, so the others resolve there too. "@file" makes it read its
      // arguments from the control file.
      args.add("-C");
      args.add(srcDir.getAbsolutePath());
      args.add("@" + controlFile.getAbsolutePath());
      AppContext.log("Create jar file (add sources and/or resources)" + "\n" + "Command = " + args);
      final ProcessBuilder pb = new ProcessBuilder(args);
      pb.directory(srcDir);
      // Returned without waiting; only the process exit code tells whether the update worked.
      return pb.start();
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Without a provided file, the manifest is generated one header at a time, each after the first
   * prefixed by a line break; with a file, that file's text is used. Either way the result ends
   * with a line break, since a last manifest line without one is ignored.
   */
  public static String buildManifest(final String mainClass, final List buildPath, final File providedManifest, final String perm, final String splashName) {
    final StringBuilder sb = new StringBuilder();
    if (providedManifest == null) {
      final String stamp = "tIDE 2.67 [30 dec 2014] by dev@mail.example, distributed under the GPL Licence";
      // Keeps the stamp up to and including its first closing bracket; a stamp without a bracket
      // is kept whole.
      final String stamp_ok = (stamp.contains("]")) ? TextUtil.substringBeforeFirst(stamp, "]") + "]" : stamp;
    	sb.append("Manifest-Version: 1.0" +
    		"\nCreated-By: " + System.getProperty("java.version", "1.6.0_45") + " (" + stamp_ok + ")");
    	if (splashName != null && splashName.length() > 0) {
        sb.append("\nSplashScreen-Image: " + splashName);
    	}
      if (mainClass != null && mainClass.length() > 0) {
      	sb.append("\nMain-Class: " + mainClass);
      }
      // Only null is skipped here: an empty perm still writes a Permissions header with an empty
      // value.
      if (perm != null) {
      	sb.append("\nPermissions: " + perm);
      }
      if ((buildPath != null && buildPath.size() > 0)) {
        sb.append("\nClass-Path: ");
        // Class-Path entries resolve against the jar's own folder, so /x/util.jar becomes
        // lib/util.jar, expected in lib beside the jar. Only existing files are listed, yet the
        // separator depends on the index alone, so [a.jar, a folder] gives "lib/a.jar  ".
        for (int i = 0; i < buildPath.size(); i++) {
          if (((File)buildPath.get(i)).isFile()) {
            sb.append("lib/" + ((File)buildPath.get(i)).getName());
            if (i < buildPath.size() - 1) {
              sb.append("  ");
            }
          }
        }
      }
      sb.append("\n");
    }
    else {
      if (!providedManifest.exists()) {
        throw new RuntimeException("The given custom manifest file doesn't exist: " + providedManifest);
      }
      sb.append(FileUtils.readFileText(providedManifest));
    }
    String manifest = sb.toString();
    if (!manifest.endsWith("\n")) {
      manifest += "\n";
    }
    return manifest;
  }

  /**
   * Writes the manifest to a temporary file, kept until the JVM exits, and starts the tool to pack
   * everything under dir into jarFile. It returns the running process.
   */
  public static Process createJarWithManifest(final File jarTool, final File jarFile, final File dir, final String mainClass, final List buildPath, final File providedManifest, final String perm, final String splashName) {
    try {
      if (!jarTool.exists()) {
        throw new Exception("Jar tool no found: " + jarTool);
      }
      final String manifest = buildManifest(mainClass, buildPath, providedManifest, perm, splashName);
      final File manifestFile = File.createTempFile("Manifest", null);
      manifestFile.deleteOnExit();
      FileUtils.writeStringToFile(manifest, manifestFile);
      final List args = new ArrayList();
      args.add(jarTool.getAbsolutePath());
      args.add("-J-Xmx800M"); // VM arguments
      args.add("-J-Duser.language=en"); // VM arguments
      // The letter order m before f sets the order of the two paths that follow: the manifest
      // first, then the jar.
      args.add("cvmf");
      args.add(manifestFile.getAbsolutePath());
      args.add(jarFile.getAbsolutePath());
      // -C dir . adds all of dir's content under names relative to dir, not prefixed with it.
      args.add("-C");
      args.add(dir.getAbsolutePath());
      args.add(".");
      AppContext.log("Create jar file (classes)" + "\n" + "Command = " + args);
      final ProcessBuilder pb = new ProcessBuilder(args);
      pb.directory(dir);
      return pb.start();
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Create launch scripts <jarname>.sh (linux), <jarname>.command (mac) or <jarname>.bat (windows)
   */
  public static void writeLaunchScript(final File javaBin, final File jarFile, final String vmArgs, final String argsToProgram, final boolean useBundledRuntime) throws FileNotFoundException, UnsupportedEncodingException {    
    // The extension is appended to the full jar name, so app.jar gives app.jar.sh.
    final File scriptFile;
    if (DesktopUtils.isWindows()) {
    	scriptFile = new File(jarFile.getAbsolutePath() + ".bat");
    }
    else if (DesktopUtils.isMac()) {
    	scriptFile = new File(jarFile.getAbsolutePath() + ".command");
    }
    else {
  	scriptFile = new File(jarFile.getAbsolutePath() + ".sh");
    }
    final StringBuilder sb = new StringBuilder();
    if (!DesktopUtils.isWindows()) {
      sb.append("#!/bin/sh\n");
    }
    if (useBundledRuntime) {
      // The bundled java path is relative to the working directory, so the script must be started
      // from the folder holding jre. On Windows, start takes "app" as the window title and does
      // not wait for java.
      sb.append(DesktopUtils.isWindows() ? "start \"app\" .\\jre\\bin\\java.exe" : "./jre/bin/java");
    }
    else {
      final String javaBinQuoted = javaBin.getAbsolutePath();
      if (javaBinQuoted.indexOf(' ') > 0) sb.append("\"");
      sb.append(javaBinQuoted);
      if (javaBinQuoted.indexOf(' ') > 0) sb.append("\"");
    }
    // vmArgs and argsToProgram must not be null, because trim is called on them; blank values add
    // nothing.
    if (vmArgs.trim().length() > 0) {
      sb.append(" " + vmArgs);
    }
    sb.append(" -jar \"" + jarFile.getAbsolutePath() + "\"");
    if (argsToProgram.trim().length() > 0) {
      sb.append(" " + argsToProgram);
    }
    if (!DesktopUtils.isWindows()) {
      // "$@" forwards every script argument, while the Windows form forwards at most nine. With
      // /usr/bin/java, -Xmx1g and /opt/app.jar, the body is /usr/bin/java -Xmx1g -jar
      // "/opt/app.jar" "$@".
      sb.append(" \"$@\"");
    }
    else {
      sb.append(" %1 %2 %3 %4 %5 %6 %7 %8 %9");
    }
    FileUtils.writeStringToFile(sb.toString(), scriptFile);
    if (!DesktopUtils.isWindows()) {
      try {
        // false applies the execute bit to all users, not only the owner. The dialog appears when
        // this call fails.
        if (!scriptFile.setExecutable(true, false)) {
          throw new IOException("Execute flag not set: " + scriptFile);
        }
      }
      catch (Exception e) {
        // The folder is opened so the user can find the script named in the message; a
        // SecurityException from setExecutable also lands here.
        DesktopUtils.openInFileManager(scriptFile.getParentFile());
        JOptionPane.showMessageDialog(null, "Can't set execute flag for the launch script\n\n   " + scriptFile + "\n\nPlease set it in a shell with the command \"sudo chmod +x " + scriptFile.getName() + "\"", "Warning", JOptionPane.WARNING_MESSAGE);
      }
    }
  }
  
  /**
   * Writes the JNLP descriptor, overwriting any old one, plus an HTML page and a PNG icon only if
   * those are absent. All three use the jar path without its last four characters: /out/app.jar
   * gives /out/app.jnlp, app.png and app.html. A blank main class fails first.
   */
  public static void writeJnlp(final File jarFile, final String vmOptions, final String argsToMainClass, final String mainClass, final List refJarCp, String codeBase, String title, String vendor, String homepage, String description, String j2seVersion, String maxHeap, boolean allPermissions, String permissions, boolean usePack200) {
    try {
      if (mainClass == null || mainClass.trim().length() == 0) {
        throw new Exception("The project must contain a valid main class name, otherwise no JNLP can be created." + "\n" + "(Nothing to launch !).");
      }
      final String name = TextUtil.dropLast(jarFile.getAbsolutePath(), 4);
      final String jnlpFileName = name + ".jnlp";
      final File jnlpFile = new File(jnlpFileName);
      final File jnlpIconFile = new File(name + ".png");
      // The icon is copied from the project's splash image in the classes folder; a failure here
      // is only printed, and the JNLP is still written.
      if (!jnlpIconFile.exists()) {
      	try {
          final String splashCanonicalName = AppContext.getProject().getSplashImage();
          if (splashCanonicalName != null && !splashCanonicalName.isEmpty()) {
            final File splashFile = new File(AppContext.getProject().getClassesDir(), splashCanonicalName);
            if (splashFile.exists()) {
              FileUtils.copyFile(splashFile, jnlpIconFile);
            }
          }
      	}
      	catch (Exception e1) {
      	  e1.printStackTrace();
      	}
      }
      final StringBuilder sb = new StringBuilder();
      sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<!-- JNLP File Created with tIDE  -->\r\n<jnlp spec=\"1.0+\"");
      sb.append("\r\n    codebase=\"" + codeBase + "\"");
      sb.append("\r\n    href=\"" + jnlpFile.getName() + "\">");
      sb.append("\r\n  <information>");
      sb.append("\r\n     <title>" + title + "</title>");
      sb.append("\r\n     <vendor>" + vendor + "</vendor>");
      sb.append("\r\n     <homepage href=\"" + homepage + "\"/>");
      sb.append("\r\n     <description>" + description + "</description>");
      sb.append("\r\n     <!-- NOT SUPPORTED ON OPENJDK6  description kind=\"short\">" + description + "</description> --> ");
      sb.append("\r\n     <icon href=\"" + jnlpIconFile.getName() + "\"/>");
      sb.append("\r\n     <offline-allowed/>");
      sb.append("\r\n  </information>");
      sb.append("\r\n  <security>");
      // permissions is read only when allPermissions is true, so it may be null otherwise; its
      // match with all-permissions ignores case.
      if (allPermissions && permissions.equalsIgnoreCase("all-permissions")) {
        sb.append("\r\n     <all-permissions/>");
      }
      sb.append("\r\n  </security>");
      sb.append("\r\n  <update check=\"always\" policy=\"always\"/>");
      sb.append("\r\n  <resources>");
      // Lets the client fetch packed .pack.gz forms of the jars.
      if (usePack200) {
      	sb.append("\r\n    <property name=\"jnlp.packEnabled\" value=\"true\"/>");
      }
      
      sb.append("\r\n    <j2se version=\"" + j2seVersion + "\"");
      if (maxHeap != null && maxHeap.length() > 0) {
      	sb.append(" max-heap-size=\"" + maxHeap + "\"");
      }
      if (vmOptions != null && vmOptions.length() > 0) {
      	sb.append(" java-vm-args=\"" + vmOptions + "\"");
      }
      sb.append("/>");
      sb.append("\r\n    <jar href=\"" + jarFile.getName() + "\" download=\"eager\" main=\"true\"/>");
      // Libraries are referenced by file name alone, so they must be served from the codebase
      // beside the main jar.
      if (refJarCp != null) {
        for (File jar: (List<File>)refJarCp) {
          sb.append("\r\n    <jar href=\"" + jar.getName() + "\" download=\"eager\" main=\"false\"/>");
        }
      }
      sb.append("\r\n  </resources>");
      sb.append("\r\n  <application-desc main-class=\"" + mainClass + "\">");
      if (argsToMainClass != null && argsToMainClass.trim().length() > 0) {
        final List args = ProjectUtils.splitArguments(argsToMainClass, false);
        for (String arg: (List<String>)args) {
          sb.append("\r\n    <argument>" + arg + "</argument>");
        }
      }
      sb.append("\r\n  </application-desc>");
      sb.append("\r\n</jnlp>");
      FileUtils.writeStringToFile(sb.toString(), jnlpFile);
      final File htmlFile = new File(name + ".html");
      if (!htmlFile.exists()) {
        sb.setLength(0);
        sb.append("<html><title>Launcher for " + title + "</title><body>");
        sb.append("<h1>" + title + "</h1><p>");
        sb.append("<a href=\"" + jnlpFile.getName() + "\">Launch " + jnlpFile.getName() + "</a>");
        sb.append("<p>" + description);
        sb.append("</body></html>");
        FileUtils.writeStringToFile(sb.toString(), htmlFile);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Runs the tool's i command in the jar's folder, passing only the file name, to add a package
   * index to the jar. It returns the process without waiting for it.
   */
  public static Process createJarIndex(final File jarTool, final File jarFile) {
    try {
      if (!jarTool.exists()) {
        throw new Exception("Jar tool no found: " + jarTool);
      }
      final List args = new ArrayList();
      args.add(jarTool.getAbsolutePath());
      args.add("-J-Duser.language=en");
      args.add("i");
      final String jarFileFullName = jarFile.getAbsolutePath();
      args.add(jarFile.getName());
      final ProcessBuilder pb = new ProcessBuilder(args);
      pb.directory(jarFile.getParentFile());
      return pb.start();
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Packs a jar with Pack200 into a gzipped file.
   */
  public static void packJar(final File inputJar, final File outputJar) throws IOException{
    final Pack200.Packer packer = Pack200.newPacker();
    final Map p = packer.properties();
    // Effort 7 on the 0-9 scale; a limit of -1 packs the whole jar as one segment. The packer may
    // reorder entries, uses one latest timestamp and asks for uncompressed entries on unpack. An
    // unknown class attribute fails the pack.
    p.put(Packer.EFFORT, "7");
    p.put(Packer.SEGMENT_LIMIT, "-1");
    p.put(Packer.KEEP_FILE_ORDER, Packer.FALSE);
    p.put(Packer.MODIFICATION_TIME, Packer.LATEST);
    p.put(Packer.DEFLATE_HINT, Packer.FALSE);
    p.put(Packer.UNKNOWN_ATTRIBUTE, Packer.ERROR);
    FileOutputStream out = null;
    JarFile jarFile = null;
    try {
      jarFile = new JarFile(inputJar);
      out = new FileOutputStream(outputJar);
      final GZIPOutputStream gzip = new GZIPOutputStream(out);
      packer.pack(jarFile, gzip);
      // Closing gzip writes its trailer and closes out; the finally closes both again quietly,
      // which covers an exception thrown before this point.
      jarFile.close();
      gzip.flush();
      gzip.close();   
    }
    catch (Exception packException) {
      packException.printStackTrace();
      throw packException;
    }
    finally {
      FileUtils.closeQuietly((Closeable) jarFile);
      FileUtils.closeQuietly(out);
    }
  }
  
  /**
   * Unpacks a gzipped Pack200 file into a jar, replacing the existing jar.
   */
  public static void unpackJar(final File outputJar, final File inputJar) {
    try {
      // Unpacking goes to a temporary file first, so outputJar is deleted only after unpacking
      // succeeded; a failure leaves the old jar in place.
      final File tmp = File.createTempFile("tide_" + outputJar.getName(), null);
      tmp.deleteOnExit();
      FileOutputStream out = null;
      FileInputStream fisFile = null;
      try {
        out = new FileOutputStream(tmp);
        final JarOutputStream jos = new JarOutputStream(out);
        final Unpacker unpacker = Pack200.newUnpacker();
        final Map p = unpacker.properties();
        // TRUE compresses every entry of the rebuilt jar, whatever hint the packed file carries.
        p.put(Unpacker.DEFLATE_HINT, Unpacker.TRUE);
        fisFile = new FileInputStream(inputJar);
        // Read into memory first: the unpacker cannot unwrap a filter stream (GZIPInputStream) on
        // Java 9 and later.
        unpacker.unpack(new java.io.ByteArrayInputStream(new GZIPInputStream(fisFile).readAllBytes()), jos);
        jos.close();
        fisFile.close();
        if (outputJar.exists() && !outputJar.delete()) throw new Exception("Cannot delete " + outputJar);
      }
      catch (Exception ex) {
        throw ex; 
      }
      finally {
        FileUtils.closeQuietly((Closeable) fisFile);
        FileUtils.closeQuietly(out);
      }
      // The temporary file's time is read before the copy and applied afterwards, so outputJar
      // keeps that time whatever time the copy leaves.
      final long tmpSaveDate = tmp.lastModified();
      FileUtils.copyFile(tmp, outputJar);
      outputJar.setLastModified(tmpSaveDate);
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Zips sources into destFile as entries named src/ plus the path relative to srcRootDir, then
   * the extra files named the same way. Files whose isEdited() returns true are skipped. Missing
   * parent folders are created; extraFileList may be null.
   */
  public static void zipSources(
    final File srcRootDir,     //project sourceroot-dir
    final List srcFiles,       //project source files list
    final List extraFileList,  //extra files to add, may be null
    final File destFile,       //target file
    final boolean compress
  ) 
  throws IOException {
    if (!destFile.getParentFile().exists()) destFile.getParentFile().mkdirs();
    FileOutputStream fos = null;
    ZipOutputStream zos = null;
    try {
      fos = new FileOutputStream(destFile);
      zos = new ZipOutputStream(fos);
      final int prefixSize = FileUtils.toSlashPath(srcRootDir).length();
      for (int i = 0; i < srcFiles.size(); i++) {
        if (!((SourceFile)srcFiles.get(i)).isEdited()) {
          String name = ((SourceFile)srcFiles.get(i)).file.getAbsolutePath().substring(prefixSize);
          // Zip entry names use slashes, so a relative a\B.java becomes src/a/B.java.
          name = "src/" + name.replace("\\", "/");
          FileUtils.addFileToZip(zos, ((SourceFile)srcFiles.get(i)).file, name, compress);
        }
      }
      if (extraFileList != null) {
        for (File extraFile: (List<File>)extraFileList) {
          String name = extraFile.getAbsolutePath().substring(prefixSize);
          name = "src/" + name.replace("\\", "/");
          FileUtils.addFileToZip(zos, extraFile, name, compress);        
        }
      }
    }
    catch (Exception ioExc) {
      throw ioExc;
    }
    finally {
      FileUtils.closeQuietly(zos);
      FileUtils.closeQuietly(fos);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
