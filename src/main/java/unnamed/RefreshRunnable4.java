/*
 * Reruns the owning panel's folder search each time it is executed.
 */
package unnamed;

class RefreshRunnable4 implements Runnable {

    RefreshRunnable4(FileFilters parent) {
        this.parent = parent;
    }

    final FileFilters parent;

    @Override
    public void run() {
        parent.searchFolders();
    }

}
