/*
 * Entry points that start whole-list parse and dependency jobs on background threads with a
 * progress dialog, plus the per-file checks those threads call. Each per-file check returns
 * {warnings, errors, exceptions}. An Error thrown during parsing counts as an error and any other
 * exception counts as an exception. Both are printed as "at name(Label.java:line)", where the line
 * comes from extractLineColumn. The two static flags turn on the optional type-name warnings in
 * checkUnitTypes.
 */
package unnamed;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

/** Methods related to parsing tasks */
public final class SourceParseTasks {
	
	/**
	 * When true, checkUnitTypes warns about a unit that has types but none whose identifier equals
	 * the file label.
	 */
	public static boolean checkTypeNames=false;
	
	/**
	 * When true, checkUnitTypes warns about a unit that declares no type at all.
	 */
	public static boolean reportMissingType=false;
	
	/**
	 * starts parsing the given sources in a background thread
	 */
	public static void startCcParse(final List sources, final boolean debugMode) {
		// The maximum equals the source count, so each addProgress(1) in the worker stands for one
		// file.
		final ProgressDialog2 progressFrame = new ProgressDialog2(AppContext.getMainFrame(), "Parsing " + sources.size() + " sources with the CC parser of Robin Example",false);
		progressFrame.setMaximum(sources.size());
		progressFrame.startTimer();
		final Thread t = new ParseDebugThread(sources, progressFrame, debugMode);
		t.setName("Parse debug");
		t.start();
	}
		
	/**
	 * Same setup as startCcParse, except that the thread is ParseThread3, which runs
	 * checkUnitTypes; both threads get the same name.
	 */
	public static void startNewCcParse(final List sources, final boolean debugMode) {
		final ProgressDialog2 progressFrame = new ProgressDialog2(AppContext.getMainFrame(), "Parsing " + sources.size() + " sources with the new CC parser of Casey Sample (casey@mail.example)",false);
		progressFrame.setMaximum(sources.size());
		progressFrame.startTimer();
		final Thread t = new ParseThread3(sources, progressFrame, debugMode);
		t.setName("Parse debug");
		t.start();
	}
	
	/**
	 * Returns the worker without starting it, so the caller must call start(). The dialog is built
	 * on the event thread through EdtRunnable and read back from the one-element array, and
	 * showAfter receives 10000.
	 */
	public static Thread startDependencyDetection(final List sources,final boolean incrementalAnalysis) {
		final ProgressDialog2[] progressFrameProxy=new ProgressDialog2[1];
		new EdtRunnable(new DependencyProgressTask(progressFrameProxy, sources),true).run();
		AppContext.log("Detecting dependencies of " + sources.size() + " sources.");
		// The following lines use slot 0 directly, so the dialog must already be stored when run()
		// returns; if it were not, setMaximum would throw a NullPointerException.
		final ProgressDialog2 progressFrame=progressFrameProxy[0];
		progressFrame.setMaximum(sources.size());
		progressFrame.showAfter(10000);
		final Thread t=new DependencyThread(incrementalAnalysis, sources, progressFrameProxy);
		t.setName("Dependencies detection");
		return t;
	}
	
	public static int[] checkUnitTypes(final SourceNode p,boolean dryrun) {
		int warnings=0,errors=0,exceptions=0;
		try {
			// package-info units carry no type declaration, so they return zero counts without
			// being parsed.
			if (p.getLabel().equals("package-info")) {
				return new int[3];
			}
			final CompositeNode unit = CodeParser.parseQuietly(new StringReader(p.getSourceText()));
			// A dry run ends right after a successful parse, so only parse failures can be
			// counted.
			if (dryrun) {
				return new int[3];
			}
			final String packageName=unit.getPackage()!=null ? unit.getPackage().toString():"";
			final java.util.List list=unit.getTypes();
			if (list!=null && !list.isEmpty()) {
				// ok becomes true once a type's identifier equals the label, for example type Foo
				// in Foo.java. When checkTypeNames is false, ok stays false, but no warning is
				// raised.
				boolean ok=false;
				for (Iterator it=list.iterator(); it.hasNext();) {
					final NamedDeclaration t = (NamedDeclaration)it.next();
					if (checkTypeNames && t.getIdentifier()!=null && t.getIdentifier().equals(p.getLabel())) {
						ok=true;
					}
				}
				if (checkTypeNames && !ok) {
					warnings++;
					AppContext.getWorkbench().getConsole().document.appendText("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":1)");
					AppContext.getWorkbench().getConsole().document.appendText(": no type named '"+p.getLabel()+"'");
				}
			} else {
				if (reportMissingType) {
					AppContext.getWorkbench().getConsole().document.appendText("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":1)");
					AppContext.getWorkbench().getConsole().document.appendText(": no declared type");
					warnings++;
				}
			}
		} catch (Error e) {
			// lc[0] is 0 when the message holds no readable line number, and the report then shows
			// ":0".
			final int[] lc=extractLineColumn(e.getMessage());
			AppContext.getWorkbench().getConsole().document.appendError("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":"+lc[0]+"): ERROR "+TextUtil.firstLineTrimmed(""+e.getMessage()));
			errors++;
		} catch (Exception e) {
			final int[] lc=extractLineColumn(e.getMessage());
			AppContext.getWorkbench().getConsole().document.appendError("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":"+lc[0]+"): "+TextUtil.firstLineTrimmed(""+e.getMessage()));
			exceptions++;
		}
		return new int[]{warnings,errors,exceptions};
	}
	
