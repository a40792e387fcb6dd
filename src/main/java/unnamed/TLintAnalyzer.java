/*
 * Runs TLint checks on Java sources by combining a parse of each file's text with reflection on
 * its loaded class. startAnalysis checks that project classes are loaded, prepares the console or
 * status bar and a progress dialog, and hands the file list to a TLintAnalysisThread, which calls
 * checkSource for each file. checkSource parses the text, clears that file's earlier TLint
 * messages and runs checkClass on every class node. checkClass adds TLintMessage entries to the
 * MessageStore and returns how many it added. Static flags, loaded from and saved to project
 * settings and edited in the settings dialog, switch each check on or off.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Static analyser based on the java source parser and on reflection over the
 * loaded project classes.
 */
public final class TLintAnalyzer {

	/**
	 * Public so the settings dialog can set it; it defaults to off, while every detect flag below
	 * defaults to on.
	 */
	public static boolean autoApplyOnChangedClasses = false;

	static boolean detectMissingOverrides = true;
	static boolean detectStaticOverloads = true;
	static boolean detectNearOverrides = true;
	static boolean detectPrivateOverloads = true;
	static boolean detectOverrideMustInvoke = true;
	static boolean detectRecurseAnn = true;
	static boolean detectMissingRecurseAnn = true;
	static boolean detectImplementsAnn = true;

	/**
	 * Each flag is read under "SA_" plus its field name, e.g. "SA_detectNearOverrides", and the
	 * second argument is the default when the project lacks that key. saveSettings must write the
	 * same keys for the values to round-trip.
	 */
	public static void loadSettings( ProjectSettings ps ) {
		String p = "SA_";
		autoApplyOnChangedClasses = ps.getBooleanSetting( p + "autoApplyOnChangedClasses", false );
		detectMissingOverrides = ps.getBooleanSetting( p + "detectMissingOverrides", true );
		detectStaticOverloads = ps.getBooleanSetting( p + "detectStaticOverloads", true );
		detectNearOverrides = ps.getBooleanSetting( p + "detectNearOverrides", true );
		detectPrivateOverloads = ps.getBooleanSetting( p + "detectPrivateOverloads", true );
		detectOverrideMustInvoke = ps.getBooleanSetting( p + "detectOverrideMustInvoke", true );
		detectRecurseAnn = ps.getBooleanSetting( p + "detectRecurseAnn", true );
		detectMissingRecurseAnn = ps.getBooleanSetting( p + "detectMissingRecurseAnn", true );
		detectImplementsAnn = ps.getBooleanSetting( p + "detectImplementsAnn", true );
	}

	/**
	 * Writes all nine flags under the same "SA_" keys that loadSettings reads.
	 */
	public static void saveSettings( ProjectSettings ps ) {
		String p = "SA_";
		ps.setBooleanSetting( p + "autoApplyOnChangedClasses", autoApplyOnChangedClasses );
		ps.setBooleanSetting( p + "detectMissingOverrides", detectMissingOverrides );
		ps.setBooleanSetting( p + "detectStaticOverloads", detectStaticOverloads );
		ps.setBooleanSetting( p + "detectNearOverrides", detectNearOverrides );
		ps.setBooleanSetting( p + "detectPrivateOverloads", detectPrivateOverloads );
		ps.setBooleanSetting( p + "detectOverrideMustInvoke", detectOverrideMustInvoke );
		ps.setBooleanSetting( p + "detectRecurseAnn", detectRecurseAnn );
		ps.setBooleanSetting( p + "detectMissingRecurseAnn", detectMissingRecurseAnn );
		ps.setBooleanSetting( p + "detectImplementsAnn", detectImplementsAnn );
	}

	/**
	 * This method operates the necessary task on the event dispatch thread.
	 */
	public static void analyzeOnEventThread( final List sources, final boolean autoapply ) {
		// On the event thread the analysis starts at once; from any other thread it is queued as a
		// TLintBatchTask, so from here startAnalysis, which shows dialogs and updates Swing
		// components, runs only on the event thread.
		if(EventQueue.isDispatchThread()) {
			startAnalysis( sources, autoapply );

		} else {
			EventQueue.invokeLater( new TLintBatchTask( sources, autoapply ) );
		}
	}

