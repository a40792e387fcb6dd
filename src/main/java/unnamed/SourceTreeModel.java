/*
 * Keeps a Swing tree model of a Java source folder: folders become package nodes and .java files
 * become class nodes, all under a root whose qualified name is empty. Two lookup maps, keyed by
 * the English-locale upper-cased qualified name, are filled by addSourceFile and
 * createPackageNodes, and are kept in step with tree edits by clearModel, renameNode and
 * deleteNode. scanSourceFolder runs a full rescan. It resets the maps, rebuilds the tree on the
 * event dispatch thread, restores each node's persisted state from ProjectSettings, reports
 * missing, new and changed sources to the console, saves the settings, and then refreshes the
 * recognized sets, the main class flag and the package states. updateNodeStates rolls the
 * children's colors and compile states up into each package node.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

/**
 * Every node is a SourceFile. The raw collections below hold either SourceFile nodes or
 * qualified-name strings, and callers cast on read.
 */
public class SourceTreeModel extends DefaultTreeModel {
	
	/**
	 * Maps upper-cased qualified class names to their nodes, so "a.b.Foo" is stored under
	 * "A.B.FOO". Two classes whose names differ only in case share one key, and the later
	 * registration wins.
	 */
	private final Map classesByName = new HashMap();
	
	/**
	 * Same scheme as classesByName, but for package (folder) nodes.
	 */
	private final Map packagesByName = new HashMap();
	
	/**
	 * Qualified names of nodes whose kind is Annotation, maintained by updateRecognizedSets and
	 * emptied by clearModel and by the scan reset.
	 */
	public final Set annotations = new HashSet();

	/**
	 * Qualified names of nodes whose kind is Interface, maintained the same way as annotations.
	 */
	public final Set interfaces = new HashSet();
	
	/**
	 * Nodes found new or changed by the last scanSourceFolder. The list is cleared at the start of
	 * each scan.
	 */
	private List addedClasses = new ArrayList();	
	
	public final List getAddedClasses() {
		// Returns the live list itself, so changes made by the caller affect the model's own list.
		return addedClasses;
	}
	
	public SourceTreeModel() {
		// The empty names let findNode, resolveClass and findNearestNode return the root for "",
		// and let createPackage drop the leading dot for a top-level package.
		super(new SourceFile("",""));
	}
	
	// trick to avoid many casts
	public SourceFile getRootNode() {
		// Relies on the root being a SourceFile, as the constructor installs.
		return (SourceFile)this.getRoot();
	}

	/** Registers the source info of every node and package in the given settings. */
	public void storeFileFlags(ProjectSettings settings) {
		// Java file nodes, including those in ignored subtrees, come first; collectPackages then
		// appends every folder node, so packages get their info registered too.
		List list = collectNodes(true);
		collectPackages(getRootNode(), list);
		for(Object o : list)	{			
			SourceFile sf = (SourceFile)o;
			settings.registerSourceInfo(sf);
		}
		AppContext.log("storeFileFlags made for project "+settings.getProjectName());
	}
	
	// called when a class is found or created
	private void registerClass(SourceFile sn) {
		classesByName.put(sn.getQualifiedName().toUpperCase(Locale.ENGLISH), sn);
	}
	
	/** Return the class object registered under the given name (not a copy). 
	* @param constructedFromCode
	* use true in case the name was retrieved by reflexion or code parser
	*  (exact case match), otherwise use false to allow case-insensitive comparaisons */
	public SourceNode findClass(String javaName, boolean constructedFromCode) {
		// A null name fails fast instead of failing inside toUpperCase.
		if (javaName == null) throw new NullPointerException("null javaName !");
		SourceNode sn = (SourceNode) classesByName.get(javaName.toUpperCase(Locale.ENGLISH));
		if (sn != null){
			// With constructedFromCode false, "a.b.foo" returns the node stored for "a.b.Foo".
			// With true, the exact comparison below rejects that node and null is returned.
			if (!constructedFromCode){
				return sn;
			}
			else {
				if (sn.getQualifiedName().equals(javaName)) {
					return sn;
				}
			}
		}
		return null;
	}

	private void registerPackage(SourceFile sn) {
		packagesByName.put(sn.getQualifiedName().toUpperCase(Locale.ENGLISH), sn);
	}	
	
	public SourceNode findPackage(String javaName, boolean constructedFromCode) {
		// Same lookup rule as findClass, applied to the package map.
		if (javaName == null) throw new NullPointerException("null javaName !");
		SourceNode sn = (SourceNode) packagesByName.get(javaName.toUpperCase(Locale.ENGLISH));
		if (sn != null)	{
			if (!constructedFromCode) { 
				return sn;
			}
			else { // check
				if (sn.getQualifiedName().equals(javaName)) {
					return sn;
				}
			}
		}
		return null;
	}
	
	/** 
	 * Clear all nodes in that model except root.
	 * */
	public void clearModel() {
		// Walks backwards because removeNodeFromParent shifts the indexes of later children. Each
		// top-level child drops its cache and is removed with tree events before the maps and sets
		// are emptied.
		for(int i=root.getChildCount()-1; i>=0; i--)	{
			SourceFile sf = getRootNode().getSourceChild(i);				
			sf.clearCache();
			removeNodeFromParent(sf);
		}
		classesByName.clear();
		packagesByName.clear();
		annotations.clear();
		interfaces.clear();
	}
	
	/** Updates the recognized annotation and interface sets for the given node. */
	public void updateRecognizedSets(SourceFile sf) {
		if (sf==null) return;
		// Removing the name from both sets first means a node whose kind changed, say from
		// interface to annotation, does not stay in the old set. Any other kind ends up in neither
		// set.
		annotations.remove(sf.getQualifiedName());
		interfaces.remove(sf.getQualifiedName());
		if (sf.kind == ClassKind.Interface) {
			interfaces.add(sf.getQualifiedName());
		}
		else if (sf.kind == ClassKind.Annotation) {
			annotations.add(sf.getQualifiedName());
		}
	}
	
	public boolean hasNodes() {
		return root.getChildCount() > 0;
	}
	
