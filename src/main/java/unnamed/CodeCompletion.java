/*
 * Builds code-completion popups for the editor pane and the actions their items fire.
 * showCompletionMenu gathers a new-instance snippet from buildNewInstanceCode, word completions
 * from wordCompletionItems, a path-completion hint and matching class names, then runs a lone
 * entry or shows a filterable popup below the caret. showPathCompletion completes file paths,
 * absolute or under the project source directory. Each item's action inserts text at the caret
 * offset read when it fires, not when the menu was built.
 */
package unnamed;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////
public final class CodeCompletion
{
    /////////////////////////////////////////////////////////////////////////////////
    private static List wordCompletionItems( final JTextPane editorPane, final ConsoleDocument console )
    {
        // Returns a raw list of JMenuItems for completing the identifier found at the character
        // before the caret; a read-only pane or an empty word gives an empty list.
        final List items = new ArrayList();
        if( !editorPane.isEditable() )
            return items;

        final String word = DocumentUtils.getIdentifierAt( console, editorPane.getCaretPosition() - 1 );
        // With no word to complete, no menu items are produced.
        if( word == null || word.isEmpty() )
        {
            System.out.println( "No word at caret" );
            return items;
        }

        // Candidates come from NameUtil.findCompletions over the document's full text and the
        // word.
        final List<String> common = NameUtil.findCompletions( console.getContentText(), word );
        // Each keyword template starts with the keyword itself, so cutting off the word's length
        // later leaves only the body; word "if" inserts "(true)\n{...".
        if( word.equals( "try" ) )
            common.add( "try\n{\n   \n}\ncatch(Exception e)\n{\n   e.printStackTrace();\n}\n" );

        if( word.equals( "if" ) )
            common.add( "if(true)\n{\n  \n}\nelse\n{\n}\n" );

        if( word.equals( "switch" ) )
            common.add( "switch(val)\n{\n case 1: break;\n case 2: break;\n default: \n}\n" );


        if( common.isEmpty() )
            return items;

        // A single candidate is shown in full but inserts only what follows the word: word "pri"
        // and candidate "println" insert "ntln".
        if( common.size() == 1 )
        {
            final String text = common.get( 0 ).substring( word.length() );
            final JMenuItem menuItem = new JMenuItem( common.get( 0 ) );
            items.add( menuItem );

            menuItem.addActionListener( new InsertTextAction( console, text,
                                                              editorPane ) );
            return items;
        }

        // With several candidates, a prefix from TextUtil.commonPrefixOfAll that goes beyond the
        // word yields one item inserting just the extension (word "get", prefix "getN" inserts
        // "N"); otherwise every candidate gets its own item.
        final String prefix = TextUtil.commonPrefixOfAll( common );
        if( prefix.length() > word.length() )
        {
            final String text = prefix.substring( word.length() );

            final JMenuItem menuItem =
                new JMenuItem( "common start: " + prefix + " for " + common.size() + " alternatives" );
            items.add( menuItem );

            menuItem.addActionListener( new InsertCommonPrefixAction( console, text, editorPane ) );
        }
        else
            for( String replacement : common )
            {
                final JMenuItem menuItem = new JMenuItem( replacement );
                items.add( menuItem );

                menuItem.addActionListener( new InsertRemainderAction( replacement, word,
                                                                       console, editorPane ) );
            }

        return items;
    }
    
    /**
     * Inserts the new-instance code for the line directly at the caret, without a menu; nothing
     * happens on a read-only pane, an empty line prefix or when no code can be built.
     */
    static void autoInsertNewInstance( final JTextPane editorPane, final ConsoleDocument console )
    {
        if( !editorPane.isEditable() )
            return;
        
        final int caret = editorPane.getCaretPosition();
        final String line = DocumentUtils.getParagraphPrefix( console, caret );
        if( line == null || line.isEmpty() )
            return;
        
        final String text = buildNewInstanceCode( line, editorPane, console );
        if( text != null )
            console.insertText( text, caret );
    }

