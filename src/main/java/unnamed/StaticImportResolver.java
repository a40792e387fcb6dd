/*
 * Looks up types, members and source text in the current project, consulting its project tree and
 * library tree through findType and related helpers. locateStaticImport and resolveMember walk a
 * unit's imports and package to reach a SourceNode, the two findImportCandidates methods list
 * types an import could bring in, and findTypeByName, findCandidates and readSourceText serve name
 * searches. Nodes marked ignored are passed over while a non-ignored match may still turn up, and
 * all state comes from AppContext.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

/**
 * Resolves type names by searching the project source tree first, then libraryTree.
 */
public final class StaticImportResolver
{


	/**
	 * locate the static import that provides `name`
	 */
	public static SourceNode locateStaticImport( ValueHolder source, ClassLoaderSource classLoader,
									  String name,boolean method, String qualifier )
	{
		AppContext.log("Locate static import2 "+name+" from "+qualifier+", meth="+method );

		// A null source or a null import list gives null; otherwise imports are checked in order
		// and the first match wins.
		if ( source==null ) return null;
		if ( source.getValue().getImports()==null ) return null;

		for ( ImportEntry ientry : (List<ImportEntry>) source.getValue().getImports() )
		{
			if ( !ientry.isStaticImport() ) continue;
			// On-demand form: the import name is the class, e.g. static a.B.* gives a.B, and its
			// declared members are checked by reflection; without a class loader these imports are
			// skipped.
			if ( ientry.isOnDemand() )
			{
				String full = ""+ientry.getName();
				SourceNode foundNode = findType( full );

                if ( foundNode == null ) continue;

				// Loading a class can throw Errors such as NoClassDefFoundError as well as
				// exceptions; both are printed and the scan moves on to the next import.
				if ( classLoader!=null ) try
				{
					Class c=classLoader.findClass( full );
					
					if ( c==null ) continue;

					// Methods match by name only, so any overload counts; a class that lacks the
					// name goes on to the next import instead of to the field check.
					if ( method )
					{
						for ( Method m : c.getDeclaredMethods() )
						{
							if ( m.getName().equals(name) )
							{
								return foundNode;
							}
						}

						continue;
					}

					// getDeclaredField throws NoSuchFieldException rather than returning null, so
					// a missing field ends in the catch below.
					if ( c.getDeclaredField(name)!=null )
					{
						return foundNode;
					}
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
                catch ( java.lang.Error err )
                {
                    err.printStackTrace();
                }
			}
			else
			{
				// Single form: static a.B.m splits into member m and type a.B; only the member
				// name is compared, whatever the method flag says.
				String full = ""+ientry.getName();
				String cname=full;

				int pos = full.lastIndexOf(".");

				if ( pos >= 0 )
				{
					cname = cname.substring(pos + 1);
					full = full.substring(0, pos);
				}

				if ( cname.equals(name) )
				{
					SourceNode foundNode = findType( full );
					if ( foundNode!=null ) return foundNode;
					// A matching import whose type cannot be found is logged, and the scan
					// continues.
					AppContext.log("Error: cannot locate static import type "+full);
				}
			}
		}

		return null;
	}


	public static SourceNode resolveMember( SourceNode pTarget, String name )
	{
		// A parsed unit is used before the source model's import node; with neither, the result is
		// null.
		if ( pTarget.getParsedUnit()!=null )
		{
			return resolveInUnit( pTarget.getParsedUnit(),name,pTarget.getRawPackageName() );
		}

		if ( pTarget.getSourceModel()!=null )
		{
			return resolveInNode( pTarget.getSourceModel().importsNode,name,pTarget.getRawPackageName() );
		}

		return null;
	}


	/**
	 * Search order: same package, imports in order, the bare name, then java.lang. E.g. List in
	 * package a.b that imports java.util.* tries a.b.List, then java.util.List. A match marked
	 * ignored is kept as a backup and returned only if nothing later is found; a java.lang hit is
	 * returned even when ignored.
	 */
	private static SourceNode resolveInUnit( ValueHolder source, String pName, String packageName )
	{
		SourceNode result = null;
		SourceNode backup = null;

		if ( packageName!=null )
		if ( packageName.length()>0 )
		{
			result = findType( packageName+"."+pName );

			if ( result!=null )
			{
				if ( !result.isIgnored() )
				{
					return result;
				}
				backup=result;
			}
		}

		// Without imports the bare-name step is skipped as well.
		if ( source==null || source.getValue()==null || source.getValue().getImports()==null )
		{
			result = findType( "java.lang."+pName );
			if ( result!=null ) return result;
			return backup;
		}

		for ( ImportEntry ientry : (List<ImportEntry>) source.getValue().getImports() )
		{
			if ( ientry.isOnDemand() )
			{
				// An on-demand entry's name is the package itself, so the simple name is appended
				// directly.
				result = findType( ""+ientry.getName()+"."+pName );
			}
			else
			{
				String n = ""+ientry.getName();
				// A single import counts only when it ends in a dot plus the name, so
				// java.util.ArrayList is not taken for List.
				if ( n.endsWith("."+pName) )
				{
					result = findType( n );
				}
			}

			if ( result!=null )
			{
				if ( !result.isIgnored() )
				{
					return result;
				}
				else
				{
					backup = result;
				}
			}
		}

		result = findType( pName );

		if ( result!=null )
		{
			if ( !result.isIgnored() )
			{
				return result;
			}
			else
			{
				backup = result;
			}
		}

		result = findType( "java.lang."+pName );
		if ( result!=null ) return result;

		if ( backup!=null )
		{
			System.out.println("found but ignored... "+backup);

			return backup;
		}

		return null;
	}


	/**
	 * Same search order as resolveInUnit, over ImportNode children whose names keep the trailing
	 * .* for on-demand imports.
	 */
	private static SourceNode resolveInNode( SourceNode3 tree, String pName, String packageName )
	{
		SourceNode result = null;
		SourceNode backup = null;

		if ( packageName!=null )
		if ( packageName.length()>0 )
		{
			result = findType( packageName+"."+pName );

			if ( result!=null )
			{
				if ( !result.isIgnored() )
				{
					return result;
				}
				backup=result;
			}
		}

		if ( tree==null )
		{
			result = findType( "java.lang."+pName );
			if ( result!=null ) return result;
			else return backup;
		}

		for ( int i = 0; i < tree.getChildCount(); i++ )
		{
			String imp = ( (ImportNode)tree.getChild( i ) ).getName();

			if ( imp.endsWith(".*") )
			{
				// Drops the two-character .* suffix: java.util.* with List becomes java.util.List.
				result = findType( imp.substring(0,imp.length()-2)+"."+pName );
			}
			else
			if ( imp.endsWith("."+pName) )
			{
				result = findType( imp );
			}

			if ( result!=null )
			{
				if ( !result.isIgnored() )
					return result;
				backup = result;
			}
		}

		result = findType( pName );

		if ( result!=null )
		{
			if ( !result.isIgnored() )
				return result;

			backup=result;
		}

		result = findType( "java.lang."+pName );
		if ( result!=null ) return result;

		// Unlike resolveInUnit, a match that was only found as ignored after the import scan is
		// reported on the console and yields null; the tree==null path above still returns the
		// backup.
		if ( backup!=null )
		{
			System.out.println("found but ignored: "+backup);

			AppContext.getConsole().document.appendLine("Found but ignored: "+backup);
			return null;
		}

		return null;
	}


	/**
	 * finds the types named pName that are not covered by the imports yet
	 * @deprecated
	 */
	@Deprecated
	public static List findImportCandidates( SourceNode3 tree, String pName, String packageName )
	{
		List candidates = AppContext.getCurrentProject().projectTree.searchNodes( pName,true,true );

		// The file's own package counts as imported, so its types are never proposed.
		Set allowedPackages = new HashSet();
		allowedPackages.add( packageName );

		Set allowedNames = new HashSet();

		for ( int i = 0; i < tree.getChildCount(); i++ )
		{
			String imp = ( (ImportNode)tree.getChild( i ) ).getName();

			if ( imp.endsWith(".*") )
			{
				// On-demand imports cover their whole package; single imports cover only that
				// qualified name.
				String pkg = imp.substring(0,imp.length()-2);

				allowedPackages.add( pkg );
			}
			else
			{
				allowedNames.add( imp );
			}
		}

		List results = new ArrayList();

		// Project sources come first in the result, then library classes, each filtered the same
		// way: a type already covered or marked ignored is dropped.
		for ( ListIterator j = candidates.listIterator(); j.hasNext(); )
		{
			SourceFile node = (SourceFile)j.next();

			if ( allowedPackages.contains(node.getRawPackageName()) )
			{
				continue;
			}

			if ( allowedNames.contains(node.getQualifiedName()) )
			{
				continue;
			}

			if ( node.isIgnored() )
			{
				continue;
			}

			results.add(node);
		}

		LibraryTree lib = AppContext.getCurrentProject().libraryTree;

		candidates.clear();

		List<IndexedClass> list = lib.searchClasses
			( pName, true, true,true );

		for ( ListIterator j = list.listIterator(); j.hasNext(); )
		{
			IndexedClass node = (IndexedClass)j.next();

			if ( allowedPackages.contains(node.getRawPackageName()) )
			{
				continue;
			}

			if ( allowedNames.contains(node.getQualifiedName()) )
			{
				continue;
			}

			if ( node.isIgnored() )
			{
				continue;
			}

			results.add(node);
		}

		return results;
	}


	/**
	 * finds the types named pName that are not covered by the imports yet
	 */
	public static List findImportCandidates(  ValueHolder source, String pName, String packageName )
	{
		List candidates = AppContext.getCurrentProject().projectTree.searchNodes( pName,true,true );

		Set allowedPackages = new HashSet();
		allowedPackages.add( packageName );

		Set allowedNames = new HashSet();

		// Same filtering as the tree form; here an on-demand entry's name is already the package,
		// with no .* to strip. source and its value must be non-null.
		if ( source.getValue().getImports()!=null )
		for ( ImportEntry ientry : (List<ImportEntry>) source.getValue().getImports() )
		{
			if ( ientry.isOnDemand() )
			{
				String pkg = ""+ientry.getName();

				allowedPackages.add( pkg );
			}
			else
			{
				allowedNames.add(""+ientry.getName());
			}
		}


		List results = new ArrayList();

		for ( ListIterator j = candidates.listIterator(); j.hasNext(); )
		{
			SourceFile node = (SourceFile)j.next();

			if ( allowedPackages.contains(node.getRawPackageName()) )
			{
				continue;
			}

			if ( allowedNames.contains(node.getQualifiedName()) )
			{
				continue;
			}

			if ( node.isIgnored() )
			{
				continue;
			}

			results.add(node);
		}

		LibraryTree lib = AppContext.getCurrentProject().libraryTree;

		candidates.clear();

		List<IndexedClass> list = lib.searchClasses
			( pName, true, true,true );

		for ( ListIterator j = list.listIterator(); j.hasNext(); )
		{
			IndexedClass node = (IndexedClass)j.next();

			if ( allowedPackages.contains(node.getRawPackageName()) )
			{
				continue;
			}

			if ( allowedNames.contains(node.getQualifiedName()) )
			{
				continue;
			}

			if ( node.isIgnored() )
			{
				continue;
			}

			results.add(node);
		}

		return results;
	}


	public static SourceNode findType( String path )
	{
		return findType( path, true );
	}


	/**
	 * The project tree is checked before libraryTree, so a project source shadows a library type
	 * with the same path. Classes are looked up before packages (and library sources).
	 */
	public static SourceNode findType( String path, boolean exact )
	{
		SourceNode result = AppContext.getCurrentProject().projectTree.findClass( path,exact );
		if ( result!=null ) return result;

		result = AppContext.getCurrentProject().libraryTree.findClass( path,exact );
		if ( result!=null ) return result;

		result = AppContext.getCurrentProject().projectTree.findPackage( path,exact );
		if ( result!=null ) return result;

		result = AppContext.getCurrentProject().libraryTree.findPackage( path,exact );
		if ( result!=null ) return result;

		return null;
	}


	/**
	 * Classes only: unlike findType, packages never match, and project sources shadow library
	 * classes.
	 */
	public static SourceNode findExactType( String path )
	{
		SourceNode result = AppContext.getCurrentProject().projectTree.findClass( path,true );
		if ( result!=null ) return result;

		return AppContext.getCurrentProject().libraryTree.findClass( path,true );
	}


	public static List findAllByName( String name )
	{
		List results = new ArrayList();

		// At most one project class, followed by every library package of that name; library
		// classes and project packages are not searched.
		SourceNode result = AppContext.getCurrentProject().projectTree.findClass( name, true );

		if ( result!=null ) results.add(result);

		results.addAll( AppContext.getCurrentProject().libraryTree.findPackages( name ));

		return results;
	}


	public static SourceNode findTypeByName( String classRef, boolean containsLocal,boolean partialMatch )
	{
		String pName = classRef;

		// With containsLocal, both the sought name and, in matchInList, each qualified name are
		// upper-cased, so the comparison ignores case.
		if ( containsLocal )
		{
			pName = pName.toUpperCase( Locale.ENGLISH );
		}

		List list = AppContext.getCurrentProject().projectTree.collectNodes( false );

		// The exact passes over project nodes and then library classes run before any suffix pass,
		// so an exact library match beats a partial project one.
		SourceNode node = matchInList( list,pName,containsLocal,false );
		if ( node!=null )
		{
			return node;
		}

		List classList = AppContext.getCurrentProject().libraryTree.listClasses();

		node = matchInList( classList,pName,containsLocal,false );
		if ( node!=null )
		{
			return node;
		}

		if ( partialMatch )
		{
			node = matchInList( list,pName,containsLocal,true );
			if ( node!=null )
			{
				return node;
			}

			node = matchInList( classList,pName,containsLocal,true );
			if ( node!=null )
			{
				return node;
			}
		}

		return null;
	}


	private static SourceNode matchInList( List list, String pName,
			  boolean ignoreCase, boolean substring )
	{
		// A dotted name is compared as given; a simple name may also match through java.lang or
		// after a dot.
		boolean dotmode = pName.indexOf( '.' ) >= 0;

		// The first node in list order that matches wins.
		for ( Iterator j = list.iterator(); j.hasNext(); )
		{
			SourceNode previousNode = (SourceNode)j.next();
			String p = previousNode.getQualifiedName();

			if ( ignoreCase )
			{
				p = p.toUpperCase( Locale.ENGLISH );
			}

			if ( p.equals( pName ) )
			{
				return previousNode;
			}

			if ( !dotmode )
			if ( p.indexOf( '.' ) >= 0 )
			{
				// E.g. String matches java.lang.String already in the exact pass.
				if ( p.equals( ( ignoreCase ? "JAVA.LANG." : "java.lang." )+pName ) )
				{
					return previousNode;
				}
			}


			if ( substring )
			{
				String seek = pName;
				// A leading dot keeps suffixes on name boundaries, so String matches a.String but
				// not a.MyString; a dotted name such as util.List is used as is and matches
				// java.util.List.
				if ( !dotmode )
				if ( p.indexOf( '.' ) >= 0 )
				{
					seek = "." + seek;
				}

				if ( p.endsWith( seek ) )
				{
					return previousNode;
				}
			}
		}

		return null;
	}



		public static List findCandidates( String pName )
		{
			List results = new ArrayList();

			results.addAll( AppContext.getCurrentProject().projectTree.searchNodes( pName,true,true ) );

			results.addAll( AppContext.getCurrentProject().libraryTree.searchClasses( pName,true,true,true ) );

			// The broader project search and the library prefix search are added only when the
			// strict searches find nothing.
			if ( results.isEmpty() )
			{
				results.addAll( AppContext.getCurrentProject().projectTree.searchNodes( pName,false,false ) );

				results.addAll( AppContext.getCurrentProject().libraryTree.classesWithPrefix( pName ) );
			}

			return results;
		}


	/**
		reads the source text of the named class; the text of the file open in the
		editor is taken from the editor
	*/
	public static String readSourceText(String name) throws IOException
	{	
		SourceFile file = AppContext.getCurrentProject()
			.projectTree.resolveClass( name, "" );
				
		if ( file != null) 
		{			
			// Folders always yield null, with no library fallback.
			if ( file.isFolder()  ) return null;		

			if ( file == AppContext.getMainWindow().editor.getCurrentSource() )
			{
				return AppContext.getMainWindow().editor.getEditorPane().getText();
			}		
			else
			{
				// load file
				try
				{
					// A read failure is printed and falls through to the library source below, as
					// does a name the project tree does not resolve.
					return file.getSourceText();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}			
			}			
		}		
		
		return AppContext.getCurrentProject()
			.libraryTree.readSource( name );
	}	
}