	/**
	 * Twelve slots, of which updateStatistics writes only slots 0 to 4. Callers get the array
	 * itself through getStatistics.
	 */
	private double[] statistics = new double[12];
	
	/** [0..1] are min/max stored timestamps, [2..3] are max size metric, [4] is max nb of deps. */  
	public final double[] getStatistics() {
		return statistics; 
	}
	
	/** Recomputes the statistics over all source nodes. */
	public void updateStatistics() {
		// Slot 0 starts at +infinity so the first min picks up the first timestamp. With no nodes,
		// slot 0 stays +infinity and the other slots stay 0.
		Arrays.fill(statistics, 0.0);
		statistics[0] = Double.POSITIVE_INFINITY;
		// collectNodes(false) leaves out ignored subtrees, so ignored files don't affect the
		// statistics.
		List list = collectNodes(false);
		for(Object o : list)	{			
			SourceFile sf = (SourceFile)o;

			long stored = sf.getSavedModified();
			statistics[0] = Math.min(statistics[0], stored);
			statistics[1] = Math.max(statistics[1], stored);

			statistics[2] = Math.max(statistics[2], sf.getSize());
			statistics[3] = Math.max(statistics[3], sf.getSize());
			
			// Slot 4 holds the largest number of uses among the nodes' dependencies.
			statistics[4] = Math.max(statistics[4], sf.dependencies.getUses().size());
		}
	}
	