	public static void startAnalysis( final List sources, final boolean autoapply ) {

		// checkClass depends on reflection over loaded project classes, so without a class files
		// manager the user gets an error dialog and nothing starts.
		if(AppContext.getProject().getClassFilesManager() == null) {
			JOptionPane.showMessageDialog(
					null,
					"Can't perform TLint analysis now:\n"
					+ "the project classes are not already loaded, try again later...\n\n"
					+ "Note:\n"
					+ "  The JDK and project classes are loaded lazily in background\n"
					+ "  to make tIDE immediately responsive for editing at startup.\n"
					+ "  Advanced features such as the TLint static analysis however requires full project loading.",
					"TLint Warning", JOptionPane.ERROR_MESSAGE );
			return;
		}

		// For 3 sources this gives "TLint analysis of 3 sources", or "TLint for 3 srcs" with
		// compact labels; with 1 source the plural s is dropped. The title, not msg, is what the
		// dialog, console and thread receive.
		String msg = "TLint analysis of " + sources.size() + " source" + (sources.size() == 1 ? "" : "s");
		String title = msg;
		if(AppContext.compactLabels) {
			title = "TLint for " + sources.size() + " src" + (sources.size() == 1 ? "" : "s");
		}

		// In auto-apply mode only the status bar announces the run; a manual run first clears the
		// console and shows the messages panel.
		if(autoapply) {
			AppContext.getMainWindow().getStatusBar().showMessage( title, false, null );
		} else {
			// Clear the console and messages and switch to messages tab
			AppContext.getMainWindow().getConsole().document.clear();
			AppContext.getMainWindow().getOutputTabs().showMessagesPanel( false );
			AppContext.getMainWindow().getConsole().document.appendText( title );
		}

		ProgressDialog2 dialog = new ProgressDialog2( AppContext.getFrame(), title, false );
		// The maximum equals the file count because the thread adds exactly one progress step per
		// file.
		dialog.setMaximum( sources.size() );
		dialog.showAfter( 30000 );

		// The thread takes over the dialog from here and closes it when it ends; this method
		// returns without waiting.
		Thread t = new TLintAnalysisThread( sources, dialog, title, autoapply );
		t.start();
	}

	/**
	 * Parse errors surface as ParseException2, and checkClass may rethrow any Throwable; the
	 * analysis thread catches both for each file. The result is the sum of the warnings from every
	 * class node in the file.
	 */
	public static int checkSource( SourceFile sfile ) throws ParseException2 {

		int warnings = 0;

		StringReader reader = new StringReader( sfile.getSourceText() );
		JavaParser parser = new JavaParser( reader );
		parser.reset();
		NodeBuilder builder = new NodeBuilder( sfile.getQualifiedName() );
		// The builder must be attached before parse() so the parser fills builder.root, which the
		// model is then built from.
		parser.nodeBuilder = builder;

		parser.parse();

		SourceModel model = new SourceModel( builder.root, sfile.getQualifiedName() );

		// Clear old warnings
		MessageStore.getInstance().removeByFileAndClass( sfile.getQualifiedName(), TLintMessage.class );

		// Visit all types
		Collection types = model.getTypes();
		// Old messages for this file are removed before this loop, so a rerun does not duplicate
		// them; only ClassNode types are checked, and other type nodes are skipped.
		for( Iterator it = types.iterator(); it.hasNext(); ) {
			SourceNode3 next = (SourceNode3) it.next();

			if(next instanceof ClassNode) {
				warnings += checkClass( sfile, (ClassNode) next, sfile.file.getName() );
			}
		}

		return warnings;
	}

	/**
	 * Reads the number after the last '%' of a key from methodKey: "foo%2" gives 2, a string with
	 * no '%' gives 0, and "foo%x" prints the NumberFormatException and gives 0.
	 */
	public static int parseArgCount( String s ) {
		try {
			int idx = s.lastIndexOf( '%' );
			if(idx < 0)
				return 0;
			return Integer.parseInt( s.substring( idx + 1 ) );
		} catch( NumberFormatException e ) {
			e.printStackTrace();
		}
		return 0;
	}

	/** this method lacks the possible result type. */
	public static String methodKey( final Method method ) {
		// The key uses only the name and the parameter count, so foo(int) and foo(String) share
		// "foo%1"; that shared key is what makes them count as overloads in checkClass.
		return method.getName() + "%" + method.getParameterTypes().length;
	}

