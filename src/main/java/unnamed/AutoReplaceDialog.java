/*
 * Modal dialog for editing the shared replacement registry, with a filtered table of shortcuts
 * above and an editor pane below that holds the selected entry's text. The table reads the model
 * through a RowMapper, so view rows must be mapped back before entries are touched. The selection,
 * popup, add and reset listeners all reach back into this dialog's model, sorter, table, editor
 * and selected fields. The constructor blocks in setVisible until the dialog closes, then commits
 * the pending edit and the checkbox state.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;

public class AutoReplaceDialog extends JDialog {

	
	
	final ReplacementTableModel model=new ReplacementTableModel(this);
	final RowMapper sorter=new RowMapper(model);
	final JTable table=new JTable(sorter);

	final JTextPane editor=new JTextPane(new ConsoleDocument());

	private final JCheckBoxMenuItem autoReplaceItem;
	
	public AutoReplaceDialog() {
	super(AppContext.getMainFrame(),"AutoReplace management",true);

	// The initial check state mirrors the registry flag, which is written back only after the
	// dialog closes.
	autoReplaceItem=new JCheckBoxMenuItem("Enable auto replacements",ReplacementRegistry.getInstance().autoReplaceEnabled);

	setDefaultCloseOperation(DISPOSE_ON_CLOSE);

	final JSplitPane spane=new JSplitPane(JSplitPane.VERTICAL_SPLIT,SwingUtils.styleScrollPane(new JScrollPane(table)), new JScrollPane(editor));
	
	add(spane,BorderLayout.CENTER);
	spane.setDividerLocation(200);
	
		sorter.bindTable(table);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new RowPopupListener(this));
		table.getSelectionModel().addListSelectionListener(new EntrySelectionListener(this));
		
		final SearchFilterPanel filterPan=new SearchFilterPanel("",sorter,false);
		add(filterPan,BorderLayout.NORTH);
		final JButton newB=new JButton("Add",Icons.smallBulletIcon);
		newB.setMargin(new Insets(0,2,0,2));
		filterPan.add(Box.createHorizontalStrut(10));
		filterPan.add(newB);
		newB.addActionListener(new AddEntryAction(this));

		final JButton resetB=new JButton("Reset",Icons.smallCrossIcon);
		resetB.setToolTipText("Resets to defaults");
		resetB.setMargin(new Insets(0,2,0,2));
		filterPan.add(Box.createHorizontalStrut(10));
		filterPan.add(resetB);
		resetB.addActionListener(new ResetEntriesAction(this));
		
		filterPan.add(autoReplaceItem);
		
		pack();
		setLocationRelativeTo(AppContext.getMainFrame());
		WindowPlacement.keepWithin(AppContext.getMainFrame(),this);
		setVisible(true);
		
		// modal dialog closed: keep the last edit
		if(selected!=null) selected.setReplacement(editor.getText());
		
		ReplacementRegistry.getInstance().autoReplaceEnabled=autoReplaceItem.isSelected();
	}
	
	
	/**
	 * Returns a message for the first pair where one key contains the other, scanning by the later
	 * key's index, or null when no pair does. Equal keys, or an empty key beside any other, count
	 * as collisions. For example ["sysop", "sys"] gives "sys collides with sysop".
	 */
	public static String findCollision(List<String> keys) {
		for(int i=0;i<keys.size();i++) {
			String a=keys.get(i);
			for(int j=0;j<i;j++) {
				String b=keys.get(j);
				if(a.contains(b) || b.contains(a)) return a+" collides with "+b;
			}
		}
		return null;
	}
	
	/**
	 * Collects each entry's shortcut into a new mutable list in the collection's iteration order,
	 * which callers then edit.
	 */
	static List keysOf(Collection<ReplacementEntry> values) {
		List ret=new ArrayList();
		for (ReplacementEntry mp : values) ret.add(mp.shortcut);
		return ret;
	}
	
	
	/**
	 * Entry shown in the editor; its replacement gets the editor text before the selection changes
	 * and again when the dialog closes.
	 */
	ReplacementEntry selected=null;
}
