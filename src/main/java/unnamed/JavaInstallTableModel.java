/*
 * Backs the Java installs table with a list of JavaInstall objects and renders each across nine
 * columns: kind, tag badges, home, version, VM variants, ext-jar summary, install age, check
 * result and an editable comment. Rows enter through addInstall, which ignores an install equal to
 * one already listed. Only the comment column is editable, and edits are saved to user preferences
 * under the executable path. Sorting uses the base comparison except for the install-age column,
 * compared by executable timestamp, and the tags column, compared first by favorite flag.
 */
package unnamed;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

class JavaInstallTableModel extends FilterableTableModel {
    @Override
    public final int compareCells(int aRow1, int aRow2, int aCol) {
        // Column 6 shows a relative date string, so it is compared on the raw lastModified millis,
        // e.g. 2000 sorts after 1000.
        if (aCol == 6) {
            JavaInstall java1 = (JavaInstall) installs.get(aRow1);
            JavaInstall java2 = (JavaInstall) installs.get(aRow2);
            return compareDoubles((java1.javaExe.lastModified()), (java2.javaExe.lastModified()));
        } else if (aCol == 1) {
            JavaInstall java1 = (JavaInstall) installs.get(aRow1);
            JavaInstall java2 = (JavaInstall) installs.get(aRow2);
            // Boolean ordering puts false before true, so ascending order lists non-favorites
            // first; equal flags fall through to the base comparison.
            int compFav = (Boolean.valueOf(java1.favorite).compareTo((java2.favorite)));
            if (compFav != 0) {
                return compFav;
            }
        }
        return super.compareCells(aRow1, aRow2, aCol);
    }
    /**
     * Indexed by model row; callers such as the selection listener convert view rows through the
     * sorter first.
     */
    private final List installs = new ArrayList<JavaInstall>();

    public List getInstalls() {
        return installs;
    }

    public JavaInstallTableModel(FileFilters owner) {
        super();
        this.owner = owner;
    }
    final FileFilters owner;

    /**
     * Returns a relative width for each column index; an index without a case, such as 8, gets 8.
     */
    @Override
    public final int getColumnWidth(int proposed) {
        if (proposed == 0) {
            return 3;
        } else if (proposed == 1) {
            return 6;
        } else if (proposed == 2) {
            return 20;
        } else if (proposed == 3) {
            return 6;
        } else if (proposed == 4) {
            return 4;
        } else if (proposed == 5) {
            return 16;
        } else if (proposed == 6) {
            return 6;
        } else if (proposed == 7) {
            return 8;
        } else if (proposed == 9) {
            return 10;
        }
        return 8;
    }

    @Override
    public final String getColumnName(int column) {
        if (column == 0) {
            return "Type";
        } else if (column == 1) {
            return "Tags";
        } else if (column == 2) {
            return "Path";
        } else if (column == 3) {
            return "Version";
        } else if (column == 4) {
            return "ClientServerVM";
        } else if (column == 5) {
            return "Jars in jre/lib/ext (compared to std)";
        } else if (column == 6) {
            return "Installed";
        } else if (column == 7) {
            return "Actual";
        } else if (column == 8) {
            return "Your comment(s)";
        }
        return super.getColumnName(column);
    }

    /**
     * A duplicate by JavaInstall.equals returns before any notification. Otherwise the add and its
     * data-changed event are bracketed by notifyChanged and notifyUnchanged.
     */
    public synchronized void addInstall(JavaInstall java) {
        if (installs.contains(java)) {
            return;
        }
        notifyChanged();
        installs.add(java);
        fireTableDataChanged();
        notifyUnchanged();
    }

    /**
     * Needed after install fields are changed directly, since JavaInstall has no way to notify the
     * table itself.
     */
    public void refresh() {
        fireTableDataChanged();
        notifyUnchanged();
    }

