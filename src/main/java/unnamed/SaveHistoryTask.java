/*
 * Runnable that writes both folder lists under the same settings keys the dialog constructor
 * reads, then saves the settings. searchFolders posts it when auto-save is on.
 */
package unnamed;

class SaveHistoryTask implements Runnable {
    final JavadocFinderDialog owner;

    SaveHistoryTask(JavadocFinderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.out.println("Saving " + owner.javaDocsDirs.size() + " javadocs locs");
        System.out.println("Saving " + owner.jdkDocDirs.size() + " JDK docs locs");
        Settings.getGlobalProperties().put("Global_jdkDocRoot_hist", owner.jdkDocDirs);
        Settings.getGlobalProperties().put("Global_javaDocs_hist", owner.javaDocsDirs);
        Settings.getInstance().save();
    }
}
