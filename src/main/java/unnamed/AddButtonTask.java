/*
 * Builds one favorite's button on the event thread, then appends it, wrapped in a small
 * left-aligned panel, to the favorites content panel. The button gets a status icon, a listener
 * that opens the node on click, a popup-menu mouse listener, and a highlight background if one is
 * stored. When the colorizer rates the node with a color, the icon also gets node-specific
 * styling.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

class AddButtonTask implements Runnable {
	final SourceNode item;
	final ProjectSettings favorites;
	final FavoritesPanel outer;

	AddButtonTask(FavoritesPanel outer, SourceNode item, ProjectSettings favorites) {
		this.outer = outer;
		this.item = item;
		this.favorites = favorites;
	}

	public void run() {
		JPanel sub = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 1));
		sub.setAlignmentX(0.0F);
		sub.setOpaque(false);
		// The icon size follows the tree font and is two points larger.
		StatusIcon icon = new StatusIcon(false, UIManager.getFont("Tree.font").getSize() + 2);
		JButton button = new JButton(item.getLabel(), icon);
		button.setToolTipText("<html>" + item.getLabel() + "&nbsp;&nbsp; <small>in " + HtmlEscaper.escape(item.getPackageName()) + "</small>");
		SwingUtils.styleButton(button);
		sub.add(button);
		button.addActionListener(new ButtonClickListener(this));
		button.setFocusPainted(false);
		if (SwingUtils.isNimbusActive()) button.setMargin(new Insets(-2, -5, -1, -5));
		else button.setMargin(new Insets(0, 3, 0, 3));
		button.addMouseListener(new PopupMouseAdapter(this, button));
		// Highlight state is a per-node boolean setting keyed by "Highlight_" plus the qualified
		// name, and it defaults to off.
		if (favorites.getBooleanSetting("Highlight_" + item.getQualifiedName(), false)) {
			button.setBackground(outer.highlightColor);
		}
		ColorRating rating = SourceColorizer.instance().evaluate(item);
		// The icon is restyled only when the rating exists and carries a color.
		if (rating != null && rating.getColor() != null) {
			outer.setButtonIcon(icon, item, button);
		}
		outer.content.add(sub);
	}
}
