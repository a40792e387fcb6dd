/*
 * Extracts documentation text from generated javadoc HTML pages. A caller finds the page for a
 * class or package with findJavadocFile and loads it with readJavadocFile. It then either cuts out
 * the page-level description with extractMainContent or extractClassDescription, or locates one
 * member's anchor with findMemberIndex and cuts its text with extractDescription. Both paths run
 * the text through stripComments, normalizeParagraphs and stripHtmlBreaks, trying the
 * uppercase-anchor layout and the id and section based layout in turn. No state is kept apart from
 * the debugEnabled flag.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class JavadocParser
{
    /**
     * When true, findMemberIndex prints each search string, and prints a stack trace if it gives
     * up.
     */
    static boolean debugEnabled = false;

    /**
     * Maps a qualified name to a path under javadocLocation and returns null when no such file
     * exists. A package maps to its package-summary.html. For a type, dots become directories and
     * '$' becomes '.', so a.b.Outer$Inner gives a/b/Outer.Inner.html.
     */
    public static File findJavadocFile( String qualifiedName, File javadocLocation, boolean isPackage )
    {
        if ( isPackage )
        {
            final File htmlFile = new File( javadocLocation, qualifiedName.replace( '.', '/' ) + "/package-summary.html" );
            if ( !htmlFile.exists() )
            {
                return null;
            } else
            {
                return htmlFile;
            }
        }

        String htmlFileName = ( qualifiedName.replace( '.', '/' ) + ".html" ).replace( '$', '.' );

        final File htmlFile = new File( javadocLocation, htmlFileName );
        if ( !htmlFile.exists() )
        {
            return null;
        } else
        {
            return htmlFile;
        }
    }

    /**
     * Unlike findJavadocFile, this fails loudly: a missing file or any read error becomes a
     * RuntimeException.
     */
    public static String readJavadocFile( File javadocFile )
    {
        if ( !javadocFile.exists() )
        {
            throw new RuntimeException( "JavaDoc file not found at " + javadocFile );
        }

        try
        {
            return new String( FileUtils.readFileText( javadocFile ) );
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    }

    /**
     * Extracts a package page's description in stages. It cuts off the bottom navigation bar and
     * then the top one, strips comments and collapses paragraph runs. It then takes the first
     * layout that matches, in this order: a package-description section, the main element, the
     * package_description anchor, or else all of the remaining text.
     */
    public static String extractMainContent( String inputText )
    {
        // cut off the footer

        String contentOnly = inputText;

        String footerStartTag = "<A NAME=\"navbar_bottom\"";
        int footerStart = TextUtil.indexOfIgnoreCase( contentOnly, footerStartTag );
        // The case-insensitive anchor counts only when found past index 0. Only when it is not
        // found that way is the exact bottom-navbar comment tried, and that comment may start at
        // 0.
        if ( footerStart > 0 )
        {
            contentOnly = contentOnly.substring( 0, footerStart );

        } else
        {
            footerStartTag = "<!-- ======= START OF BOTTOM NAVBAR ====== -->";
            footerStart = contentOnly.indexOf( footerStartTag );

            if ( footerStart >= 0 )
            {
                contentOnly = contentOnly.substring( 0, footerStart );
            }
        }

        String headerEndTag = "<A NAME=\"skip-navbar_top\"></A>";
        // Keeps only the text after the top-navbar skip anchor; the footerStart variable is reused
        // here to hold the header position.
        footerStart = TextUtil.indexOfIgnoreCase( contentOnly, headerEndTag );
        if ( footerStart > 0 )
        {
            contentOnly = contentOnly.substring( footerStart + headerEndTag.length() );
        }

        contentOnly = stripComments( contentOnly );
        contentOnly = normalizeParagraphs( contentOnly );

        // javadoc 9 and later give the description a section of its own
        String sectionTag = "id=\"package-description\">";
        int sectionStart = contentOnly.indexOf( sectionTag );
        if ( sectionStart >= 0 )
        {
            contentOnly = contentOnly.substring( sectionStart + sectionTag.length() );
            return stripHtmlBreaks( contentOnly.substring( 0, contentOnly.indexOf( "</section>" ) ) );
        }
        // without a description, the main part of the page (its class summary)
        String main = TextUtil.substringBetween( contentOnly, "<main role=\"main\">", "</main>" );
        if ( main != null )
        {
            return stripHtmlBreaks( main );
        }

        String packStartTag = "<A NAME=\"package_description\">";
        int packStart = TextUtil.indexOfIgnoreCase( contentOnly, packStartTag );

        if ( packStart < 0 )
        {
            return stripHtmlBreaks( contentOnly );
        } else
        {
            contentOnly = contentOnly.substring( packStart + packStartTag.length() );

            int leadTagStart = contentOnly.indexOf( "</H2>" );
            if ( leadTagStart > 0 )
            {
                // Skips past the section heading; 5 is the length of </H2>.
                contentOnly = contentOnly.substring(  leadTagStart + 5 );
            }

            return stripHtmlBreaks( contentOnly );
        }
    }

    /**
     * Trims the text and then removes one uppercase <P>, <BR> or <HR> at a time from either end,
     * recursing until neither end has one. For example, " <P><BR>text<HR> " becomes "text".
     * Lowercase tags are left in place.
     */
    public static String stripHtmlBreaks( String before )
    {
        before = before.trim();
        if ( before.length() == 0 )
        {
            return before;

        } else if ( before.startsWith( "<P>" ) )
        {
            return stripHtmlBreaks( before.substring( 3 ) );

        } else if ( before.startsWith( "<BR>" ) )
        {
            return stripHtmlBreaks( before.substring( 4 ) );

        } else if ( before.startsWith( "<HR>" ) )
        {
            return stripHtmlBreaks( before.substring( 4 ) );

        } else if ( before.endsWith( "<HR>" ) )
        {
            return stripHtmlBreaks( before.substring( 0, before.length() - 4 ) );

        } else if ( before.endsWith( "<BR>" ) )
        {
            return stripHtmlBreaks( before.substring( 0, before.length() - 4 ) );

        } else if ( before.endsWith( "<P>" ) )
        {
            return stripHtmlBreaks( before.substring( 0, before.length() - 3 ) );

        } else
        {
            return before;
        }
    }

    /**
     * Narrows a class page to its description block. Each summary cut applies to the already
     * shortened text, so the result ends before the earliest field, method, constructor or
     * enum-constant summary present. The start is the class-data comment or, failing that, the
     * top-navbar skip anchor. The end is the end-of-class-data comment.
     */
    public static String extractClassDescription( String javadocContent, boolean getDetailedText )
    {
        String classDescription = javadocContent;

        int nextSection = classDescription.indexOf( "<A NAME=\"field_summary\"" );
        if ( nextSection > 0 )
        {
            classDescription = classDescription.substring( 0, nextSection );
        }

        nextSection = classDescription.indexOf( "<A NAME=\"method_summary\"" );
        if ( nextSection > 0 )
        {
            classDescription = classDescription.substring( 0, nextSection );
        }

        nextSection = classDescription.indexOf( "<A NAME=\"constructor_summary\"" );
        if ( nextSection > 0 )
        {
            classDescription = classDescription.substring( 0, nextSection );
        }

        nextSection = classDescription.indexOf( "<A NAME=\"enum_constant_summary\">" );
        if ( nextSection > 0 )
        {
            classDescription = classDescription.substring( 0, nextSection );
        }


        String lastHeader = "<!-- ======== START OF CLASS DATA ======== -->";
        int lastHeaderIndex = classDescription.indexOf( lastHeader );
        if ( lastHeaderIndex >= 0 )
        {
            classDescription = classDescription.substring( lastHeaderIndex + lastHeader.length() );
        } else
        {
            String startTag = "<A NAME=\"skip-navbar_top\"></A>";
            int startIndex = TextUtil.indexOfIgnoreCase( classDescription, startTag );
            if ( startIndex > 0 )
            {
                classDescription = classDescription.substring( startIndex + startTag.length() );
            }
        }

        int endIndex = classDescription.indexOf( "<!-- ========= END OF CLASS DATA ========= -->" );
        if ( endIndex >= 0 )
        {
            classDescription = classDescription.substring( 0, endIndex );
        }

        classDescription = stripComments( classDescription );
        classDescription = normalizeParagraphs( classDescription );

        classDescription = replaceInheritedImage( classDescription );

        return stripHtmlBreaks( classDescription );
    }

    /**
     * The pattern quotes the tag literally and allows any number of ../ prefixes before
     * resources/inherit.gif, so the image is matched at any directory depth.
     */
    public static String replaceInheritedImage( String in )
    {
        // replaces the "extended by" inheritance image with a plain marker
        return in.replaceAll( "\\Q<IMG SRC=\"\\E(../)*\\Qresources/inherit.gif\" ALT=\"extended by \">\\E", "+  " );
    }

    /**
     * Searches for a member anchor whose attribute value begins with the name: =\"name\" for
     * fields (methodParams null) and =\"name( otherwise, so put is searched as =\"put(. For a
     * field, the first anchor hit is returned. For a method or constructor, the parameter list
     * must also match through hasSignatureAt, and the position returned is just past the opening
     * parenthesis. Returns -1 when no hit qualifies.
     */
    public static int findMemberIndex( String methodOrFieldName, Class[] methodParams, Type[] genericParamTypes, boolean acceptLastAsArrayWithNoBrackets, String htmlContent )
    {
        int lastPosition = -1;
        final String startToSearch = "=\"" + methodOrFieldName + ( methodParams == null ? ( "\"") : ( "(" ) );

        int totalSearches = 0;
        do
        {
            totalSearches++;
            // Caps the loop at 1000 hits, then logs and returns the position of the last hit
            // examined.
            if ( totalSearches > 1000 )
            {
                if ( debugEnabled )
                {
                    new Throwable().printStackTrace( System.out );
                }
                AppContext.log( "TOO much searches in parse_MethodFieldOrConstructor_JavaDoc" );
                return lastPosition;
            } else
            {
                if ( debugEnabled )
                    System.out.println( "startToSearch=" + startToSearch );
            }

            // Each search restarts one position past the previous hit, so every occurrence is
            // examined once.
            lastPosition = htmlContent.indexOf( startToSearch, lastPosition + 1 );
            if ( lastPosition == -1 )
            {
                break;
            }

            // Only a hit directly preceded by "<a name" (any case), or by "id" as javadoc 9 and
            // later write it, is an anchor; other attributes with the same value are skipped.
            final String string = htmlContent.substring( lastPosition - 7, lastPosition );
            if ( string.equalsIgnoreCase( "<a name" ) || string.endsWith( " id" ) )
            {
                if ( methodParams == null )
                {
                    return lastPosition;
                } else
                {
                    lastPosition += startToSearch.length();
                    if ( hasSignatureAt( methodParams, genericParamTypes, acceptLastAsArrayWithNoBrackets, htmlContent, lastPosition, true ) )
                        return lastPosition;
                }
            }
        } while ( true );

        return -1;
    }

    /**
     * genericParamTypes must be at least as long as paramClasses. With zero parameters
     * only the closing ")" is checked at inCurrPos.
     */
    public static boolean hasSignatureAt( Class[] paramClasses, Type[] genericParamTypes, boolean methLastIsArray, String htmlContent, int inCurrPos, boolean requireClosingParen )
    {
        // Each parameter is read from its generic type's toString, with a leading "class "
        // removed, type arguments stripped and descriptors turned into source form. String[], for
        // example, arrives as [Ljava.lang.String; and is compared as java.lang.String[].
        int currPos = inCurrPos;
        for ( int k = 0; k < paramClasses.length; k++ )
        {
            String paramDeclaredAs = "" + genericParamTypes[k];
            if ( paramDeclaredAs.startsWith( "class " ) )
            {
                paramDeclaredAs = paramDeclaredAs.substring( 6 );
            }
            String paramTypeName = TypeNames.descriptorToName( NameUtil.stripTypeParams( paramDeclaredAs ) );

            // For a varargs method the trailing [] of the last parameter becomes ..., so String[]
            // is compared as java.lang.String....
            boolean acceptArrayBracketSuppression = methLastIsArray && k == paramClasses.length - 1;

            if ( acceptArrayBracketSuppression )
            {
                paramTypeName = paramTypeName.substring( 0, paramTypeName.length() - 2 ) + "...";
            }


            int nextSignifPos = skipChars( htmlContent, currPos, " \r\n\t" );
            if ( nextSignifPos == -1 )
            {
                AppContext.log( "hasSignatureAt stop 1 before " + paramTypeName );
                return false;
            }
            // Whitespace before each name is skipped. When the reflected spelling does not match,
            // the class's canonical name is tried before giving up.
            if ( !htmlContent.regionMatches( nextSignifPos, paramTypeName, 0, paramTypeName.length() ) )
            {
                paramTypeName = paramClasses[k].getCanonicalName();
                if ( !htmlContent.regionMatches( nextSignifPos, paramTypeName, 0, paramTypeName.length() ) )
                {
                    return false;
                }
            }
            // After each name, any mix of spaces, commas and line breaks is skipped; running off
            // the end of the text counts as a failed match.
            currPos = skipChars( htmlContent, nextSignifPos + paramTypeName.length(), " ,\r\n\t" );
            if ( currPos == -1 )
            {
                AppContext.log( "hasSignatureAt stop 2 after " + paramTypeName );
                return false;
            }
        }

        // Only when requireClosingParen is set must the next character be ')', so extra parameters
        // in the HTML reject the match.
        if ( requireClosingParen && htmlContent.charAt( currPos ) != ')' )
        {
            return false;
        }
        return true;
    }

    /**
     * Returns the first index at or after currPos whose character is not in chars, or -1 when the
     * rest of the text consists only of such characters.
     */
    public static int skipChars( String htmlContent, int currPos, String chars )
    {
        for ( int i = currPos; i < htmlContent.length(); i++ )
        {
            if ( chars.indexOf( htmlContent.charAt( i ) ) == -1 )
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Cuts one member's description starting from the anchor position found by findMemberIndex.
     * The end is the first <HR>, else a newline followed by a lowercase anchor, else </section>,
     * pulled back to an earlier HTML comment that begins with <!-- ======. If no end is found,
     * everything from indexStart to the end of the page is returned, heading included.
     */
    public static String extractDescription( int indexStart, String javadocContent )
    {
        String whatReturned;

        // The description starts after the member heading, "</H3>", lowercase "</h4>" or, from
        // javadoc 9 on, "</h3>". It starts at indexStart when none is found.
        int index0 = javadocContent.indexOf( "</H3>", indexStart );
        if ( index0 < 0 )
        {
            index0 = javadocContent.indexOf( "</h4>", indexStart );
        }
        if ( index0 < 0 )
        {
            index0 = javadocContent.indexOf( "</h3>", indexStart );
        }
        if ( index0 < 0 )
        {
            index0 = indexStart;
        }

        int index1 = javadocContent.indexOf( "<HR>", index0 );
        if ( index1 < 0 )
        {
            index1 = javadocContent.indexOf( "\n<a name=", index0 );
        }
        if ( index1 < 0 )
        {
            index1 = javadocContent.indexOf( "</section>", index0 );
        }

        if ( index1 < 0 )
        {
            final String endMetodName = javadocContent.substring( indexStart );

            return stripHtmlBreaks( endMetodName );

        } else
        {
            int endOfDoc = javadocContent.indexOf( "<!-- ======", index0 );

            if ( endOfDoc > 0 && endOfDoc < index1 ) index1 = endOfDoc;

            String methodName = javadocContent.substring( index0, index1 );
            methodName = stripHtmlBreaks( methodName );

            whatReturned = methodName;
        }
        return whatReturned;
    }

    /**
     * Removes each <!-- ... --> block, rescanning from the start after every removal. An opening
     * marker with no closing --> stops the loop, and the rest of the text is kept as it is.
     */
    public static String stripComments( String contentWithoutTitle )
    {
        String stripped = contentWithoutTitle;

        while ( true )
        {
            final int start = stripped.indexOf( "<!--" );
            if ( start < 0 ) break;

            final int end = stripped.indexOf( "-->", start + 4 );
            if ( end == -1 ) break;


            stripped = stripped.substring( 0, start ) + stripped.substring( end + 3 );
        }
        return stripped;
    }

    /**
     * After the leading stars are stripped, each run of <P> tags, with or without whitespace
     * between them, becomes a single tag, so a<P> <P> <P>b gives a<P>b.
     */
    public static String normalizeParagraphs( String in )
    {
        in = TextUtil.stripLeadingStars( in );

        // collapse runs of paragraph tags into a single one
        return in.replaceAll( "(<P>\\s*)+", "<P>" );
    }

    /**
     * Returns the cleaned description, or a text starting with <html> that says why none was
     * found. A null method or a null page also produces such a text instead of throwing.
     */
    public static String getMethodJavadoc( Method met, String htmlContent )
    {
        if ( met == null )
        {
            AppContext.log( "JDP: null met" );
            return "<html>Cannot find javadoc of null method";
        }

        if ( htmlContent == null )
        {
            AppContext.log( "JDP: null htmlContent" );
            return "<html>Cannot find javadoc of method " + met + ": null html";
        }

        final int indexStart = findMemberIndex( met.getName(), met.getParameterTypes(), met.getGenericParameterTypes(), met.isVarArgs(), htmlContent );

        // All three member lookups share this tail: extract the description, collapse paragraph
        // runs, then trim outer breaks once more.
        if ( indexStart > 0 )
        {
            String methodJavadoc = extractDescription( indexStart, htmlContent );

            methodJavadoc = normalizeParagraphs( methodJavadoc );

            methodJavadoc = stripHtmlBreaks( methodJavadoc );
            return methodJavadoc;
        } else
        {
            return "<html>Cannot find javadoc of method " + met;
        }
    }

    public static String getConstructorJavadoc( Constructor ctor, String htmlContent )
    {
        // The constructor is looked up by the declaring class's simple name, then by the name
        // javadoc 9 and later give it. Unlike the method variant, null arguments are not checked.
        int indexStart = findMemberIndex( ctor.getDeclaringClass().getSimpleName(), ctor.getParameterTypes(), ctor.getGenericParameterTypes(), ctor.isVarArgs(), htmlContent );
        if ( indexStart < 0 )
        {
            indexStart = findMemberIndex( "&lt;init&gt;", ctor.getParameterTypes(), ctor.getGenericParameterTypes(), ctor.isVarArgs(), htmlContent );
        }

        if ( indexStart > 0 )
        {
            String methodJavadoc = extractDescription( indexStart, htmlContent );

            methodJavadoc = normalizeParagraphs( methodJavadoc );

            methodJavadoc = stripHtmlBreaks( methodJavadoc );
            return methodJavadoc;

        } else
        {
            return "<html>Cannot find javadoc of constructor " + ctor;
        }
    }

    public static String getFieldJavadoc( Field fld, String htmlContent )
    {

        // Passing null parameters switches findMemberIndex to the field form, so the first anchor
        // carrying exactly the field's name is taken.
        final int indexStart = findMemberIndex( fld.getName(), null, new Type[ 0 ], false, htmlContent );

        if ( indexStart > 0 )
        {
            String methodJavadoc = extractDescription( indexStart, htmlContent );

            methodJavadoc = normalizeParagraphs( methodJavadoc );

            methodJavadoc = stripHtmlBreaks( methodJavadoc );
            return methodJavadoc;

        } else
        {
            return "<html>Cannot find javadoc of field " + fld;
        }
    }
}
