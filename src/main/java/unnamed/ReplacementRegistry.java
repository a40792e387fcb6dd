/*
 * Process-wide store of replacement entries keyed by shortcut, built on the first getInstance call
 * from a file under the user's home or from built-in defaults. The table model reads and rekeys
 * the entries table directly, and the menu item opens the dialog and saves once it closes. Storage
 * goes through serialize and restore, a nested list of per-entry lists. The enabled flag is not
 * part of that list.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JMenuItem;

public final class ReplacementRegistry {
	/**
	 * Maps each shortcut to its entry; a key must equal the entry's shortcut field, so a rename
	 * removes and reinserts the entry. Putting an existing shortcut replaces the earlier entry.
	 */
	final Hashtable entries = new Hashtable();

	private static ReplacementRegistry instance = null;

	/**
	 * Read and set only by the dialog here; serialize leaves it out, so it is not written to the
	 * file.
	 */
	public boolean autoReplaceEnabled=true;
	
	private ReplacementRegistry() {
		// Loading here means the first getInstance call reads the file or installs the defaults
		// before any caller sees the registry.
		load();
	}

	/**
	 * Adds the built-in entries without clearing first: an entry with the same shortcut is
	 * replaced and any other entry stays. The last argument of each is the caret rewind counted
	 * from the end of the text.
	 */
	public void loadDefaults() {
		putEntry(new ReplacementEntry(
				
				"nacli"
				,"new ActionListener() { public void actionPerformed(final ActionEvent ae) {\n   \n} }"
				,4));
		putEntry(new ReplacementEntry("ntpr","new Throwable().printStackTrace(System.out);",0));
		putEntry(new ReplacementEntry("prstr","printStackTrace();",0));

		putEntry(new ReplacementEntry("sysop","System.out.println(\"\");",3));
		putEntry(new ReplacementEntry("syserr","System.err.println(\"\");",3));
		
		// exception
		putEntry(new ReplacementEntry("trycaf","try{\n}\ncatch(final Exception e) {\n   throw e;\n}\nfinally{\n}",0));
		putEntry(new ReplacementEntry("trycat","try{\n}\ncatch(final Exception e) {\n   e.printStackTrace();\n}",0));
		putEntry(new ReplacementEntry("catchefi","catch(final Exception e) {\n   throw e;\n}\nfinally{\n}",0));
		putEntry(new ReplacementEntry("catchex","catch(final Exception e) {\n   throw e;\n}",0));
		putEntry(new ReplacementEntry("catchprop","catch(final Exception e) {\n   throw new RuntimeException(e);\n}",0));

		putEntry(new ReplacementEntry("importswings","import javax.swing.*;\nimport javax.swing.event.*;\nimport java.awt.BorderLayout;\nimport java.awt.event.*;\n",0));
		
		// special coding
		putEntry(new ReplacementEntry("staticmain","public static void main(final String[] arguments) throws Exception {\n}",2));
		putEntry(new ReplacementEntry("edtlater","EventQueue.invokeLater(new Runnable() { public void run() {\n      \n}});",5));
		putEntry(new ReplacementEntry("edtwait","EventQueue.invokeAndWait(new Runnable() { public void run() {\n      \n}});",5));
		putEntry(new ReplacementEntry("newthread","Thread t = new Thread() {\n   public void run()\n   {\n      \n   }\n };\nt.start();",20));

		// joptionpane
		putEntry(new ReplacementEntry("jopterror","JOptionPane.showMessageDialog(null, \"blabla\", \"Error\", JOptionPane.ERROR_MESSAGE);",0));
		putEntry(new ReplacementEntry("joptconf","int rep = JOptionPane.showConfirmDialog(parentComponent, \"Are you sure ?\", \"Confirmation\", JOptionPane.YES_NO_CANCEL_OPTION);\r\n//if(rep!=JOptionPane.OK_OPTION) { return; }",0));
		putEntry(new ReplacementEntry("joptinp","String rep = JOptionPane.showInputDialog(TopFrame.this, \"Please enter your name...\", \"Name input\", JOptionPane.QUESTION_MESSAGE);",0));
		putEntry(new ReplacementEntry("joptopt","int choosed = JOptionPane.showOptionDialog(null, \"What now ?\", \"Title\",\n   JOptionPane.YES_NO_CANCEL_OPTION,\n   JOptionPane.QUESTION_MESSAGE, null,\n   new String[]{\"Yes\", \"No\", \"Cancel\", \"Maybe\"}, \"No\");",0));

		putEntry(new ReplacementEntry("sleep100","try{ Thread.sleep(100); } catch(InterruptedException ex) { break; }",0));
	
		putEntry(new ReplacementEntry("mousad"
				,"new MouseAdapter() {\n  @Override public void mousePressed(MouseEvent me)\n  {\n  }\n  @Override public void mouseReleased(MouseEvent me)\n  {\n  }\n}"
				,3));
		putEntry(new ReplacementEntry("kadap","new KeyAdapter() {\n   @Override public void keyPressed(KeyEvent ke)\n   {\n      \n   }}",6));
		
		putEntry(new ReplacementEntry("wlisterm","addWindowListener(new WindowAdapter() {   \n   @Override public void windowClosed(WindowEvent we)   {\n      terminate();\n   }\n   @Override public void windowClosing(WindowEvent we)\n   {\n      terminate();\n   }\n   void terminate()\n   {\n      // System.exit(0); ?\n   }\n});",0));

		putEntry(new ReplacementEntry("flowpan"
				,"new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));",0));
		putEntry(new ReplacementEntry("boxpan"
				,"JPanel pan = new JPanel();\r\npan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));",0));
		putEntry(new ReplacementEntry("borpan"
				,"new JPanel(new BorderLayout())",0));
		putEntry(new ReplacementEntry("borcen"
				,"BorderLayout.CENTER",0));
		
		putEntry(new ReplacementEntry("tostrmet"
				,"@Override public final String toString() {\n   StringBuilder sb = new StringBuilder();\n   //...\n   return sb.toString();\n}",32));

		putEntry(new ReplacementEntry("stribu"
				,"StringBuilder sb = new StringBuilder();\n",0));
		
		putEntry(new ReplacementEntry("prifa","private final ",0));
		
		putEntry(new ReplacementEntry("nimbuss","putClientProperty(\"JComponent.sizeVariant\", \"small\")",0));
		
		putEntry(new ReplacementEntry("notimpl","JOptionPane.showMessageDialog(null, \"Sorry not implemented\", \"Not implemented\", JOptionPane.ERROR_MESSAGE);\n\nnew Throwable().printStackTrace();",0));
		
		final String goodlook="try {\n" + 
		   "   \n" + 
		   "//UIManager.setLookAndFeel(\"com.jgoodies.looks.windows.WindowsLookAndFeel\");\n" + 
		   "   UIManager.setLookAndFeel(\"com.jgoodies.looks.plastic.Plastic3DLookAndFeel\");\n" + 
		   "   //UIManager.setLookAndFeel(\"com.jgoodies.looks.plastic.PlasticLookAndFeel\");\n" + 
		   "   //UIManager.setLookAndFeel(\"com.jgoodies.looks.plastic.PlasticXPLookAndFeel\");\n" + 
		   "} catch (Exception e) { e.printStackTrace(); }";
		putEntry(new ReplacementEntry("goodlook"
				,goodlook,0));

		putEntry(new ReplacementEntry("supun"
				,"@SuppressWarnings(\"unchecked\")",0));
		putEntry(new ReplacementEntry("nullable"
				,"/*@org.checkerframework.checker.nullness.qual.Nullable*/",0));
		putEntry(new ReplacementEntry("supnu"
				,"@SuppressWarnings(\"nullness\")",0));
		
		putEntry(new ReplacementEntry("supig"
				,"@SuppressWarnings(\"igj\")",0));


		putEntry(new ReplacementEntry("suplo"
				,"@SuppressWarnings(\"lock\")",0));
		putEntry(new ReplacementEntry("supja"
				,"@SuppressWarnings(\"javari\")",0));
		putEntry(new ReplacementEntry("supin"
				,"@SuppressWarnings(\"interning\")",0));


		putEntry(new ReplacementEntry("asnonu"
				,"assert xx!=null : \"nullness\";",20));
		putEntry(new ReplacementEntry("singleholder"
				,"  // singleton XXX, thread safe & init on demand (JavaOne2009)\n  private static class SingletonHolder {\n     private static final XXX instance = new XXX();\n  }\n  private XXX() { }\n\n  public static XXX getInstance() {\n     return SingletonHolder.instance;\n  }",0));

		
		putEntry(new ReplacementEntry("booelan","boolean",0));
		putEntry(new ReplacementEntry("Wthur","Winterthur",0));
		putEntry(new ReplacementEntry("CDFS","La Chaux-de-Fonds",0));
		putEntry(new ReplacementEntry("fubak","final",0));
		
		
		putEntry(new ReplacementEntry("serialimpl",
				  "private static final long serialVersionUID = 1L;\n" + 
		          "\n" + 
		          "private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException\n" + 
		          "{\n" + 
		          "}\n" + 
		          "\n" + 
		          "private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException\n" + 
		          "{\n" + 
		          "}\n" + 
		          "\n" + 
		          "private void readObjectNoData() throws java.io.ObjectStreamException\n" + 
		          "{\n" + 
		          "}\n"
				,0));
	}
	
	/**
	 * Keys the entry by its current shortcut, so a later change to that field needs the caller to
	 * rekey it.
	 */
	private void putEntry(ReplacementEntry me) {
		this.entries.put( me.shortcut,me);
	}

	/**
	 * Registers an empty entry under a fixed placeholder shortcut; a second call before the first
	 * is renamed replaces it in the table, since both share that key.
	 */
	public ReplacementEntry newEntry() {
		final ReplacementEntry mp=new ReplacementEntry("?-?-?-?","",0);
		this.entries.put( mp.shortcut, mp);
		return mp;
	}

	/**
	 * Returns null when the label is not a key.
	 */
	public ReplacementEntry getEntry(String label) {
		return (ReplacementEntry)this.entries.get(label);
	}

	public boolean hasEntry(String label) {
		return this.entries.containsKey(label);
	}

	/**
	 * The first call creates the registry, which runs load; later calls return that same object.
	 */
	public static ReplacementRegistry getInstance() {
		if (instance == null) {
			instance = new ReplacementRegistry();
		}
		return instance;
	}

	/**
	 * The item's action opens the modal dialog and saves the registry once the dialog closes.
	 */
	public JMenuItem createMenuItem() {
		final JMenuItem repl=new JMenuItem("Autoreplacements...",Icons.tableIcon);
		repl.addActionListener(new OpenDialogAction(this));
		return repl;
	}

	/**
	 * Writes serialize() to the file under the user's home; any failure is printed and swallowed,
	 * so the caller gets no signal.
	 */
	public void save() {
		final File fj=new File(System.getProperty("user.home"),".tide_global/tide_autoreplacements.vec");
		try {
			FileUtils.saveVector(fj,serialize());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void load() {
		final File fj=new File(System.getProperty("user.home"),".tide_global/tide_autoreplacements.vec");
		final File fj_old=new File(System.getProperty("user.home"),"tide_autoreplacements.vec");
		
		// migrate the file from its former location
		if(fj_old.exists()) {
			try{
				// The old file is copied to the new path and then deleted, with deletion put off
				// to exit when it fails; a failed copy is only printed, and loading goes on with
				// whatever sits at the new path.
				FileUtils.copyFile(fj_old,fj);
				if(!fj_old.delete()) fj_old.deleteOnExit();
			}catch(Exception e) { e.printStackTrace(); }
		}
		
		// A readable file replaces the table's content. On any exception restore may already have
		// cleared it and put some entries, and the defaults are then added on top. With no file
		// only the defaults are used.
		if(fj.exists()) {
			try {
				restore(FileUtils.loadVector(fj));
			} catch(Exception e) {
				e.printStackTrace();
				loadDefaults();
			}
		} else {
			loadDefaults();
		}
	}
			
	/**
	 * Produces [Integer 1, list of entry lists], each inner list from toList in the table's
	 * iteration order; restore reads back only slot 1.
	 */
	public List serialize() {
		final List p=new ArrayList();
		p.add(new Integer(1));
		
		final List map=new ArrayList();
		p.add(map);
		
		for (final Object object : entries.values()) {
			final ReplacementEntry mp= (ReplacementEntry)object;
			map.add(mp.toList());
		}
		return p;
	}
	
	/**
	 * Clears the table, then rebuilds it from slot 1; each inner list is cast to ArrayList, so any
	 * other List type throws ClassCastException after the clear.
	 */
	public void restore(List p) {
		this.entries.clear();
		
		List map=(ArrayList)p.get(1);
		for(int i=0;i<map.size();i++) {
			// Entries with repeated shortcuts collapse to the last one read.
			putEntry(new ReplacementEntry((ArrayList)map.get(i)));
		}
	}
}
