/*
 * Describes one completion candidate: its kind, flags, the name to insert, the displayed
 * signature, return type, modifiers, deprecation and optional HTML documentation. Static factories
 * build items from reflected methods, fields, constructors and classes, from source-tree nodes,
 * and as synthetic entries for array length, the class literal, this, super and local variables.
 * Each factory also records the source object, the inherited flag and, for reflected members, the
 * declaring class. The signature is the only text that can change after construction: setSignature
 * replaces it, and hasParameters and toSuperCall parse it by its parentheses.
 */
package unnamed;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class AttributeCompletionItem {

	public DocEntry owner = null;

	private SymbolKind kind = SymbolKind.Unknown;
	private final String name;
	private final String returnType;
	private String signature;
	/**
	 * Matched as a substring by isPublic, so any flags containing "pub", such as "F sta pub",
	 * count as public.
	 */
	public final String flags;
	public final String modifiers;
	public final boolean deprecated;
	/**
	 * Holds a Method, Field, Constructor, Class or SourceNode, depending on which factory built
	 * the item.
	 */
	private Object source;

	/**
	 * Filled from getDeclaringClass, which is null for top-level classes; it is never set for
	 * SourceNode items.
	 */
	public Class declaringClass;
	
	private boolean inherited = false;

	public boolean visible = false;

	/** HTML documentation text
	 */
	public final String documentation;
	
	/**
	 * 0 means no parameters, 1 a method with a return value or a constructor with parameters, 2 a
	 * void method with parameters; the Lite factories leave it at 0.
	 */
	public int paramMode = 0;
	/**
	 * Set only when the member has parameters, and used by the dialog when rewriting the signature
	 * with parameter names.
	 */
	ParamNameSource paramNamer = null;
	
	private AttributeCompletionItem(SymbolKind kind, String flags, String methodSignature, String sig, String returnType,
			String modifiers, boolean deprecated)
	{
		// Delegates with null documentation.
		this(kind, flags, methodSignature, sig, returnType, modifiers, deprecated, null);
	}
		
	private AttributeCompletionItem(SymbolKind kind, String flags, String name2, String sig, String returnType,
			String modifiers, boolean deprecated, String documentation) {
		this.kind = kind;
		this.flags = flags;
		this.name = name2;
		this.signature = sig;
		this.returnType = returnType;
		this.modifiers = modifiers;
		this.deprecated = deprecated;
		this.documentation = documentation;
		
		// Logs a stack trace to standard output for this signature pattern but still builds the
		// item.
		if (this.signature.contains("<Object><Object>")) {
			new Throwable(sig).printStackTrace(System.out);
		}
	}

	/**
	 * The inserted name is the method name plus "()", with ";" appended when the return type is
	 * void: "toString()" but "clear();".
	 */
	static public AttributeCompletionItem fromMethod(Method m, String flags, boolean isInherited, ParamNameSource bb) {
		boolean hasParams = m.getParameterTypes().length > 0;
		boolean noReturn = m.getReturnType() == void.class;
		
		StringBuilder name = new StringBuilder();
		name.append(m.getName() +"()");
		if(noReturn)
			name.append(";");
		
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Method, flags, name.toString(), 
				ReflectionUtils.describeMethod(m, bb), ReflectionUtils.typeName(m.getGenericReturnType(), bb),
				ReflectionUtils.modifiersToString(m.getModifiers()), ReflectionUtils.isDeprecated((AnnotatedElement) m));
		
		if(hasParams) {
			// methods with a void return type use parameter mode 2
			amci.paramMode = noReturn ? 2 : 1;
			amci.paramNamer = bb;
		}
		
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	/**
	 * Fields get their own name as the inserted text and an empty modifiers string.
	 */
	static public AttributeCompletionItem fromField(Field m, String flags, boolean isInherited, ParamNameSource bb) {
		AttributeCompletionItem amci =  new AttributeCompletionItem(SymbolKind.Field, flags, m.getName(), 
				ReflectionUtils.fieldName(m), ReflectionUtils.typeName(m.getGenericType(), bb), "",
				ReflectionUtils.isDeprecated((AnnotatedElement) m));
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	
	static public AttributeCompletionItem fromConstructor(Constructor m, String flags, boolean isInherited, ParamNameSource bb) {
		boolean hasParams = m.getParameterTypes().length > 0;
		// The name uses the fully qualified class name, e.g. "java.util.ArrayList()", and the
		// empty return type keeps the create and iterate buttons disabled.
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Constructor, flags, m.getName()+"()", 
				ReflectionUtils.describeConstructor(m, bb), "", ReflectionUtils.modifiersToString(m.getModifiers()),
				ReflectionUtils.isDeprecated((AnnotatedElement) m));
		
		if(hasParams) {
			amci.paramNamer = bb;
			amci.paramMode = 1;
		}
		
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	static public AttributeCompletionItem fromClass(Class m, String flags, boolean isInherited) {
		
		// The inserted name ends with "(" here, e.g. "ArrayList(", while fromSimpleClass inserts
		// the bare simple name.
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Class, flags, m.getSimpleName()+"(", 
				m.getSimpleName(), "", "", ReflectionUtils.isDeprecated((AnnotatedElement) m));
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	static public AttributeCompletionItem fromSimpleClass(Class m, String flags, boolean isInherited) {
		
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Class, flags, m.getSimpleName(), 
				m.getSimpleName(), "", "", ReflectionUtils.isDeprecated((AnnotatedElement) m));
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	static public AttributeCompletionItem fromPackage(SourceNode sn) {
		new Throwable("package " + sn.getLabel()).printStackTrace();
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.PackageNameFragment, "Package", sn.getLabel(), 
				sn.getLabel(), "", "", false);
		amci.setSource(sn);
		amci.inherited = false;
		return amci;
	}

	static public AttributeCompletionItem fromPackageAsClass(SourceNode sn) {
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Class, "Class", sn.getLabel(), 
				sn.getLabel(), "", "", false);
		amci.setSource(sn);
		amci.inherited = false;
		return amci;
	}
	/**
	 * A trailing ".class" is cut off, "a.b.Foo.class" becoming "a.b.Foo", and the current package
	 * prefix is removed from the label, so label "a.b.Foo" with currentPackage "a.b." inserts
	 * "Foo" while the signature stays the qualified name.
	 */
	static public AttributeCompletionItem fromPackageClass(SourceNode sn, String currentPackage) {
		String qualifiedName = sn.getQualifiedName();
		if (qualifiedName.endsWith(".class")) {
			new Throwable().printStackTrace();
			qualifiedName = TextUtil.dropLast(qualifiedName, 6);
		}
		String signature = sn.getLabel();
		if(signature.startsWith(currentPackage)) {
			signature = signature.substring(currentPackage.length());
		}
		AttributeCompletionItem amci = new AttributeCompletionItem(SymbolKind.Class, "Class", signature, 
				qualifiedName, "", "", false);
		amci.setSource(sn);
		amci.inherited = false;
		return amci;
	}
	
	/**
	 * Lite items have an empty name, a signature of only the parameter list, and are never marked
	 * deprecated.
	 */
	public static AttributeCompletionItem fromMethodLite(Method m, String flags, boolean isInherited, ParamNameSource bb) {
		boolean hasParams = m.getParameterTypes().length > 0;
		AttributeCompletionItem amci =  new AttributeCompletionItem(SymbolKind.Method, flags, "", 
				ReflectionUtils.describeMethodParams(m, bb), ReflectionUtils.typeName(m.getGenericReturnType(), bb),
				ReflectionUtils.modifiersToString(m.getModifiers()), false);
		
		if(hasParams)
			amci.paramNamer = bb;
		
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	public static AttributeCompletionItem fromConstructorLite(Constructor m, String flags, boolean isInherited, ParamNameSource bb) {
		boolean hasParams = m.getParameterTypes().length > 0;
		AttributeCompletionItem amci =  new AttributeCompletionItem(SymbolKind.Constructor, flags, "", 
				ReflectionUtils.describeConstructorParams(m, bb), "", ReflectionUtils.modifiersToString(m.getModifiers()), false);
		
		if(hasParams)
			amci.paramNamer = bb;
		
		amci.setSource(m);
		amci.inherited = isInherited;
		amci.declaringClass = m.getDeclaringClass();
		return amci;
	}

	
	public void setSource(Object obj) {
		this.source = obj;
	}

	public Object getSource() {
		return source;
	}

	public String getName() {
		return name;
	}

	public String getReturnType() {
		return returnType;
	}

	public SymbolKind getKind() {
		return kind;
	}

	public boolean isInherited() {
		return inherited;
	}

	/**
	 * Classes, inner classes and package fragments count as public whatever their flags say.
	 */
	public boolean isPublic() {
		if (flags.indexOf("pub") >= 0)
			return true;
		if (getKind() == SymbolKind.Class)
			return true;
		if (getKind() == SymbolKind.InnerClass)
			return true;
		if (getKind() == SymbolKind.PackageNameFragment)
			return true;
		return false;
	}

	/**
	 * A synthetic Method-kind entry for an array's length, with inline HTML documentation.
	 */
	public static AttributeCompletionItem arrayLengthItem() {
		return new AttributeCompletionItem(SymbolKind.Method, "F pub", 
						"length",
						"length",
						"int", "", false, "<html><body>" + "The length of the array");
	}
	
	public static AttributeCompletionItem classLiteralItem(String qualifiedName) {
		return new AttributeCompletionItem(SymbolKind.Method, "F sta pub",
										"class", "class", "Class<" + qualifiedName +">", "", false,
										"<html><body>" +
										"class keyword to access the Class " + qualifiedName);
	}


	public static AttributeCompletionItem thisKeywordItem(String qualifiedName) {
		return new AttributeCompletionItem(SymbolKind.Method, "F",
					"this", "this", qualifiedName, "", false, "<html><body>" +
					"this keyword to access the current instance of " + qualifiedName);
	}

	public static AttributeCompletionItem superKeywordItem(String qualifiedName) {
		return new AttributeCompletionItem(SymbolKind.Method, "F",
					"super", "super", qualifiedName, "", false, "<html><body>" +
					"super keyword to access the parent class " + qualifiedName);
	}

	public static AttributeCompletionItem variableItem(String name, String typeName) {
		return new AttributeCompletionItem(SymbolKind.Field, "var", 
									name, name,
									typeName, "", false);
	}
	
	/**
	 * The signature of the member
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * With parameters, the signature's types are replaced by their names, so "setValue(int index,
	 * String s)" becomes "super.setValue(index, s);"; without parameters the signature is used
	 * whole, giving "super.close();". Generic brackets are stripped first so that commas inside
	 * "<K, V>" do not split a parameter. Each piece keeps the text after its first space.
	 */
	public String toSuperCall() {
		if (!hasParameters())
			return "super." + signature + ";";
		
		getSignature();
		int pos = signature.indexOf('(');
		String methodName = signature.substring(0, pos);
		int end = signature.indexOf(')');
		StringBuilder args = new StringBuilder(signature.substring(pos + 1, end).trim());
		NameUtil.stripBracketed(args, '<', '>');

		String[] paramTypes = args.toString().split(",");
		
		StringBuilder out = new StringBuilder();
		if(paramTypes.length > 0) {
			for(String type: paramTypes) {
				out.append(TextUtil.substringAfterFirst(type.trim(), " ").trim());
				out.append(", ");
			}
			out.setLength(out.length()-2); // remove last ', ';
		}
		
		return "super." + methodName + "("+out+");";
	}
	
	/** Used to rewrite the parameters */
	public void setSignature(String sig) {
		this.signature = sig;
	}

	/**
	 * True only when the text between the first "(" and the first ")" is not blank; a signature
	 * with no "(", such as a field name, has no parameters.
	 */
	public boolean hasParameters() {
		int pos = signature.indexOf('(');
		if (pos < 0)
			return false;
		int end = signature.indexOf(')');
		if (signature.substring(pos + 1, end).trim().length() > 0)
			return true;
		return false;
	}

	/**
	 * Shows only the flags and the current signature.
	 */
	@Override
	public final String toString() {
		StringBuilder out = new StringBuilder();
		out.append("AttrCompletionItem " + flags + " " + signature);
		return out.toString();
	}
}