    /**
     * Returns the right-hand side for a declaration typed up to "=", or null when the line doesn't
     * end with "=" or nothing fits. Two or more tokens take the type from the text; a single token
     * is resolved as an expression to find its type.
     */
    static String buildNewInstanceCode( final String line, final JTextPane editorPane, final ConsoleDocument console )
    {
        // Dropping the space after commas keeps "Map<String, Integer>" in one whitespace-separated
        // token.
        String cleanLine = line.trim().replace( "  ", " " ).replace( ", ", "," );

        if( cleanLine.endsWith( "=" ) )
        {
            System.out.println( "completion after =" );
            String allLine = TextUtil.dropLast( cleanLine, 1 ).trim();

            allLine = NameUtil.normalizeType( allLine );

            System.out.println( "alCC:" + allLine );

            // The leading space lets a modifier at the start match the space-padded patterns, and
            // each replacement leaves a space for the next, so "private static final List<String>
            // names" becomes "List<String> names".
            allLine = (" " + allLine ).replace( "{", " " ).replace(" public ", " ").replace( " private ", " " ).
                replace( " final ", " ").replace( " static ", " " ).replace( " protected ", " " ).
                replace( " strictfp ", " " ).replace( " transient ", " " ).trim();

            // Only the last two tokens count, as type and variable name.
            final List<String> tokens = Arrays.asList( allLine.split( "\\s+" ) );
            if( tokens.size() > 1 )
            {
                final String typeName = tokens.get( tokens.size() - 2 );
                final String varName = tokens.get( tokens.size() - 1 );
                final String genericsCore = TextUtil.substringBetween( allLine, "<", ">" );

                String retVal = null;

                if( genericsCore != null )
                {
                    System.out.println( "LLLLUP: \"" + allLine + "\"" );
                    System.out.println( "BBB  \"" +  typeName + "\", " + varName + ", " + genericsCore );

                    // The checks test the start of the whole stripped line: "List<String> names"
                    // gives "new ArrayList<String>();", while "Foo<Bar> x" gives "new
                    // Foo<Bar>();".
                    if( allLine.startsWith( "List<" ) )
                        retVal = "new ArrayList<" + genericsCore + ">();";
                    else if( allLine.startsWith( "Map<" ) )
                        retVal = "new HashMap<" + genericsCore + ">();";
                    else if( allLine.startsWith( "Set<" ) )
                        retVal = "new HashSet<" + genericsCore + ">();";
                    else
                        retVal = "new " + typeName + "();";
                }
                else
                {
                    System.out.println( "AAA  " +  typeName + ", " + varName );
                    retVal = "new " + typeName + "();";
                    // "String[] arr =" gives "new String[]{};".
                    if( typeName.endsWith( "]" ) )
                        retVal = "new " + typeName + "{};";
                }


                return retVal;
            }
            else if( tokens.size() == 1 )
            {
                // A lone token, as in "x =", is looked up at its last occurrence before the caret;
                // its resolved type goes through buildNewExpression with "new " in front.
                final String typeName = tokens.get( 0 );

                System.out.println( "Attempt to create a new " + typeName );

                try
                {
                    // fin is the offset just past that occurrence, where the identifier chain is
                    // read.
                    final int fin = console.lastIndexOf( typeName, editorPane.getCaretPosition() ) + typeName.length();

                    final ChainSource chain = NameUtil.chainAt( console, fin, null );
                    final ClassLoaderSource finder = ClassLoaderSource.getInstance();

                    final IdChain context = new IdChain( chain,
                                                                             AppContext.getEditorPanel().getCurrentSource(),
                                                                             console, fin, chain.prefix, finder, null );

                    final ElementRef lastElement = context.lastElement();
                    if( lastElement == null )
                        return null;

                    final String resolvedName = lastElement.getResolvedName() ;
                    if( resolvedName == null )
                        return null;

                    return "new " + buildNewExpression( resolvedName, lastElement.getArrayDepth(),
                            lastElement.getTypeParams() );
                }
                catch( Exception e )
                {
                    // Any failure while resolving is printed and yields null, so callers offer
                    // nothing.
                    System.out.println( "Can't create a new item for " + tokens );
                    e.printStackTrace();
                }

                return null;
            }
        }
        

        return null;
    }

    /**
     * Builds what follows "new ": simple name, List, Map or Set swapped for ArrayList, HashMap or
     * HashSet, type arguments appended, then one "[0]" per array dimension. Depth 0, "List" and
     * "String" give "ArrayList<String>();"; "int" with depth 2 gives "int[0][0];".
     */
    static String buildNewExpression( String typeName, int arrayDepth, final String typeParams )
    {
        typeName = NameUtil.simpleTypeName( typeName );

        if( typeName.equals( "List" ) )
            typeName = "ArrayList"; 
        else if( typeName.equals( "Map" ) )
            typeName = "HashMap"; 
        else if( typeName.equals( "Set" ) )
            typeName = "HashSet";

        if( typeParams != null && typeParams.length() > 0 )
            typeName += "<" + typeParams + ">";

        for( int i = 0; i < arrayDepth; i++ )
            typeName += "[0]";

        String retVal = typeName;
        if( arrayDepth > 0 )
            retVal += ";";
        else
            retVal += "();";
        return retVal;
    }

