/*
 * Static helpers that read an enum's constants through EnumSet.allOf, which yields them in ordinal
 * order, and return one constant by ordinal, the constants' string forms or the constants
 * themselves.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Vector;

public final class EnumUtils {

	public static final Enum constantByOrdinal(final int ordinal, final Class enumClass) {
		EnumSet set = EnumSet.allOf(enumClass);
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			Enum con = (Enum) iterator.next();
			if (con.ordinal() == ordinal) {
				return con;
			}
		}
		// Reached when the ordinal is negative or not below the constant count, e.g. ordinal 9 of
		// an enum with nine constants.
		return null;
	}

	public static final Vector<String> constantNames(final Class enumClass) {
		final Vector<String> response = new Vector<String>();
		Iterator iterator = EnumSet.allOf(enumClass).iterator();
		while (iterator.hasNext()) {
			Enum con = (Enum) iterator.next();
			// String concatenation uses toString, which gives the name() text unless the enum
			// overrides toString.
			response.add("" + con);
		}
		return response;
	}

	public static final Vector constants(final Class enumClass) {
		final Vector response = new Vector();
		Iterator iterator = EnumSet.allOf(enumClass).iterator();
		while (iterator.hasNext()) {
			Enum con = (Enum) iterator.next();
			response.add(con);
		}
		return response;
	}
}
