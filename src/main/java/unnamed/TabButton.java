/*
 * A tab in the bar for one SourceNode. The constructor sets the label, the margins, an HTML
 * tooltip with the node's origin and age, a TabMouseListener and the status icon. highlight
 * colours the tab, activate opens its document in the main window, and showPopupMenu builds either
 * the node's own menu or the tab menu, whose items delegate to the small listener classes.
 * updateIcon restyles the icon by node type.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

class TabButton extends JButton {
	final SourceNode document;
	private final StatusIcon icon = new StatusIcon(false, UIManager.getFont("Tree.font").getSize() + 2);
	final TabBar tabBar;

	TabButton(final TabBar tabBar, final SourceNode node) {
		super("");
		this.tabBar = tabBar;
		if (AppContext.smallButtons) {
			SwingUtils.styleButton(this);
		}
		this.setFocusPainted(false);
		if (SwingUtils.isNimbusActive()) {
			// Nimbus gets negative margins, which packs tabs tighter than the 0 and 3 pixel
			// margins used otherwise.
			setMargin(new Insets(-2, -5, -1, -5));

		} else {
			setMargin(new Insets(0, 3, 0, 3));
		}
		String str = node.getFileName();
		// A .java suffix in any case is cut off as 5 characters: Foo.JAVA shows as Foo, while
		// Foo.txt stays whole.
		if (str.toLowerCase().endsWith(".java")) {
			setText(str.substring(0, str.length() - 5));
		} else {
			setText(str);
		}

		final StringBuilder tip = new StringBuilder("<html><body><b>" + node.getQualifiedName() + "</b>");
		// Library classes show their archive; other nodes show their modification time and, once a
		// day has passed, how long ago that was.
		if (node instanceof IndexedClass) {
			final IndexedClass c = (IndexedClass) node;
			tip.append("<br>in " + c.getArchiveName());
			tip.append("<br>Last modif: " + TimeUtils.formatRelativeDateWeekday(node.getLastModified()));
			if (c.source != null) {
				tip.append("<br>Associated source or decompiled");
			}
		} else {
			tip.append("<br>Last modif");
			tip.append(" (at start): " + TimeUtils.formatRelativeDateWeekday(node.getLastModified()));
			// getLastModified() is used as a millisecond time here. Elapsed time is added only past one
			// day (86,400,000 ms).
			long d = System.currentTimeMillis() - node.getLastModified();
			if (d > 24 * 60 * 60 * 1000) {
				tip.append(" (" + TimeUtils.formatDuration(d) + " ago)");
			}
		}
		tip.append("</body></html>");
		setToolTipText(tip.toString());

		// document must be set before updateIcon below, which picks the icon style by document
		// type.
		this.document = node;

		this.addMouseListener(new TabMouseListener(this, tabBar));

		updateIcon();
	}

	public void highlight(boolean selected) {
		if (selected) {
			// A selected tab takes the tree selection colours, while other tabs take the
			// container's colours, both copied through TabBar.copyColor.
			setBackground(TabBar.copyColor(UIManager.getColor("Tree.selectionBackground")));
			setForeground(TabBar.copyColor(UIManager.getColor("Tree.selectionForeground")));
		} else {
			setBackground(TabBar.copyColor(tabBar.tabContainer.getBackground()));
			setForeground(TabBar.copyColor(tabBar.tabContainer.getForeground()));
		}
	}

	public void showPopupMenu(MouseEvent e) {
		// With the extend-selection gesture the tab shows the node's own menu instead: the library
		// menu for an IndexedClass, and the source menu otherwise.
		if (SwingUtils.isExtendSelection(e)) {
			if (document instanceof IndexedClass) {
				new LibraryPopupMenu((IndexedClass) document, e);
				return;
			}
			final JPopupMenu menu = new JPopupMenu();
			SourceMenuBuilder.populateMenu(menu, document);
			menu.show(TabButton.this, e.getX(), e.getY());
			return;
		}

		final JPopupMenu menu = new JPopupMenu();

		JMenuItem mntmLeft = new JMenuItem("Move Tab Left");
		mntmLeft.setAccelerator(KeyboardShortcuts.moveTabLeftKey);
		menu.add(mntmLeft);
		mntmLeft.addActionListener(new MoveTabLeftListener(this));

		JMenuItem mntmRight = new JMenuItem("Move Tab Right");
		mntmRight.setAccelerator(KeyboardShortcuts.moveTabRightKey);
		menu.add(mntmRight);
		mntmRight.addActionListener(new MoveTabRightListener(this));

		// Set as First Tab appears only when there are at least two tabs and this tab is not
		// already at index 0.
		if (tabBar.tabs.size() > 1 && tabBar.tabs.indexOf(this) > 0) {
			JMenuItem mntmFirst = new JMenuItem("Set as First Tab", Icons.leftBarArrowBlue);
			mntmFirst.setAccelerator(KeyboardShortcuts.moveTabFirstKey);
			menu.add(mntmFirst);
			mntmFirst.addActionListener(new SetFirstTabListener(this));
		}

		if (tabBar.tabs.size() > 1) {
			menu.addSeparator();

			// Previous and Next are offered based on this tab's position, but their listeners move
			// from the bar's selected tab.
			if (tabBar.tabs.indexOf(this) > 0) {
				JMenuItem mntmLeftTab = new JMenuItem("Previous Tab", Icons.leftArrowBlue);
				mntmLeftTab.setAccelerator(KeyboardShortcuts.selectPrevTabKey);
				menu.add(mntmLeftTab);
				mntmLeftTab.addActionListener(new PreviousTabListener(this));
			}
			if (tabBar.tabs.indexOf(this) < tabBar.tabs.size() - 1) {
				JMenuItem mntmRightTab = new JMenuItem("Next Tab", Icons.rightArrowBlue);
				mntmRightTab.setAccelerator(KeyboardShortcuts.selectNextTabKey);
				menu.add(mntmRightTab);
				mntmRightTab.addActionListener(new NextTabListener(this));
			}
		}

		// The refresh item always gets its listener but is added to the menu only in dev mode.
		JMenuItem mntmRefresh = new JMenuItem("Refresh Tabs");
		if (AppContext.devMode) {
			menu.addSeparator();
			menu.add(mntmRefresh);
		}
		mntmRefresh.addActionListener(new RefreshTabsListener(this));

		JMenuItem mntmRemoveTab = new JMenuItem("Remove Tab", Icons.smallCrossIcon);
		mntmRemoveTab.setAccelerator(KeyboardShortcuts.closeTabKey);
		menu.addSeparator();
		menu.add(mntmRemoveTab);
		mntmRemoveTab.addActionListener(new RemoveTabListener(this));

		JMenuItem mntmRemoveWithoutSaving = new JMenuItem("Close without saving", Icons
				.letterBoxIcon(15.0, 15.0, Color.red, "X"));
		menu.addSeparator();
		menu.add(mntmRemoveWithoutSaving);
		mntmRemoveWithoutSaving.addActionListener(new CloseWithoutSavingListener(this));

		// The bulk actions need at least two tabs, and the label counts them, so three tabs give
		// Remove All 3 Tabs.
		if (tabBar.tabs.size() > 1) {
			JMenuItem mntmRemoveAll = new JMenuItem("Remove All " + tabBar.tabs.size() + " Tabs", Icons.smallCrossIcon);
			menu.addSeparator();
			menu.add(mntmRemoveAll);
			mntmRemoveAll.addActionListener(new RemoveAllTabsListener(this));

			JMenuItem mntmRemoveAllButThis = new JMenuItem("Keep only this tab", Icons.smallCrossIcon);
			menu.add(mntmRemoveAllButThis);
			mntmRemoveAllButThis.addActionListener(new KeepOnlyTabListener(this));
		}

		JMenuItem mntmDetach = new JMenuItem("Detach a Copy", Icons.detachIcon);
		menu.addSeparator();
		menu.add(mntmDetach);
		mntmDetach.setToolTipText("Trick: press Shift to make it lightly transparent");
		mntmDetach.addActionListener(new DetachCopyListener(this));

		// Run is shown only for documents that RunMenuFactory accepts.
		if (RunMenuFactory.isRunnable(document)) {
			JMenuItem mntmRun = new JMenuItem("Run", Icons.circleButtonIcon);
			menu.addSeparator();
			menu.add(mntmRun);
			mntmRun.addActionListener(new RunTabListener(this));
		}

		menu.show(TabButton.this, e.getX(), e.getY());
	}

	public void activate() {
		// reloadIfStale runs on every activation, even for node types that open nothing below.
		CoberturaCache.reloadIfStale();
		if (document instanceof SourceFile) {
			final SourceFile node = (SourceFile) document;
			// Source files switch the main tabbed pane to index 0 and select the file in the
			// sources panel. Indexed classes switch it to index 1 and show the class.
			AppContext.getMainWindow().getTabbedPane().setSelectedIndex(0);
			AppContext.getMainWindow().getSourcesPanel().selectSource(node, true);
		} else if (document instanceof IndexedClass) {
			final IndexedClass indexedClass = (IndexedClass) document;
			AppContext.getMainWindow().getTabbedPane().setSelectedIndex(1);
			AppContext.getMainWindow().showNode(indexedClass, true);
		}
	}

	public void updateIcon() {
		// gradient is cleared before each restyle and the renderers may set it again; nodes that
		// are neither SourceFile nor IndexedClass keep their current icon.
		this.icon.gradient = false;
		if (document instanceof SourceFile) {
			final SourceFile node = (SourceFile) document;
			ProjectTreeCellRenderer.applyNodeStyle(icon, node);

			TabButton.this.setIcon(icon);
			TabButton.this.repaint();
		} else if (document instanceof IndexedClass) {
			final IndexedClass node = (IndexedClass) document;

			ClassTreeCellRenderer.configureIcon(icon, node);

			TabButton.this.setIcon(icon);
			TabButton.this.repaint();
		}
	}
}