    /////////////////////////////////////////////////////////////////////////////////
    static void showPathCompletion(
        final JTextPane editorPane, final ConsoleDocument console )
    {
        // Completes the path token before the caret; a read-only pane or no token does nothing.
        if( !editorPane.isEditable() )
            return;

        final String path = DocumentUtils.getTokenBefore( console, editorPane.getCaretPosition() - 1 );
        if( path == null )
            return;

        final List items = new ArrayList();

        if( new File( path ).isAbsolute() )
        {
            final List<PathEntry> files = FileListing.listCompletions( path, null );
            final String common = FileListing.commonCompletion( files );
            // A non-empty common completion is inserted at once, which leaves items empty and so
            // shows no popup.
            if( common != null && common.length() > 0 )
                console.insertText( common, editorPane.getCaretPosition() );
            else
                for( PathEntry file : files )
                {
                    // Java source files are left out of the menu.
                    if( file.getPath().toLowerCase().endsWith( ".java" ) )
                        continue;

                    final JMenuItem menuItem = new JMenuItem( file.getName() + "               ");
                    items.add( menuItem );
                    ThumbnailLoader.loadThumbnail( menuItem, new File( file.getPath() ), 24 );

                    menuItem.addActionListener( new InsertPathAction( console, file,
                        editorPane ) );
                }
        }
        else // resource path
        {
            System.out.println( "Path completion (resource)" );

            final File sourceDirectory = AppContext.getProjectSettings().getSourceDir();
            // A relative token is appended with "/" to the source directory's absolute path.
            final List<PathEntry> files = FileListing.listCompletions( sourceDirectory.getAbsolutePath() + "/" + path, null );
            final String common =
                FileListing.commonCompletion( files );
            if( common != null && common.length() > 0 )
                console.insertText( common, editorPane.getCaretPosition() );
            else
                for( PathEntry file : files )
                {
                    if( file.getPath().toLowerCase().endsWith( ".java" ) )
                        continue;

                    final JMenuItem menuItem = new JMenuItem( file.getName() + "               ");
                    items.add( menuItem );
                    ThumbnailLoader.loadThumbnail( menuItem, new File( file.getPath() ), 24 );

                    menuItem.addActionListener( new InsertResourcePathAction( console, file,
                        editorPane ) );
                }
        }

        // The popup ends with an "Explore resource files..." entry for the same path and opens one
        // font size below the caret's top.
        if( !items.isEmpty() )
        {
            final JMenuItem exploreMenu = new JMenuItem( "Explore resource files..." );
            exploreMenu.addActionListener( new ExploreResourcesAction( path ) );

            final JPopupMenu popup = FilterableMenuFactory.createFilterableMenu( items, Arrays.asList( exploreMenu ) );

            try
            {
                final Rectangle r = editorPane.modelToView( editorPane.getCaretPosition() );
                final int height = editorPane.getFont().getSize();
                popup.show( editorPane, r.x, r.y + height );
            }
            catch( Exception e )
            {
                // modelToView throws for an invalid offset; the error is printed and no popup
                // appears.
                e.printStackTrace();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    static void showCompletionMenu(
        final JTextPane editorPane, final ConsoleDocument console )
    {
        // A read-only pane or an empty line prefix shows nothing; otherwise entries are collected
        // in order: snippet, word completions, path hint, class names.
        if( !editorPane.isEditable() )
            return;

        final String line = DocumentUtils.getParagraphPrefix( console, editorPane.getCaretPosition() );
        if( line == null || line.isEmpty() )
            return;

        final List items = new ArrayList();

        // create_new_completion
        final String text = buildNewInstanceCode( line, editorPane, console );
        if( text != null )
        {
            final JMenuItem menuItem = new JMenuItem( "" + text );
            menuItem.setIcon( Icons.tableIcon );
            items.add( menuItem );

            menuItem.addActionListener( new InsertSnippetAction( console, text, editorPane ) );
        }

        // Check for word completion        
        final List words = wordCompletionItems( editorPane, console );
        items.addAll( words );


        boolean pathCompletion = false;        
        try
        {
            // Any exception while reading the text up to the caret leaves path completion off.
            pathCompletion = NameUtil.isPathContext( editorPane.getText( 0, editorPane.getCaretPosition() ),
                editorPane.getCaretPosition() );
        }
        catch( Exception e )
        {}

        if( pathCompletion )
        {
            final JMenuItem pathCompetion = new JMenuItem( "Hint: for path completion, use " + KeyboardShortcuts.pathCompletionKey );
            pathCompetion.setAccelerator( KeyboardShortcuts.pathCompletionKey );
            items.add( pathCompetion );
            pathCompetion.addActionListener( new PathCompletionHintAction( editorPane, console ) );
        }

        // Search class name

        final int[] bounds =
            DocumentUtils.findIdentifierBounds( console, editorPane.getCaretPosition() - 1, false );
        // bounds, taken at the same offset as the word, is the span a chosen class name later
        // replaces.
        final String word = DocumentUtils.getIdentifierAt( console, editorPane.getCaretPosition() - 1 );
        String entry = word;
        final List results = new ArrayList();
        if( entry != null && !entry.isEmpty())
        {
            // An all-lowercase word is searched in upper case ("str" as "STR"), and one-character
            // entries are not searched; the original word still becomes the variable name.
            if( TextUtil.isAllLowerCase( entry ) )
                entry = entry.toUpperCase();

            if( entry.length() > 1 )
            {
                final List<SourceFile> files = AppContext.getProject().projectTree.searchNodes( entry, false, false );
                for( SourceFile file : files )
                    results.add( file.getDisplayName() );

                final List<IndexedClass> indexedClasses =
                    AppContext.getProject().libraryTree.searchClasses( entry, false, false, true );

                for( IndexedClass indexedClass : indexedClasses )
                    results.add( indexedClass.getLabel() );
            }
        }

        // With nothing else found, this fallback becomes the only entry and runs at once through
        // the single-entry rule below.
        if( results.size() == 0 && items.isEmpty() )
        {
            final JMenuItem showVariables = new JMenuItem( "<this> and local variables completion" );
            items.add( showVariables );

            showVariables.addActionListener(
                new CreateVariableAction( console, editorPane ) );
        }


        final List finalList = new ArrayList();
        finalList.addAll( items );

        for( Object result : results )
        {
            final JMenuItem item = new JMenuItem( (String) result, Icons.blueLetterTIcon );
            item.setToolTipText( "Press Shift to create a new instance of " + result );
            finalList.add( item );

            item.addActionListener( new ReplaceWithNewInstanceAction( console, bounds, (String) result, word, editorPane ) );
        }

        // The list is never empty here because of the fallback; exactly one entry runs without a
        // popup.
        if( finalList.size() == 1 )
        {
            ( (JMenuItem) finalList.get( 0 ) ).doClick();
            return;
        }

        final JPopupMenu popup = FilterableMenuFactory.createFilterableMenu( finalList, null );

        try
        {
            final Rectangle r = editorPane.modelToView( editorPane.getCaretPosition() );
            final int height = editorPane.getFont().getSize();
            popup.show( editorPane, r.x, r.y + height );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    ////////////////////////////////////////////////////////////////////////////////
    public static void addImport( final String fullName, final ConsoleDocument console, final SourceNode source )
    {
        // The import goes right after the package line, or at the very start when there is none or
        // the source reports an empty package name, which disregards any "package " text found.
        int packagePos = console.indexOfText( "package ", 0, false );
        if( source != null )
            if( source.getRawPackageName().length() == 0 )
                packagePos = -1;

        int pos;
        if( packagePos == -1 )
            pos = 0;
        else
        {
            // The insert point is just past the newline ending the package line, or the document
            // end when none follows.
            final int nlpos = console.indexOfText( "\n", packagePos, false );
            if( nlpos == -1 )
                pos = console.getLength();
            else
                pos = nlpos + 1;
        }

        // add a trailing line break when no other import follows or one follows directly
        final int importPos = console.indexOfText( "import ", pos, false );

        // With "package a;\n" then "import b.C;", pos is 11 and equals importPos, giving "package
        // a;\n\r\nimport x.Y\r\nimport b.C;".
        console.insertText(
            "\r\nimport " + fullName + ( importPos < 0 || importPos == pos ? "\r\n" : "" ), pos );
    }

}
