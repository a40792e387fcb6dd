/*
 * Holds a primary word-count list (stat1), an optional second list (stat2) read from a stat file,
 * and their log-likelihood comparison, all written as text into one shared document. The
 * constructor shows the dialog, then fills stat1 either from a given list or through a background
 * StatsParseTask; menu items forward to small listener classes that call back into this dialog.
 * chooseStat2 must succeed before compareStat2, which hands working copies of both lists to a
 * ComparisonTask thread. writeComparison fills diffTerms and writeDetails reads it. Static helpers
 * run multi-file analyses (successive versions, or parts against a normative list) into frames of
 * their own.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**	A tool to collect word statistics and compare statistical descriptions.
 * 	Uses {@link LlhAnalysis} to compare word frequencies and find terms that
 *	are very relevant to the scope of each collection.
 */
public final class WordStatsDialog extends JDialog
{
	/**
	 * Word counts of stat1. For a parsed folder it starts empty and the StatsParseTask thread
	 * appends to it later, so it can be incomplete while parsing runs.
	 */
	final List	stat1Words = new ArrayList();
	/**
	 * Name given at construction and shown in the title; once sanitized it is also the chooser
	 * preference key in chooseStat2 and part of the default file name in saveStat1.
	 */
	String stat1Name= "WordStatsTool";
	
	/** Source name of stat1, shown in the title and in the comparison table. */
	String stat1FileName;
	/** Null until stat2 has been loaded from a file. */
	private File stat2File =null;

	/**
	 * Cleared and refilled by each successful chooseStat2 and sorted with LlhComparator;
	 * compareStat2 copies or filters it before use.
	 */
	final List	stat2Words = new ArrayList();

	/**
	 * Comparison result kept by the last writeComparison call after filterByCount; writeDetails
	 * takes stat2-specific terms from its start and stat1-specific terms from its end, matching
	 * its column headers.
	 */
	final List	diffTerms = new ArrayList();

	/**
	 * Styled document behind textPane; the summary and detail writers append to it, as does
	 * compareStat2 for stat2's header lines.
	 */
	final ConsoleDocument document = new ConsoleDocument();
	final JTextPane textPane = new JTextPane(document);
	JCheckBoxMenuItem removeStopwordsItem = new JCheckBoxMenuItem("Remove English Stopwords", true);
	/**
	 * writeComparison passes the opposite of this selection as the third argument of compareWords.
	 */
	JCheckBoxMenuItem onlyCommonItem = new JCheckBoxMenuItem("Only consider words present in both stats",false);
	
	/**
	 * Instance settings; the static analysis methods declare locals with the same names and
	 * values, so changing these does not affect them.
	 */
	int topCount=13;
	double logLikelihoodThreshold=9.0;
	
	
	/** Number of windows created so far, used to offset each new one. */
	static int windowCount=0;

	/**
	 * Wraps an already collected word list as stat1; name tags the title and filename is shown as
	 * its source.
	 */
	public WordStatsDialog( List words1, String name, String filename)
	{
		this( name, filename,null, words1);
	}
	
	/** Create the dialog, and immediately start parsing a collection of files. */
	public WordStatsDialog( String name, List javaFiles, String displayName) 
	{
		// Passes no preset words, so the shared constructor takes its file-parsing branch when the
		// list is non-empty.
		this( name, displayName,javaFiles,null);
	}

	
	
