/*
 * Side panel that shows the project's favorite sources as a vertical list of buttons. Loading
 * defers every Swing change to the event queue: first a clear task, then one add-button task per
 * resolvable name, then a refresh task. These run in that order because the queue is first-in,
 * first-out. The panel registers itself as a persistence hook, so restore reloads the list and
 * clear empties it. Each button's popup offers run, highlight toggling and removal; holding Shift
 * shows the generic source menu instead.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class FavoritesPanel extends JPanel implements PersistenceHook {
	final JPanel content = new JPanel();
	/**
	 * Background given to highlighted favorite buttons, both when they are built and when the user
	 * highlights them.
	 */
	Color highlightColor = new Color(0xccccff);

	public FavoritesPanel() {
		setLayout(new BorderLayout());
		setBackground(SwingUtils.copyColor(UIManager.getColor("Tree.background")));

		JScrollPane scroll = new JScrollPane(SwingUtils.leftAlignedPanel(content, 3));
		SwingUtils.styleScrollPane(scroll);
		scroll.setBorder(null);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		scroll.getViewport().setBorder(null);
		add(scroll, BorderLayout.CENTER);
		AppContext.getInstance().addPersistenceHook(this);

		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setAlignmentX(LEFT_ALIGNMENT);
		setOpaque(true);
		setBorder(null);
	}

	public void loadFavorites(ProjectSettings p) {
		EventQueue.invokeLater(new ClearPanelTask2(this));
		// Names that do not resolve to an exact type get no button.
		for (String name : (List<String>) p.getMainSourceHistory()) {
			SourceNode node = StaticImportResolver.findExactType(name);
			if (node != null)
				addFavoriteButton(node, p);
		}
		// This is queued after all the add tasks, so the layout refresh sees every button.
		EventQueue.invokeLater(new RefreshPanelTask(this));
	}

	private void addFavoriteButton(SourceNode node, ProjectSettings favorites) {
		EventQueue.invokeLater(new AddButtonTask(this, node, favorites));
	}

	final void setButtonIcon(StatusIcon icon, SourceNode node, JButton button) {
		// The gradient is turned off before styling; for node types other than the two below, the
		// button's icon is left unchanged.
		icon.gradient = false;
		if (node instanceof SourceFile) {
			ProjectTreeCellRenderer.applyNodeStyle(icon, (SourceFile) node);
			button.setIcon(icon);
		}
		else if (node instanceof IndexedClass) {
			ClassTreeCellRenderer.configureIcon(icon, (IndexedClass) node);
			button.setIcon(icon);
		}
	}

	void showPopupMenu(SourceNode file, JButton source, ProjectSettings favorites, MouseEvent evt) {
		// With Shift held, the generic source menu opens at the event's coordinates on this panel
		// instead of the favorites menu.
		if (evt.isShiftDown()) {
			JPopupMenu popup = new JPopupMenu();
			SourceMenuBuilder.populateMenu(popup, file);
			popup.show(this, evt.getX(), evt.getY());
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		JMenuItem item = new JMenuItem("Run", Icons.smallCircleIcon);
		popup.add(item);
		item.addActionListener(new RunItemListener(this, file));

		popup.addSeparator();

		// Only one of Highlight or Remove highlight is offered, chosen by the currently stored
		// setting.
		if (favorites.getBooleanSetting("Highlight_" + file.getQualifiedName(), false)) {
			item = new JMenuItem("Remove highlight", Icons.colorCrossIcon);
			popup.add(item);
			item.addActionListener(new RemoveHighlightListener(this, favorites, file, source));
		}
		else {
			item = new JMenuItem("Highlight", Icons.stackedBlocksIcon);
			popup.add(item);
			item.addActionListener(new HighlightListener(this, source, favorites, file));
		}

		SwingUtils.addPopupSeparator(popup);

		item = new JMenuItem("Remove from favorites", Icons.colorCrossIcon);
		popup.add(item);

		item.addActionListener(new RemoveImportAction(this, favorites, file));

		popup.addSeparator();

		item = new JMenuItem("refresh view (todo)");
		popup.add(item);
		item.addActionListener(new RefreshItemAction(this, favorites));

		// The favorites menu opens just below the button, not at the click point.
		popup.show(source, 0, source.getHeight());
	}

	@Override
	public final void restore(ProjectSettings favorites, boolean fromLoad) {
		loadFavorites(favorites);
	}

	@Override
	public final void clear(ProjectSettings favorites) {
		EventQueue.invokeLater(new ClearPanelTask(this));
	}

	/**
	 * Nothing is written here; the highlight listeners store their changes in the settings
	 * directly.
	 */
	@Override
	public final void save(ProjectSettings favorites) {
	}
}
