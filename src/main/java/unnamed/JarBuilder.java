/*
 * Builds a jar file by writing, in this order, an optional manifest, every class file collected
 * under the input directory, source files, resources, and then the contents of each library
 * archive or folder. The writtenEntries set is shared by all stages: resource, archive and folder
 * entries whose name is already in it are logged and skipped, so the first writer of a name wins.
 * Progress is counted in units of 100 per stage and sent to a ProgressDialog2, and every loop
 * calls waitIfPaused so the user can pause the build. Callers fill sources, resources, libs and
 * the manifest first, then run createJar directly or through createJarInBackground.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class JarBuilder {

    private final File jarFile;
    private final File inputDir;
    /**
     * Raw list of SourceFile items; each is stored as its qualified name turned into a path,
     * except entries flagged isMainClass.
     */
    private final List sources = new ArrayList();
    /**
     * Raw list of FileEntry3 items; each file is stored under its displayName, and directory
     * entries are skipped.
     */
    private final List resources = new ArrayList();
    /**
     * Raw list of Files: regular files are merged as zip archives, anything else is walked as a
     * folder.
     */
    private final List libs = new ArrayList();
    private String manifest = null;
    /**
     * When true, entry times are set by FileUtils.addFileToZip and in addArchive.
     */
    boolean setEntryTimes = false;
    /**
     * When true, META-INF entries ending in .SF are dropped from merged archives, compared
     * case-insensitively.
     */
    boolean skipSignatures = true;
    /**
     * Entry names already written; checking it before adding avoids the ZipException that
     * ZipOutputStream throws for a duplicate entry name.
     */
    private Set writtenEntries = new HashSet();
    /**
     * Default single-thread pool, replaced when the constructor gets a non-null executor.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    public JarBuilder(File jarFile, File inputDir, ExecutorService executor) {
        this.jarFile = jarFile;
        this.inputDir = inputDir;
        if (executor != null) {
            this.executor = executor;
        }
    }

    public JarBuilder addSources(List sources) {
        this.sources.addAll(sources);
        return this;
    }

    public final void setManifest(final String man) {
        this.manifest = man;
    }

    public JarBuilder addResources(List resources) {
        this.resources.addAll(resources);
        return this;
    }

    public JarBuilder addLibs(List libs) {
        this.libs.addAll(libs);
        return this;
    }

    /**
     * The Future yields a String: "ok", or "failed: " plus the message, because JarCreationTask2
     * catches exceptions itself instead of letting get() throw.
     */
    public Future createJarInBackground(ProgressDialog2 monitor) {
        JarCreationTask2 task = new JarCreationTask2(this, monitor);
        return executor.submit(task);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * After shutdown the executor rejects further submit and execute calls, so this ends the
     * builder's background use.
     */
    public void shutdownExecutor() {
        executor.shutdown();
    }

    void log(String string) {
        AppContext.getInstance().getOutputTabs().logPanel.document.appendText(string);
    }

    /**
     * Creates a new jar file
     */
    final void createJar(ProgressDialog2 monitor) throws IOException {
        // Progress maximum: 100 for classes, plus 100 each for non-empty sources and resources,
        // plus 100 per lib; e.g. sources only and two libs gives 200 + 200 = 400.
        int progress = 100;

        if (!sources.isEmpty()) {
            progress += 100;
        }

        if (!resources.isEmpty()) {
            progress += 100;
        }

        int max = progress + libs.size() * 100;
        monitor.setMaximum(max);

        // createJar runs on the executor thread, so the pause control is shown through the Swing
        // event queue.
        EventQueue.invokeLater(new ProgressDoneRunnable(this, monitor));

        log("creating jar (new mode): " + jarFile);
        long start = System.currentTimeMillis();

        // An existing jar is deleted so it is written from scratch; otherwise missing parent
        // folders are created, and either failure aborts with a RuntimeException before anything
        // is written.
        if (jarFile.exists()) {
            if (!jarFile.delete()) {
                throw new RuntimeException("Cannot delete existing " + jarFile);
            }
        } else if (!jarFile.getParentFile().exists()) {
            if (!jarFile.getParentFile().mkdirs()) {
                throw new RuntimeException("Cannot create parent folders for " + jarFile);
            }
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(jarFile)));

            // The manifest goes in first and is recorded, so a manifest inside a merged lib is
            // skipped as a duplicate.
            if (manifest != null) {
                log("adding manigest");
                monitor.setStatus("Adding manifest");
                final String name = "META-INF/MANIFEST.MF";
                FileUtils.writeStringEntry(zos, manifest, name, Charset.forName("UTF-8"));
                writtenEntries.add(name);
            }

            // insert all the compiled classes 
            List outputClassFiles = new ArrayList();
            FileUtils.collectClassFiles(inputDir, outputClassFiles, true);
            monitor.setStatus("Adding " + outputClassFiles.size() + " classes");
            log("adding " + outputClassFiles.size() + " class files");
            String parentPath = inputDir.getAbsolutePath();
            int i = 0;
            for (File classFile : (List<File>) outputClassFiles) {
                monitor.waitIfPaused();
                i++;
                // Class entries are named by their path relative to inputDir.
                String displayName = FileUtils.relativePath(parentPath, classFile.getAbsolutePath());
                // Progress is updated every 20 files within the first 0..100 band; e.g. file 40 of
                // 200 reports 40 * 100.0 / 200 = 20.
                if (i % 20 == 0) {
                    monitor.setProgressValue(i * 100.0 / outputClassFiles.size(), displayName);
                }
                FileUtils.addFileToZip(zos, classFile, displayName, setEntryTimes);
                writtenEntries.add(displayName);
            }

            // Class files used units 0..100, so the next stage starts at 100.
            progress = 100;
            if (!sources.isEmpty()) {
                log("Adding " + sources.size() + " sources to the jar");
                monitor.setProgressValue(progress, "add sources");
                monitor.setStatus("Adding " + sources.size() + " sources");
                int count = 0;
                for (SourceFile sf : (List<SourceFile>) sources) {
                    monitor.waitIfPaused();
                    count++;
                    // Main-class sources are counted for progress but not written.
                    if (sf.isMainClass) {
                        continue;
                    }
                    // Entry name comes from the qualified name, e.g. a.b.Foo becomes a/b/Foo.java.
                    String displayName = sf.getQualifiedName().replace(".", "/") + ".java";
                    if (count % 20 == 0) {
                        monitor.setProgressValue(progress + count * 100.0 / sources.size(), displayName);
                    }
                    FileUtils.addFileToZip(zos, sf.getFile(), displayName, setEntryTimes);
                    writtenEntries.add(displayName);
                }
                progress += 100;
            }

            if (!resources.isEmpty()) {
                log("Adding " + resources.size() + " resources to the jar");
                monitor.setProgressValue(progress, "add resources");
                monitor.setStatus("Adding " + resources.size() + " resources");
                int count = 0;
                for (FileEntry3 r : (List<FileEntry3>) resources) {
                    monitor.waitIfPaused();
                    count++;
                    if (r.file.isDirectory()) {
                        continue;
                    }
                    if (count % 20 == 0) {
                        monitor.setProgressValue(progress + count * 100.0 / resources.size(), r.displayName);
                    }
                    // Checked after the progress update, so skipped resources still advance the
                    // bar.
                    if (writtenEntries.contains(r.displayName)) {
                        log("Already in jar: ignoring resource: " + r.displayName);
                        continue;
                    }
                    FileUtils.addFileToZip(zos, r.file, r.displayName, setEntryTimes);
                    writtenEntries.add(r.displayName);
                }
                progress += 100;
            }

            // insert the contents of the library files 
            for (File f : (List<File>) libs) {
                monitor.waitIfPaused();
                // unpack it into the zipStream 
                if (f.isFile()) {
                    log("Merging lib to the jar: " + f);
                    monitor.setProgressValue(progress, "add lib");
                    monitor.setStatus("Adding " + f);
                    addArchive(f, zos, monitor, progress);
                } else {
                    log("Merging folder to the jar: " + f);
                    monitor.setProgressValue(progress, "add folder");
                    monitor.setStatus("Adding " + f);
                    addFolder(f, zos, monitor, progress);
                }

                progress += 100;
            }
        } finally {
            // The output stream is closed even when a stage throws; the exception still leaves
            // createJar.
            FileUtils.closeQuietly(zos);
        }

        long duration = System.currentTimeMillis() - start;
        log("jar creation done in " + duration + " ms");
    }

    /**
     * Copies each entry of a zip or jar into zos, reusing the input ZipEntry objects, and reports
     * progress within the band starting at progress.
     */
    private void addArchive(File libFile, ZipOutputStream zos, ProgressDialog2 monitor, int progress) throws IOException {
        log("adding archives entries to jar: " + libFile);
        ZipInputStream zis = null;
        // Within-archive progress compares uncompressed bytes copied with the archive's size on
        // disk.
        long archiveLength = libFile.length();

        try {
            FileInputStream fis = new FileInputStream(libFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            zis = new ZipInputStream(bis);
            ZipEntry zentry = zis.getNextEntry();
            byte[] buf = new byte[1024];
            int len;
            long processed = 0;
            while (zentry != null) {
                monitor.waitIfPaused();
                //create a new zip entry and copy the contents
                String entryName = zentry.getName();
                if (skipSignatures) {
                    // Only .SF files under META-INF are filtered here; the upper-case comparison
                    // makes meta-inf/x.sf match too.
                    if (entryName.toUpperCase().startsWith("META-INF") && entryName.toUpperCase().endsWith(".SF")) {
                        log("Ignoring signature entry: " + entryName + " in " + libFile);
                        zentry = zis.getNextEntry();
                        continue;
                    }
                }
                // A name already written by the manifest, classes, sources, resources or an
                // earlier lib wins, and this archive's copy is skipped.
                if (writtenEntries.contains(entryName)) {
                    log("Already in jar: ignoring entry: " + entryName + " in " + libFile);
                    zentry = zis.getNextEntry();
                    continue;
                }
                writtenEntries.add(entryName);
                zos.putNextEntry(zentry);
                //for directories, we just need to add the entry name to the output
                //file, for files, we have to copy their contents from the input
                //file
                if (!zentry.isDirectory()) {
                    // The loop reads to -1, which ZipInputStream returns at the end of the current
                    // entry, not the end of the archive.
                    while ((len = zis.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                        processed += len;
                    }
                    monitor.setProgressValue(progress + processed * 100.0 / archiveLength, entryName);
                }
                if (setEntryTimes) {
                    zentry.setTime(System.currentTimeMillis());
                }
                zos.closeEntry();
                zis.closeEntry();
                zentry = zis.getNextEntry();
            }
        } finally {
            FileUtils.closeQuietly((Closeable) zis);
        }
    }

    /**
     * Adds every file under folder with names relative to it, skipping names already written;
     * progress is a double here, unlike addArchive.
     */
    void addFolder(File folder, ZipOutputStream zos, ProgressDialog2 monitor, double progress) throws IOException {
        log("adding folder to zip: " + folder);
        List<File> files = new ArrayList();
        FileUtils.collectFiles(folder, files, false, true);
        log("  " + files.size() + " files to add");
        String base = folder.getAbsolutePath();
        int count = 0;
        for (File f : files) {
            count++;
            monitor.waitIfPaused();
            String entryName = FileUtils.relativePath(base, f.getAbsolutePath());
            if (writtenEntries.contains(entryName)) {
                log("Already in jar: ignoring entry: " + entryName + " in " + folder);
                continue;
            }
            // Progress is updated every 20 files that were not skipped as duplicates.
            if (count % 20 == 0) {
                monitor.setProgressValue(progress + 100.0 * count / files.size(), entryName);
            }
            FileUtils.addFileToZip(zos, f, entryName, setEntryTimes);
            writtenEntries.add(entryName);
        }
    }

}
