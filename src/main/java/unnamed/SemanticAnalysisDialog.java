/*
 * Collects options for a relevant-term analysis of the selected sources, runs it, and shows the
 * results in tabs. The constructor shows a modal form and only continues once the user confirms.
 * It then saves some choices to the settings, parses the numeric fields and starts a
 * LabellingThread with a progress dialog. compareGroups builds one SourceGroup per group of
 * sources and feeds each group's word counts into the random index. buildIndexAndClusters then
 * fills relevantTerms, the neighbourhood rows and the optional k-means clusters. The panels and
 * the save action read these shared collections, so they are only meaningful after that pass has
 * finished.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public final class SemanticAnalysisDialog extends JDialog
{
  final JTabbedPane tabs = new JTabbedPane();
  /**
   * Stays null unless kClusterCount is positive and the random index is non-empty; showResults
   * adds the k-means tab only when it is set.
   */
  KMeansClusterer clusters = null;

  /**
   * Set in the constructor only when there is more than one root node; grouping 2 strips exactly
   * this many leading characters from every qualified name.
   */
  String javaNamePrefix = ""; // common prefix of the analysed qualified names, e.g. org.apache

  /**
   * Replaced by the "min relevant LL" field when the user confirms; passed to selectSpecific and
   * shown in the column header and summary.
   */
  private double minLogLikelihood = 8; // to be displayed in output
  private int maxTermsPerSource = 12; // to be displayed in output ..

  /**
   * Passed to selectSpecific; when positive, the constructor also notes it in optionsSummary.
   */
  private int minOccurrences = 3;

  /**
   * Printed as "Normative corpus" in the summary; stays "?" unless assigned elsewhere.
   */
  String normativeCorpus = "?";
  /**
   * The constructor appends "Options:" plus optional notes; showResults prints it only when
   * something follows the colon.
   */
  private String optionsSummary = ""; // display other options


  /**
   * The order of the items matches the grouping codes 0 to 3 that compareGroups and showResults
   * handle (per source, per package, first level, all together).
   */
  final JComboBox groupingBox = new JComboBox( new Object[]{ "per source", "per package", "first level", "all together" });

  final JCheckBox includeCode = new JCheckBox ("include code", true);
  final JCheckBox includeComments = new JCheckBox ("include comments", true);
  final JCheckBox useRandomIndexing = new JCheckBox ("compute neighbourhood using random indexing", true );

  /**
   * Upper bound on the absolute angle between two context vectors for one term to count as the
   * other's neighbour.
   */
  double maxAngle = 0.5;
  /**
   * Replaced by the k field, then set to -1 when clustering is unticked, which makes
   * buildIndexAndClusters skip k-means.
   */
  int kClusterCount = 60;


  final static java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat ("0.##");
  final JCheckBox coverNamesWithTopTerms = new JCheckBox ("Cover names with top terms", false);

  /**
   * Because the dialog is modal, setVisible(true) below blocks until the user closes it.
   * Everything after that line runs only on confirm, and the analysis itself then runs on the
   * started LabellingThread.
   */
  public SemanticAnalysisDialog ( final SourceNode rootNode, final java.util.List rootNodes, String selectedPackageText)
  { super (AppContext.getMainFrame(), "Semantic Analysis of "+selectedPackageText+"", true);

    add (SwingUtils.createMessageText ("Search relevant term and analyse them.\nUses the log likelihood ratio "+
      "with the reference (normative) corpora.\nCurrently experimental.", new JComponent[0] ), BorderLayout.NORTH);
    final JPanel parPanel = new JPanel (); add (parPanel, BorderLayout.CENTER);
    final FormLayout b = new FormLayout (2, parPanel);

    // Created if absent and offered as a predefined location in the reference-stat chooser.
    final File statDirectory = new File (System.getProperty("user.home"), ".tide_global/word_statistics/");
    if (!statDirectory.exists()) statDirectory.mkdirs();
    final File fStatDir = statDirectory;

    final boolean isDefaultAuto = AppContext.getSettings().getBooleanSetting ("LabelizerTool_isAuto", true);

    b.addTitledSection ("Normative corpus");
    final JRadioButton autoButton = new JRadioButton ("Auto", isDefaultAuto);
    b.addComponent (autoButton);
    b.addLabel ("Use selected sources as normative corpus");
    final JRadioButton isStatRadio = new JRadioButton ("Use saved stat", ! isDefaultAuto);
    final ButtonGroup buttonGroup = new ButtonGroup ();
    buttonGroup.add (autoButton); buttonGroup.add (isStatRadio);
    final String defaultRefStat = AppContext.getSettings().getSetting ("LabelizerTool_refStatPath", "");
    final FilePathField refStatChooser = new FilePathField (defaultRefStat, false, "Choose the ref stat", JFileChooser.FILES_ONLY);
    refStatChooser.addPredefinedPath (fStatDir);
    b.addComponent (isStatRadio);
    b.addComponentRow (refStatChooser, true);
    // One listener serves both radio buttons, because either click changes whether the chooser
    // should be enabled.
    final ActionListener isRefStatListener = new ReferenceToggleListener (this, refStatChooser, isStatRadio);
    autoButton.addActionListener (isRefStatListener); isStatRadio.addActionListener (isRefStatListener);

    // The chooser stays enabled only when Auto is unselected and the stored path names an existing
    // file. In every other case it starts disabled until a radio click runs
    // ReferenceToggleListener.
    if ( (!autoButton.isSelected()) && (!defaultRefStat.isEmpty()) && (new File(defaultRefStat).isFile()))
      isStatRadio.setSelected (true);
    else refStatChooser.setEnabled (false);

    b.addTitledSection ("Stat Options");

    // Restores the last grouping by its display text; the default matches the first item.
    groupingBox.setSelectedItem (AppContext.getSettings().getSetting ("LabelizerTool_grouping", "per source") );

    b.addLabel ("Grouping type"); b.addComponent (groupingBox);

    b.addLabel (""); b.addComponent (includeCode);
    b.addLabel (""); b.addComponent (includeComments);

    final JTextField minOccurrencesField = new JTextField (""+minOccurrences, 4);
    b.addLabel ("min occurences to consider"); b.addComponent (minOccurrencesField);

    b.addTitledSection ("Semantic Analysis (With Random Indexing)");

    b.addLabel ("");
    b.addComponent (useRandomIndexing);

    final JTextField maxAngleField = new JTextField ("" + maxAngle, 4);
    b.addLabel ( "max angle for neighbours");
    b.addComponent (maxAngleField);

    final JTextField kField = new JTextField ("" + kClusterCount, 4); // max k clusters
    final JCheckBox computeClustersBox = new JCheckBox ("compute K-means clusters, k=", false);
    b.addComponent (computeClustersBox);
    b.addComponent (kField);

    b.addTitledSection ("Display Options");

    final JTextField llh = new JTextField ("" + minLogLikelihood, 4);
    b.addLabel ( "min relevant LL [10]");
    b.addComponent (llh);

    final JTextField maxTerms = new JTextField ("" + maxTermsPerSource, 4);
    b.addLabel ( "max relevant terms per source [10]");
    b.addComponent (maxTerms);

    // After pack and centring, the setVisible call blocks here. A cancel returns before any
    // setting is saved or any field is parsed.
    final DialogButtonPanel buttonPanel = new DialogButtonPanel (this, true, true, "Start analysis");
    add (buttonPanel, BorderLayout.SOUTH);
    pack ();
    setLocationRelativeTo (AppContext.getMainFrame());
    setVisible (true);
    if (buttonPanel.isCancelled()) return;

    // These settings are persisted only on confirm, so the next dialog opens with the same
    // choices.
    AppContext.getSettings().setSetting ("LabelizerTool_refStatPath", refStatChooser.getPathString ());
    AppContext.getSettings().setSetting ("LabelizerTool_grouping", ""+groupingBox.getSelectedItem());
    AppContext.getSettings().setBooleanSetting ("LabelizerTool_isAuto", autoButton.isSelected());

    // Each parse failure is swallowed and keeps the current value; for example "abc" in the k
    // field leaves kClusterCount at 60.
    try{ kClusterCount = Integer.parseInt (kField.getText()); } catch (Exception e) {} // use default
    // -1 disables k-means in buildIndexAndClusters, even when the k field parsed successfully.
    if (! computeClustersBox.isSelected()) kClusterCount = -1;
    try{ minLogLikelihood = Double.parseDouble (llh.getText()); } catch (Exception e) {} // use default
    try{ maxTermsPerSource = Integer.parseInt (maxTerms.getText()); } catch (Exception e) {} // use default
    try{ maxAngle = Double.parseDouble (maxAngleField.getText()); } catch (Exception e) {} // use default
    try{ minOccurrences = Integer.parseInt (minOccurrencesField.getText()); } catch (Exception e) {} // use default

    // Names are gathered only for more than one root node; with one node the list passed to
    // commonPrefixOfAll is empty.
    final java.util.List qualifiedJavaNames = new ArrayList ();
    if (rootNodes.size()>1)
      for (Iterator i = rootNodes.iterator(); i.hasNext();){
      SourceNode _n = (SourceNode) i.next();
      qualifiedJavaNames.add (_n.getQualifiedName ());
      }
    javaNamePrefix = TextUtil.commonPrefixOfAll (qualifiedJavaNames); // e.g. org.apache

    // The summary is built only here, once per dialog.
    optionsSummary += "Options:";
    if (minOccurrences>0)
      optionsSummary+=" consider min "+minOccurrences+" occurences. ";

    // The progress maximum starts at the number of root nodes; analyseNeighbourhoods later resets
    // it.
    final ProgressDialog pd = new ProgressDialog (AppContext.getMainFrame(), "Labelling Sources", false);
    pd.setMaximum (rootNodes.size() ); pd.startTimer();
    // The constructor returns right after this call; the thread gets this dialog plus the chooser
    // and the Auto button to read the corpus choice.
    new LabellingThread (this, refStatChooser, autoButton, pd, rootNodes, rootNode).start();
  } // end of ctor

  /**
   * Splits rootNodes according to grouping, counts words per group, and compares them with the
   * stop-word-free reference by log likelihood. The selected terms of each group are kept in a
   * SourceGroup. Returning on cancel skips the completion step, and the finally block still closes
   * the progress dialog.
   */
  void compareGroups ( final SourceNode rootNode,
    final java.util.List rootNodes, // on which term are collected
    final StatsSection ref, final int grouping, final boolean updateRandomVector, final ProgressDialog pd)
  {
    // Stop words are removed from the reference once and reused for every group.
    final java.util.List cleanRef = LlhAnalysis.removeStopWords (ref.items);
    try{
      if (grouping==0)
      { pd.setMessage ("Comparing files against reference");
      // Example: 10 sources give vectorLen = ceil(1 + 10*5*0.3) = 16 and vectorCount = ceil(1 +
      // 16/200.0) = 2. 400 sources give 601, capped to 500, so vectorCount = ceil(3.5) = 4.
      if (updateRandomVector) { // derive the random index dimensions from the number of groups
        vectorLen = (int) Math.ceil (1 + rootNodes.size() * 5 * sizeFactor);
        if (vectorLen > 500) vectorLen = 500;
        vectorCount = (int) Math.ceil (1 + vectorLen / sizeDivisor);
      }
      for (Iterator i = rootNodes.iterator(); i.hasNext();){
        if (pd.isCancelled()) return;
        final SourceNode topLevelNode = (SourceNode) i.next();
        pd.setStatus (topLevelNode.getQualifiedName());
        final String nodeName = topLevelNode.getQualifiedName();
        // WordAnalyser takes a list of sources, so the single node is wrapped in a one-element
        // list.
        final java.util.List nodeAsSource = new ArrayList (); nodeAsSource.add (topLevelNode);
        final StatsSection stats = new StatsSection (nodeName, nodeName,
          WordAnalyser.analyse (nodeAsSource, includeCode.isSelected(), includeComments.isSelected(), null, pd));
        final java.util.List llhList = LlhAnalysis.compareWords ( cleanRef,
          stats.items, false, null);
        final java.util.List llhLocal = LlhAnalysis.selectSpecific ( maxTermsPerSource,
          minLogLikelihood, minOccurrences, llhList);
        // topLLH is the negated llh of the first selected term, the same sign flip
        // buildIndexAndClusters applies; it stays 0 when no term passes the thresholds.
        double topLLH = 0;
        if (! llhLocal.isEmpty ())
          topLLH = - ((WordCount) llhLocal.get (0)).llh;
        final SourceGroup ctx = new SourceGroup (this, nodeName, llhLocal, topLLH, vectorLen, vectorCount);
        sourceContexts.add (ctx);
        // The random index gets every counted word of the group, not just the selected terms;
        // nothing is added while vectorLen is negative.
        addToRandomIndex (ctx, randomIndex, stats.items);
      }
      }
      else
      if (grouping==1)
      { pd.setMessage ("Comparing packages against reference");
      // Maps each raw package name to its sources; the value is read back below as a List.
      final Map virtualGroup = new java.util.HashMap ();
      for (Iterator i = rootNodes.iterator(); i.hasNext();){
        final SourceNode n = (SourceNode) i.next();
        CollectionUtils.addToMultiMap ( virtualGroup, n.getRawPackageName(), new SourceNode[]{n});
      }
      if (updateRandomVector) { // derive the random index dimensions from the number of groups
        // Uses 10 per group instead of 5; for example, 4 packages give vectorLen = ceil(1 +
        // 4*10*0.3) = 13 and vectorCount = 2.
        vectorLen = (int) Math.ceil (1 + virtualGroup.size() * 10 * sizeFactor);
        if (vectorLen > 500) vectorLen = 500;
        vectorCount = (int) Math.ceil (1 + vectorLen / sizeDivisor);
      }
      for (Iterator i = virtualGroup.keySet().iterator(); i.hasNext();){
        final String pName =  (String) i.next();
        if (pd.isCancelled()) return;
        pd.setStatus (pName);

        String realName = pName;
        // The default package has an empty name, which is shown as "<root>".
        if ( realName.isEmpty()) realName = "<root>";

        final java.util.List sources = (java.util.List) virtualGroup.get (pName);
        final StatsSection stats = new StatsSection (realName, realName,
          WordAnalyser.analyse (sources, includeCode.isSelected(), includeComments.isSelected(), null, pd));

        final java.util.List llhList = LlhAnalysis.compareWords ( cleanRef,
          stats.items, false, null);

        final java.util.List llhLocal = LlhAnalysis.selectSpecific( maxTermsPerSource,
          minLogLikelihood, minOccurrences, llhList);
        double topLLH = 0;
        if (! llhLocal.isEmpty ())
          topLLH = - ((WordCount) llhLocal.get (0)).llh;
        final SourceGroup ctx = new SourceGroup (this, realName, llhLocal, topLLH, vectorLen, vectorCount);
        sourceContexts.add (ctx);
        addToRandomIndex (ctx, randomIndex, stats.items);
      }
      }
      else
      if (grouping==2)
      { pd.setMessage ("Comparing packages at level 1 against reference");

      final Map virtualGroup = new java.util.HashMap ();
      for (Iterator i = rootNodes.iterator(); i.hasNext();){
        final SourceNode n = (SourceNode) i.next();
        String qn = n.getQualifiedName ();
        // Example with prefix "a.": "a.b.C" becomes "b.C", j = 1, and the key is "a.b". A
        // remainder with no dot, or one starting with a dot, falls into prefix + "<root>".
        qn = qn.substring (javaNamePrefix.length());
        final int j = qn.indexOf ('.');
        String level1 = "";
        if (j>0) level1 = javaNamePrefix + qn.substring (0,j);
        else
        level1 = javaNamePrefix +"<root>";
        CollectionUtils.addToMultiMap ( virtualGroup, level1, new SourceNode[]{n});
      }
      if (updateRandomVector){ // derive the random index dimensions from the number of groups
        // Uses 20 per group, so fewer, larger groups still get a usable vector length.
        vectorLen = (int) Math.ceil (1 + virtualGroup.size() * 20 * sizeFactor);
        if (vectorLen > 500) vectorLen = 500;
        vectorCount = (int) Math.ceil (1 + vectorLen / sizeDivisor);
      }
      for (Iterator i = virtualGroup.keySet().iterator(); i.hasNext();){
        final String pName =  (String) i.next();
        if (pd.isCancelled()) return;
        pd.setStatus (pName);

        String realName = pName;
        if ( realName.isEmpty()) realName = "<root>";

        final java.util.List sources = (java.util.List) virtualGroup.get (pName);
        final StatsSection stats = new StatsSection (realName, realName,
          WordAnalyser.analyse (sources, includeCode.isSelected(), includeComments.isSelected(), null, pd));

        final java.util.List llhList = LlhAnalysis.compareWords ( cleanRef,
          stats.items, false, null);

        final java.util.List llhLocal = LlhAnalysis.selectSpecific( maxTermsPerSource,
          minLogLikelihood, minOccurrences, llhList);
        double topLLH = 0;
        if (! llhLocal.isEmpty ())
          topLLH = - ((WordCount) llhLocal.get (0)).llh;
        final SourceGroup ctx = new SourceGroup (this, realName, llhLocal, topLLH, vectorLen, vectorCount);
        sourceContexts.add (ctx);
        addToRandomIndex (ctx, randomIndex, stats.items);
      }
      }
      else if (grouping==3)
      { pd.setMessage ("Comparing all together against reference");
      final String nodeName = rootNode.getQualifiedName();
      final StatsSection files = new StatsSection (nodeName,nodeName,
        WordAnalyser.analyse (rootNodes, includeCode.isSelected(), includeComments.isSelected(), null, pd));
      final java.util.List llhList = LlhAnalysis.compareWords (cleanRef, files.items, false, null);
      final java.util.List llhLocal = LlhAnalysis.selectSpecific ( maxTermsPerSource, minLogLikelihood,
        minOccurrences, llhList);
      double topLLH = 0;
      if (! llhLocal.isEmpty ())
        topLLH = - ((WordCount) llhLocal.get (0)).llh;
      // The dimensions are -1 and addToRandomIndex is not called, so this grouping leaves the
      // random index empty and skips the neighbourhood and clustering steps.
      final SourceGroup ctx = new SourceGroup (this, nodeName, llhLocal, topLLH, -1, -1);
      sourceContexts.add (ctx);
      }
      else throw new RuntimeException ("Unsupportd grouping: "+grouping);

      // Runs only once every group has been added, because it aggregates over all of
      // sourceContexts.
      buildIndexAndClusters (pd);

      // Swing components must be touched on the event dispatch thread, so the completion step is
      // queued there instead of running on the calling thread.
      EventQueue.invokeLater (new CompletionRunnable (this, rootNode, grouping));
    } finally { pd.closeAndTerminate(); }
  }

  /**
   * One SourceGroup per analysed group, in processing order; the contexts table and
   * collectContexts read it.
   */
  private final java.util.List sourceContexts = new ArrayList ();
  /**
   * Maps each term to its WordGroup, which gathers every group that selected the term.
   */
  private final HashMap relevantTerms = new HashMap ();

  // term -> context vector (random indexing)
  final Map randomIndex = new HashMap ();

  /**
   * -1 means no random index is built; it is set only when compareGroups is asked to update the
   * vectors.
   */
  private int vectorLen = -1;
  private int vectorCount = -1;
  /**
   * These scale the vector size: the length grows with the group count times sizeFactor, and the
   * count by one per sizeDivisor of length.
   */
  private double sizeFactor = 0.3;
  private double sizeDivisor = 200;

  /**
   * ctx.score must be non-null (the assert checks this only with assertions enabled). A word seen
   * in several groups accumulates one delta per group, weighted by its count there.
   */
  void addToRandomIndex ( SourceGroup ctx, Map randomIndexMap, java.util.List cleanLlhItems)
  {
    // updates the context vector of each term of the group, creating it on first sight

    if (vectorLen < 0 ) return;
    assert ctx.score !=null : "nullness";
    for (Iterator i = cleanLlhItems.iterator(); i.hasNext();)
      {
      final WordCount wc = (WordCount) i.next();
      final String word = wc.word;
      if (! randomIndexMap.containsKey (word))
        randomIndexMap.put (wc.word, new ContextVector (vectorLen));
      ((ContextVector) randomIndexMap.get (word)).applyDelta (ctx.score, wc.count);
      }
  } // end of addToRandomIndex

  /**
   * The random index size before pruning, or -1 until analyseNeighbourhoods runs; the summary
   * prints " of N" only when it is positive.
   */
  int totalTerms = -1;

  /**
   * A term selected by several groups gets one WordGroup, with one context per group scored by the
   * negated llh.
   */
  void buildIndexAndClusters (final ProgressDialog pd)
  {
    for (final SourceGroup grp : (java.util.List<SourceGroup>) sourceContexts)
    { for (final WordCount el : (java.util.List<WordCount>) grp.terms)
      {
      final String word = el.word;
      if (relevantTerms.containsKey (word))
        ((WordGroup) relevantTerms.get (word)).addContext (grp.name, -el.llh);
      else
        relevantTerms.put (word, new WordGroup (this, word, grp.name, -el.llh));
      }
    }

    // An empty index (grouping 3, or no vector update) skips both the neighbourhoods and k-means.
    if (! randomIndex.isEmpty ())
      {
      // 100 binds to analyseNeighbourhoods' parameter, which shadows the vectorCount field, and
      // caps the neighbours kept per term.
      analyseNeighbourhoods (100, pd);

      // K-means on the term context vectors
      final java.util.List acoordinates = new ArrayList (), apaths = new ArrayList ();
      // Coordinates and term names are parallel lists built from the already pruned index, so
      // entry i of one belongs to entry i of the other.
      for (final Iterator i = randomIndex.keySet().iterator(); i.hasNext();){
        final String term = (String) i.next();
        acoordinates.add (randomIndex.get (term));
        apaths.add (term);
      }
      pd.setMessage ("K-means clustering");
      // Clustering runs only for a positive k; -1 from the unticked box skips it.
      if (kClusterCount > 0) // takes long time
        clusters = new KMeansClusterer (acoordinates, apaths, kClusterCount);
      }
  } // end of buildIndexAndClusters

  // groups the relevant terms whose context vectors are within maxAngle of each other
  void analyseNeighbourhoods (final int vectorCount, final ProgressDialog pd)
  {
    // Prunes the index to the relevant terms, then clusters greedily: each still-unassigned term,
    // in iteration order, takes its unassigned neighbours within maxAngle, and those neighbours
    // can no longer seed or join another cluster.
    totalTerms = randomIndex.size();

    System.out.println ("Analysing random index ("+randomIndex.size ()+")");

    // Terms to drop are collected first and removed after the loop, because removing from a
    // HashMap while iterating its keySet throws ConcurrentModificationException.
    final java.util.Set undefinedRndMap = new java.util.HashSet ();
    int rcpt = 0; double average = 0; // debug only
    for (final Iterator i = randomIndex.keySet().iterator(); i.hasNext();)
      { final String path = (String) i.next();
      if (! relevantTerms.containsKey (path))
        { undefinedRndMap.add (path); continue; }
      else { average += ((ContextVector) randomIndex.get (path)).countZeros (); rcpt++;  }
      }
    // Prints NaN when no indexed term is relevant, since rcpt is then 0.
    System.out.println ("average number of non null elements: "+average/rcpt);

    if (! undefinedRndMap.isEmpty ())
      {
      System.out.println ("removing "+undefinedRndMap.size ()+" non relevant terms from random index");
      for (final Iterator i = undefinedRndMap.iterator(); i.hasNext();)
        randomIndex.remove ((String) i.next());
      System.out.println ("now randomindex contains "+randomIndex.size()+" vectors");
      }

    // Every remaining term gets a row and starts unassigned; the row order follows the HashMap's
    // iteration, so the clusters depend on it.
    for (final Iterator i = randomIndex.keySet().iterator(); i.hasNext();)
      { final String path = (String) i.next();
      if (relevantTerms.containsKey (path) )
        {
        final WordGroup cc = (WordGroup) relevantTerms.get (path);
        final StatRow row = new StatRow (path, (ContextVector) randomIndex.get (path), cc.maxScore, cc.contexts.size());
        neighbourhoods.add (row);
        unassignedTerms.add (path);
        }
      }

    // The bar restarts at the halfway point and gains one step per row; for example, 50 rows give
    // a maximum of 100 starting at 50.
    pd.setMaximum (neighbourhoods.size() * 2);
    pd.setMessage ("Neighbourhood analysis of " + neighbourhoods.size() + " relevant terms (of " + totalTerms + ")");
    pd.setProgressValue (neighbourhoods.size(), "");
    for (Iterator i = neighbourhoods.iterator(); i.hasNext();)
      {
      final StatRow row = (StatRow) i.next();

      pd.addProgress (1);
      pd.setStatus (row.path);
      // Cancellation throws out through compareGroups, so the finally block closes the progress
      // dialog and no results are shown.
      if (pd.isCancelled()) throw new RuntimeException ("cancelled");

      {
      final String key = row.path;
      // A term already absorbed into a cluster keeps topWords null; the later loops merge nothing
      // for it and drop its row.
      if (! unassignedTerms.contains (key)) continue; // already in a cluster
      unassignedTerms.remove (key);

      // 1005 exceeds any angle; with no other unassigned term, bestWord stays "" at that distance.
      double minDistance = 1005;
      final ContextVector rndV = (ContextVector) randomIndex.get (key);
      String bestWorld = "";

      // Its order, set by WordLlh's comparison, decides which of up to vectorCount matches firstN
      // keeps.
      final TreeSet matchingDistances = new TreeSet ();

      for (Iterator j = unassignedTerms.iterator(); j.hasNext();)
      {
        final String path = (String) j.next();
        if (path.equals (key)) continue;
        final ContextVector rndVk = (ContextVector) randomIndex.get (path);

        // The sign of the angle is ignored; only the absolute value is compared with maxAngle.
        final double distKj = rndVk.angle (rndV);
        final double distKJ = Math.abs (distKj);
        if (distKJ < maxAngle)
          matchingDistances.add (new WordLlh (path, distKJ));

        if (distKJ < minDistance)
          { minDistance = distKJ ;
          bestWorld = path;
          }
      } // for j terms

      row.topWords = CollectionUtils.firstN (matchingDistances, vectorCount);
      row.bestWord = new WordLlh (bestWorld, minDistance);

      // Only the kept neighbours leave the pool; matches beyond the first vectorCount stay
      // available to later seeds.
      for (final Iterator jj = row.topWords.iterator(); jj.hasNext();){
        final WordLlh wl = (WordLlh) jj.next();
        unassignedTerms.remove (wl.word);
      }
      }

    }

    // Indexes rows by term so each neighbour's row can be found for merging.
    final Map m2 = new HashMap ();
    for (Iterator i = neighbourhoods.iterator(); i.hasNext();)
      { final StatRow row = (StatRow) i.next();
      m2.put (row.path, row);
      }

    for (Iterator i = neighbourhoods.iterator(); i.hasNext();)
    {
      final StatRow row = (StatRow) i.next();
      if (row.topWords != null)
        for (Iterator ii = row.topWords.iterator(); ii.hasNext();){
          final WordLlh wl = (WordLlh) ii.next();
          row.merge ( (StatRow) m2.get (wl.word));
        }
      // The seed term is inserted first with distance -1, so each cluster list starts with its own
      // term.
      if (row.topWords != null) row.topWords.add (0, new WordLlh (row.path, -1));
   }

    for (Iterator i = neighbourhoods.iterator(); i.hasNext();)
    {
      final StatRow row = (StatRow) i.next();

      // Absorbed rows are removed through the iterator. Each surviving row collects every
      // SourceGroup that selected any word of its cluster.
      if (row.topWords == null) i.remove(); else {
        for (Iterator ii = row.topWords.iterator(); ii.hasNext();){

        final WordLlh wl = (WordLlh) ii.next();
        collectContexts (wl.word, row.words);
      }
      }
    }
  } // end of analyse neighbourhood

  private final java.util.List neighbourhoods = new ArrayList ();
  private final java.util.List unassignedTerms = new ArrayList(); // terms not yet put in a cluster

  /**
   * Appends each SourceGroup whose selected terms include word. Groups already in contexts are
   * skipped, so repeated calls for one cluster add no duplicates.
   */
  void collectContexts (String word, java.util.List contexts)
  {
    for (final Iterator i2 = sourceContexts.iterator(); i2.hasNext();)
    {
      final SourceGroup ss = (SourceGroup) i2.next();
      if (contexts.contains (ss)) continue;

    for (final Iterator i = ss.terms.iterator(); i.hasNext();){
      final WordCount e = (WordCount) i.next();
      if (word.equals (e.word))
        {
         contexts.add (ss);
        }
    }
    }
  }

  /**
   * Must run after compareGroups. Index 2 is the neighbourhood tab, which exists only when the
   * random index is non-empty.
   */
  void showResults (String scope, int grouping)
  {
    tabs.add (contextsPanel(), "Contexts (Sources)" );
    tabs.add (relevantTermsPanel(), "Relevant Terms ("+ relevantTerms.size()+")");
    if (! randomIndex.isEmpty ())
      {
      tabs.add (neighbourhoodPanel(), "Term Neighbourhood and YOUR Concepts");
      tabs.setSelectedIndex (2);
      }
    if (clusters !=null)
      tabs.add ("K-Means clusters", clusters.createPanel());

    // An empty scope is shown as "all sources".
    String t = "Relevant terms analysis for "+(scope.isEmpty() ? "all sources" : scope);
    final StringBuilder msg = new StringBuilder();
    String p = "sources";
    if (grouping==1) { p = "packages"; t+=" grouped per package"; }
    else if (grouping==2) { p = "first level"; t+=" grouped at first level";}
    else if (grouping==3) { p = "all sources together"; t+=" grouped together";}

    if (! javaNamePrefix.isEmpty ())
      t+="  Java names prefix="+javaNamePrefix;
    final JDialog dlg = SwingUtils.createDialog (AppContext.getMainFrame(), t, tabs);
    dlg.setSize (950, 600);

    // p names the grouping chosen above, and the count is one per SourceGroup.
    msg.append ("Context: "+p+" ("+sourceContexts.size()+" elements)");
    msg.append ("\nNormative corpus: "+ normativeCorpus);
    msg.append ("\nLog likelihood ratio (LL) options: keep "+maxTermsPerSource+" relevant specific terms per context, with LL ratio (-2 log Lambda) > "+minLogLikelihood);
    if (! optionsSummary.endsWith (":"))
      msg.append("\n"+optionsSummary);

    msg.append ("\nFound "+relevantTerms.size ()+" relevant terms");
    if (totalTerms>0) msg.append (" of "+totalTerms+".");
    // vectorLen and vectorCount are the dimensions compareGroups last computed.
    if (! randomIndex.isEmpty())
      msg.append ( "\nRandom index made. n="+ vectorLen+", k="+vectorCount);

    dlg.add (SwingUtils.createMessageText (msg+"", new JComponent[]{}), BorderLayout.NORTH);
    dlg.setLocationRelativeTo (AppContext.getMainFrame());
  }

  JPanel contextsPanel ()
  {
    // Three columns over the live sourceContexts list.
    final ListTableModel2 tm = new ListTableModel2 (sourceContexts,3);
    tm.setColumnNames (new String[]{"context (java name)",  "topLL", "top "+maxTermsPerSource+" terms with LL > "+minLogLikelihood});
    tm.setColumnWidths (28, 3, 35);
    final RowMapper rowMapper = new RowMapper (tm, 0, true);

    final JTable table = new JTable ( rowMapper);
    rowMapper.bindTable(table);
    new ValueCellRenderer (rowMapper, table);
    final JPanel searchPanel = SearchPanelInstaller.createSearchPanel (rowMapper, table);
    // The popup listener gets the dialog, the model, the table and the row mapper, so it can act
    // on the row under the mouse.
    table.addMouseListener (new ContextPopupListener (this, tm, table, rowMapper));

    final JPanel pp = new JPanel(); searchPanel.add (pp, BorderLayout.SOUTH);

    pp.add (coverNamesWithTopTerms);
    coverNamesWithTopTerms.setToolTipText ("Experimental: may be useful to detect if the context names are close to their content");
    coverNamesWithTopTerms.addActionListener (new CoverNamesListener (this, table));

    return searchPanel;
  }


