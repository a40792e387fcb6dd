/*
 * Builds code-completion item lists for a class that a ClassLoaderSource finds, using reflection
 * to read its methods, nested classes, fields and constructors. Most listings gather candidates in
 * passes: first the declared members, then the public ones from the
 * getMethods/getFields/getClasses/getConstructors family, then the declared members of each
 * superclass. Each pass fills a list of members and a parallel list of inherited flags. The
 * candidates are then filtered by the static and visibility switches and turned into
 * AttributeCompletionItem objects, which share one ParamNameSource built from the class's type
 * parameters and the file path. listClassMembers wraps collectClassMembers and adds extra items
 * for the super, class and this keywords.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared logic to find the members (methods, fields, etc.) of a given class.
 */
final public class MemberLister
{
	
	/**
	 * Returns methods first, then nested classes, then fields, except that enum constants are
	 * moved to the very front. If a pass throws, the stack trace is printed and the members
	 * gathered so far are kept. Catching Error as well means a class whose members reference
	 * unloadable types still yields a partial list.
	 */
	private static List collectClassMembers(	Class c, String filePath, boolean showPrivate, 
			boolean showProtected, boolean showAll, boolean staticOnly, StringBuilder imports )
	{
		List all = new ArrayList();
		
		ArrayList<Method> methods = new ArrayList<Method>();
		// Index i of inheritedFlag always describes element i of methods, so every add to one list
		// is paired with an add to the other. The list is cleared and reused for nested classes
		// and then for fields.
		ArrayList<Boolean> inheritedFlag = new ArrayList<Boolean>();
		
		// Holds the signatures already taken, so the first occurrence of a signature wins.
		// Declared methods are added first, so an override in c hides the ancestor method with the
		// same signature and is flagged as not inherited.
		final Set<String /*signature*/> dups = new HashSet(); 
		try
		{
			Method[] dm = c.getDeclaredMethods();
			for ( Method m : dm )
			{
				// Methods whose names start with "access$" and synthetic methods are never offered
				// as completions.
				if ( !m.getName().startsWith("access$")  && !m.isSynthetic() )
				{
					methods.add( m );
					inheritedFlag.add( false );
					dups.add( TypeNames.memberSignature( m ) );
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		
		try
		{
			Method[] m = c.getMethods();
			for ( Method pm : m )
			{
				// Methods are matched both by Method.equals, which includes the declaring class,
				// and by signature. The signature check is what drops an inherited public method
				// that c already overrides.
				if ( !methods.contains( pm ) && !pm.getName().startsWith("access$")  && !pm.isSynthetic() 
						&& !dups.contains( TypeNames.memberSignature( pm ) ) )
				{				
					methods.add( pm );
					inheritedFlag.add( true );
					dups.add( TypeNames.memberSignature( pm ) );
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		

		// Repeat outer loop, but for declared methods of ancestors...
		try
		{
			Class ancestor = c;
			// getSuperclass returns null for Object and for interfaces, so for an interface this
			// walk adds nothing. Private ancestor methods are skipped because a subclass cannot
			// call them.
			while ( ( ancestor = ancestor.getSuperclass() ) != null ) 
			{
				Method[] dm = ancestor.getDeclaredMethods();
				for ( Method m : dm )
				{
					if ( !m.getName().startsWith("access$") && !m.isSynthetic() )
					{						
						if ( !Modifier.isPrivate(m.getModifiers())
								&& !dups.contains( TypeNames.memberSignature( m ) ) )
						{
							methods.add( m );
							inheritedFlag.add( true );
							dups.add( TypeNames.memberSignature( m ) );
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		
	
		// Built once and passed to every method and field item, so all items share one source of
		// parameter names and type names.
		ParamNameSource pg2 = new ParamNameSource( c.getTypeParameters(), filePath );
		if ( imports != null )
		{
			// The buffer is filled only when it is non-null and still empty, so text that a caller
			// has already put there is never overwritten.
			if ( imports.length() == 0 )
			{
				imports.append(  pg2.toString() );
			}
		}
		

		try
		{
			for (int i = 0; i < methods.size(); i++)
			{
				Method m = methods.get(i);
				
				boolean isStatic = Modifier.isStatic(m.getModifiers());
				// A method must pass every check. staticOnly drops instance methods, and each
				// false show-flag drops its visibility. When showAll is false, only methods that
				// ReflectionUtils.isPublicOrPackage accepts are kept.
				if ( staticOnly && !isStatic ) { continue; }
				if ( !showPrivate && Modifier.isPrivate(m.getModifiers()) ) { continue; }
				if ( !showProtected && Modifier.isProtected(m.getModifiers()) ) { continue; }
				if ( !showAll && !ReflectionUtils.isPublicOrPackage(m.getModifiers()) ) { continue; }

				// Prefixing "M   " and then trimming yields just "M" for a method with no
				// modifiers.
				AttributeCompletionItem att = AttributeCompletionItem.fromMethod( m, ("M   " + ReflectionUtils.modifiersToString(m.getModifiers())).trim(),
						inheritedFlag.get(i), pg2 );

				all.add( att );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
	
		// Nested classes
		
		ArrayList<Class> nestedclses = new ArrayList<Class>();
		// Index 0 from this point refers to the first nested class, not to the first method.
		inheritedFlag.clear();
		try
		{
			// declared, non-inherited
			Class icz[] = c.getDeclaredClasses();
			
			for ( Class cz : icz )
			{
				nestedclses.add( cz );
				inheritedFlag.add( false );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}

		try
		{
			Class[] icz = c.getClasses();
			for (Class ic : icz)
			{
				// Class objects from one loader compare by identity, so contains only skips the
				// very same class already listed as declared.
				if ( !nestedclses.contains( ic ) )
				{
					nestedclses.add(ic);
					inheritedFlag.add(true);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		
		// classes...
		try
		{
			Class clazz = c;
			while ((clazz = clazz.getSuperclass()) != null)
			{
				Class cc[] = clazz.getDeclaredClasses();
				for ( Class x: cc )
				{
					if (!nestedclses.contains(x))
					{
						nestedclses.add(x);
						inheritedFlag.add(true);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		
		// Removes c from its own nested-class list if it appears there, so the class never lists
		// itself.
		nestedclses.remove( c );
		
		for (int i = 0; i < nestedclses.size(); i++)
		{
			Class cc = nestedclses.get(i);
			String attTxt = "";
			// Nested classes are not filtered by the visibility switches. Enums get the fixed text
			// "enum pub sta", annotations get "annotation", and all other classes get "ISCL"
			// followed by their modifiers.
			if ( cc.isEnum() )
			{
				attTxt = "enum pub sta" ;
			}
			else
			if ( cc.isAnnotation() )
			{
				attTxt = "annotation";
			}

			else
			{
				attTxt = ("ISCL   " + ReflectionUtils.modifiersToString(cc.getModifiers())).trim(); 
			}
			
			AttributeCompletionItem att = AttributeCompletionItem.fromSimpleClass( cc,  attTxt, false );
			all.add( att );
		}
		
		///////////////////////////
		// fields...
		///////////////////////////
		ArrayList<Field> fields = new ArrayList<Field>();
		// Fields are deduplicated by name alone, so a field in c hides any field with the same
		// name in a superclass or interface, whatever its type.
		Set<String> fNames = new HashSet<String>();
		inheritedFlag.clear();
		// All three field passes share one try, so a failure in the interface or ancestor pass
		// keeps the fields gathered before it and skips the rest.
		try
		{
			Field[] df = c.getDeclaredFields();
			for ( Field f : df )
			{
				fields.add( f );
				inheritedFlag.add( false );
				fNames.add( f.getName() );
			}
			
			Field[] fz = c.getFields();
			for ( Field f : fz)
			{
				if ( !fields.contains( f ) && !fNames.contains( f.getName() ) )
				{
					fields.add( f );
					inheritedFlag.add( true );	
					fNames.add( f.getName() );
				}
			}
			
			Class ancestor = c;
			while ( ( ancestor = ancestor.getSuperclass() ) != null )
			{
				Field[] df2 = ancestor.getDeclaredFields();
				for ( Field f2 : df2 )
				{
					if ( !fields.contains( f2 ) && !fNames.contains( f2.getName() ) )
					{
						fields.add( f2 );
						inheritedFlag.add( true );
						fNames.add( f2.getName() );
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error err)
		{
			err.printStackTrace();
		}
		
		for (int i = 0; i < fields.size(); i++)
		{
			Field f = fields.get(i);
			boolean isStatic = Modifier.isStatic( f.getModifiers() );
			if ( staticOnly && !isStatic )
			{
				continue;
			}

			if ( !showPrivate && Modifier.isPrivate(f.getModifiers()) ) { continue; }
			if ( !showProtected && Modifier.isProtected(f.getModifiers()) ) { continue; }
			if ( !showAll && !ReflectionUtils.isPublicOrPackage(f.getModifiers()) )  { continue; }

			AttributeCompletionItem att = AttributeCompletionItem.fromField( f, ("F   " + ReflectionUtils.modifiersToString(f.getModifiers())).trim(), inheritedFlag.get(i), pg2 );
			
			if ( f.isEnumConstant() )
			{
				// Each enum constant is inserted at index 0, so the constants end up in the
				// reverse of the order in which they are met. Constants met as A then B are listed
				// as B, A.
				all.add( 0, att );  // enum constants go to the front of the list
			}
			else
			{
				all.add( att );
			}
		}

		return all;
	}


	/**
	 * Collects methods named methodName in the same three passes, but duplicates are judged only
	 * by Method.equals, which includes the declaring class. An override and the ancestor method it
	 * overrides are therefore both listed. Items are created only in the last loop, so an
	 * Exception anywhere before it yields an empty list. An unknown class also yields an empty
	 * list.
	 */
	public static List findMethodsNamed(ClassLoaderSource cls, String clazzname, String methodName, String filePath, boolean showPrivate, boolean showProtected, boolean showAll, boolean staticOnly)
	{
		List members = new ArrayList();
		try
		{
			Class clazz = cls.findClass(clazzname);
			if (clazz != null)
			{
				ArrayList<Method> all = new ArrayList<Method>();
				ArrayList<Boolean> inheritedFlag = new ArrayList<Boolean>();

				Method[] dm = clazz.getDeclaredMethods();
				for ( Method dmethod: dm )
				{
					if ( dmethod.getName().equals( methodName ) )
					{
						all.add( dmethod );
						inheritedFlag.add( false );
					}
				}

				Method[] m = clazz.getMethods();
				for ( Method x: m)
				{
					if ( !all.contains( x ) && x.getName().equals( methodName ) )
					{
						all.add( x );
						inheritedFlag.add( true );
					}
				}
				
				// Repeat outer loop, but for declared methods of ancestors...
				Class ancestor = clazz;
				while ( ( ancestor = ancestor.getSuperclass() ) != null )
				{
					Method[] dm2 = ancestor.getDeclaredMethods();
					for ( Method a2 : dm2 )
					{
						if ( !Modifier.isPrivate(a2.getModifiers()) )
						{
							if (  !all.contains( a2 )  && a2.getName().equals( methodName ) )
							{
								all.add( a2 );
								inheritedFlag.add( true );
							}
						}
					}
				}

				TypeVariable[] tp = clazz.getTypeParameters();
				ParamNameSource g1 = new ParamNameSource( tp, filePath );

				for (int i = 0; i < all.size(); i++)
				{
					Method m2 = all.get(i);
					boolean isStatic = Modifier.isStatic( m2.getModifiers() );

					if (staticOnly && !isStatic)
					{
						continue;
					}

					if ( !showPrivate && Modifier.isPrivate( m2.getModifiers() ) ) { continue; }
					if ( !showProtected &&  Modifier.isProtected( m2.getModifiers() ) ) { continue; }
					if ( !showAll &&  !ReflectionUtils.isPublicOrPackage( m2.getModifiers() ) )
					{
						continue;
					}

					// Uses the lighter fromMethodLite factory, whereas collectClassMembers uses
					// fromMethod.
					AttributeCompletionItem att = AttributeCompletionItem.fromMethodLite(  m2, ("M   " + ReflectionUtils.modifiersToString(m2.getModifiers())).trim(),
							inheritedFlag.get(i), g1 );

					members.add(att);
						
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return members;
	}	
	
	
	
	/**
	 * The result holds the class members, then a super item if a superclass exists, then a
	 * class-literal item when staticOnly is set, then a this item when className is not blank.
	 */
	public static List listClassMembers( ClassLoaderSource cls, String className, String filePath, boolean showPrivate, 
			boolean showProtected, boolean showAll, boolean staticOnly, StringBuilder imports )
	{		
		List members = new ArrayList();
		
		// The parameter names cached from the compiled project classes are dropped before every listing.
		ParamCache.getInstance().evictLoaded();
		
		try
		{
			Class clazz = cls.findClass(className);
			if (clazz != null)
			{
				List atts = collectClassMembers( clazz, filePath, showPrivate, showProtected, showAll, staticOnly, imports );
				members.addAll( atts );
				
				Class superClass = clazz.getSuperclass();
				if ( superClass != null )
				{
					AttributeCompletionItem att = AttributeCompletionItem.superKeywordItem( superClass.getName() );				
					members.add(att);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// The class-literal item is added even when the class was not found or the lookup threw,
		// because this check sits outside the try.
		if ( staticOnly )
		{
			AttributeCompletionItem att = AttributeCompletionItem.classLiteralItem( className );
			members.add(att);
		}
		
		try
		{
			if ( !NameUtil.isBlankName( className ) )
			{
				AttributeCompletionItem att = AttributeCompletionItem.thisKeywordItem( className );
				members.add(att);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return members;
	}

	/**
	 * Finds the constructors of the class (including non-private ones of its superclasses) and its nested classes.
	 */
	public static List listConstructorsAndInner(ClassLoaderSource cls, String className, String filePath, boolean showPrivate, boolean showProtected, boolean showAll, boolean staticOnly)
	{
		// The staticOnly switch is not consulted anywhere in this method.
		List members = new ArrayList();	
		boolean enabled = true;
		if (enabled)
		{
			// findClass is not inside a try here, so anything it throws reaches the caller.
			Class clazz = cls.findClass(className);
			if (clazz != null)
			{
				TypeVariable[] tp = clazz.getTypeParameters();
				ParamNameSource pg2 = new ParamNameSource( tp, filePath );

				ArrayList<Constructor> co = new ArrayList<Constructor>();
				ArrayList<Boolean> inheritedFlag = new ArrayList<Boolean>();

				try
				{
					Constructor[] dc = clazz.getDeclaredConstructors();
					for ( Constructor dctor : dc )
					{
						co.add( dctor );
						inheritedFlag.add( false );
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				catch (Error e)
				{
					e.printStackTrace();
				}

				// public constructors
				try
				{
					Constructor[] c = clazz.getConstructors();
					for ( Constructor pctor : c )
					{
						if ( !co.contains( pctor ) )
						{
							co.add( pctor );
							inheritedFlag.add( true );
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				catch (Error e)
				{
					e.printStackTrace();
				}
			
				// non-private constructors of superclasses
				try
				{
					Class ancestor = clazz;
					while ( ( ancestor = ancestor.getSuperclass() ) != null )
					{

						Constructor[] c2 = ancestor.getDeclaredConstructors();
						for ( Constructor a2 : c2 )
						{
							// Only private ancestor constructors are excluded. Protected, package
							// and public ones are added and flagged as inherited.
							if (  !Modifier.isPrivate(a2.getModifiers()) && !co.contains( a2 ) )
							{
								co.add( a2 );
								inheritedFlag.add( true );
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				catch (Error e)
				{
					e.printStackTrace();
				}
				
				
				for ( int i = 0; i < co.size(); i++ )
				{
					Constructor  c = co.get(i);
					if ( !showPrivate && Modifier.isPrivate(c.getModifiers()) ) { continue; }
					if ( !showProtected && Modifier.isProtected(c.getModifiers()) ) { continue; }
					if ( !showAll && !ReflectionUtils.isPublicOrPackage(c.getModifiers()) ) { continue; }
				
					// Constructors get the prefix "Co", which differs from the "C" used by
					// listConstructorMembers.
					AttributeCompletionItem att = AttributeCompletionItem.fromConstructor( c, ("Co   " + ReflectionUtils.modifiersToString(c.getModifiers())).trim(), inheritedFlag.get(i), pg2 );						
					members.add( att );
				}
				
				// Nested classes...

				ArrayList<Class> nestedclz = new ArrayList<Class>();
				// Unlike collectClassMembers, this part has no try, does not walk superclasses and
				// does not filter by visibility. It does pass each class's inherited flag to
				// fromClass.
				inheritedFlag.clear();
				{
					Class icz[] = clazz.getDeclaredClasses();
					for (Class ic : icz)
					{
						nestedclz.add( ic );
						inheritedFlag.add( false );
					}
				}

				Class[] icz = clazz.getClasses();
				for (Class ic : icz)
				{
					if ( !nestedclz.contains( ic ) )
					{
						nestedclz.add(ic);
						inheritedFlag.add(true);
					}
				}
				for ( int i = 0; i < nestedclz.size(); i++ )
				{
					Class cc = nestedclz.get(i);
					AttributeCompletionItem att = AttributeCompletionItem.fromClass( cc,  ("IC   " + ReflectionUtils.modifiersToString(cc.getModifiers())).trim(), inheritedFlag.get(i) );
					members.add( att );
				}
			}
		}
		return members;
	}
	

	/**
	 * Finds the constructors of the class, including protected constructors of its superclasses.
	 */
	public static List listConstructorMembers(ClassLoaderSource cls,  String clazzname, String filePath, boolean onlyPrivate, boolean onlyProtected, boolean showAll, boolean staticOnly, StringBuilder  imports)
	{
		// Going by the checks below, onlyPrivate and onlyProtected act as show-flags: true lets
		// private or protected constructors through, and false drops them. The staticOnly switch
		// is not used.
		List members = new ArrayList();	
		Class clazz = cls.findClass( clazzname );
		
		if ( clazz != null )
		{
		
			TypeVariable[] tp = clazz.getTypeParameters();
			ParamNameSource g2 = new ParamNameSource( tp, filePath );
			
			if ( imports != null )
			{
				// Appends even when the buffer already holds text, unlike collectClassMembers,
				// which writes only into an empty buffer.
				imports.append( g2.toString() );
			}
			
			ArrayList<Constructor> co = new ArrayList<Constructor>();
			ArrayList<Boolean> inheritedFlag = new ArrayList<Boolean>();
			
			try
			{
				Constructor[] dc = clazz.getDeclaredConstructors();
				for ( Constructor c : dc )
				{
					co.add( c );
					inheritedFlag.add( false );
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			catch (Error e)
			{
				e.printStackTrace();
			}

			try
			{
				Constructor[] c = clazz.getConstructors();
				for ( Constructor c2 : c)
				{
					if ( !co.contains( c2 ) )
					{
						co.add( c2 );
						inheritedFlag.add( true );
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			catch (Error e)
			{
				e.printStackTrace();
			}
			
			try
			{
				Class ancestor = clazz;
				while ( ( ancestor =  ancestor.getSuperclass() ) != null )
				{
					Constructor[] dc = ancestor.getDeclaredConstructors();
					for ( Constructor c : dc )
					{
						// Only protected constructors of ancestors are added here. Their public
						// and package-private constructors are not added.
						if ( Modifier.isProtected( c.getModifiers() ) )
						{
							if ( !co.contains( c ) )
							{
								co.add( c );
								inheritedFlag.add( true );
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();				
			}
			catch (Error e)
			{
				e.printStackTrace();
			}
			
			for ( int i = 0; i < co.size(); i++ )
			{
				Constructor c = co.get(i);
				if ( !onlyPrivate && Modifier.isPrivate(c.getModifiers()) ) { continue; }
				if ( !onlyProtected && Modifier.isProtected(c.getModifiers()) ) { continue; }
				if ( !showAll && !ReflectionUtils.isPublicOrPackage(c.getModifiers()) ) { continue; }
				
				String attModifiers = ("C   " + ReflectionUtils.modifiersToString(c.getModifiers())).trim();				
				AttributeCompletionItem  att = AttributeCompletionItem.fromConstructorLite( c, attModifiers, inheritedFlag.get(i), g2 );
				members.add( att );
			}
			
		}	
		else
		{
			// A class that is not found produces only this console message and an empty list.
			System.out.println("construct search: class not found: " + clazzname);
		}
		
		return members;
		
	}
	
	
	
}
