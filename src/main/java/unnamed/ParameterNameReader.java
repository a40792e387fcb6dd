/*
 * Finds the parameter names of reflected methods and constructors by trying three sources in
 * order: member data from ParamCache, the member's javadoc from the project's output cache, and a
 * regex search of the declaring class's source text. The source search can also pull out the block
 * comment just before a method, constructor or field declaration. formatSignature turns a member
 * plus a name list into the text "( type name, ... )", filling in any missing names. The one
 * instance is created lazily by getInstance, while the static helpers work without it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks up parameter names (and preceding comments) of methods, constructors and fields.
 */
public final class ParameterNameReader 
{
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private ParameterNameReader() 
	{ 
	}
	
	/**
	 * Enables all three sources. The result may be null. When its text contains "<Object>", a
	 * stack trace is printed to standard output, but the list is still returned. A null result
	 * prints as "null", so it never triggers the trace.
	 */
	public List getParameterNames(Member member)
	{
		List<String> r = findParameterNames(member, true, true, true);
		if( ( "" + r ).contains( "<Object>" ) )
		{
			new Throwable( "" + member + ": " + r ).printStackTrace( System.out );
		}
		return r;
	}
	
	/**
	 * Find the parameter names for the specified method or constructor, first from the decompiled member cache,
	 * then from the javadoc, then from the source text.
	 * Returns a list of the actual names, or null if no source is found or the names can't be parsed from it.
	 */
	public List findParameterNames( Member member, boolean decompiled, boolean useSourceFile, boolean checkDeclaredComments  )
	{
		// This same list is handed to the javadoc parser and then to the source parser.
		// parseParamNamesFromSource prints a trace when it receives the list already non-empty.
		List<String> argNames = new ArrayList<String>();
		if ( decompiled )
		{
			MemberInfo decompMember = ParamCache.getInstance().getDecompiledMember(member, true, false);
			// Cache entries flagged paramsSynthetic are ignored, so their names fall through to
			// the javadoc and source lookups.
			if ( decompMember != null && !decompMember.paramsSynthetic )
			{
				for ( LocalVariable lv : (List<LocalVariable>) decompMember.getParams() )
				{
					argNames.add(lv.name);
				}

				return argNames;
			}
		}

		if (JavadocParamParser.parseParams(AppContext.getProject().getOutputCache().getMemberDoc(member), argNames, "memb " + member))
		{
			return argNames;
		}

		try
		{
			String className = member.getDeclaringClass().getName();

			// A null result means the source text could not be read. In that case, and when
			// parsing fails, the method returns null rather than an empty list.
			String fileData = StaticImportResolver.readSourceText(className);
			if (fileData != null)
			{				
				if (parseParamNamesFromSource(fileData, member, argNames, null, "TL Src for " + className))  {  
					return argNames;
				}
				System.out.println("...no param names found in source...");
				System.out.println("  for m=" + member );
				System.out.println("  m name=" + member.getName() );
				System.out.println("  source: " + className );
			}
			else
			{
				System.out.println("getParameterNames(): NO source found for " + member );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	

	/**
	 * Unnamed parameters get "p" plus their 1-based position. For example, if names is ["a"] and
	 * there are two parameters, the second is written as "p2". A member with no parameters yields
	 * "(  )". arrayFinals prefixes "final " to every parameter, not only arrays. Fields and other
	 * Member kinds throw.
	 */
	public static String formatSignature(Member member, List<String> an, ParamNameSource pg, boolean arrayFinals )
	{
		if( member == null )
		{
			throw new NullPointerException( "null member passed, an=" + an );
		}
		Type[] paramTypes;
		boolean isVarArgs = false;
		if (member instanceof Method)
		{
			Method method = (Method) member;
			paramTypes = method.getGenericParameterTypes();
			isVarArgs = method.isVarArgs();
		}
		else if (member instanceof Constructor)
		{
			Constructor constructor = (Constructor) member;
			isVarArgs = constructor.isVarArgs();
			paramTypes = constructor.getGenericParameterTypes();
		}
		else
		{
			throw new RuntimeException("only method and constructors here, not " + member.getClass().getName());
		}
		StringBuilder sb = new StringBuilder();
		sb.append("( ");
		for (int i = 0; i < paramTypes.length; i++)
		{
			String t = (pg != null) ? pg.nameOf( paramTypes[i]) : TypeNames.typeToString(paramTypes[i] ); 
			if ( arrayFinals )
			{
				sb.append("final ");		
			}
			if (isVarArgs && (i == paramTypes.length - 1))
			{
				// For the varargs parameter, the last two characters of the type text are
				// replaced. For example, "String[]" becomes "String...".
				final String tn = t.substring(0, t.length() - 2) + "..."; 
				sb.append( tn );
			}
			else
			{
				sb.append(t);
			}
			sb.append(" ");
			if (an != null && i < an.size() )  {  sb.append(an.get(i));  }
			else {  sb.append("p" + (i + 1));  }
			if (i < paramTypes.length - 1) {  sb.append(", ");  }
		}
		sb.append(" )");
		String ret = sb.toString();
		// Purely diagnostic: the output is printed to standard output and ret is returned
		// unchanged.
		if ( ret.contains("<Object> <Object>") )
		{
			System.out.println("paramTypes: " + Arrays.deepToString(paramTypes));
			System.out.println("Arg Names: " + an);
			new Throwable(ret).printStackTrace( System.out );
		}
		return ret;
	}

	/**
	 * Lazy creation with no locking. The instance is kept in the static field at the end of the
	 * class.
	 */
	public static ParameterNameReader getInstance()
	{
		if (instance == null)
		{
			instance = new ParameterNameReader();
		}
		return instance;
	}


	/**
	 * Returns the text of the last block comment if no ';' or '}' follows it, else null.
	 */
	private static String extractJavadoc(String precedingCode, String sourceTag)
	{
		int lastCommentTag = precedingCode.lastIndexOf("*/");

		int lastSemicolon = precedingCode.lastIndexOf(";");
		int lastEndBracket = precedingCode.lastIndexOf("}");

		if  (lastEndBracket > lastCommentTag ||
				lastSemicolon > lastCommentTag)
		{
			return null;
		}

		String commentText = precedingCode.substring(0, lastCommentTag);
		int commentStart = commentText.lastIndexOf("/*");
		if (commentStart < 0)  
		{
			return null;  // no comment start found
		}

		commentText = commentText.substring(commentStart + 2).trim();
		commentText = TextUtil.trimDelimiter(commentText, "*");

		// With showSourceNote set, the text is prefixed with a note naming sourceTag and a "<br>"
		// tag, so callers receive HTML.
		if ( AppContext.showSourceNote )
		{
			String program = "(Read from source: " + sourceTag + ")<br>";
			commentText = program + commentText.trim();
		}
		else
		{
			commentText = commentText.trim();
		}
		return commentText;
	}


	/**
	 * Parses the parameter names of the member from the source text into paramNames and, if javadoc is not null,
	 * appends the comment preceding the declaration.  Returns true if the declaration is found (always for fields),
	 * false otherwise.
	 */
	public static boolean parseParamNamesFromSource(String fileData, Member member, List paramNames, StringBuilder javadoc, String sourceTag)
	{
		// Parameter types are matched by their simple names, so generic arguments are not part of
		// the pattern. For example, a List<String> parameter is searched for as "List".
		boolean debugMode = false;
		
		// paramNames is expected to arrive empty, because names are appended by position. If it is
		// not empty, only a trace is printed and parsing continues.
		if ( !paramNames.isEmpty() )
		{
			new Throwable( "NOT EMPTY Params " + paramNames + " for " + member ).printStackTrace( System.out );
		}
		
		if ( debugMode )  {  System.out.println("Debugging " + member + " [" + member.getName() + "]");  }

		List<String> types = new ArrayList<String>();
		int memberLineNum = 0;
		boolean isVarArgs = false;
		if (member instanceof Method)
		{
			Method method = (Method) member;
			isVarArgs = method.isVarArgs();

			for (int i = 0; i < method.getParameterTypes().length; i++)
			{
				Class c = method.getParameterTypes()[i];				
				types.add(c.getSimpleName());
			}
		}
		else if (member instanceof Constructor)
		{
			Constructor constructor = (Constructor) member;
			isVarArgs = constructor.isVarArgs();

			for (int i = 0; i < constructor.getParameterTypes().length; i++)
			{
				Class c = constructor.getParameterTypes()[i];
				types.add(c.getSimpleName());
			}
		}
		else if (member instanceof Field)
		{
			Field field = (Field) member;
			// For a field, source is searched only when a javadoc buffer is given, using "Type
			// name" followed by ';' or '='. The method returns true whether or not the declaration
			// was found.
			if (javadoc != null)
			{
				// Now search for the javadoc
				
				String pattern = Pattern.quote(field.getType().getSimpleName()) + "\\s+" + field.getName() + "\\s*[;=]";
				Matcher m = Pattern.compile(pattern).matcher(fileData);
				if ( !m.find() )
				{
					System.out.println("NOT FOUND: " + pattern);
				}
				else
				{
					String fileText = fileData.substring(0, m.start());
					
					String javadocText  = extractJavadoc( fileText, sourceTag );
					if ( javadocText != null )
					{
						javadoc.append(JavadocFormatter.formatDoc( javadocText ));
					}
				}
			}
			return true;
		}
		else
		{
			// Any Member that is not a method, constructor or field is rejected.
			throw new IllegalArgumentException("" + member);
		}

		// Search for the parameters...

		StringBuilder argNameSearchString = new StringBuilder();
		StringBuilder typePlaceherSearchString = new StringBuilder();
		// The leading whitespace requires something such as a return type or modifier before the
		// member name, so that, for example, "add(" does not match inside "readd(".
		argNameSearchString.append("\\s+");
		typePlaceherSearchString.append("\\s+");
		if (member instanceof Constructor)
		{
			String cname = NameUtil.simpleName(  ((Constructor) member).getName() );
			argNameSearchString.append(cname);
			typePlaceherSearchString.append(cname);
		}
		else
		{
			argNameSearchString.append(member.getName());
			typePlaceherSearchString.append(member.getName());
		}
		argNameSearchString.append("\\s*\\(");
		typePlaceherSearchString.append("\\s*\\(");
		boolean noArgs = types.isEmpty();

		if (noArgs)
		{
			argNameSearchString.append("\\s*\\)");
			typePlaceherSearchString.append("\\s*\\)");
		}
		else
		{
			for (int i = 0; i < types.size(); i++)
			{
				String typeName = types.get(i);
				String pattern = "(?:final)?\\s*" + typeName; // re:  (final)? Foo [ ]
				// The simple name of an array type ends in "[]", for example "String[]". Each "[]"
				// becomes a bracket pattern, or "..." for a varargs last parameter.
				if (pattern.contains("["))  // array types, e.g. Object[]
				{
					String endRe = "\\[\\s*\\]\\s*";
					if ((i == types.size() - 1) && isVarArgs)
					{
						endRe = "\\.\\.\\.";
					}

					String re1 = pattern.replace("[]", endRe);
					// Each parameter adds one lazy capturing group that runs up to the next ',' or
					// ')'. The trailing comma after the last parameter is removed below and
					// replaced by "\)". For example, for "void add(int count, String[] names)",
					// group 1 holds " count" and group 2 holds " names".
					String re = "\\s*" + re1 + "([^,\\)]*?)\\s*,"; // foo [] name,
					
					argNameSearchString.append( re );

					// alternative form with the brackets after the name:  foo name [],
					String ending = TextUtil.repeat(endRe, TextUtil.countOccurrences(pattern, "["));
					pattern = pattern.replace("[]", "");

					// Matches the form where the brackets follow the name. For example, "String
					// names[]" captures "names" before the brackets.
					typePlaceherSearchString.append("\\s*" + pattern + "\\s*([^,\\)]*?)\\s*" + ending + ",");
				}
				else
				{
					String re = "\\s*" + pattern + "([^,\\)]*?)\\s*,"; // foo name,
					argNameSearchString.append(re);
					typePlaceherSearchString.append(re);
				}
			}

			TextUtil.removeTrailing(argNameSearchString, ",");
			argNameSearchString.append("\\)");
			
			TextUtil.removeTrailing(typePlaceherSearchString, ",");
			typePlaceherSearchString.append("\\)");
		}		

		Matcher matcher = Pattern.compile(argNameSearchString.toString()).matcher(fileData);

		// The bracket-after-name pattern is tried only if the bracket-after-type one fails. For
		// members without array parameters the two patterns are identical.
		if (!matcher.find())  
		{
			matcher = Pattern.compile(typePlaceherSearchString.toString()).matcher(fileData);			
			if (!matcher.find())
			{
				if (debugMode)
				{
					System.out.println("None found " + argNameSearchString);
					System.out.println("None found " + typePlaceherSearchString);
				}
	
				return false;
			}
		}

		// one group per parameter holds its name
		for (int i = 0; i < types.size(); i++)
		{
			String groupTxt = matcher.group(i + 1);
			groupTxt = groupTxt.trim();
			// Drops everything up to the last '>'. For example, a List<String> parameter first
			// captures "<String> names", and '>' sits at index 7, leaving "names".
			int x2 = groupTxt.lastIndexOf('>');  // remove generic values...

			if (x2 > 0)
			{
				groupTxt = groupTxt.substring(x2 + 1).trim();
			}
			paramNames.add(groupTxt);
		}
		if (debugMode)
		{
			System.out.println("paramNames (From Source):  " + paramNames);
		}

		if (javadoc != null)
		{
			// The text before the match ends just before the member name, so it still holds the
			// return type and modifiers. extractJavadoc accepts a comment only if no ';' or '}'
			// follows it.
			String fileText = fileData.substring(0, matcher.start());
			String javadocString = extractJavadoc(fileText, sourceTag);
			if (javadocString != null )
			{
				javadoc.append(JavadocFormatter.formatDoc(javadocString));
			}
		}

		return true;
	} 




	private static ParameterNameReader instance;
}
