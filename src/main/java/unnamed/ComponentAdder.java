package unnamed;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Runnable to add a component to the dialog and grow the dialog to fit it.
 *
 */
class ComponentAdder implements Runnable {
	final JComponent comp;
	final ProgressDialog2 dialog;
	ComponentAdder(ProgressDialog2 dialog, JComponent comp) {
		this.dialog=dialog;
		this.comp=comp;
	}
	
	public void run()
	{
		dialog.progressPanel.add(comp);
		// Height grows by the new component's preferred height while width stays the same; the
		// grown window is then kept on screen.
		final Dimension dm=new Dimension((int)dialog.getSize().getWidth(),
				(int)(comp.getPreferredSize().getHeight()+
				dialog.getSize().getHeight()));
		dialog.setPreferredSize(dm);
		dialog.pack();
		WindowPlacement.keepWithinScreen(dialog);
	}
}
