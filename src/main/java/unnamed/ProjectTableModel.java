/*
 * Project table model whose last-modified column sorts by the project file's timestamp rather than
 * by its displayed text.
 */
package unnamed;

class ProjectTableModel extends ListTableModel2 {

    final KnownProjectsButtonListener owner;

    ProjectTableModel(KnownProjectsButtonListener li, int columnCount) {
        super(columnCount);
        owner = li;
    }

    @Override
    public int compareCells(int i, int i_0, int mappedColumn) {
        // Rows i and i_0 are looked up by index in the startup dialog's knownProjects, the list
        // the listener added to this model.
        if (mappedColumn == 1) {
            return Long.valueOf(((ProjectEntry) owner.owner.knownProjects.get(i)).file.lastModified()).compareTo(((ProjectEntry) owner.owner.knownProjects.get(i_0)).file.lastModified());
        }
        return super.compareCells(i, i_0, mappedColumn);
    }
}