	/**
	 * Reads line and column from the last "line " of a message like "... line 12, column 5." and
	 * returns {12, 5}. Either value stays 0 when its marker, terminator or number is missing. A
	 * "line " at index 0 is not found, because only a positive index counts.
	 */
	private static int[] extractLineColumn(String message) {
		int line=0;
		int column=0;
		if (message==null) {
			return new int[]{line,column};
		}
		final int i1 = message.lastIndexOf("line ");
		if (i1>0) {
			final int i2 = message.indexOf(',', i1+5);
			if (i2>0) {
				// This is the text between "line " and the next comma. If it is not a plain
				// number, parseInt throws, the exception is ignored and line stays 0.
				final String lineText = message.substring(i1+5, i2);
				try {
					line=Integer.parseInt(lineText);
				} catch (Exception ignored) {}
			}
		}
		// If "line " was not found, i1 is -1. indexOf treats a negative start as 0, so the column
		// is then searched for in the whole message.
		final int i3 = message.indexOf("column ", i1);
		if (i3>0) {
			final int i4 = message.indexOf('.', i3+7);
			if (i4>0) {
				final String lineText = message.substring(i3+7, i4);
				try {
					column=Integer.parseInt(lineText);
				} catch (Exception ignored) {}
			}
		}
		return new int[]{line,column};
	}

	/** parse and reports errors and warnings */
	public static int[] parseAndReport(final SourceNode p,boolean dryrun) {
		int warnings=0,errors=0,exceptions=0;
		try {
			final StringReader reader = new StringReader(p.getSourceText());
			final JavaParser parser=new JavaParser(reader);
			// The parser is reset before the builder is attached and before parse runs.
			parser.reset();
			final NodeBuilder nodeBuilder = new NodeBuilder(p.getQualifiedName());
			// The builder must be attached before parse so that it receives the
			// tree; its root feeds the model below.
			parser.nodeBuilder=nodeBuilder;
			parser.parse();
			
			// A dry run stops after a successful parse, so no model is built and no warnings are
			// gathered.
			if (dryrun) {
				return new int[3];
			}
			
			// The model is built from the builder's root and checked by visitUnit. attachNodes
			// runs before the warning count is read.
			final SourceModel model = new SourceModel(nodeBuilder.root, p.getQualifiedName());
			visitUnit(model, model.root, p.getQualifiedName());
			model.attachNodes();
			warnings=model.getWarningCount();
			if (warnings>0) {
				// Every model warning counts toward warnings. Level-1 warnings are printed in
				// error style and all others as plain text.
				for (int i=0;i<warnings;i++) {
					final TextToken t = model.getWarning(i);
					// The reported line is element 0 of the warning token's begin position.
					AppContext.getWorkbench().getConsole().document.appendText("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":"+t.getBeginPosition()[0]+"): ");
					if (t.level==1) {
						AppContext.getWorkbench().getConsole().document.appendErrorText(t.toString());
					} else {
						AppContext.getWorkbench().getConsole().document.appendText(t.toString());
					}
				}
			}
		} catch (Error e) {
			final int[] lc=extractLineColumn(e.getMessage());
			AppContext.getWorkbench().getConsole().document.appendError("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":"+lc[0]+"): ERROR "+TextUtil.firstLineTrimmed(""+e.getMessage()));
			errors++;
		} catch (Exception e) {
			final int[] lc=extractLineColumn(e.getMessage());
			AppContext.getWorkbench().getConsole().document.appendError("\n\tat "+p.getQualifiedName()+"("+p.getLabel()+".java"+":"+lc[0]+"): "+TextUtil.firstLineTrimmed(""+e.getMessage()));
			exceptions++;
		}
		return new int[]{warnings,errors,exceptions};
	}
    
    /** visits the nodes of a unit to add some compiler checks */
    public static void visitUnit(SourceModel model, SourceNode3 unit, String source) {
	    // Runs the file-level style check once, then the class check on every ClassNode found at
	    // any depth below the unit.
	    CodeStyleChecker.checkFile(model, source);
	    walkChildren(model, unit);
    }
    
    /**
     * Depth-first walk that also descends into ClassNode children, so nested classes are checked
     * as well.
     */
    private static void walkChildren(SourceModel model, SourceNode3 parent) {
    	for (int i=0; i<parent.getChildCount(); i++) {
    		final SourceNode3 child = parent.getChild(i);
    		if (child instanceof ClassNode) {
    			final ClassNode c=(ClassNode)child;
    			CodeStyleChecker.checkClass(model, c);
    		}
    		walkChildren(model, child);
    	}
    }
}