    @Override
    public final synchronized Object getValueAt(int row, int column) {
        JavaInstall java = (JavaInstall) installs.get(row);
        if (column == 0) {
            return java.jdk ? "JDK" : "JRE";
        }
        if (column == 1) {
            List<Object> list = new ArrayList<Object>();
            if (java.favorite) {
                list.add(new RoundedLabel("*", Color.magenta));
            }
            // The 64 badge appears when the full version contains 64 anywhere in the string.
            if (java.fullVersion != null && java.fullVersion.contains("64")) {
                list.add(new RoundedLabel("64"));
            }
            // "X" marks an install whose check failed but whose version has been read, meaning it
            // is no longer "?".
            if (!java.checkedOk && java.version != null && !"?".equals(java.version)) {
                list.add(new RoundedLabel("X", Color.red));
            }
            // JH marks the install at the JAVA_HOME variable and jh the one named by this
            // process's java.home property; both compare File objects, so differently spelled
            // paths don't match.
            if (System.getenv("JAVA_HOME") != null && java.home.equals(new File(System.getenv("JAVA_HOME")))) {
                list.add(new RoundedLabel("JH"));
            }
            if (java.home.equals(new File(System.getProperty("java.home", "")))) {
                list.add(new RoundedLabel("jh"));
            }
            // Project badges apply only while a project is open: PK for its Java home, then PR for
            // a custom runtime or, without one, PKr for the jre folder inside the project's Java
            // home.
            if (AppContext.hasProject()) {
                if (java.home.equals(AppContext.getProject().getJavaHome())) {
                    list.add(new RoundedLabel("PK", new Color(200, 200, 255, 180)));
                }
                if (AppContext.getProject().hasCustomJre()) {
                    if (java.home.equals(AppContext.getProject().getProjectRuntime())) {
                        list.add(new RoundedLabel("PR", new Color(200, 200, 255, 180)));
                    }
                } else {
                    if (java.home.equals(new File(AppContext.getProject().getJavaHome(), "jre"))) {
                        list.add(new RoundedLabel("PKr", new Color(200, 200, 255, 180)));
                    }
                }
            }
            if (!list.isEmpty()) {
                // The leading Integer goes first into the list handed to createSpacedRowFromList;
                // with no badges the cell is just an empty string.
                list.add(0, Integer.valueOf(2));
                return SwingUtils.createSpacedRowFromList(3, list);
            } else {
                return "";
            }
        }
        if (column == 2) {
            return java.home;
        }
        if (column == 3) {
            return java.version;
        }
        if (column == 4) {
            // The letters combine, e.g. both VMs give CS and neither gives an empty cell.
            return (java.hasClient ? "C" : "") + (java.hasServer ? "S" : "");
        }
        if (column == 5) {
            // E.g. 12 jars with a SapJCO marker render as "(12)  dll[SapJCO]".
            return "(" + java.jarCount + ")" + "  " + java.details;
        }
        if (column == 6) {
            return TimeUtils.formatRelativeDate(java.javaExe.lastModified());
        }
        if (column == 7) {
            // Only OK, in any case, shows yes; a result mentioning early is shown as it is, and
            // anything else, including the empty initial result, shows no.
            if (java.checkResult.equalsIgnoreCase("OK")) {
                return "yes";
            }
            if (java.checkResult.toLowerCase().contains("early")) {
                return java.checkResult;
            }
            return "no";
        }
        if (column == 8) {
            return java.comment;
        }
        return "??";
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 8;
    }

    @Override
    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 8) {
            JavaInstall java = (JavaInstall) installs.get(rowIndex);
            // Concatenating with "" turns a null value into the text null.
            java.comment = "" + aValue;
            // The in-memory comment is updated before the preferences write, so a failed write
            // only prints a stack trace while the cell keeps the new text.
            try {
                Preferences.userRoot().put("tide/vm_comment/" + java.javaExe, java.comment);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final int getColumnCount() {
        return 9;
    }

    @Override
    public final synchronized int getRowCount() {
        return installs.size();
    }
}