	/** Top level scan of the source folder, compared with the last persisted scan. */
	public void scanSourceFolder(final ProjectSettings settings ,final ProgressDialog2 pd, final boolean quiet) {
		File srcDir = settings.getSourceDir();
	
		// first clear the changes list
		addedClasses.clear();
		// Three reset paths. When the tree already has nodes, only the maps and sets are emptied.
		// When it has none and this is the dispatch thread, clearModel runs directly. Otherwise
		// RefreshRunnable3 runs on the dispatch thread while this thread waits, and any exception
		// from invokeAndWait is rethrown wrapped in a RuntimeException.
		pd.setMessage("Clearing actual model");
		if (hasNodes()) {			
			// the new root set below replaces the nodes: their names go with them (a deleted source's too)
			classesByName.clear();
			packagesByName.clear();
			annotations.clear();
			interfaces.clear();
		}
		else if (EventQueue.isDispatchThread()) {
			clearModel();
		}
		else {
			try {
				EventQueue.invokeAndWait(new RefreshRunnable3(this));
			}
			catch(Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		
		pd.setMessage("Scanning " + srcDir);
		
		// The length of this slash path, rlen, is the offset that cuts the source-root prefix from
		// each file path, both when nodes are built and in console names.
		final String rootName = FileUtils.toSlashPath(srcDir);
		
		// The root is replaced on the dispatch thread before any file node is added, because tree
		// model changes fire Swing events.
		EdtRunnable.runOnEdtAndWait(new SetRootRunnable(this, srcDir));
		
		final List files = new ArrayList();
		FileUtils.collectJavaFiles(srcDir, files, true, true);
		final int rlen = rootName.length();
		// Node creation for the collected files is handed to ScanFilesRunnable through
		// runOnEdtAndWait, and the same rlen offset is passed along.
		EdtRunnable.runOnEdtAndWait(new ScanFilesRunnable(this, files, rlen));

		// check for empty or quasi empty files
		ConsoleDocument console = AppContext.getConsole().document;
		console.logTimestampedColor("Checking "+files.size()+" files and directories in source folder");
		for(Object o : files)	{
			 File f = (File)o;
			 
			 // The isFile test skips any directory entries in the collected list.
			 if (f.isFile()) {
				 // A zero-length file is reported as an error. A file under 100 bytes is read and
				 // reported as quasi empty when it has fewer than two '\n'. For example, the
				 // 11-byte "class A {}\n" has one newline and is reported, with " (ReadOnly)"
				 // added when it is not writable. A read failure is logged and the scan goes on.
				 if (f.length()== 0) {					
					 String relativeName = f.getAbsolutePath().substring(rlen);					 
					 console.appendError(""+relativeName + ": empty file");
				 }
				 else if (f.length() < 100) {
					 String relativeName = f.getAbsolutePath().substring(rlen); 

					 try {
						 String text = FileUtils.readFileText(f);
						 int nls = TextUtil.countChar(text, '\n');
						 if (nls < 2) {
						 	console.appendLine(relativeName+": quasi empty file " + (f.canWrite() ? "" : " (ReadOnly)"));
						 }
					}
					catch(Exception ex) {
						console.appendError(""+relativeName+ ": can't read file: "+ex.getMessage());
						ex.printStackTrace();
					}
				}				
			}
		}
		
		// scan done, restore the stored state of each node
		final List nodes = collectNodes(true);
		// Appending the folder nodes means persisted state is also restored for packages, and
		// missing packages are detected as well as missing classes.
		collectPackages(getRootNode(), nodes);
		
		pd.setMessage("Checking " + nodes.size() + " files and directories in source folder");
		Set javaNamesFound = new HashSet();
		Set newJavaNames = new HashSet();
		List changes = new ArrayList();
		for (Object o : nodes) {
			SourceFile slf = (SourceFile) o;
			String javaName = slf.getQualifiedName();
			// A null entry means the name has no persisted state. A non-folder node is then
			// counted as new. When an entry exists, the name counts as found even if restoreState
			// throws, and a true result marks the node as changed.
			TypedList hmi = settings.getSourceInfos(javaName);
			if (hmi != null) {
				javaNamesFound.add(javaName);
				try {
					if (slf.restoreState(hmi, this)) {
						changes.add(slf);
					}
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			else {
				// Nodes where isFolder() is true are never reported as new sources.
				if (!slf.isFolder()) {
					newJavaNames.add(javaName);
				}
			}
			// Every node, new or restored, gets the current classes directory.
			slf.setClassesRoot(settings.getClassesDir());
		}
		
		// Runs after restoreState, so the saved timestamps just restored feed slots 0 and 1.
		updateStatistics();

		// report the sources known from the settings that are no longer present
		Set knownJavaNames = settings.getSourceInfoKeys();
		// The missing and new reports, and the save inside this block, need settings that already
		// knew some sources. On a scan with empty settings, new names are neither printed nor put
		// in addedClasses.
		if (knownJavaNames.size() > 0) {				
			// Missing names are the known ones minus those found. For example, known {a.A, a.B}
			// with found {a.A} leaves {a.B}.
			Set missingJavaNames = new HashSet(knownJavaNames);
			missingJavaNames.removeAll(javaNamesFound);
			if (missingJavaNames.size() > 0) {
				int nb5 = 0;
				// The loop below breaks once nb5 passes 5000, so at most the first 5000 sorted
				// names are printed.
				int max5 = 5000;
				if (missingJavaNames.size() == 1) {
					console.appendLine("1 source file or folder is no more present:");
				}
				else {
					console.appendLine(""+missingJavaNames.size()+" source files or folders are no more present:");
				}
				if (missingJavaNames.size() > max5) {
					console.appendLine("(Only the first " + max5 + " are shown)");
				}
				List fileList = new ArrayList(missingJavaNames); 
				Collections.sort(fileList);
				// build a Map of name -> last known modified time
				Map fileTimes = new HashMap();
				for(Object o : fileList)	{
					String javaName = (String)o;
					try {
						// A throwaway node restores each missing name's persisted state only to
						// read its disk timestamp. If this fails, the name simply has no time and
						// is printed without a date.
						SourceFile sf = new SourceFile("?#", "?#");
						TypedList hmi = settings.getSourceInfos(javaName);
						sf.restoreState(hmi, this);
						sf.resetDependencies();
						fileTimes.put(javaName, sf.getDiskTimestamp());
					} 
					catch(Exception ex) {					
						ex.printStackTrace();						
					}
				}
				for(Object o : fileList)	{
					String fileName = (String)o;
					nb5 += 1;
					if (nb5 > max5) {
						break;
					}
					console.appendText(fileName);
					
					// for missing file, we can also show the last known modified time
					Long knownTime = (Long) fileTimes.get(fileName);
					// A missing time becomes 0, and the date is printed only for a positive time
					// when quiet is false.
					long dt = knownTime != null ? knownTime : 0;
					if (dt > 0 && !quiet) {
						console.appendText(", last known modified date: "+TimeUtils.formatRelativeDateTime(dt));
					}
					console.appendText("\n");
				}
				// The missing entries are dropped from the settings only after they have been
				// reported.
				settings.removeSources(missingJavaNames);				
			}
			
			if (newJavaNames.size() > 0 && !quiet) {
				int nb6 = 0;
				int max6 = 5000;
				console.appendText("\n" + newJavaNames.size() + " new source file" + (newJavaNames.size() == 1 ? "" : "s") + ":");
				if (newJavaNames.size() > max6) {
					console.appendText("\n(Only the first " + max6 + " are shown)");
				}
				List fileList = new ArrayList(newJavaNames);
				Collections.sort(fileList);
				for (Object o :fileList) {
					nb6 += 1;
					// The check is strict while nb6 counts from 1, so at most 4999 names are
					// printed. The closing newline is added only when there are fewer than 5000
					// new names.
					if (nb6 < max6)
						console.appendText("\n " + ((String)o).trim());
				}
				if (nb6 < max6)
					console.appendText("\n");
				
				// add to changes
				for(Object o : newJavaNames) {
					// Each new name is resolved again to its node and recorded as an added class.
					// This happens only in the non-quiet branch.
					addedClasses.add(resolveClass((String)o, null));
				}
			}
			if (quiet)
				console.appendLine(""+newJavaNames.size()+" source files were added to the project.");
			
			storeFileFlags(settings); settings.saveSourceInfos();
		}
		
		if (changes.size() > 0 && !quiet) {
			// update the changes list
			addedClasses.removeAll(changes); addedClasses.addAll(changes);
			
			int nbOlder = 0, nbNewer = 0;
			StringBuilder older = new StringBuilder();
			StringBuilder newer = new StringBuilder();
			int max7 = 5000;
			console.appendText("\n" + changes.size() + " changed source file" + (changes.size() == 1 ? "" : "s") + ":");
			if (changes.size() > max7) {
				console.appendText("\n(Only the first " + max7 + " are shown)");
			}
			int nb7=0;
			for(Object o : changes)	{
				SourceFile sf = (SourceFile)o;
				nb7 +=1;
			    // diff is the disk time minus the saved time, in milliseconds. Below -2000 the
			    // file counts as older; anything else counts as newer, including small gaps. For
			    // example, saved 10000 and disk 7000 give -3000, which is older; disk 9000 gives
			    // -1000, which is newer. A node with no saved time is printed by name only. At
			    // most 4999 names are listed.
			    if (sf.getSavedModified() > 0) {
					long diff = sf.file.lastModified() - sf.getSavedModified();
						
				    if (diff < -2000) {
						if (nb7 < max7) {
			    			nbOlder += 1;
							older.append("\n " + sf.getQualifiedName());
							older.append(":\tdiff = "+TimeUtils.formatDuration(diff));
							older.append(",\tlast-mod: " + TimeUtils.formatRelativeDateTime(sf.file.lastModified()));
						}
			    	}
		    		else {
		    			if (nb7 < max7) {
		    				nbNewer += 1;
							newer.append("\n " + sf.getQualifiedName());
		    				newer.append(":\tdiff: "+TimeUtils.formatDuration(diff));
			    			newer.append(",\tlast-mod: " + TimeUtils.formatRelativeDateTime(sf.file.lastModified()));
		    			}
		    		}
			    }
			    else {
					if (nb7 < max7) {
						console.appendText("\n " + sf.getQualifiedName());
					}
			    }
			}
			// The older group is written with appendErrorText, the newer group as plain text.
			if (nbOlder > 0) {
				console.appendErrorText("\n\n"+nbOlder+" file"+(nbOlder==1?" is":"s are")+" older:");
				console.appendText("\n " + older.toString().trim());
			}
			if (nbNewer > 0) {
				console.appendText("\n\n"+nbNewer+" file"+(nbNewer==1?" is":"s are")+" newer:");				
				console.appendText("\n " + newer.toString().trim());
			}
			console.appendText("\n");
			console.logLine("filesystem scan done.");
			storeFileFlags(settings); settings.saveSourceInfos();
		}
		else {
			if (!quiet) {
				console.logLine("filesystem scan done: no changed files.");
			}
			storeFileFlags(settings); settings.saveSourceInfos();
		}
		
		// Runs over restored and new nodes alike, after the sets were emptied by the reset at the
		// start of the scan.
		for(Object o : nodes)	{		
			SourceFile sf = (SourceFile)o;
			updateRecognizedSets(sf);
		}
		
		// Collects the changed nodes, plus the files of the new names, which are gathered in quiet
		// mode too, and hands them to ExternalChangeTracker.
		ChangesAnalysisResult diffs = new ChangesAnalysisResult();
		diffs.changed.addAll(changes);
		for(Object o : newJavaNames)	{
			SourceFile sf = resolveClass((String)o, null);
			diffs.added.add(sf.getFile());
		}
		ExternalChangeTracker exter = new ExternalChangeTracker();
		exter.applyChanges(diffs);
		AppContext.log("" + annotations.size() + " annotations and " + interfaces.size() + " interfaces recognized in the project.");
		// The main class flag and the package roll-up run last, once every node's state has been
		// restored. updateNodeStates is called with checkModified set.
		updateMainClassFlag();
		updateNodeStates(true);
	}
	
	public SourceNode findNode(String qualifiedName) {
		// First tries the package map with an exact-case match. Otherwise the name is walked one
		// folder at a time.
		SourceNode sf = findPackage(qualifiedName, true);
		if (sf!=null) return sf;
		
		SourceFile parent = getRootNode();
		if (qualifiedName.equals("")) {
			return parent;
		}
		// Each segment must match a folder child. A missing folder gives null, and so does a found
		// folder child that is also a Java file. For example, with folders a/b, "a.b" returns b,
		// while "a.b.Foo" returns null because Foo has no folder node.
		String[] tokens = qualifiedName.split("\\.");
		for(int i=0; i<tokens.length; i++)	{
			String future = tokens[i];
			SourceFile child = findPackageChild(parent, future);

			if (child == null) { // not found
				return null;
			}
			else if (child.isJavaFile()) { // leaf
				return null;
			}
			else {
				parent = child;
			}
		}
		return parent;	// found
	}
	
	/**
	 * Find the node from the nested name, or given file name
	 * when the class is not formally declared.
	 * */
	public SourceFile resolveClass(String javaName, String fileName) {
		// A '$' at index 0 is left alone. A later one sends the name through
		// NameUtil.stripInnerClass before the lookup.
		if (javaName.indexOf('$') > 0) {
			javaName = NameUtil.stripInnerClass(javaName);
		}
		if (javaName.contains("/")) { // incorrect
			// Slashed names are accepted, so "a/b/Foo" is looked up as "a.b.Foo".
			javaName = javaName.replace('/', '.');
		}
		
		// An exact-case hit in the class map ends the search. Otherwise the walk below descends
		// through folder children.
		SourceNode sf = findClass(javaName, true);
		if (sf!=null) {
			return (SourceFile)sf;
		}
		
		SourceFile parent = getRootNode();
		if (javaName.equals("")) {
			return parent;
		}
		String[] tokens = javaName.split("\\.");
		for(int i=0; i<tokens.length; i++)	{
			String future = tokens[i];
			SourceFile child = findPackageChild(parent, future);
			if (child != null) {
				// go to deeper
				parent = child;
			}
			else { // look in the file
				// At the first segment with no folder child, the node is sought by simple name,
				// then by file name when fileName is non-empty. Anything after that segment is not
				// walked.
				child = findChildByName(parent, future, fileName);
				if (child != null) {
					return child;
				}
				// nothing can do more for a nested class
				// that does not exist on disk
				return null;
			}
		}
		// Reached when every segment named a folder, so a package name such as "a.b" returns its
		// package node.
		return parent;	// found
	}	
	
	/** 
	 * Like findNode but only return the closest node (as deep as possible) 
	 * */ 
	public SourceFile findNearestNode(String qualifiedName) {
		SourceFile parent = getRootNode();
		if (qualifiedName.equals("")) {		
			return parent;
		}
		String[] tokens = qualifiedName.split("\\.");
		for(int i=0; i<tokens.length; i++)	{
			String future = tokens[i];
			// At each level a Java-file child with that simple name wins and is returned at once.
			// Passing "" skips the file-name pass of findChildByName.
			SourceFile child = findChildByName(parent, future, "");
			if (child != null) { // found leaf
				return child;
			}
			child = findPackageChild(parent, future);
			
			if (child == null) { 
				// Stops at the deepest folder that exists. For example, with folders a and b,
				// "a.b.Missing" returns b.
				return parent;	// do not create below				
			}
			else { // go to deeper
				parent = child;
			}
		}
		return parent;	
	}
	
	SourceFile createPackageNodes(File pkg, int offset) {
		// The offset cuts the source root from the folder's slash path. The rest is split on '/',
		// and each segment extends the dotted name, so segments a and b give packages a and a.b.
		String packageName = FileUtils.toSlashPath(pkg).substring(offset);
		if ( (packageName.length()== 0) || packageName.equals("/") ) {
			return getRootNode();
		}
		SourceFile parent = getRootNode();
		String[] packages = packageName.split("/");
		String qn = "";
		for(int i=0; i<packages.length; i++) {
			String subPkg = packages[i];
			if (i>0) {
				qn+=".";
			}
			qn += subPkg;
			SourceFile child = findPackageChild(parent, subPkg);
			if (child ==null) {
				child = new SourceFile(subPkg, qn);
				child.setClassesRoot(AppContext.getCurrentProject().getClassesDir());
				// Missing folders are inserted on the dispatch thread through UpdateTreeRunnable
				// and then registered in the package map.
				EdtRunnable.runOnEdtAndWait(new UpdateTreeRunnable(this, child, parent));
				// also register the package
				registerPackage(child);
			}
			parent = child;
		}
		return parent;
	}
	
    /** 
     * add a java source file given its file, break in simple name
     * @param offset length of the root source folder path, not added to the package names
     * @return the node of the source file
     */ 	
	public SourceFile addSourceFile(File javaSource, int offset) {		
		String relativeName = FileUtils.toSlashPath(javaSource).substring(offset);
		if ( (relativeName.length() == 0) || relativeName.equals("/") ) {
			// An empty or "/" relative name only prints a stack trace; processing continues.
			new Throwable("relName="+relativeName).printStackTrace();
		}
		SourceFile parent = this.getRootNode();
		String[] segments = relativeName.split("/");
		
		StringBuilder qn = new StringBuilder();
		for(int i=0; i<segments.length; i++)	{			
			String segment = segments[i];
			// findPackageChild matches folders only, so the last segment is not matched against an
			// existing file node and goes through the creation branch.
			SourceFile child = findPackageChild(parent, segment);
			if (child == null) {
				if (i == segments.length-1) { // last part
					String javaName = relativeName.replace('/', '.');
					// The last segment is taken to end with ".java", and those five characters are
					// cut off. For example, "a/b/Foo.java" gives "a.b.Foo" with package "a.b",
					// since qn never receives the file segment.
					String fullName = javaName.substring(0, javaName.length()-".java".length());
					child = new SourceFile(javaSource, segment, fullName, qn.toString());	
					child.setClassesRoot(AppContext.getCurrentProject().getClassesDir());
					registerClass(child);
				}
				else {
					if (i>0) qn.append(".");
					qn.append(segment);
					child = new SourceFile(segment, qn.toString());	
					child.setClassesRoot(AppContext.getCurrentProject().getClassesDir());
					registerPackage(child);
				}
				// New nodes are inserted in sorted position among their siblings.
				FileTreeUtils.insertSorted(child, parent, this);
			}
			else {
				if (i>0) qn.append(".");
				qn.append(segment);				
			}
			parent = child;
		}
		return parent;
	}
	
	/**
	 * The first pass matches resolved children by exact simple name. The second pass runs only for
	 * a non-empty targetFile and compares it with each resolved child's file name.
	 */
	private SourceFile findChildByName(SourceFile parent, String target, String targetFile) {
		for (int i=0; i<parent.getChildCount(); i++){
			SourceFile sf = parent.getSourceChild(i);
			if (sf.simpleName.equals(target)) {
				// A folder with the same simple name is passed over here.
				if (sf.isJavaFile()) return sf;
			}
		}
		if (targetFile != null && targetFile.length() > 0) {
			for (int i=0; i<parent.getChildCount(); i++){			
				SourceFile sf = parent.getSourceChild(i);
				if (sf.isJavaFile()) {
					if (sf.fileName.equals(targetFile)) {
						return sf;
					}
				}
			}
		}
		return null;
	}

    /** find if a package matching sub is there */ 
	private SourceFile findPackageChild(SourceFile parent, String sub) {
		for (int i=0; i<parent.getChildCount(); i++)	{
			SourceFile sf = parent.getSourceChild(i);
			// An exact match is tried on every child before the case-insensitive pass, so an exact
			// match wins over a case variant.
			if (sf.isFolder() && sf.simpleName.equals(sub)) {
				return sf;
			}
		}
		// case insensitive second pass
		if (DesktopUtils.isWindows()) {
			for (int i=0; i<parent.getChildCount(); i++)	{
				SourceFile sf = parent.getSourceChild(i);
				if (sf.isFolder() && sf.simpleName.equalsIgnoreCase(sub)) {
					return sf;
				}
			}			
		}
		return null;
	}
	
    /** list all resolved nodes.
     *  @param includeIgnored: also descend into ignored nodes */

    public List collectNodes(boolean includeIgnored) {
        List nodes = new ArrayList();
        // Returns Java file nodes only, with the parent placed before its descendants.
        collectNodesRecursive(getRootNode(), nodes, false, includeIgnored);
        return nodes;
    }
    
	public List getUncompiledNodes() {
		List all = new ArrayList();
		// Ignored subtrees are already left out by the walk. Of what remains, only nodes whose
		// isCompiled is false are kept.
		collectNodesRecursive(getRootNode(), all, false, false);
		List visible = new ArrayList();
		for(Object o : all)	{
			SourceFile sf = (SourceFile)o;
			if (!sf.isCompiled()) {
				visible.add(sf);
			}
		}
		return visible;
	}	

	/**
     * this return nodes that are not explicitly filterer out by setting ignored to true 
     * @return a list without the ignored nodes
     */ 	
    public final List getUnfilteredNodes() {
		List all = new ArrayList();
		// collectNodesRecursive with includeIgnored false already leaves out ignored nodes and
		// everything below them.
		collectNodesRecursive(getRootNode(), all, false, false);
		List visible = new ArrayList();
		for(Object o : all)	{
			SourceFile sf = (SourceFile)o;
			if (!sf.isIgnored()) {
				visible.add(sf);
			}
		}
		return visible;
	}
    
    // same with packages
    public List collectAllNodes(boolean includeIgnored) {
        List nodes = new ArrayList();
        // Same walk as collectNodes, but folder nodes are included, each placed ahead of its
        // children.
        collectNodesRecursive(getRootNode(), nodes, true, includeIgnored);
        return nodes;
    }
  
	/** Returnc non-java files. Files in user-ignored subfolders are NOT returned */ 
	public List listFilteredFiles(List moreExcludes) {
		return listFilesExcluding(null, moreExcludes);
	}
	
	public List listFilesExcluding(File root, List moreExcludes) {
		List files = new ArrayList();
		// A null root means the source directory.
		if (root==null) root = getSourceDirectory();
		FileUtils.collectFiles(root, files, false, true);
		// Entries are matched as suffixes of the lower-cased absolute path. ".java" drops the
		// sources, and the other entries drop the tool and system files named here.
		List excludes = new ArrayList(Arrays.asList(new String[]{ 
				".java", 
				 "sources_to_jar",".scc",".ds_store","thumbs.db","projectfiles.dat",
				"classes_to_compile", "compile.bat".toLowerCase()
		}));
		
		// add more to exclude
		if (moreExcludes != null) {
			for(Object o : moreExcludes) {
				String s = (String)o;
				// Extra excludes are trimmed and lower-cased, so " .TXT " becomes ".txt". Empty
				// entries and entries already listed are skipped.
				s = s.trim().toLowerCase();
				if (s.length()>0 && !excludes.contains(s)) {
					excludes.add(s);
				}
			}
		}
		final String srcRoot  = FileUtils.toSlashPath(getSourceDirectory());
		final int rlen = srcRoot.length();
		// filter out excluded
		for(int i=files.size()-1; i>=0; i--)	{
			File f = (File)files.get(i);
			File dir = f.getParentFile();
			// createPackageNodes finds the node of the file's folder, creating and registering any
			// missing package nodes as a side effect. Files under an ignored folder are always
			// dropped.
			if (!createPackageNodes(dir, rlen).isIgnored()) {			
				String fn = f.getAbsolutePath().toLowerCase();
				boolean exclude = false;
				for(Object o : excludes) {
					String ex = (String)o;
					if (fn.endsWith(ex)) {
						exclude = true;
						break;
					}
				}				
				if (exclude) files.remove(f);  
			}
			else {
				files.remove(f);
			}
		}		
		return files;
	}
	
	/** return all sources having name that start with a given prefix */
	public List findNodesByPrefix(String prefix) {
		List nodes = new ArrayList();		
		collectNodesRecursive(getRootNode(), nodes, false, false);
		List result = new ArrayList();
		for(Object o : nodes) {
			SourceFile sf = (SourceFile)o;
			// The match is a case-sensitive prefix of the simple name, so an empty prefix returns
			// every non-ignored Java file.
			if (sf.simpleName.startsWith(prefix)) {
				result.add(sf);
			}
		}
		return result;
	}

	/** return all sources fitting a given wildcard pattern */
	public List findNodesByPattern(String pattern, boolean caseSensitive) {
		Matcher m = NameUtil.wildcardMatcher(pattern, caseSensitive);
		List nodes = new ArrayList();		
		collectNodesRecursive(getRootNode(), nodes, false, false);
		List result = new ArrayList();
		for(Object o : nodes) {
			SourceFile sf = (SourceFile)o;
			// One Matcher is reused through reset. matches() requires the whole simple name to fit
			// the wildcard pattern.
			if (m.reset(sf.simpleName).matches()) {
				result.add(sf);
			}
		}
		return result;
	}
	
	/**
	 * Collect nodes that contain given string (or the same if exactName).
	 */
	public List searchNodes(String pattern, boolean matchCase, boolean exactName) {		
		return searchNodesFull(pattern, matchCase, exactName, false);
	}
	
	/** with include packages */
	public List searchNodesFull(String pattern, boolean matchCase, boolean exactName, boolean includePackages) {		
		// note that we use simpleName when the expr. do not contains ".", else we use fullName
		boolean useFullName = pattern.contains(".");
		
		// Without matchCase, both sides are upper-cased in the English locale. For example,
		// "util.Str" becomes "UTIL.STR" and is found inside "COM.X.UTIL.STRINGS", because the dot
		// switches to qualified names.
		String textEx = matchCase ? pattern : pattern.toUpperCase(Locale.ENGLISH);
		List nodes = new ArrayList();		
		// includeIgnored is true here, so ignored nodes appear in search results.
		collectNodesRecursive(getRootNode(), nodes, includePackages, true);
		List result = new ArrayList();
		for(int i=0, n=nodes.size(); i<n; i++) {
			SourceFile sf = (SourceFile)nodes.get(i);
			String javaName = useFullName ? sf.getQualifiedName() : sf.simpleName; 
			String javaNameEx = matchCase ? javaName : javaName.toUpperCase(Locale.ENGLISH);
			if (exactName) {
				if (javaNameEx.equals(textEx)) {
					result.add(sf);							
				}
			}
			else if (javaNameEx.indexOf(textEx) >= 0) {
				result.add(sf);
			}
		}
		return result;
	}
	
	/** accept packages */
	public void collectNodesRecursive(SourceFile node, List nodes, boolean includePackages, boolean includeIgnored) {
		// Unless includeIgnored is set, an ignored node hides its whole subtree. A node that is
		// both a Java file and a folder is added twice when includePackages is true.
		if (!includeIgnored && node.isIgnored()) {
			return ;
		}
		if (node.isJavaFile()) {
			nodes.add(node);
		}
		if (includePackages && node.isFolder()) {
			nodes.add(node);
		}
		// The node is added before its children, and children are visited in tree order, so a
		// parent always precedes its descendants.
		for (int i=0; i<node.getChildCount(); i++)	{
			SourceFile slf = node.getSourceChild(i);
			collectNodesRecursive(slf, nodes, includePackages, includeIgnored);
		}
	}
		
	/** accept packages */
	public void collectPackages(SourceFile node, List nodes) {
		// Children are visited before the node is added, so deeper packages come before their
		// parents. There is no ignored check, so ignored folders are included.
		for (int i=0; i<node.getChildCount(); i++)	{
			SourceFile slf = node.getSourceChild(i);
			collectPackages(slf, nodes);
		}
		if (node.isFolder()) {
			nodes.add(node);
		}
	}
	
	/** accept packages */
	public List getPackageNodes() {
		List nodes = new ArrayList();
		collectPackages(getRootNode(), nodes);
		return nodes;
	}
	
	public List getTopLevelNames() {
		List nc = new ArrayList();
		// Keeps only direct root children that are not ignored and whose isDirectory field is set,
		// and returns their qualified names.
		for (int i=0; i<root.getChildCount(); i++) {
			SourceFile child = this.getRootNode().getSourceChild(i);
			if (!child.isIgnored() && child.isDirectory)	{
				nc.add(child.getQualifiedName());
			}
		}
		return nc;
	}
	
	public List getTopLevelJavaFiles() {
		List nc = new ArrayList();
		for (int i=0; i<root.getChildCount(); i++) {
			SourceFile child = this.getRootNode().getSourceChild(i);
			if (!child.isIgnored() && child.isJavaSource()) {
				nc.add(child);
			}
		}
		return nc;
	}
	
	public String buildAntFilter() {
		StringBuilder sb = new StringBuilder();
		// Every Java file is included first. When the root's compile state is No, nothing is
		// excluded.
		sb.append("<include name=\"**/*.java\"/>");
		if (getRootNode().getCompileState() == CoverageState.No) { // optimize answer
			return sb.toString();
		}
		appendExcludes(this.getRootNode(), sb);
		return sb.toString();
	}
	
	private void appendExcludes(SourceFile sf, StringBuilder sb) {
		if (sf.isIgnored()) {
			if (sf.isJavaSource()) {
				sb.append("\n<exclude name=\""+sf.getQualifiedName().replace(".","/")+".java\"/>");
			}
			else {
				sb.append("\n<exclude name=\""+sf.getQualifiedName().replace(".","/")+"/**\"/>");
			}
		}
		else if (sf.getCompileState() == CoverageState.Partially) {
			for (int i=0; i<sf.getChildCount(); i++)	{
				SourceFile slf = sf.getSourceChild(i);
				appendExcludes(slf, sb);
			}
		}
	}

	// create all nodes required up to the given package name
	public SourceFile createPackagePath(SourceFile parent, String pth) {
		SourceFile current = parent;
		System.out.println("Create or get package "+pth+" in "+current);
		// A null parent means the root.
		if (current == null) {
			current = this.getRootNode();
		}
		// Pattern.quote makes the dot literal. String.split drops trailing empty strings, so
		// "a.b." is accepted as a.b, while "" yields one empty token and is refused.
		String[] packages = pth.split(Pattern.quote("."));
		// An empty name is refused before any folder is made, so "bad..pk" leaves no "bad" behind.
		for(String bit : packages) {
			if (bit.trim().length() == 0) throw new RuntimeException("Empty package names not allowed");
		}
		for(String bit : packages) {
			// An existing child of that name is reused; only missing levels are created, on disk
			// too, through createPackage.
			SourceFile child = FileTreeUtils.findChild(current, bit);
			if (child!=null) {
				current = child;
			}
			else {
				System.out.println("create new package "+bit);
				current = createPackage(current, bit);
			}
		}
		return current;
	}
	
	@SneakyThrows
	public SourceFile createPackage(SourceFile parent, String name) {
		// Both checks throw a checked Exception that SneakyThrows lets pass without a throws
		// clause.
		if (name.indexOf('.')>=0) {
			throw new Exception("The package names should not contain dots");
		}
		if (name.trim().length() == 0) {
			throw new Exception("Empty package names not allowed");
		}
		File dir = new File(parent.getFile(), name);
		// An existing directory is reused. mkdirs also creates any missing parent directories.
		if (!dir.exists()) { 
			if (!dir.mkdirs()) {
				throw new Exception("Cannot create file (on disk) " + dir.getAbsolutePath());
			}
		}
		String qualName = parent.getQualifiedName() + "." + name;
		// Under the root, "" + "." + "a" gives ".a", which is trimmed to "a".
		if (qualName.startsWith(".")) qualName = qualName.substring(1);
		SourceFile child = new SourceFile(name, qualName);
		FileTreeUtils.insertSorted(child, parent, this);
		child.setClassesRoot(AppContext.getCurrentProject().getClassesDir());
		// Package states are recomputed without the modification check.
		updateNodeStates(false);
		return child;
	}
	
	public void renameNode( SourceFile node, String oldName) {
		if (node.isFolder()) {
			// Must be called after the node's qualified name has changed: the old key is removed
			// and the node is registered under its current name.
			packagesByName.remove(oldName.toUpperCase(Locale.ENGLISH));
			registerPackage(node);
		}
		else {
			classesByName.remove(oldName.toUpperCase(Locale.ENGLISH));
			registerClass(node);			
		}		
	}
	
	/** delete on disk as well */
	@SneakyThrows
	public void deleteNode(SourceFile node) {
		boolean removed = false;
		if (node.isFolder()) {
			File dir = node.getFile();
			File[] children = dir.listFiles();
			// The folder must be empty on disk. A null listing, as for a missing directory, counts
			// as empty. The emptiness check runs before the root check.
			if (children != null && children.length>0) {
				throw new Exception("Folder not empty, cannot delete " + dir);
			}
			if (node.isRoot()) {
				throw new Exception("Cannot delete root !");
			}
			if (dir.delete()) {
				removeNodeFromParent(node);
				removed = true;
			}
			else {
				throw new Exception("Cannot delete " + dir);
			}
		}
		else {
			// A file already missing on disk is still removed from the tree. In both file cases
			// dependencies are reset and the editor tab is closed.
			if (node.file.exists()) {
				if (node.file.delete()) {
					removeNodeFromParent(node);
					node.resetDependencies();
					removed = true;
				}
				else {
					throw new Exception("Cannot delete " + node.file);
				}
			}
			else {
				removeNodeFromParent(node);
				node.resetDependencies();
				removed = true;				
			}
			AppContext.getEditorPanel().closeTab(node);
		}
		
		// Only after a successful removal are the map entry and the project's source entry
		// dropped.
		if (removed) {
			if (node.isFolder()) {
				packagesByName.remove(node.getQualifiedName().toUpperCase(Locale.ENGLISH));				
			}
			else {
				classesByName.remove(node.getQualifiedName().toUpperCase(Locale.ENGLISH));				
			}
			AppContext.getCurrentProject().removeSource(node.getQualifiedName());
		}
	}	
	
	public File getSourceDirectory() {
		// The source directory is the root's fileName field, taken as a path.
		return new File(this.getRootNode().fileName);
	}
		
	@SneakyThrows
	public SourceFile createJavaSource(SourceFile parent, String newSourceFileName, String template){
		System.out.println("Creating a new java source named "+newSourceFileName+" in "+parent);
		// find the name of the containing package		
		String qualifiedName = parent.getQualifiedName() + "." + newSourceFileName;
		String relativeName = qualifiedName.replace('.', '/') + ".java";
		// Under the root, the qualified name starts with a dot, so the relative path "/Foo.java"
		// is trimmed to "Foo.java".
		if (relativeName.startsWith("/")) relativeName = relativeName.substring(1);
		// Any resolved node blocks creation, including a package: with package a.b present,
		// creating b in a fails with "already exists".
		SourceFile exists = resolveClass(qualifiedName, null);
		if (exists != null) {
			throw new Exception("Source "+newSourceFileName+" already exists.");
		}
		File srcDir = getSourceDirectory();
		File newFile = new File(srcDir, relativeName);
		if (!newFile.getParentFile().exists()) {
			newFile.getParentFile().mkdirs();
		}
		PrintWriter pw = null;
		try {					
			// The template is written as-is and the writer is closed in finally. A failure to open
			// the file is rethrown with the file's path.
			pw = new PrintWriter(newFile);
			pw.append(template);

		}
		catch(Exception ex) {
			throw new Exception("Cannot create the file "+newFile.getAbsolutePath());
		}
		finally {
			if (pw != null) pw.close();
		}
		// The offset is the source root's slash-path length, as in the scan, so the new node gets
		// the same package names.
		int rlen = FileUtils.toSlashPath(getSourceDirectory()).length();
		SourceFile sf = addSourceFile(newFile, rlen);
		updateNodeStates(false);
		return sf;
	}
	
	public void invalidateSubtree(SourceFile sf) {
		List nodes = new ArrayList();
		// Only non-ignored Java files in the subtree are invalidated; folder nodes and ignored
		// subtrees are not touched.
		collectNodesRecursive(sf, nodes, false, false);
		for(int i=0, n=nodes.size(); i<n; i++) {
			SourceFile node = (SourceFile)nodes.get(i);
			node.invalidate();
		}
	}
	
	/** Computes the differences for the changed file, applies them and returns them. */ 	
    public ChangesAnalysisResult scanDiskChanges(SourceFile changedFile, boolean deep) {
	    // The differences are computed, applied through ExternalChangeTracker, and then returned.
	    DiffScanner diffScanner = new DiffScanner(this);
	    diffScanner.scanDifferences(changedFile, deep);
		ExternalChangeTracker exter = new ExternalChangeTracker();
		exter.applyChanges(diffScanner.getDifferences());
		return diffScanner.getDifferences();		
	}
	
	public void updateNodeStates(boolean checkModified) {
		// collectPackages lists child packages before their parents, so each parent reads children
		// that are already updated in this pass.
		List packages = getPackageNodes();
		for(Object o : packages)	{
			SourceFile sf = (SourceFile)o;
			boolean hasGreen = false;
			boolean hasRed = false;
			boolean allWhite = true;
			boolean hasIncluded = false;
			boolean hasModifiedFiles = false;
			boolean hasUncompiledFile = false;
			// An empty package keeps its own state.
			boolean ignore = sf.isIgnored() && sf.getChildCount() == 0;
			for(int ci=0; ci<sf.getChildCount(); ci++)	{
				SourceFile slf = sf.getSourceChild(ci);
				if (checkModified && !slf.isFolder()) {
					// The return value is discarded. The call is made only when checkModified is
					// set, and never on children where isFolder() is true.
					slf.isEditable();
				}
				// A child in state Yes sets ignore and is left out of the color and compiled
				// checks. No sets hasIncluded, and Partially sets both. The final state is
				// Partially when both are set, Yes when only ignore is set, and No otherwise. For
				// example, children Yes and No give Partially, and an empty, non-ignored package
				// gets No.
				if (slf.getCompileState() == CoverageState.Yes) {
					ignore = true;
				}
				else {
					if (slf.editColor != BarColor.White) {
						allWhite = false;
					}
					if (slf.editColor == BarColor.Green) {
						hasGreen = true;
					}
					if (slf.editColor == BarColor.Red) {
						hasRed = true;
					}
					if (slf.editColor == BarColor.RedGreen) {
						hasGreen = true;
						hasRed = true;
					}
					if (!slf.isCompiled()) {
						hasUncompiledFile = true;
					}
				}
				if (slf.getCompileState() == CoverageState.No) {
					hasIncluded = true;
				}
				if (slf.getCompileState() == CoverageState.Partially) {
					ignore = true;
					hasIncluded = true;
				}
				if (slf.isEdited()) {
					hasModifiedFiles = true;
				}
			}
			// compute edit colors			
			if (hasRed && hasGreen) {
				sf.editColor = BarColor.RedGreen;
			}
			else if (hasRed) {
				sf.editColor = BarColor.Red;
			}
			else {
				if (sf.getChildCount() == 0) {
					sf.editColor = BarColor.White;
				}
				else if (allWhite) {
					sf.editColor = BarColor.White;
				}
				else {
					sf.editColor = BarColor.Green;
				}
			}
			// update the compile state
			if (ignore && hasIncluded) { 
				sf.setCompileState(CoverageState.Partially);
			}
			else if (ignore) {
				sf.setCompileState(CoverageState.Yes);
			}
			else {
				sf.setCompileState(CoverageState.No);
			}
			// Only true is ever written here, so an already edited package stays edited even when
			// no child is edited.
			if (hasModifiedFiles) {
				sf.setEdited(true);
			}
			// True when every child counted for color is compiled. A package with no children, or
			// only Yes children, is marked compiled.
			sf.setCompiled(!hasUncompiledFile);
		}	
	}
	
	/** update the SourceFile.isMainClass field to tell them 
	 * if they are the project's main class */
	public void updateMainClassFlag() {
		// All flags are cleared first, so at most the node resolved from the main class name
		// ends up flagged.
		List all = collectNodes(true);
		for (Iterator iter = all.iterator(); iter.hasNext();) {
			SourceFile sf = (SourceFile) iter.next();
			sf.isMainClass = false;
		}		
		// A null main name leaves every flag cleared. The empty fileName limits resolveClass to
		// matching by simple name.
		String mainClassName = AppContext.getCurrentProject().getMainJavaName();
		if (mainClassName == null) return;
		SourceFile sf = resolveClass(mainClassName, "");
		if (sf !=null) {
			sf.isMainClass = true;
		}
	}
	
}