	/**
	 * Builds the name plus simple parameter type names, e.g. foo(int, java.lang.String) becomes
	 * "foo(int,String)"; package names are dropped, so same-named types from different packages
	 * compare equal.
	 */
	public static String simpleSignature( Method method ) {
		if(method.getParameterTypes().length == 0) {
			return method.getName() + "()";
		}
		StringBuilder ms = new StringBuilder( method.getName() + "(" );
		Class[] pp = method.getParameterTypes();
		for( Class pt : pp ) {
			ms.append( pt.getSimpleName() ).append( "," );
		}
		// Drops the trailing comma; the loop ran at least once because the zero-parameter case has
		// already returned.
		ms.setLength( ms.length() - 1 );
		ms.append( ")" );
		return ms.toString();
	}

	/**
	 * Like simpleSignature, except that a parameter that is not a plain Class, such as a type
	 * variable T, is written as the string typeVarsMap holds for its toString form. A missing
	 * entry comes back null, and StringBuilder appends it as "null".
	 */
	public static String genericSignature( Method method, Map typeVarsMap ) {
		if(method.getParameterTypes().length == 0) {
			return method.getName() + "()";
		}
		StringBuilder ms = new StringBuilder( method.getName() + "(" );
		for( Type pt : method.getGenericParameterTypes() ) {
			if(pt instanceof Class) {
				ms.append( ( (Class) pt ).getSimpleName() );
			} else {
				ms.append( (String) typeVarsMap.get( "" + pt ) );
			}
			ms.append( "," );
		}
		ms.setLength( ms.length() - 1 );
		ms.append( ")" );
		return ms.toString();
	}

