package unnamed;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Text to value and value to text for the tRun parameter editors and results.
 */
final class ObjectFormatter
{
	private ObjectFormatter()
	{
	}

	/**
	 * Primitive names, and simple names of java.lang, java.util, java.io and java.awt classes, or
	 * qualified names; null when unknown.
	 */
	static Class classForName(String name)
	{
		String[] prims = { "int", "long", "short", "byte", "double", "float", "char", "boolean", "void" };
		Class[] primClasses = { int.class, long.class, short.class, byte.class, double.class, float.class, char.class, boolean.class, void.class };
		for (int i = 0; i < prims.length; i++)
			if (prims[i].equals(name)) return primClasses[i];
		for (String prefix : new String[] { "", "java.lang.", "java.util.", "java.io.", "java.awt." })
		{
			try
			{
				return Class.forName(prefix + name);
			}
			catch (Throwable ignored)
			{
			}
		}
		return null;
	}

	/**
	 * Parses the editor text for the declared type (type2 the class, or for arrays the class of
	 * the array or of its elements). Arrays are written {a, b, {c}}.
	 */
	static Object parseValue(String text, String type, Class type2)
	{
		text = text.trim();
		if (type.endsWith("[]"))
		{
			String elemType = type.substring(0, type.length() - 2);
			// type2 is the array class, or (from the dialog) the class of the innermost elements
			Class elemClass = type2 != null && type2.isArray() ? type2.getComponentType() : null;
			if (elemClass == null)
			{
				elemClass = type2 != null ? type2 : classForName(elemType.replace("[]", ""));
				for (String t = elemType; elemClass != null && t.endsWith("[]"); t = t.substring(0, t.length() - 2))
					elemClass = Array.newInstance(elemClass, 0).getClass();
			}
			if (!text.startsWith("{") || !text.endsWith("}"))
				throw new IllegalArgumentException("array values must be written {a, b, ...}: " + text);
			List<String> items = splitTopLevel(text.substring(1, text.length() - 1));
			Object arr = Array.newInstance(elemClass == null ? Object.class : elemClass, items.size());
			for (int i = 0; i < items.size(); i++)
				Array.set(arr, i, parseValue(items.get(i), elemType, elemClass));
			return arr;
		}
		if (type.equals("int") || type.equals("Integer")) return Integer.valueOf(text);
		if (type.equals("long") || type.equals("Long")) return Long.valueOf(text);
		if (type.equals("short") || type.equals("Short")) return Short.valueOf(text);
		if (type.equals("byte") || type.equals("Byte")) return Byte.valueOf(text);
		if (type.equals("double") || type.equals("Double")) return Double.valueOf(text);
		if (type.equals("float") || type.equals("Float")) return Float.valueOf(text);
		if (type.equals("boolean") || type.equals("Boolean")) return Boolean.valueOf(text);
		if (type.equals("char") || type.equals("Character"))
		{
			if (text.length() != 1) throw new IllegalArgumentException("one character expected: " + text);
			return text.charAt(0);
		}
		if (type.equals("String") || type.equals("Object") || type.equals("CharSequence")) return text;
		if (type.equals("File")) return new File(text);
		if (type.equals("Color")) return parseColor(text);
		if (type2 != null && type2.isEnum())
			return Enum.valueOf(type2, text);
		if (type2 != null)
		{
			try
			{
				return type2.getConstructor(String.class).newInstance(text);
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException("cannot create a " + type + " from \"" + text + "\": " + e);
			}
		}
		throw new IllegalArgumentException("unknown type " + type);
	}

	/**
	 * A colour name (see NamedColors), #rrggbb, or the toString form Color[r=1,g=2,b=3] (with an
	 * optional a=).
	 */
	static Color parseColor(String text)
	{
		Color named = NamedColors.colorByName(text);
		if (named != null) return named;
		if (text.startsWith("#")) return new Color(Integer.parseInt(text.substring(1), 16));
		if (text.contains("r=") && text.contains("g=") && text.contains("b="))
		{
			int r = intAfter(text, "r="), g = intAfter(text, "g="), b = intAfter(text, "b=");
			return text.contains("a=") ? new Color(r, g, b, intAfter(text, "a=")) : new Color(r, g, b);
		}
		throw new IllegalArgumentException("unknown color: " + text);
	}

	private static int intAfter(String text, String key)
	{
		int p = text.indexOf(key) + key.length();
		int e = p;
		while (e < text.length() && Character.isDigit(text.charAt(e))) e++;
		return Integer.parseInt(text.substring(p, e));
	}

	/**
	 * Splits at the commas outside of nested braces and quotes.
	 */
	private static List<String> splitTopLevel(String s)
	{
		List<String> items = new ArrayList<String>();
		if (s.trim().length() == 0) return items;
		int depth = 0;
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"') quoted = !quoted;
			else if (!quoted && c == '{') depth++;
			else if (!quoted && c == '}') depth--;
			else if (!quoted && depth == 0 && c == ',')
			{
				items.add(s.substring(start, i).trim());
				start = i + 1;
			}
		}
		items.add(s.substring(start).trim());
		return items;
	}

	static String format(Object o)
	{
		if (o != null && o.getClass().isArray())
		{
			if (o instanceof Object[]) return Arrays.deepToString((Object[]) o);
			StringBuilder sb = new StringBuilder("[");
			for (int i = 0; i < Array.getLength(o); i++)
			{
				if (i > 0) sb.append(", ");
				sb.append(Array.get(o, i));
			}
			return sb.append("]").toString();
		}
		return String.valueOf(o);
	}

	static String format(Object[] o)
	{
		return Arrays.deepToString(o);
	}
}