	/**
	 * Shared by both public constructors. The dialog is made visible before stat1 is filled, and
	 * only one branch runs: preset words win over files, a non-empty file list starts a background
	 * parse, and anything else writes a notice.
	 */
	private WordStatsDialog( String name, String displayName, List javaFiles, List words1) 
	{
		super( AppContext.getMainFrame(), "Word Statistics Tool [" +name+"]",false);
		// Incremented before placement, so even the first window is shifted one step.
		windowCount++;
		this.stat1Name = name;
		this.stat1FileName = displayName;
		
		textPane.setEditable(false);
		getContentPane().add( SwingUtils.styleScrollPane(new JScrollPane(textPane)), BorderLayout.CENTER);
		setSize(900, 670);
		setLocationRelativeTo(AppContext.getMainFrame());
		
		// offset each new window a little
		Point p = getLocation();
		// Both offsets repeat every 20 windows: window 1 moves by (30, 24), window 19 by (570,
		// 456), window 20 by (0, 0) and window 21 by (30, 24) again.
		p.translate(( windowCount%20)*30, windowCount%20 * 24);
		setLocation(p);
		// Applied after the offset, so the shifted position is the one checked against the main
		// frame.
		WindowPlacement.keepWithin( (Component) AppContext.getMainFrame(), this);
		
		// so we get neat tabs
		TabStop[] tabStops = new TabStop[] { new TabStop(90,	TabStop.ALIGN_RIGHT,TabStop.LEAD_NONE),
												new TabStop(160, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
												new TabStop(220, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
												new TabStop(240, TabStop.ALIGN_LEFT, TabStop.LEAD_NONE),
												new TabStop(440, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
												new TabStop(510, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
												new TabStop(570, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
												new TabStop(590, TabStop.ALIGN_LEFT, TabStop.LEAD_NONE),
												};
		// Eight stops form two groups of three right-aligned number columns followed by a
		// left-aligned word column, matching the two-column layout written by writeDetails.
		TabSet tabSet = new TabSet(tabStops);
		document.setTabs( tabSet);
		
		// Menus are attached before setVisible so the dialog appears with its menu bar.
		buildMenus();
		setVisible(true);
		
		if ( words1!=null) {
			document.appendBoldLine("Stat1:  read from "+ displayName);
			stat1Words.addAll( words1);
			// Preset words are sorted with LlhComparator, the same ordering chooseStat2 gives
			// stat2.
			Collections.sort(stat1Words, new LlhComparator());
		}
		else if ( javaFiles != null && !javaFiles.isEmpty())
		{
			document.appendBoldLine("Stat1:  "+displayName );
			ProgressDialog2 progress = new ProgressDialog2(this, "Word statistics", false);
			progress.setMessage( displayName);
			
			// The task runs off the event thread and appends to stat1Words when parsing is done;
			// priority 4 is one below Thread.NORM_PRIORITY.
			Thread taskThread = new Thread(new StatsParseTask( this, progress, javaFiles));
			taskThread.setName("Word statistics");
			taskThread.setPriority(4);
			
			taskThread.start();
		}
		else 
		{
			document.appendBoldLine("Stat1: NO FILES TO ANALYSE.");
		}
	}


	 /**
	  * Returns false only when the chooser is cancelled, leaving stat2 as it was; otherwise
	  * stat2Words is replaced by the file's items, sorted with LlhComparator, and stat2File is
	  * set, which compareStat2 requires.
	  */
	 boolean chooseStat2(  )
	{
		
		// The shared word_statistics folder under the user's home is created on first use.
		File lastFileSaved = new File(System.getProperty("user.home"), ".tide_global/word_statistics/");
		if ( !lastFileSaved.exists()) lastFileSaved.mkdirs();

		File stat1File = new FileChooser(this).setTitle("Choose a stat file to compare with...").setPreferenceKey( sanitizeFileName(stat1Name), lastFileSaved).chooseFile();
		if (stat1File==null) return false;
		StatsSection stats = LlhAnalysis.readWordFile(stat1File);
		// The file is read before stat2Words is cleared, so an exception from readWordFile leaves
		// the previous stat2 intact.
		stat2Words.clear();
		stat2Words.addAll( stats.items);
		Collections.sort(stat2Words, new LlhComparator());
		stat2File = stat1File;
		return true;
	}



/** Returns a simplified filename as a display name. */
	public static String statDisplayName( File f)
	{
		return TextUtil.removeAnySuffix(f.getName(), true, new String[] { ".wstat" } );
	}

/** A pretty output of the most specific words of each stat, compared to the given normative word list. */
	static void writeOverview( List words1, List stats, ConsoleDocument o, boolean filterStopwords)
	{
		// Local values independent of the instance fields; the header below reports them as the
		// top 13 terms with |-2logL| above 9.0.
		int topCount = 13;
		double logLikelihoodThreshold=9.0;
		
		TabStop[] tabStops = new TabStop[5];
		// Five right-aligned stops 60 points apart, at 360, 420, 480, 540 and 600, set before the
		// header row so its columns and each file's row line up.
		for (int i = 0; i < tabStops.length; i++)
			tabStops[i] = new TabStop(360.0f+ 60 * i, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
		o.setTabsAtEnd( new TabSet( tabStops));
		o.appendLine("\nOverview\twords \tterms \tcommon");

		// compute llh for each stat
		List diffLines = new ArrayList();
		// First pass: each stat file is read once, compared with words1 and given an overview row;
		// its describeExtremes text is kept so all detail tables follow the complete overview.
		for (int i = 0; i < stats.size(); i++) {
			StatsSection section = LlhAnalysis.readWordFile( (File) stats.get(i));
			List statChunk = section.items;
			// Only the per-file list is filtered here; words1 is compared as passed in.
			if (filterStopwords ) statChunk = LlhAnalysis.removeStopWords( statChunk);
			
			List diff = LlhAnalysis.compareWords( words1, statChunk, true, null);
			String lines = LlhAnalysis.describeExtremes(topCount, logLikelihoodThreshold, diff);
			diffLines.add( lines);
			o.appendBold("\n "+ statDisplayName( (File) stats.get(i)) );
			// Row values: the list's total count, its number of distinct entries, and how many of
			// them words1 shares.
			o.appendText(" \t" + LlhAnalysis.totalCount(statChunk) + " \t" + statChunk.size()+"\t"+LlhAnalysis.intersect( words1, statChunk).size() );
			
		}
	
		o.appendBoldLine("\n\ntop "+topCount+" non specific / specific terms with |-2logL| > "+logLikelihoodThreshold);
		
		// write full table
		tabStops = new TabStop[] { new TabStop(60, TabStop.ALIGN_DECIMAL,TabStop.LEAD_NONE),
												new TabStop(90, TabStop.ALIGN_LEFT,TabStop.LEAD_NONE),
												};
		// New stops replace the overview ones: a decimal-aligned stop at 60 and a left stop at 90
		// for the describeExtremes lines.
		o.setTabsAtEnd( new TabSet(tabStops ) );
		
		
		
		// Entry i of diffLines belongs to file i, since both loops walk the same list in order.
		for (int i = 0; i < stats.size(); i++) {
			o.appendBoldLine("\n"+ statDisplayName( (File) stats.get(i)) );
			o.appendLine((String) diffLines.get(i));
		}
	}

	/**
	 * Nothing happens unless the user confirms with at least one file; the frame is created first
	 * and then filled on the calling thread, in the order the files were listed.
	 */
	static void showEvolutionAnalysis(boolean filterStopwords, boolean useCommonWordsOnly)
	{
		// Select different versions of the same source
		
		FileListEditor versioned = new FileListEditor("stat files", JFileChooser.FILES_ONLY,null);
		versioned.lastFile = new File(System.getProperty("user.home"), ".tide_global/word_statistics/");
		versioned.installDropTarget();

		int answer = JOptionPane.showConfirmDialog(null, versioned, "Choose the stat files", JOptionPane.OK_CANCEL_OPTION);
		if (answer != JOptionPane.OK_OPTION) return;
		List versionedFiles = versioned.getPaths();
		if ( versionedFiles.isEmpty())
			return;

		
		ConsoleDocument o =new ConsoleDocument();
		JTextPane pane = new JTextPane( o);
		pane.setEditable(false);
		JFrame frame = SwingUtils.createFrame( "Evolution Analysis of "+versionedFiles.size() +" Subsequent Versions",
													new JScrollPane(pane), false);
		frame.setSize(800, 700);													
		frame.setLocationRelativeTo(null);													
																										
		runEvolutionAnalysis(versionedFiles, o, filterStopwords, useCommonWordsOnly);
	}

	/**
	 * Compares each stat file with the one before it, so with files A, B and C the pairs are A to
	 * B and B to C, and diffLines holds two entries. Needs at least one file, since index 0 is
	 * read unconditionally. Each file also becomes a series in a log-log frequency chart.
	 */
	static void runEvolutionAnalysis(List versionedFiles, ConsoleDocument o, boolean filterStopwords, boolean useCommonWordsOnly)
	{
		System.out.println("History analysis of "+versionedFiles);
		
		StatsSection section = LlhAnalysis.readWordFile( (File) versionedFiles.get(0));
		List view1 = section.items;
		// Filtering happens before plotting, so the chart shows the same lists that are compared.
		if (filterStopwords ) view1 = LlhAnalysis.removeStopWords( view1);
		
		String label1 = statDisplayName( (File) versionedFiles.get(0));
		ChartDialogBuilder wordFrequencies = new ChartDialogBuilder("Word frequencies (Log-Log)");
		wordFrequencies.getPanel().setLogX(true);
		wordFrequencies.getPanel().setLogY(true);
		PolylinePlot series = null;
		series=new PolylinePlot(label1);
		series = LlhAnalysis.toSeries( view1, label1);
		series.setLineStyle( Color.red, 1);
		wordFrequencies.addSeries( series);
		wordFrequencies.zoomToFit();
		wordFrequencies.createDialog((Component) null);
	
		
		int topCount = 13;
		double logLikelihoodThreshold=9.0;
		
		// for alignment, reset existing:
		TabStop[] tabStops = new TabStop[5];
		// Five right-aligned stops at 160, 220, 280, 340 and 400 for the overview columns.
		for (int i = 0; i < tabStops.length; i++)
			tabStops[i] = new TabStop(160.0f + 60 * i, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
		o.setTabsAtEnd( new TabSet( tabStops));
		
		
		o.appendBoldLine("History analysis of " + versionedFiles.size() + " stats");
		if ( !useCommonWordsOnly)
			o.appendLine("(Only considering words appearing in both stats)");
		o.appendLine("Using Log Likelihood Analysis, displaying "+topCount+" top removed/added terms"+" with |-2log L|>"+logLikelihoodThreshold);
		
		o.appendLine("\nOverview\twords \tterms \tcommon");
		o.appendBold(" " + label1);
		// The first file has no predecessor, so its common column shows a dash.
		o.appendText(" \t" + LlhAnalysis.totalCount(view1) + " \t" + view1.size()+"\t-" );

		// compute llh for each stat pair
		List diffLines = new ArrayList();
		for (int i = 1; i < versionedFiles.size(); i++)
		{
			String label2 = statDisplayName( (File) versionedFiles.get(i));
			System.out.println("Analyse "+label2);
			
			StatsSection section1 = LlhAnalysis.readWordFile( (File) versionedFiles.get(i));
			List view2 = section1.items;
			System.out.println(" "+view2.size()+" words");
			if (filterStopwords) view2= LlhAnalysis.removeStopWords( view2);
			

			PolylinePlot series12 = LlhAnalysis.toSeries( view2, label2);
			// The first file's line is red; each later file takes the next colour from
			// NamedColors.
			series12.setLineStyle(NamedColors.nextColor(), 1);
			wordFrequencies.addSeries( series12);
		
			o.appendBold("\n " + label2);
			o.appendText(" \t" + LlhAnalysis.totalCount(view2) + " \t" + view2.size()+"\t"+LlhAnalysis.intersect(view1, view2).size());
			
			// Older list first, newer list second, with no progress reporter.
			List relevantWords = LlhAnalysis.compareWords(view1, view2, useCommonWordsOnly, null );
		
			String lines = LlhAnalysis.describeExtremes(topCount,logLikelihoodThreshold, relevantWords);
			diffLines.add( lines);
			
			// The filtered newer list becomes the baseline for the next pair, so each file is read
			// only once.
			view1=view2;
		}
		
		System.out.println("done... writing");
	
		o.appendBoldLine("\n\ntop removed / added terms");
		
		// write full table
		tabStops = new TabStop[] { new TabStop(60, TabStop.ALIGN_DECIMAL,TabStop.LEAD_NONE),
												new TabStop(90, TabStop.ALIGN_LEFT,TabStop.LEAD_NONE),
												};
		o.setTabsAtEnd( new TabSet(tabStops ) );
		
		
		o.appendBold("\n" + statDisplayName( (File) versionedFiles.get(0)) );
		o.appendLine("   \t   <first stat>");
		for (int i = 1; i < versionedFiles.size(); i++)
		{
			o.appendBoldLine("\n"+statDisplayName( (File) versionedFiles.get(i)) );
			// Offset by one because diffs start at the second file: file i shows the change from
			// file i-1.
			o.appendLine((String) diffLines.get(i-1));
		}
		
		System.out.println("done.");
	}

	/**
	 * Stopwords are removed from the lead list before asking for files; after a confirmed,
	 * non-empty selection the frame is set up and the comparison handed to a DiffWorker thread, so
	 * this method returns without waiting.
	 */
	static void showNormativeCompare(List view1, String leadName, boolean filterStopwords)
	{
		if (filterStopwords ) view1 = LlhAnalysis.removeStopWords( view1);
	
		FileListEditor versioned = new FileListEditor("stat files", JFileChooser.FILES_ONLY,null);
		versioned.installDropTarget();

		int answer = JOptionPane.showConfirmDialog(null, versioned, "Choose the stat part files", JOptionPane.OK_CANCEL_OPTION);
		if (answer != JOptionPane.OK_OPTION) return;
		List selected = versioned.getPaths();
		if ( selected.isEmpty())
			return;

		ConsoleDocument o =new ConsoleDocument();
		String msg = "Comparing to normative corpus of "+leadName;
		o.appendBoldLine( msg);
		JFrame toolFrame = SwingUtils.createFrame(msg, new JScrollPane(new JTextPane(o)), false);
		toolFrame.setSize(800, 700);													
		toolFrame.setLocationRelativeTo(null);													
		
		Thread worker = new DiffWorker( view1, selected, o,  filterStopwords);
		worker.start();
	}

	/**
	 * Requires a successful chooseStat2. Both lists are copied or filtered into working lists,
	 * stat2's header lines are written, and the comparison runs on a new ComparisonTask thread.
	 */
	void compareStat2(boolean filterStopwords)
	{
		// stat2 must have been loaded before comparing
		assert stat2File!=null : "nullness";
	
		// When asked, stopwords are removed from both stats before counting and comparing.
		List stat2 = filterStopwords ? LlhAnalysis.removeStopWords( stat2Words) : new ArrayList( stat2Words);
		
		int count2 = LlhAnalysis.totalCount( stat2);		
		document.appendLine("\nReading stat2 from file "+ stat2File.getName()+"     \t("+stat2File.getParent()+")");
		// Here "words" is the number of distinct entries and "items" the total count.
		document.appendLine("stat2 contains "+ stat2.size()+" words and "+count2+" items         \t("+TimeUtils.formatRelativeDateTime( stat2File.lastModified() )+")");
		
		
		// Without filtering, new ArrayList copies are passed on, so the worker does not read
		// stat1Words or stat2Words themselves.
		List stat1 = filterStopwords ? LlhAnalysis.removeStopWords( stat1Words) : new ArrayList( stat1Words);
		
		ProgressDialog2 progress = ProgressDialog2.create("Comparing stats");
		
		Thread worker = new Thread( new ComparisonTask( this, progress, stat1, stat2));
		worker.start();
	 }


	/**
	 * Six top-level menus are built; every item forwards to a listener object constructed with
	 * this dialog. Items that need stat2 start disabled and are collected in selectableItems.
	 */
	private void buildMenus()
	{
		setJMenuBar( new JMenuBar());
		JMenu fileMenu = new JMenu(" File ");
		getJMenuBar().add( fileMenu);

		JMenu optionsMenu = new JMenu(" Options ");
		getJMenuBar().add( optionsMenu);
		 optionsMenu.add( removeStopwordsItem);
		 optionsMenu.add( onlyCommonItem);

		JMenu stat1Menu= new JMenu(" Stat1 ");
		getJMenuBar().add( stat1Menu);
		
		JMenu stat2Menu = new JMenu(" Stat2 ");
		getJMenuBar().add( stat2Menu);
		
		JMenu compareMenu = new JMenu(" Compare... ");
		getJMenuBar().add( compareMenu);
		compareMenu.setToolTipText("Enabled after loading stat2");
		
		JMenu fileCollector = new JMenu(" Crate New Stat... ");
		// A 60-pixel strut sets the last menu apart from the others.
		getJMenuBar().add( Box.createHorizontalStrut(60) );
		getJMenuBar().add(fileCollector);

		JMenuItem scoreItem = new JMenuItem( "View most frequent words");
		stat1Menu.add( scoreItem);
		scoreItem.addActionListener( new ShowStat1Listener(this));
	
		JMenuItem statsChartItem = new JMenuItem( "Word Frequencies Plot",    Icons.linesIcon(16.0, 16.0));
		stat1Menu.add( statsChartItem);
		statsChartItem.addActionListener( new WordFrequencyListener(this));
		
		JMenuItem wordCloudItem = new JMenuItem( "Word Cloud",    Icons.textIcon( 14,14, true, "W", Color.blue));
						wordCloudItem.setToolTipText("Press Shift to also see the english stopwords, if any");
				stat1Menu.add( wordCloudItem);
				wordCloudItem.addActionListener( new WordCloudListener(this));
		
		JMenuItem statOfStatItem = new JMenuItem( "Word Length Stat",    Icons.unknownIcon);
				stat1Menu.add( statOfStatItem);
				statOfStatItem.addActionListener( new WordLengthListener(this));
		
		JMenuItem details1Item = new JMenuItem("View stat1 details",  new MatrixIcon(15, 15, 3, 3, true) );
				stat1Menu.add( details1Item);
				details1Item.addActionListener( new Stat1DetailsListener(this));
				
		JMenuItem saveStat1Item = new JMenuItem("Save Stat1...",  Icons.negativeOffsetIcon );
				fileMenu.add( saveStat1Item);
				saveStat1Item.addActionListener( new RefreshListener6(this));
		
		JMenuItem closeItem = new JMenuItem( "Quit", Icons.smallCrossIcon);
		fileMenu.addSeparator();
		fileMenu.add( closeItem);
		closeItem.addActionListener( new CloseListener2(this));
		
		
		
		JMenuItem loadStatItem = new JMenuItem("Load stat from file...", Icons.positiveOffsetIcon);
		fileCollector.add( loadStatItem);
		loadStatItem.addActionListener( new CompareStatListener( this, loadStatItem));
				
		JMenuItem parseJavaItem = new JMenuItem("Parse folder (java files only)...",  new DocumentIcon(16, 16, true, true, "J") );
		fileCollector.add( parseJavaItem);
		parseJavaItem.addActionListener( new EnableOptionListener2( this));
		
		JMenuItem collectFilesItem = new JMenuItem("Parse folder (all files)...",  new DocumentIcon(16, 16, true, true, "*") );
		fileCollector.add( collectFilesItem);
		collectFilesItem.addActionListener( new DisableOptionListener2( this));
		
		JMenuItem historyStatItem = new JMenuItem("Evolution analysis of N subsequent stats", Icons.uncheckedCircleIcon);
		fileCollector.addSeparator();
		fileCollector.add( historyStatItem);
		historyStatItem.addActionListener( new EvolutionOptionListener(this));
		
		JMenuItem applyFlags = new JMenuItem("Label stats using stat1 as normative corpus");
		applyFlags.setToolTipText("For example find labels for java.io, java.util, java.text  using java.* as normative corpus.");
		fileCollector.add( applyFlags);
		applyFlags.addActionListener( new ApplyFlagsListener(this));
		

		// Handed to the Load Stat2 listener while still empty and filled afterwards with the seven
		// stat2-dependent items; the list object passed is the one filled below.
		List selectableItems = new ArrayList();
		

		   JMenuItem loadStat2Item = new JMenuItem( "Load Stat2...",   Icons.positiveOffsetIcon);
		   stat2Menu.add( loadStat2Item);
		   loadStat2Item.addActionListener( new EnableMenuListener(this, selectableItems));
		
		stat2Menu.addSeparator();
		

		
				JMenuItem llhItem = new JMenuItem( "Log-Likelihood Compare",   Icons.pressedDotIcon);
				selectableItems.add( llhItem);
				llhItem.setEnabled(false);
				compareMenu.add( llhItem);
				llhItem.addActionListener( new ToggleSelectionListener(this));
		
		compareMenu.addSeparator();
		
		JMenuItem relevantItem = new JMenuItem( "Top 25 relevant differences table");
				selectableItems.add( relevantItem);
				relevantItem.setEnabled(false);
				compareMenu.add( relevantItem);
				relevantItem.addActionListener( new FontSizeListener(this));
				
		JMenuItem allDiffsItem = new JMenuItem( "All values table",  new MatrixIcon(15,15,3,4, true) );
				selectableItems.add( allDiffsItem);
				allDiffsItem.setEnabled(false);
				compareMenu.add( allDiffsItem);
				allDiffsItem.addActionListener( new LogLikelihoodListener(this));
				
		JMenuItem mainDiffItem = new JMenuItem( "Relevant values table",  new MatrixIcon(15,15,3,3,true) );
				selectableItems.add( mainDiffItem);
				mainDiffItem.setEnabled(false);
				compareMenu.add( mainDiffItem);
				mainDiffItem.addActionListener( new MainDiffsListener(this));
		
				JMenuItem wcItem = new JMenuItem( "Diff Word Cloud",    Icons.textIcon( 14,14, true, "W", Color.blue));
				selectableItems.add( wcItem);
				wcItem.setEnabled(false);
				compareMenu.add( wcItem);
				wcItem.addActionListener( new WeightedDiffsListener(this));
	
		JMenuItem showStat2Item = new JMenuItem( "View most frequent words");
		stat2Menu.add( showStat2Item);
		selectableItems.add( showStat2Item);
		showStat2Item.setEnabled(false);
		showStat2Item.addActionListener( new ShowStat2Listener(this));
		
		JMenuItem statsChart2Item = new JMenuItem( "Word Frequencies Plot",    Icons.linesIcon(16.0, 16.0));
		stat2Menu.add( statsChart2Item);
		selectableItems.add( statsChart2Item);
		statsChart2Item.setEnabled(false);
		statsChart2Item.addActionListener( new WordFrequencyLogListener(this));
		
	}

	/**
	 * Turns a path into a usable file-name part: "C:\src/java" becomes "C#_src_java".
	 */
	static String sanitizeFileName(String s)
	{
		return s.replace("\\", "_").replace("/", "_").replace(":", "#");
	}
	

/** Open the file or folder browser, ask for a folder of words or one already collected.
 */
	public static WordStatsDialog analyseFolder( final boolean parseJavaOnly)
  {
		// ask for a file, a folder or a stat file
		File statDir = new FileChooser(AppContext.getMainFrame()).selectFilesAndFolders().setTitle("Choose a file of folder to analyse "+(parseJavaOnly?"java files only":"all textfiles")+" or a stat to load...")
							.setPreferenceKey("WordStat_customFolderToAnalyse", (File) null).chooseFile();
   // Cancelling returns null and creates no dialog.
   if ( statDir==null) return null;
		
		List fileCollection = new ArrayList();
		if ( statDir.isDirectory())
		{
			if ( parseJavaOnly)
				FileUtils.collectJavaFiles( statDir, fileCollection, false, true);
			else 
				FileUtils.collectFiles( statDir, fileCollection, false, true);
		}
		else 
		{
			// The suffix test ignores case, so a ".WSTAT" file is also loaded as a stat; the
			// absolute path becomes the title name and the file name the source.
			if ( statDir.getName().toLowerCase().endsWith(".wstat"))
			{
				StatsSection section = LlhAnalysis.readWordFile( statDir);
				List stat1Terms = section.items;
				return new WordStatsDialog( stat1Terms, ""+statDir.getAbsolutePath(), statDir.getName());
			}
			else 
			{
				// Any other single file is parsed as a one-element collection.
				fileCollection.add( statDir);
			}
		}
		
		String absolutePath = statDir.getAbsolutePath();
		// An empty folder yields an empty list, which the constructor reports as "NO FILES TO
		// ANALYSE".
		return new WordStatsDialog( absolutePath, fileCollection, absolutePath);

  }

  /**
   * Proposes a name in the shared folder and writes one "word TAB count CRLF" line per stat1
   * entry, in the list's current order. With a project named demo and stat1Name "/src", the
   * suggested name is "demo__src_" followed by a timestamp and ".wstat".
   */
  final void saveStat1()
  {
	  File statFolder = new File(System.getProperty("user.home"), ".tide_global/word_statistics/");
	  if ( !statFolder.exists()) statFolder.mkdirs();

	  String prefix = "";
	  if (AppContext.isProjectOpen())
		  prefix += AppContext.getCurrentProject().getProjectName()+"_";
	  
	  String mainName =  prefix+ sanitizeFileName(stat1Name);
	  String defaultName = mainName+"_"+TimeUtils.isoDateTimeFileFormat.format( System.currentTimeMillis() )+".wstat";
	  File defaultFile = new File(statFolder, defaultName);
	  File f = new FileChooser(this).setSelectedFile(defaultFile).setTitle("Choose a file to store stat1 in").chooseSaveFile();
	  if ( f==null) return;
	  
	  FileWriter fW = null;
	  
	  try
	{
		fW = new FileWriter(f);
		
		for (Iterator iter = stat1Words.iterator(); iter.hasNext();) {
			WordCount wordCount = (WordCount) iter.next();
			fW.write( wordCount.word+"\t"+wordCount.count+"\r\n");
		}
		// Reached only when every line was written; each further save appends another bracketed
		// name to the title.
		stat1FileName = f.getName();
		setTitle( getTitle()+"  ["+stat1FileName+"]");		
	} catch ( Exception e)
	{
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, "Could not save stat1 to " + f.getName() + ":\n" + e, "Save Stat1", JOptionPane.ERROR_MESSAGE);
	}
	finally {
		// Closing in finally releases the file on success and failure alike.
		FileUtils.closeQuietly(fW);
	}
	  
  }

	/**
	 * Writes a summary of a word list to the dialog's document. It depends on list order: the
	 * frequent-word lists come from lastN at the end of the list, the "less frequent" list from
	 * its start. An empty list writes only a one-line notice.
	 */
	void writeSummary( List stat1, String label)
	{
		document.appendText("\n");
		DecimalFormat df1d = new DecimalFormat("0.0");
		if ( stat1.isEmpty())
		{
			document.appendBold("\n"+label+": empty");
			return;
		}
		
		// without stopwords
		List filteredStat1 = LlhAnalysis.removeStopWords( stat1);
		int count1 = LlhAnalysis.totalCount(filteredStat1);
		document.appendBold("\n"+label+": "+count1+" items, "+filteredStat1.size()+" distinct words ("+stat1.size()+" with common english stopwords).");
		
		// list the removed stop words, if any;
		int removedStopWords = stat1.size() - filteredStat1.size();
		if ( removedStopWords>0  )
		{
			document.appendBold("\n"+removedStopWords+" removed english stopwords, top:  ");
			
			// Only the last 150 entries are scanned and at most ten stopwords among them are
			// listed, so a stopword outside that range is never shown.
			List heads1 = CollectionUtils.lastN( stat1, 150, false);
			int count=0;
			for (Iterator iter = heads1.iterator(); iter.hasNext() && count<10; ) {
				WordCount word = (WordCount) iter.next();
				if ( !filteredStat1.contains( word))
				{
					count++;
					document.appendText( ""+word+", ");
				}
			}
		}		
		
		
		// When every word was a stopword, stopping here also avoids heads1.get(0) on an empty list
		// below.
		if ( filteredStat1.isEmpty())
		{
			document.appendText("\n");
			return;
		}
		// common list
		List heads1 = CollectionUtils.lastN( filteredStat1, 40, false);
		// Multiplying by 100.0 first keeps the division in floating point: a top count of 50 out
		// of 2000 gives 2.5, shown as "2.5%".
		double below = 100.0* ((WordCount) heads1.get(0)).count /count1;
		document.appendBold("\n\nMost frequent without english stopwords (max "+df1d.format(below)+"%) :\n    ");
		for (Iterator iter = heads1.iterator(); iter.hasNext();) {
			WordCount word = (WordCount) iter.next();
			document.appendText( ""+word+", ");
		}
	
		// count the singles
		int singles=0;
		for (Iterator iter = filteredStat1.iterator(); iter.hasNext();) {
			WordCount word = (WordCount) iter.next();
			// Singles are counted in the filtered list, so stopwords seen once are excluded.
			if ( word.count==1) singles++;
		}

		// other list
		if ( filteredStat1.size()>= 40)
		{
			document.appendBold("\n\nLess frequent words ("+singles+" appears once):\n    ");
			// The less frequent list shows at most the first 60 entries and is skipped for lists
			// under 40 words.
			int heads = Math.min( filteredStat1.size(), 60);
			for (int i = 0; i<heads; i++)
			{
				WordCount word = (WordCount) filteredStat1.get(i);
				document.appendText( ""+word+", "); 
			}
		}
		
		document.appendText("\n");
	}

	/** Nullness: assuring stat2File is not null here. */
	void writeComparison( List stat1, List stat2, ConsoleDocument document2, ProgressReporter progress, int detailCount)
	{
		assert stat2File!=null : "nullness";
		int count2 = LlhAnalysis.totalCount( stat2);
		int count1 = LlhAnalysis.totalCount( stat1);
		
		// The third argument is true unless "Only consider words present in both stats" is
		// checked; the progress reporter is checked right after, and a cancel writes a notice and
		// leaves diffTerms unchanged.
		List diff = LlhAnalysis.compareWords(stat1, stat2, !onlyCommonItem.isSelected(), progress);
		if ( progress.isCancelled())
		{
			document2.appendError("\nanalysis cancelled.");
			return;
		}
		
		// Per-pair classification: no counterpart counts toward "only in" for stat1, a root pair
		// toward stat2, anything else as common.
		int commonOnly1=0, commonOnly2=0, common =0;
		progress.setMessage("creating diffs");
		for (Iterator iter = diff.iterator(); iter.hasNext();) {
			WordCount pair = (WordCount) iter.next();
			if ( pair.hasNoCounterpart())
				commonOnly1++;
			else if ( pair.isRoot())
				commonOnly2++;
			else
				common++;
		}
		diffTerms.clear();
		// diffTerms keeps what filterByCount returns with 0 as its argument; the difference in
		// size is reported as removed irrelevant words.
		diffTerms.addAll( LlhAnalysis.filterByCount( diff, 0));
	
		int removed = diff.size() - diffTerms.size();
		
		String table = "\n  \tterms\twords  \tonly in  \tsource"
			+"\n Stat1 \t"+count1+" \t"+stat1.size()+" \t"+commonOnly1+"\t"+ stat1FileName
			+"\n Stat2 \t"+count2+" \t"+stat2.size()+" \t"+commonOnly2+"\t"+ stat2File.getName()
			+"\n"+common+ " common words, "+removed+" removed irrelevant.";
		table += "\n\nTop 15 removed / added (LLH>10) and the max LLH ratio\n\n"
				+LlhAnalysis.describeExtremes( 16, 8.0, diffTerms)
				+"\n";
		// The finished text is appended on the event thread by WriteStatTask; the detail task is
		// queued after it, and EventQueue runs them in that order.
		EventQueue.invokeLater( new WriteStatTask( this, document2, table));
		
		if ( detailCount>0)
			EventQueue.invokeLater( new FontSizeTask( this, detailCount));
	}

	/** Writes a two-column table of the terms most specific to stat1 and to stat2. */
	void writeDetails( final int pairs)
	{
		DecimalFormat df2 = new DecimalFormat("0.00");
		document.appendBold( "\nDetails\t\t");
		document.appendBold( "Specific to Stat1");
		document.appendBold( "   \t\t\t\tSpecific to Stat2\n");
		document.appendBold( "\n\t2logL  \t#w1\t#w2\tword");
		document.appendBold( "\t2logL  \t#w1\t#w2\tword\n\n");

		// Caps rows near half the list: with 10 terms and pairs 25 the loop runs 6 rows, left
		// indices 9 down to 4 and right 0 to 5; an empty list still gives one row of dashes.
		int top = pairs;
		if ( diffTerms.size()/2< top ) top = diffTerms.size()/2 +1;
		for (int i = 0; i < top; i++) {
		
			int backIdx = diffTerms.size() - i -1;
			
			// left column, taken from the end of the list
			if ( backIdx < diffTerms.size() && backIdx>=0){
				WordCount pair = (WordCount) diffTerms.get( backIdx);
				int count1=0, count2=0;	
				if ( pair.parent!=null) count1 = pair.parent.count;
				if ( pair.counterpart!=null) count2 = pair.counterpart.count;
				
				// Negative values belong in the right column, so a dot fills the left; otherwise
				// -llh is printed, for example llh 12.5 shows as -12.50 in bold since it exceeds
				// 10.
				if ( pair.llh<-0.001){
						document.appendText("\t.\t\t\t");
				}
				else {
					// Count columns stay blank when parent or counterpart is missing or zero.
					document.appendText("\t"+df2.format( -pair.llh)+" \t"+(count1>0?""+count1:"")+" \t"+(count2>0?""+count2:"")+" \t");
					if ( pair.llh>10.0)
						document.appendBold( pair.word);
					else
						document.appendText( pair.word);
				}
			}
			else 
				document.appendText("\t-\t\t\t");
			
			
			// right column, taken from the start of the list
			if ( i < diffTerms.size() && i>=0){
				WordCount pair = (WordCount) diffTerms.get( i);
				int count1=0, count2=0;	
				if ( pair.parent!=null) count1 = pair.parent.count;
				if ( pair.counterpart!=null) count2 = pair.counterpart.count;
				
				// Mirror rule: a positive value prints a dot and ends the row; llh -3.2 prints as
				// 3.20, in plain text since it is not below -10.
				if ( pair.llh>0.001){
					document.appendText("\t.\n");
				}
				else {
					document.appendText( "\t"+df2.format( -pair.llh)+" \t"+(count1>0?""+count1:"")+" \t"+(count2>0?""+count2:"")+" \t");
					if ( pair.llh<-10.0)
						document.appendBold( pair.word);
					else
						document.appendText( pair.word);
					document.appendText("\n");

				}				
			}
			else 
				document.appendText("\t-");
			}
	 }


}
