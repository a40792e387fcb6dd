/*
 * Builds a PlotPanel for a chart through chained calls. Series are added as PolylinePlot elements
 * or as given Plottables, prepare then fits and formats the panel, and createDialog wraps it in a
 * dialog through SwingUtils. The panel exists from construction and holds the title until
 * createDialog hands the title to the dialog. Every builder method returns this, so calls can be
 * chained in order.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JDialog;

public final class ChartDialogBuilder {

	private final PlotPanel panel = new PlotPanel();

	private final String title;

	public ChartDialogBuilder(String title){
		this.title = title;
		panel.setTitle(title);
	}

	public final PlotPanel getPanel(){ return panel; }

	/**
	 * Passes only y values; x positions are whatever PolylinePlot.addYValues assigns.
	 */
	public ChartDialogBuilder addSeries(String name, List ys){
		final PolylinePlot series = new PolylinePlot(name).addYValues(ys);
		panel.addElements(new Plottable[]{ series });
		return this;
	}

	public ChartDialogBuilder addSeries(String name, List xs, List ys){
		final PolylinePlot series = new PolylinePlot(name).addPoints(xs, ys);
		panel.addElements(new Plottable[]{ series });
		return this;
	}

	public ChartDialogBuilder addSeries(Plottable series){
		panel.addElements(new Plottable[]{ series });
		return this;
	}

	public ChartDialogBuilder zoomToFit(){
		panel.zoomToFit();
		return this;
	}

	/** draw if autoscale selected */
	public ChartDialogBuilder refreshIfSelected(){
		if(panel.autoscaleCheck.isSelected()) panel.zoomToFit();
		else panel.repaint();
		return this;
	}

	public ChartDialogBuilder zoomOut(){
		return zoomOut(true, true);
	}

	/**
	 * Delegates to the panel's zoomBy with the two axis flags.
	 */
	public ChartDialogBuilder zoomOut(boolean x, boolean y){
		panel.zoomBy(x, y);
		return this;
	}

	/** sets format */
	public ChartDialogBuilder prepare(){
		// More than one element opens the panel's legend.
		if(panel.getElements().size() > 1){
			panel.showLegend();
		}

		// Any box-style element turns off the y grid lines and sets the left axis margin to 120
		// pixels.
		for(Plottable p: panel.getElements()){
			if(p instanceof BoxStyle){
				panel.setShowYGridLines(false);
				panel.axes.leftMargin = 120;
			}


			else if(p instanceof BinsStyle){
				final BinsStyle b = (BinsStyle) p;
			}
		}


		// Fits to the data first, then applies the panel's zoomBy on both axes.
		zoomToFit();

		this.zoomOut();
		return this;
	}

	/** create dialog */
	public JDialog createDialog(Component parent){
		// The panel title is cleared and the title is passed to the dialog instead.
		panel.setTitle(null);
		return SwingUtils.createDialog(parent, title, panel);
	}

}