/**
 * Maps an original display name to its HTML with the top-term parts marked; highlightTerms fills
 * it.
 */
HashMap highlightedNames = new HashMap();
/**
 * Names without a marked version are returned unchanged.
 */
String displayName (String nm){
  if (highlightedNames.containsKey (nm)) return (String) highlightedNames.get (nm);
  else return nm;
}

 /**
  * Only column 0 is editable. buildNamedClusters exports the rows whose name is non-empty, which
  * turns user labels into saved concepts.
  */
 JPanel neighbourhoodPanel ()
  {
    final ListTableModel2 tableModel = new ListTableModel2 (neighbourhoods,8);
    tableModel.setColumnNames (new String[]{"label (user def)", "maxLL", "max Spread", "min angle dist [*100]",  "#N", "Contexts", "Cluster (grouped neighbours)", "contexts" });
    tableModel.setColumnWidths (10, 4, 4, 4, 4, 4, 48, 4);

    tableModel.setEditableColumns ( new int[]{ 0 });

    //install search listener
    final RowMapper rowMapper = new RowMapper (tableModel, 4, false);
    final JTable table = new JTable (rowMapper);
    rowMapper.bindTable(table);

    new ValueCellRenderer (rowMapper, table); // make some custom display
    final JPanel searchPanel = SearchPanelInstaller.createSearchPanel (rowMapper, table);

    table.addMouseListener (new ClusterPopupListener (this, tableModel, table, rowMapper));
    // Both listeners get the same model and row mapper, so popup actions and the selection refer
    // to the same rows.
    table.getSelectionModel().addListSelectionListener (new ClusterSelectionListener (this, tableModel, table, rowMapper));

    final JPanel pp = new JPanel(); searchPanel.add (pp, BorderLayout.SOUTH);
    final JButton saveButton = new JButton ("save named clusters");
    saveButton.setToolTipText ("Saves the named clusters =Concepts, in the first column to be used in the focus filter tool");
    pp.add (saveButton);
    saveButton.addActionListener (new SaveClustersListener (this));

    return searchPanel;
  }

  /**
   * Each named row becomes one entry. Its cluster words go to excludedItems and the names of its
   * source groups go to includedItems; rows skipped by the greedy pass were already dropped from
   * neighbourhoods.
   */
  public SavedStats buildNamedClusters()
  { final SavedStats saved = new SavedStats ();

    for (Iterator i = neighbourhoods.iterator(); i.hasNext();)
    { final StatRow row = (StatRow) i.next();
      if (row.name.isEmpty ()) continue; // only clusters named by the user
      final TLintPersistentState state = new TLintPersistentState ();
      saved.entries.add (state);
      state.label = row.name;
      if (row.topWords != null)
      { for (Iterator ii = row.topWords.iterator(); ii.hasNext();){

        final WordLlh wl = (WordLlh) ii.next();
        state.excludedItems.add (wl.word);
      }
      }
      for (Iterator ii2 = row.words.iterator(); ii2.hasNext();){
        final SourceGroup k = (SourceGroup) ii2.next();
        state.includedItems.add (k.name);
      }
    }

    return saved;
  }

  /**
   * Warns and stops when no cluster is named. A null file means the chooser was cancelled. Save
   * errors are printed and shown to the user.
   */
  void saveNamedClusters ()
  {
  // The clusters are built first, so the warning can fire before any file dialog opens.
  final SavedStats tree = buildNamedClusters();
  if (tree.entries.isEmpty ()) {
    JOptionPane.showMessageDialog ( null, "You must define some concepts (in the first column).\nThere are NO named clusters.\nPlease define some and retry.",
      "No cluster", JOptionPane.WARNING_MESSAGE);
    return ;
  }
  // The data directory is created if needed, and default.tlex there is offered as the default
  // file.
  final File dir = AppContext.getSettings().getDataDirectory (".tide/tlex/");
  if (! dir.exists ()) dir.mkdirs();
  final File defFile = new File (dir, "default.tlex");
  final FileChooser fc = new FileChooser (this).setSelectedFile (defFile).setTitle ("choose a file to store the "+tree.entries.size()+" named clusters");
  final File fw = fc.chooseSaveFile ();
  if (fw==null) return ;
  try{ FileUtils.saveCompressedVector (fw, tree.serialize ()); } catch (Exception e) { e.printStackTrace();
    JOptionPane.showMessageDialog (this, "Could not save the named clusters:\n"+e.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE); }
  }

  // marks in each context name the parts that match its top terms (bold underlined html)
  void highlightTerms (final int maxTerm)
  {
  // maxTerm -1 means every selected term is used, otherwise only the first maxTerm. Terms shorter
  // than 2 characters are ignored, and only the last occurrence of a term in the name is marked.
  for (final Iterator i = sourceContexts.iterator(); i.hasNext();)
  {
    final SourceGroup group = (SourceGroup) i.next();
    final String nm = group.getDisplayName().toLowerCase();
    final boolean[] coverage = new boolean[nm.length()];

    for (int j=0; j<group.terms.size(); j++){
      if (maxTerm != -1 && j>= maxTerm) break;
      final String aword = ( (WordCount) group.terms.get (j)).word.toLowerCase();
        final int k = -aword.length();
          if (aword.length() <2) continue;

      final int index = nm.lastIndexOf (aword);
      if (index >= 0) Arrays.fill (coverage, index,
      index + aword.length(), true);
    }
    // A name no term matches gets no entry and keeps its plain display.
    if (Arrays.equals (coverage, new boolean[ nm.length()]))
      continue;

      final StringBuilder html = new StringBuilder ("<html><body>");
      final String txt = group.getDisplayName(); boolean prev = false;

      // Tags are opened and closed at each change in coverage. For example, "FileUtils" with the
      // term "file" becomes "<html><body><b><u>File</u></b>Utils".
      for (int j=0; j<coverage.length; j++)
      { final boolean cur = coverage [j];
      if (cur != prev){
        prev = cur;
        if (cur) html.append ("<b><u>");
        else html.append ("</u></b>");
      }
      html.append (txt.charAt (j));
      }

      // The key is the original display name, which displayName later looks up.
      this.highlightedNames.put (txt, html.toString());

  }

  }

   JComponent relevantTermsPanel ()
   {
    // The table shows a copy of the term values taken when the panel is built.
    final java.util.List entries = new ArrayList (relevantTerms.values());
    final ListTableModel2 tableModel = new ListTableModel2 ( entries, 4);
    tableModel.setColumnNames ( new String[] {"relevant term", "spread", "maxLLH", "present in " });
    tableModel.setColumnWidths (10, 3, 3, 50);

    final RowMapper rowMapper = new RowMapper (tableModel, 2, false);
    final JTable table = new JTable (rowMapper);
    rowMapper.bindTable(table);

    final JPanel searchPanel = SearchPanelInstaller.createSearchPanel (rowMapper, table);
    // Queued on the event thread, so it runs after the current setup has finished.
    EventQueue.invokeLater (new InitTableRunnable (this, rowMapper));

    table.addMouseListener (new TermPopupListener (this, tableModel, table, rowMapper));

    final ConsoleDocument aconsole = new ConsoleDocument();
    final JTextPane pane = new JTextPane (aconsole);

    pane.setEditable (false);
    final JScrollPane scrollPane = new JScrollPane (pane);
    final JSplitPane sp = new JSplitPane (JSplitPane.VERTICAL_SPLIT, searchPanel, scrollPane);
    sp.setDividerLocation (360);

    // Selecting a term writes into the console pane under the table.
    table.getSelectionModel().addListSelectionListener (new TermSelectionListener (this, aconsole, tableModel, table, rowMapper));
    return sp;
  } // end of relevantTerm panel

  /**
   * Each item carries its title to MenuItemListener, which receives this dialog as well.
   */
  final JMenuItem createMenuItem (String title)
  { final JMenuItem mi = MenuBuilder.labelItem (title);
    mi.addActionListener (new MenuItemListener (this, title));
    return mi;
  }
}
