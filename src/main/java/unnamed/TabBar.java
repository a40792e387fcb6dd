/*
 * Keeps a horizontal row of TabButtons, one per open SourceNode, along with a list that mirrors
 * their order. selectTab is the entry point for showing a node: it highlights an existing button
 * or inserts a new one at the front, and may drop the last button when the row overflows.
 * closeTab, moveTab and closeAllTabs change the list and tabContainer together so their indexes
 * stay aligned, then lay out and repaint. The workspace supplies the current source, the width
 * used for overflow checks and saveAll.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public final class TabBar extends JPanel {
	final EditorContext workspace;

	final JPanel tabContainer = new JPanel();
	/**
	 * Holds TabButtons in display order; each change is made at the same index in tabContainer,
	 * and lookups compare documents by identity.
	 */
	final List tabs = new ArrayList();
	TabButton selectedTab = null;

	TabBar(final EditorContext workspace) {
		setBorder(null);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		this.workspace = workspace;
		add(tabContainer);
		tabContainer.setLayout(new BoxLayout(tabContainer, BoxLayout.X_AXIS));

		setMinimumSize(new Dimension(50, 10));
	}

	/** the tab is getting closed */
	void closeTab(final SourceNode node) {
		System.out.println("removing the tab " + node);
		final TabButton tab = findTab(node);
		if (tab == null)
			return;

		final int i = tabs.indexOf(tab);

		tabs.remove(tab);
		if (workspace.getCurrentSource() == node) {
			workspace.setCurrentSource((SourceNode) null);
		}
		tabContainer.remove(tab);
		tabContainer.updateUI();
		tabContainer.repaint();

		// select something else?
		int next = (i == tabs.size()) ? i - 1 : i;
		if (next >= 0) {
			final TabButton nextTab = (TabButton) tabs.get(next);
			final SourceNode nextNode = nextTab.document;
			AppContext.getMainWindow().openNode(nextNode, true);
		}
		updateIcons();
	}

	void moveTabToFront(SourceNode node) {
		TabButton tab = findTab(node);
		// A tab at index 3 is moved by -3 to index 0. A tab that is already first gets n=0, and
		// moveTab leaves it in place.
		moveTab(node, -tabs.indexOf(tab));
	}

	void moveTab(SourceNode node, int n) {
		TabButton tab = findTab(node);
		if (tab == null) {
			return;
		}
		int pos = tabs.indexOf(tab);
		System.out.println("Moving tab " + node.getQualifiedName() + " at pos " + pos + " n=" + n);
		// The move happens only if the target index stays in range. With [A,B,C], moving A by 1
		// removes it and then inserts it at 1, giving [B,A,C].
		if (n > 0 && pos + n < tabs.size()) {
			// right
			tabs.remove(tab);
			tabs.add(pos + n, tab);
			tabContainer.remove(tab);
			tabContainer.add(tab, pos + n);
			tabContainer.updateUI();
			tabContainer.repaint();
		} else if (n < 0 && pos + n >= 0) {
			// left
			tabs.remove(tab);
			tabs.add(pos + n, tab);
			tabContainer.remove(tab);
			tabContainer.add(tab, pos + n);
			tabContainer.updateUI();
			tabContainer.repaint();
		} else {
			System.out.println("cannot move, pos+n=" + (pos + n));
		}
		// Reselecting restores the highlights, and may move the selected tab to the front if it
		// now sits past the workspace's right edge.
		if (selectedTab != null) {
			selectTab(selectedTab.document, false);
		}
	}

	void updateIcons() {
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			TabButton c = (TabButton) it.next();
			c.updateIcon();
		}
	}

	// returns the tab button if it exists already, null otherwise
	private TabButton findTab(final SourceNode node) {
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			TabButton c = (TabButton) it.next();
			if (c.document == node)
				return c;
		}
		return null;
	}

	void refreshIcons() {
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			final TabButton c = (TabButton) it.next();
			c.updateIcon();
		}
	}

	/**
	 * isNew is set when a button for node already exists; every other button loses its highlight.
	 */
	void selectTab(final SourceNode node, boolean updateOverflow) {
		boolean isNew = false;
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			final TabButton c = (TabButton) it.next();
			if (c.document == node) {
				c.highlight(true);
				isNew = true;
				selectedTab = c;
			} else {
				c.highlight(false);
			}
		}

		if (node == null) {
			updateIcons();
			this.selectedTab = null;
			return;
		}

		// is the tab is already displayed but may be to the right?
		if (isNew) {
			// hide it, it is shown again at the front below
			if (workspace.getWidth() > 0) {
				// A button whose left edge lies beyond the workspace width minus its own width is
				// clipped, so it is removed here and recreated at the front below. The check runs
				// only once the workspace has a positive width.
				if (selectedTab.getX() > workspace.getWidth() - selectedTab.getWidth()) {
					// we are out of screen space so hide the button
					tabContainer.remove(selectedTab);
					tabs.remove(selectedTab);
					isNew = false;
				}
			}
		}

		// add a new tab for this node
		if (!isNew) {
			final TabButton tab = new TabButton(this, node);
			tab.highlight(true);

			tabs.add(0, tab);
			tabContainer.add(tab, 0);
			this.selectedTab = tab;

			if (updateOverflow) {
				// is it going to overflow to the right? 
				if ((tabContainer.getPreferredSize().getWidth() > workspace.getWidth()) && (tabContainer.getWidth() > 0)) {
					// When the row would be wider than the workspace and the container has been
					// laid out, only the last tab is dropped, even if the row still overflows.
					tabContainer.remove((Component) tabs.get(tabs.size() - 1));
					tabs.remove(tabs.size() - 1);
				}
			}
			tabContainer.updateUI();
			tabContainer.repaint();
		}

		updateIcons();
	}

	void selectNext() {
		if (selectedTab == null) {
			return;
		}
		int pos = tabs.indexOf(selectedTab);
		if (pos + 1 >= tabs.size()) {
			return;
		}
		((TabButton) tabs.get(pos + 1)).activate();
	}

	void selectPrevious() {
		if (selectedTab == null) {
			return;
		}
		int pos = tabs.indexOf(selectedTab);
		if (pos - 1 < 0) {
			return;
		}
		((TabButton) tabs.get(pos - 1)).activate();
	}

	List getTabNames() {
		List res = new ArrayList();
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			TabButton c = (TabButton) it.next();
			res.add(c.document.getQualifiedName());
		}
		return res;
	}

	List getTabs() {
		List res = new ArrayList();
		for (Iterator it = tabs.iterator(); it.hasNext();) {
			TabButton c = (TabButton) it.next();
			res.add(c.document);
		}
		return res;
	}

	void openTabs(List paths) {
		closeAllTabs();
		// The loop runs backwards because selectTab inserts at the front. Paths [A,B,C] select C,
		// then B, then A, ending as [A,B,C] unless an overflow drops tabs.
		for (int i = paths.size() - 1; i >= 0; i--) {
			selectTab(AppContext.getMainWindow().findNode((String) paths.get(i), ""), true);
		}
	}

	void closeAllTabs() {
		// Completions are closed even when there are no tabs; the current source is cleared only
		// when tabs existed.
		workspace.completionManager.closeAll();
		if (tabs.size() > 0) {
			for (Iterator it = tabs.iterator(); it.hasNext();) {
				TabButton c = (TabButton) it.next();
				tabContainer.remove(c);
			}
			tabs.clear();
			tabContainer.updateUI();
			tabContainer.repaint();
			workspace.setCurrentSource((SourceNode) null);
		}
	}

	/**
	 * Cascade step for detached copies; DetachCopyListener reads it to place each dialog and then
	 * advances it.
	 */
	static int detachOffset = 0;

	/**
	 * Builds a plain Color from the red, green and blue parts, so alpha is dropped and the copy is
	 * not a UIResource even when c is.
	 */
	static Color copyColor(Color c) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue());
	}
}