	public static int checkClass( final SourceFile sfile, final ClassNode classSource, final String localName )
	{
		int warnings = 0;

		try {
			List methodsSrc = new ArrayList();

			if(TLintAnalyzer.detectOverrideMustInvoke) {

				// Each MethodRef returned becomes one message at ref.line, with ref.depth as its
				// weight; a null or empty list adds nothing.
				List msglist = SuperCallChecker.checkSuperCalls( classSource.getClassName() );

				if(msglist != null && !msglist.isEmpty()) {
					for( Iterator it = msglist.iterator(); it.hasNext(); ) {
						MethodRef ref = (MethodRef) it.next();
						MessageStore.add( new TLintMessage( sfile.getQualifiedName(), ref.getTagName(), ref.getTagValue(),
								ref.line, System.currentTimeMillis(), ref.depth ) );
						warnings++;
					}
				}
			}

			if(TLintAnalyzer.detectRecurseAnn) {

				// The missing-@Recurse flag is passed along here, so it has no effect when
				// detectRecurseAnn is off.
				List recmsgs = RecursionAnalyzer.findRecursiveMethods( classSource.getClassName(), TLintAnalyzer.detectMissingRecurseAnn );

				if(recmsgs != null && !recmsgs.isEmpty()) {
					for( Iterator it = recmsgs.iterator(); it.hasNext(); ) {
						MethodRef ref = (MethodRef) it.next();
						MessageStore.add( new TLintMessage( sfile.getQualifiedName(), ref.getTagName(), ref.getTagValue(),
								ref.line, System.currentTimeMillis(), ref.depth ) );
						warnings++;
					}
				}
			}

			// These sets keep the source's private methods out of the overload and override sets
			// built later. They are compared with strings from methodKey and simpleSignature, so
			// getSignatureKey and getSignature must yield the same formats to match.
			Set privateMethodKeys = new HashSet();
			Set privateMethodSigs = new HashSet();
			// map signature to source method node annotations

			Map implAnnotations = new HashMap();

			// Generate list of family methods
			List sibling = TreeUtil2.childrenOf( classSource );
			for( Iterator jt = sibling.iterator(); jt.hasNext(); ) {
				Object c1 = jt.next();
				if(c1 instanceof MethodNode) {
					MethodNode m1 = (MethodNode) c1;
					methodsSrc.add( m1 );

					if(m1.isPrivate) {
						privateMethodKeys.add( m1.getSignatureKey() );
						privateMethodSigs.add( m1.getSignature() );
					}

					// @Implements methods are keyed by their source signature; entries are removed
					// as interface methods match them, and any left at the end are reported.
					if(m1.hasImplAnnotation) {
						implAnnotations.put( m1.getSignature(), m1 );
					}
				}
			}

			String cname = classSource.getClassName();
			// A null result is turned into an exception, which ends this class's check before the
			// overload checks.
			Class cls = ClassLoaderSource.getInstance().loadClass( cname );
			if(cls == null) {
				throw new Exception( "no class found for " + cname );
			}

			// Gather methods of parent and local ...
			List methodsLocal = new ArrayList();
			// getDeclaredMethods includes private and static methods but not inherited ones, so
			// inherited methods are gathered by walking up every superclass below.
			Method[] pm = cls.getDeclaredMethods();
			for( int i = 0; i < pm.length; i++ ) {
				methodsLocal.add( pm[ i ] );
			}

			List methodsParent = new ArrayList();
			Class parentClass = cls.getSuperclass();

			while(parentClass != null) {
				pm = parentClass.getDeclaredMethods();
				for( int i = 0; i < pm.length; i++ ) {
					methodsParent.add( pm[ i ] );
				}
				parentClass = parentClass.getSuperclass();
			}

			// Runs only when some @Implements annotation exists. It collects only the interfaces
			// that the class and each superclass list directly, so a method declared in a
			// superinterface is not matched here.
			if(TLintAnalyzer.detectImplementsAnn && !implAnnotations.isEmpty()) {

				List interfaces = new ArrayList();
				interfaces.addAll( Arrays.asList( cls.getGenericInterfaces() ) );

				Class currentClass = cls.getSuperclass();

				while(currentClass != null) {
					interfaces.addAll( Arrays.asList( currentClass.getGenericInterfaces() ) );
					currentClass = currentClass.getSuperclass();
				}

				loop: for( Iterator i = interfaces.iterator(); i.hasNext(); ) {
					Type current = (Type) i.next();
					Class cinter = null;

					Map typeVarsMap = new HashMap();

					// For a parameterized interface such as Comparable<Foo>, each type parameter
					// name, here "T", is mapped to the text TypeNames gives for its actual
					// argument. genericSignature can then write compareTo with that text in place
					// of T.
					if(current instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) current;
						Class rawType = (Class) pt.getRawType();
						cinter = rawType;
						List args = Arrays.asList( rawType.getTypeParameters() );
						List values = Arrays.asList( pt.getActualTypeArguments() );
						for( int m = 0; m < args.size(); m++ ) {
							typeVarsMap.put( "" + args.get( m ), TypeNames.typeToString( (Type) values.get( m ) ) );
						}

					} else if(current instanceof Class) {
						cinter = (Class) current;
						System.out.println( "\nClass " + cinter );
					} else {
						System.out.println( "?? " + current );
					}

					// Types that are neither parameterized nor a plain Class leave cinter null and
					// are skipped.
					if(cinter == null)
						continue;

					Method[] iface = cinter.getDeclaredMethods();
					for( int l = 0; l < iface.length; l++ ) {
						// Each interface method is tried twice, first with its erased simple
						// signature and then with type variables replaced; the labeled break ends
						// both loops once every annotation is resolved.
						String ifMeth = simpleSignature( iface[ l ] );
						System.out.println( "  decl " + ifMeth );
						if(implAnnotations.containsKey( ifMeth )) {
							System.out.println( "Found!" );
							implAnnotations.remove( ifMeth );
							if(implAnnotations.isEmpty()) {
								break loop;
							}
						}

						// Try with generic types ...
						ifMeth = genericSignature( iface[ l ], typeVarsMap );
						System.out.println( "  declg " + ifMeth );
						if(implAnnotations.containsKey( ifMeth )) {
							System.out.println( "Found!" );
							implAnnotations.remove( ifMeth );
							if(implAnnotations.isEmpty()) {
								break loop;
							}
						}
					}
				}

				// Each annotation still unmatched yields one message with weight 1 at the method's
				// start line, filed under the class name.
				if(!implAnnotations.isEmpty()) {

					System.out.println( "NOT FOUND for @Implements: " + implAnnotations.keySet() );
					for( Iterator i = implAnnotations.values().iterator(); i.hasNext(); ) {
						MethodNode val = (MethodNode) i.next();
						warnings++;

						String errmsg = "@Implements '" + val.name + "' seems not to implement some interface.";

						MessageStore.add( new TLintMessage( cname, errmsg, "Unresolved @Implements", val
								.getBeginPosition()[ 0 ], System.currentTimeMillis(), 1 ) );
					}
				}
			}

			// Get sets of strings key=name+paramCount
			Set overloads = new HashSet();
			// overloads collects keys shared by a parent method and a local method; overrideSigs
			// keeps those whose full simple signatures are equal too. Keys and signatures of
			// private source methods are left out of both.
			Set overrideSigs = new HashSet();

			// Every parent method is compared with every local one, so the cost grows with the
			// product of the two counts.
			for( Iterator i = methodsParent.iterator(); i.hasNext(); ) {
				Method val = (Method) i.next();
				String key = methodKey( val );

				for( Iterator j = methodsLocal.iterator(); j.hasNext(); ) {
					Method meth = (Method) j.next();
					String currentKey = methodKey( meth );

					if(key.equals( currentKey ) && !privateMethodKeys.contains( key )) {
						overloads.add( key );

						String ms = simpleSignature( val );
						if(ms.equals( simpleSignature( meth ) )
								&& !privateMethodSigs.contains( ms )) {
							overrideSigs.add( ms );
						}
					}
				}
			}

			// Each source method whose name and arity match a parent method gets at most one
			// message, decided by the first branch that applies: isStaticMethod, isStatic, a
			// matching parent signature, or else a same-arity parent method with other types. A
			// branch whose flag is off adds nothing.
			if(overloads.size() > 0) {
				for( Iterator i = methodsSrc.iterator(); i.hasNext(); ) {
					MethodNode val = (MethodNode) i.next();
					String key = val.getSignatureKey();

					if(overloads.contains( key )) {
						String methodSig = val.getSignature();

						if(val.isStaticMethod()) {
							if(TLintAnalyzer.detectStaticOverloads) {
								warnings++;
								String errmsg = "Parent class defines a similar static method '" + val.name + "'.";
								MessageStore.add( new TLintMessage( cname, errmsg, "Static method shadowing", val
										.getBeginPosition()[ 0 ], System.currentTimeMillis(), 2 ) );
							}
						} else if(val.isStatic()) {
							if(TLintAnalyzer.detectPrivateOverloads) {
								warnings++;
								String errmsg = "Parent class defines a similar private method '" + val.name + "'.";
								MessageStore.add( new TLintMessage( cname, errmsg, "Private method shadowing", val
										.getBeginPosition()[ 0 ], System.currentTimeMillis(), 2 ) );
							}
						} else if(overrideSigs.contains( methodSig )) {
							// Found into parent

							Method parentVal = null;
							// Takes the first ancestor method with this signature; the direct
							// parent's methods come before those of further ancestors in
							// methodsParent.
							for( Iterator j = methodsParent.iterator(); j.hasNext(); ) {
								Method pval = (Method) j.next();
								if(simpleSignature( pval ).equals( methodSig )) {
									parentVal = pval;
									System.out.println( "" + parentVal );
									break;
								}
							}

							// A private ancestor method with the same signature is not overridden,
							// so that case is reported instead of a missing @Override.
							if(parentVal != null && TLintAnalyzer.detectPrivateOverloads && Modifier.isPrivate( parentVal.getModifiers() )) {
								warnings++;
								String errmsg = "A same private method '" + val.name
										+ "' exists in parent. This is NOT an override.";
								MessageStore.add( new TLintMessage( cname, errmsg, "False override", val
										.getBeginPosition()[ 0 ], System.currentTimeMillis(), 2 ) );

							} else {
								// Only methods without @Override are reported here; annotated ones
								// pass silently.
								if(TLintAnalyzer.detectMissingOverrides && !val.hasOverrideAnnotation) {
									warnings++;
									String errmsg = "Probably missing @Override for method '" + val.name + "' or overload.";
									MessageStore.add( new TLintMessage( cname, errmsg, "Missing @Override", val
											.getBeginPosition()[ 0 ], System.currentTimeMillis(), 2 ) );
								}
							}

						} else {
							if(TLintAnalyzer.detectNearOverrides) {
								warnings++;

								// The arity is read back from the key, e.g. "put%2" gives 2 and
								// the text "2 arguments but different types".
								int pp = parseArgCount( key );
								String errmsg = "A similar method '" + val.name + "' also with " + pp + " argument" + (pp == 1 ? "" : "s")
										+ " but different type" + (pp == 1 ? "" : "s") + " exists in parent."
										+ " It would be safer to use another name or ensure there's not a broken override.";
								MessageStore.add( new TLintMessage( cname, errmsg, "Possible overloading", val
										.getBeginPosition()[ 0 ], System.currentTimeMillis(), 2 ) );
							}
						}
					}
				}
			}

		} catch( Throwable t ) {
			// Rethrows the original throwable unchanged, without declaring it
			throw sneakyThrow( t );
		}

		return warnings;
	}

	/**
	 * The unchecked cast to T lets a checked Throwable be thrown without a throws clause on
	 * checkClass. The RuntimeException return type only lets callers write throw sneakyThrow(t);
	 * the method never returns normally.
	 */
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T {
		throw (T) t;
	}
}
