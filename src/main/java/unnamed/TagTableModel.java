/*
 * Table model for the tag and annotation popup. loadItems fills rows either with documentation
 * tags in one column or with annotations and their descriptions in two, then selects row 0 and
 * posts a refresh to the event queue. getValueAt and getRowCount read that same rows list, and
 * columnCount, as set by the last load, decides how many columns the table shows.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class TagTableModel extends FilterableTableModel {
 
    /**
     * loadItems only appends to this list and never clears it, so each load adds to the rows of
     * earlier loads.
     */
    final List rows = new ArrayList();
    int columnCount = 2;
    
    public void loadItems(boolean spec, List[] argLists) {
        if (spec) {
            columnCount = 1;
            rows.add(new TagEntry("@author", "", "1.0"));
            rows.add(new TagEntry("@deprecated", "", "1.0"));
            rows.add(new TagEntry("@exception", "", "1.0"));
            rows.add(new TagEntry("@return", "", "1.0"));
            rows.add(new TagEntry("@see", "syntax: @see fullClassName or #methodName", "1.0"));
            rows.add(new TagEntry("@serial", "", "1,2"));
            rows.add(new TagEntry("@serialData", "", "1.2"));
            rows.add(new TagEntry("@serialField", "", "1.2"));
            rows.add(new TagEntry("@since", "", "1.1"));
            rows.add(new TagEntry("@version", "", "1.0"));
            rows.add(new TagEntry("{@value  }", "", "1.4"));
            rows.add(new TagEntry("{@code  }", "", "1.5"));
            rows.add(new TagEntry("{@docRoot  }", "", "1.3"));
            rows.add(new TagEntry("{@inheritDoc  }", "", "1.4"));
            rows.add(new TagEntry("{@link  }", "", "1.2"));
            rows.add(new TagEntry("{@linkplain  }", "", "1.4"));
            rows.add(new TagEntry("{@literal  }", "", "1.5"));
            if (argLists != null) {
               for(String t : (List<String>)argLists[1]) {
                    rows.add(new TagEntry("@param " + t, "parameter"));
               }
               // With no declared exception list, a bare "@throws" entry is offered instead.
               if (argLists[2] != null) {
                    for(String t : (List<String>)argLists[2]) {
                        rows.add(new TagEntry("@throws " + t, "declared exception"));
                    }
               } else {
                    rows.add(new TagEntry("@throws", "", "1.2"));
               }
            } else {
               // Without argument lists, bare "@param" and "@throws" entries are offered.
               rows.add(new TagEntry("@param", "parameter"));
               rows.add(new TagEntry("@throws", "", "1.2"));
            }
        } else {
            columnCount = 2;
            rows.add(new TagEntry("@SuppressWarnings(\"unchecked\")","Suppress the compiler Xlint warnings for unchecked generic types."));
            rows.add(new TagEntry("@Deprecated", "Annotate deprecated methods"));
            rows.add(new TagEntry("@Override", "Annotate methods that override the parent method."));
            rows.add(new TagEntry("@WebService", "defines a web service (compiler wil generate WSDL)."));
            rows.add(new TagEntry("@SOAPBinding(style=SOAPBinding.Style.RPC)", "Specifies the communication type for a WebService."));
            rows.add(new TagEntry("@WebOperation(exclude=true)", "Excludes the method from WebService."));
            rows.add(new TagEntry("@org.junit.Test", "mark a method to test. (Requires JUnit)."));
            // Annotation candidates come in this order: fixed entries, project symbols, then pending
            // proposals.
            if (AppContext.getProject().projectTree.annotations.size() > 0) {
                for(String nj : (Set<String>)AppContext.getProject().projectTree.annotations) {
                    rows.add(new TagEntry("@" + nj, "(in project)"));
                }
            }
            if (!CompletionDialog.pendingProposals.isEmpty()) {
                for(String sx : (List<String>)CompletionDialog.pendingProposals) {
                    // The description uses the text TextUtil.substringBetween takes between "."
                    // and ".quals.", or a generic label when it returns null.
                    String cx = TextUtil.substringBetween(sx, ".", ".quals.");
                    if (cx != null) {
                        rows.add(new TagEntry("@" + sx, cx + " checker"));
                    } else {
                        rows.add(new TagEntry("@" + sx, "Checkers Framework"));
                    }
                }
            }
        }

        // Row 0 is selected first; the table is told of the new data later, when TableRefresher
        // runs on the event thread.
        setRowSelected(0, true);
        EventQueue.invokeLater(new TableRefresher(this));
    }
 
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row index out of range gives an empty string instead of an exception, and any column
        // other than 0 gives the description.
        if (rowIndex < 0 || rowIndex >= rows.size()) return "";
        if (columnIndex == 0) {
            return ((TagEntry)rows.get(rowIndex)).name;               
        } else {
            return ((TagEntry)rows.get(rowIndex)).description;
        }
    }
    
    public int getRowCount() {
        return rows.size();
    }
    
    public int getColumnCount() {
        return columnCount;
    }
    
    /**
     * Any column other than 0 and 1 is named "??".
     */
    public String getColumnName(int column) {   
        if (column == 0) {
            return "Item";
        } else if (column == 1) {
            return "Descr";
        }
        return "??";
    }
}
