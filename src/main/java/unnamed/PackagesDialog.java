/*
 * Non-modal dialog listing project packages with statistics. The constructor first groups the
 * given sources into PackageStats2 rows, which also sets the overall date range shown in the
 * title. It then builds the table model, a sorting RowMapper over it, the date-range renderer, a
 * search filter and a double-click listener. The dialog is made visible inside the constructor,
 * and focus moves to the search field after the events already queued have run.
 */
package unnamed;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class PackagesDialog extends JDialog
{
    /**
     * PackageStats2 rows sorted by name; model row numbers index this list.
     */
    final List packages = new ArrayList();

    /**
     * The last three names are coverage columns, which the model exposes only when coverage data
     * exists.
     */
    final String[] columnNames = {
        "package",
        "sources",
        "size [kB]",
        "#using",
        "#used",
        "declared",
        "median date",
        "last modified dates [min, median, max]",
        "#opened",
        "#saved",
        "line-coverage [%]",
        "branch-coverage [%]",
        "complexity",
    };

    final JTable table;
    final RowMapper sortedModel;
    final PackageTableModel tableModel;
    final DateRangeRenderer renderer;

    /**
     * Overall date range across all packages, widened by PackageStats2.addSource. It is used for
     * the title and for scaling the range bars.
     */
    long minDate = Long.MAX_VALUE, maxDate = -1;

    public PackagesDialog(List sources, JFrame parent) {
        // The title is finished after fillPackages, because the package count and date range are
        // only known then.
        super(parent, "Project packages explorer "+
            " ("+sources.size() + " files", false);
        fillPackages(sources);
        setTitle(getTitle() + ", "+packages.size() + " packages) "+
            "   [dates range: " + TimeUtils.shortDateFormat.format(minDate)+" - "+
                                  TimeUtils.shortDateFormat.format(maxDate)+"]");
        tableModel = new PackageTableModel(this,
            CoberturaCache.getInstance().hasData());
        sortedModel = new RowMapper(tableModel, 7, false);
        table = new JTable(sortedModel);
        renderer = new DateRangeRenderer(this);
        sortedModel.bindTable(table);
        // The renderer is registered by class, so it reaches column 7 through the model's
        // getColumnClass.
        table.setDefaultRenderer(PackageStats2.class, renderer);
        add(SwingUtils.styleScrollPane(new JScrollPane(table)), "Center");

        FilterPanel filter = new FilterPanel(sortedModel);
        filter.setShowOptions(false);
        SearchPanelInstaller.installSearch(filter, table, false);

        // Deferred so the focus request runs after events already queued.
        EventQueue.invokeLater(new FocusRunnable(this, filter));

        setSize(850, 700);
        setLocationRelativeTo(AppContext.getMainFrame());
        WindowPlacement.keepWithin((Component)AppContext.getMainFrame(), (Component) this);
        setVisible(true);
        table.addMouseListener(new PackageClickListener(this));
    }

    /**
     * Groups sources by package name. Medians are taken only once every source has been added.
     */
    private void fillPackages(List sources)
    {
        Map map = new HashMap(); // name -> PackageStats2
        for (Iterator i = sources.iterator(); i.hasNext();) {
            SourceNode cls = (SourceNode)i.next();

            // Sources are keyed by raw package name, so the default package "" gets its own row.
            if (!map.containsKey(cls.getRawPackageName()))
                map.put(cls.getRawPackageName(), new PackageStats2(this, cls.getRawPackageName()));

            PackageStats2 stats = (PackageStats2)map.get(cls.getRawPackageName());
            assert (stats!=null);

            stats.addSource(cls);
        }
        packages.clear();
        packages.addAll(map.values());
        map.clear();
        // Sorted by name through PackageStats2.compareTo before medians are taken.
        Collections.sort(packages);
        for (Iterator i = packages.iterator(); i.hasNext();) {
            PackageStats2 stats = (PackageStats2)i.next();
            stats.computeMedian();
        }
    }

    /**
     * Maps a date to its position in the overall range, e.g. min 100, max 300 and date 200 give
     * 0.5. When every date is equal, 0.0/0 gives NaN, and the panel's int cast turns that into 0.
     */
    double dateFraction(long date)
    {
        //   (date - min) / (max-min) = X / width
        //         => X = width * (date - min) / (max-min)

        return (1.0 * (date - minDate)) / (maxDate - minDate);
    }
}
