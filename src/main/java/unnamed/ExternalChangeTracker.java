/*
 * Keeps a map from qualified source names to modification times, stored as a compressed vector
 * file in the project's tide directory. The constructor loads the map, applyChanges folds a
 * ChangesAnalysisResult into it and writes it back, and the query methods only read it, with
 * getChangedSince turning names into project-tree nodes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExternalChangeTracker
{
	private static String storeFileName = "externalChangedSources.vec";

	/**
	 * Qualified name to Long time, filled by loadTimestamps and applyChanges.
	 */
	private Map timestamps = new HashMap();

	private File storeFile = null;



	public ExternalChangeTracker()
	{
		try
		{
            // If loading fails, storeFile still names the store so later saves replace it.
            this.storeFile = loadTimestamps();
        }
		catch ( Exception e )
        {
            e.printStackTrace();
            this.storeFile = new File( AppContext.getCurrentProject().getTideDir(), storeFileName );
        }
    }


	public long getTimestamp( String name )
	{
		if ( timestamps.containsKey(name) )
		{
			return ((Long) timestamps.get(name)).longValue();
		}

		// -1 marks a name with no stored time.
		return -1;
	}


	public List getChangedSince( long timeInMs )
	{
		List result = new ArrayList();

		// Only strictly newer entries count, and names the project tree does not resolve are left
		// out.
		for ( java.util.Map.Entry entry : (Set<Map.Entry>) timestamps.entrySet() )
		{
			if ( ((Long) entry.getValue()).longValue() > timeInMs )
			{
				String name = (String) entry.getKey();

				SourceFile node = AppContext.getCurrentProject()
					.projectTree.resolveClass( name, null );

				if ( node != null )
				{
					result.add(node);
				}
			}
		}

		return result;
	}


	/**
	 * get oldest and newest saved timestamp
	 */
	public long[] getTimestampRange( )
	{
		// With an empty map the result stays {Long.MAX_VALUE, 0}, so the oldest value comes out
		// greater than the newest.
		long oldest = Long.MAX_VALUE;
		long newest = 0;

		for ( long timestamp : (Collection<Long>) timestamps.values())
		{
			if ( timestamp < oldest ) oldest = timestamp;
			if ( timestamp > newest ) newest = timestamp;
		}

		return new long[] {oldest,newest};
	}


	public void applyChanges( ChangesAnalysisResult result )
	{
		if ( !result.hasChanges() ) return;

		for ( SourceFile file : (List<SourceFile>) result.removed )
		{
			timestamps.remove( file.getQualifiedName() );
		}

		for ( SourceFile file : (List<SourceFile>) result.changed )
		{
			// SourceFile.getLastModified gives the file's modification time, as DiffScanner compares it.
			timestamps.put( file.getQualifiedName(), file.getLastModified() );
		}

		for ( File file : (List<File>) result.added )
		{
			// convert absolute path to relative
			String root =
			FileUtils.toSlashPath( AppContext.getProject().projectTree.getSourceDirectory() );


			// Cutting the root prefix requires the file path to start with it: with root /p/src,
			// /p/src/a/B.java leaves /a/B.java, which is stored below as a.B.
			String relative = FileUtils.toSlashPath(file).
				substring(root.length());

			System.out.println("added "+relative );
			// Kept under the qualified name, as changed and removed sources are.
			timestamps.put( relative.replaceFirst("^/", "").replaceFirst("\\.java$", "").replace('/', '.'), file.lastModified() );
		}

		// save updated sources list
		try
		{
			// A failed save is only printed, and the updated map stays in memory.
			saveTimestamps( this.storeFile );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		System.out.println("saved "+timestamps.size()+" ext changed files" );
        System.out.println("storedFile = "+storeFile );

	}


	private void saveTimestamps( File file ) throws IOException
	{
		TypedList vec = new TypedList();

		// Layout: index 0 holds format version 1, index 1 the names and index 2 the times, paired
		// by position; loadTimestamps reads the same layout.
		vec.add(1);

		List names = new ArrayList();
		List stamps = new ArrayList();

		vec.add(names);
		vec.add(stamps);

		for ( java.util.Map.Entry entry : (Set<Map.Entry>) timestamps.entrySet() )
		{
			names.add( entry.getKey() );
			stamps.add( entry.getValue() );
		}

		FileUtils.saveCompressedVector( file,vec );
	}


	private File loadTimestamps( )
	{
		File folder = AppContext.getCurrentProject().getTideDir();

		if ( !folder.exists() )
		{
			folder.mkdirs();
		}

		File result = new File(folder,storeFileName);

		// A missing or empty store skips loading, leaving the map as it was.
		if ( result.exists() && result.length()>0 )
		{
			TypedList vec = FileUtils.loadCompressedVector( result );
			// format version
			vec.getInt(0);

			List names = vec.getList(1);
			List stamps = (List)vec.get(2);

			// Existing entries are cleared, then names[i] is paired with stamps[i].
			this.timestamps.clear();

			for ( int i=0; i < names.size(); i++ )
			{
				String name = (String)names.get(i);

				this.timestamps.put( name,stamps.get(i) );
			}
		}

		return result;
	}
}
