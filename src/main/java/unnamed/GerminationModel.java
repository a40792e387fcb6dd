/*
 * Grows a random tree of points inside a width by height area and draws it over a frame. Each new
 * germ is pulled toward a target point but placed at most stepSize from the nearest existing germ
 * and linked to it as parent. The first germ found on the top edge becomes root. paint draws every
 * link in grey and the chain from root back to the start in red. startGrowth launches a
 * GrowthThread, and each step call does one tick, pausing 15 ms and queuing a repaint.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;

public final class GerminationModel {
	
	private final int width, height;  // extent
	/**
	 * Only Germ objects are ever added, so reads cast each element to Germ.
	 */
	final List germs = new java.util.concurrent.CopyOnWriteArrayList();   // grown by the growth thread while painted
	Random random = new Random();
	Germ root = null;
	/**
	 * Maximum distance, in pixels, between a new germ and its parent.
	 */
	double stepSize = 5;
	
	public GerminationModel(int width, int height) { this.width = width; this.height = height; }
	
	void addGerm(int x, int y) { germs.add(new Germ(this, x, y)); }
	
	// seed
	
	Germ findSeed(int n) {
		// Tries up to n random targets on the top edge. It returns the first attached germ that
		// lands at y 0, or null if none does.
		for(int i=0; i<n; i++) {
			Germ r = new Germ(this, random.nextInt(width), 0);
			r = attachGerm(r);
			if(r!=null && r.y<=0) return r;
		}
		return null;
	}
	
	/**
	 * Aims each germ at a random point on one side of the given rectangle, choosing the side
	 * uniformly. width and height must be positive or nextInt throws.
	 */
	void spawnGerms(int count, int minx, int miny, int width, int height) {
		for(int i=0; i<count; i++) {
			Germ r = null;
			switch(random.nextInt(4)) {
			case 0: r = new Germ(this, random.nextInt(width)+minx, miny); break; // top
			case 1: r = new Germ(this, minx,  miny + random.nextInt(height)); break; // left
			case 2: r = new Germ(this, minx+random.nextInt(width), miny+height); break;  // bottom
			case 3: r = new Germ(this, minx + width, miny + random.nextInt(height)); break; // right
			default: break;
			}
			attachGerm(r);
		}
	}
	
	Germ attachGerm(Germ r) {
		// The very first germ is kept exactly as given, with no parent and no clipping.
		if(this.germs.isEmpty()) { System.out.println("No germ: adding "+r); this.germs.add(r); return r; } 
		double dist = Double.MAX_VALUE;
		Germ parent = null;
		// Linear scan for the nearest germ; on a tie the earlier germ wins, because only a
		// strictly smaller distance replaces it.
		for(Object o : germs) {
			Germ r2 = (Germ) o;
			double d = r2.distanceTo(r);
			if(d<dist) { dist = d; parent = r2; }
		}
		assert(parent!=null) : "nullness";
		// adjust to limit extension range
		double dx = r.x - parent.x, dy = r.y - parent.y;
		// A target sitting exactly on its nearest germ has no direction, so nothing is added.
		if(dx==0 && dy==0) return null;
		double dr = Math.sqrt(dx*dx+dy*dy);
		dx/=dr; dy/=dr;
		// Example: parent (10,10), target (10,30), stepSize 5 gives dr 20, unit vector (0,1) and a
		// new germ at (10,15); a target closer than 5 is used as is.
		double step = Math.min(stepSize, dr);
		int x2 = (int) Math.round( parent.x + dx*step );
		int y2 = (int) Math.round( parent.y + dy*step );
		// Points outside 0..width-1 and 0..height-1 are rejected with null, not clamped, so
		// targets on the bottom or right edge can be approached but never reached.
		if(x2>=width || y2>=height) return null;
		else if(x2<0 || y2<0) return null;  // not accepted
		else {
			Germ r2 = new Germ(this, x2, y2);
			r2.parent = parent;
			germs.add(r2);
			return r2;
		}
	}
	
	// rendering
	
	public void paint(Graphics2D g) {
		g.setColor(Color.lightGray);
		for(Object o : germs) {
			Germ r = (Germ) o;
			// A parentless germ is drawn as a zero-length line, giving a single dot.
			if(r.parent==null) g.drawLine(r.x, r.y, r.x, r.y);
			else g.drawLine(r.x, r.y, r.parent.x, r.parent.y);
		}
		if(root!=null) {
			GeneralPath rp = new GeneralPath();
			rp.moveTo(root.x, root.y);
			if(root!=null) {
				Germ r = root;
				while(r!=null) { rp.lineTo(r.x, r.y); r = r.parent; }
			}
			g.setColor(Color.red);
			g.setStroke(new BasicStroke(lineWidth));
			g.draw(rp);
		}
	}
	
	// animation
	
	public static void install(JFrame frame) {
		// One-element arrays let the overlay and the mouse handler share a pointer position and a
		// model that can be replaced later; with the slot null, the overlay paints nothing.
		int[] pointerxy = new int[2];  // initially 0,0
		GerminationModel[] model = new GerminationModel[1]; model[0] = null;
		JPanel overlay = new OverlayPanel(model);
		overlay.setOpaque(false);
		frame.getLayeredPane().add(overlay);
		overlay.setBounds(0, 0, frame.getWidth(), frame.getHeight());
		overlay.setVisible(true);
		GrowthMouseHandler listener = new GrowthMouseHandler(overlay, model, pointerxy, frame);
		overlay.addMouseMotionListener(listener);
		overlay.addMouseListener(listener);
	}
	
	int ticks = 0;
	float lineWidth = 0.5f;
	double scale = 1.0;
	boolean finished = false;
	/**
	 * Only ticks and finished are reset, so root, germs, lineWidth and scale carry over into a new
	 * run.
	 */
	void startGrowth(Component comp) {
		ticks = 0;
		finished = false;
		new GrowthThread(this, comp).start();
	}
	void step(Component comp) {
		if(finished) return;
		ticks++;
		// The 81st call marks the model finished, and from then on every call returns at once.
		if(ticks>80) {
			finished = true;
			return;
		}
		// Until a root exists, each tick adds 15 edge-aimed germs and tries 10 seeds. After that,
		// each tick thickens the red line by 0.06 and multiplies scale by 0.9.
		if(root==null) {
			spawnGerms(15, 0,0, width, height);
			Germ r = findSeed(10);
			if(r!=null) root = r;
		}
		else {
			lineWidth+=0.06f;
			scale*=0.9;
		}
		// An interrupt during the pause ends the tick without queuing a repaint.
		try { Thread.sleep(15); } catch(InterruptedException ex) { return; }
		EventQueue.invokeLater(new GrowthRepaintTask(this, comp));
	}


	
}
