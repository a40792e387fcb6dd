/*
 * Helpers shared by the completion popups: key and mouse wiring between a filter text field and
 * its result table, and moving a dialog back toward the screen. describeMember builds HTML
 * descriptions of completion items through reflection. It picks the text by the runtime type of
 * the item's source, falling back to return type and signature when there is none.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public final class PopupUtil {

	/**
	 * Binds the key handling of the text field and the mouse handling of the
	 * table to the given callback.
	 */
	public static void bindCompletionKeys(final javax.swing.JTextField comp,
			final javax.swing.JTable table, final Callback callback, final String committerKeys) {

		// No action on Return key in the table
		Action doNothing = new NoOpAction();
		KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		// Enter in the table's focused input map is bound to an action that does nothing,
		// overriding JTable's default of moving to the next row.
		table.getInputMap(JComponent.WHEN_FOCUSED).put(enterKey, "doNothing");
		table.getActionMap().put("doNothing", doNothing);
		// Keys typed in the text field drive the table through TableKeyNavigator with
		// committerKeys passed on; double clicks on the table go to the same callback.
		comp.addKeyListener(new TableKeyNavigator(table, comp, callback, committerKeys));
		table.addMouseListener(new DoubleClickAdapter(callback));
	}

	/**
	 * Moves the dialog back if more than half of it lies beyond the right or
	 * bottom screen edge.
	 */
	public static void keepDialogOnScreen(JDialog dlg) {
		int maxWidth = (int) Toolkit.getDefaultToolkit()
				.getScreenSize().getWidth();
		// Both axes use one rule: when the midpoint passes the screen edge, the midpoint is put on
		// the edge. For example, a 400-wide dialog at x 1800 on a 1920-wide screen moves to x
		// 1720.
		if (dlg.getLocation().getX() + dlg.getWidth() / 2 > maxWidth)
			dlg.setLocation(maxWidth - dlg.getWidth() / 2, dlg.getY());

		int maxHeight = (int) Toolkit.getDefaultToolkit()
				.getScreenSize().getHeight();
		if (dlg.getLocation().getY() + dlg.getHeight() / 2 > maxHeight)
			dlg.setLocation(dlg.getX(), maxHeight - dlg.getHeight() / 2);
	}

	/**
	 * Returns an html description of the given java method/field/constructor
	 * member.
	 */
	public static String describeMember(AttributeCompletionItem member) {
		StringBuilder buf = new StringBuilder();
		if (member.getSource() != null) {
			// repr is the source's toString; gen and exceptions stay empty unless a method, field
			// or constructor fills them.
			String repr = member.getSource() + "";
			buf.append("<br><b><code>" + HtmlEscaper.escape(repr) + "</code></b>");

			String gen = "";
			Type[] exceptions = new Type[0];
			if (member.getSource() instanceof Method) {
				Method f = (Method) member.getSource();
				gen = f.toGenericString();
				exceptions = f.getGenericExceptionTypes();
			} 
			else if (member.getSource() instanceof Field) {
				Field f = (Field) member.getSource();
				gen = f.toGenericString();
			}
			else if (member.getSource() instanceof Constructor) {
				Constructor f = (Constructor) member.getSource();
				gen = f.toGenericString();
				exceptions = f.getGenericExceptionTypes();
			}
			else if (member.getSource() instanceof Class) {
				Class clazz = (Class) member.getSource();
				appendClassMembers(clazz, buf);
			}
			else if (member.getSource() instanceof SourceNode) {
				SourceNode node2 = (SourceNode) member.getSource();
				if (node2.isFolder()) {
					// Package.getPackage returns null when the class loader knows no package of
					// that name, which adds nothing; errors and exceptions are swallowed so the
					// rest of the description still builds.
					try {
						Package pkg = Package.getPackage(node2.getQualifiedName());
						if (pkg != null) {
							buf.append("<p>" + pkg);
							if (pkg.getAnnotations().length > 0)
								buf.append("<p>" + pkg.getAnnotations().length + " annotations.");
						}
					}
					catch (Error e) {
					}
					catch (Exception e) {
					}

				} else {
					// A non-folder node is looked up as a class through a new ClassLoaderSource;
					// errors such as a failed class load are swallowed, leaving the description
					// without members.
					ClassLoaderSource finder = ClassLoaderSource.create(false);
					try {
						Class clazz = finder.findClass(node2.getQualifiedName());
						if (clazz != null)
							appendClassMembers(clazz, buf);
					}
					catch (Error e) {
					}
					catch (Exception e) {
					}
				}
			} else {
				buf.append("<br>Member is of " + "type: " + member.getSource().getClass());
			}

			// The generic form is added only when it differs, e.g. for a method with type
			// parameters whose toGenericString is not its toString.
			if (gen.length() > 0 && !gen.equals(repr))
				buf.append("<br><b><code>Gen: " + HtmlEscaper.escape(gen) + "</code></b>");
			if (exceptions.length > 0)
				buf.append("<br><b><code>Exceptions: " + Arrays.toString(exceptions) + "</code></b>");

			if (member.getSource() instanceof Member) {
				Member m = (Member) member.getSource();
				if (m.isSynthetic()) {
					buf.append("<br><b><code>This member is synthetic, "
							+ "it was introduced by the compiler.</code></b>");
				}
			}
		}

		else {
			// Without a source object only the item's stored return type and signature text are
			// available.
			buf.append("<br><b><code>" + HtmlEscaper.escape(member.getReturnType()) + " "
					+ HtmlEscaper.escape(member.getSignature()) + "</code></b>");
		}
		
		if (member.declaringClass != null)
			buf.append("<p>Declaring class = " + HtmlEscaper.escape(""+member.declaringClass));

		// Wrapping in html and body makes Swing components render the text as HTML.
		return "<html><body>" + buf.toString() + "</body></html>";
	}

	/**
	 * Lists the class itself, then its public methods and public fields, inherited ones included
	 * as getMethods and getFields return them, one escaped line each.
	 */
	private static void appendClassMembers(Class clazz, StringBuilder buf) {

		// List fields and methods, also the class itself
		buf.append("<br><code>" + "   " + HtmlEscaper.escape(clazz.toString()) + "</code>");
		for (Iterator it = Arrays.asList(clazz.getMethods()).iterator(); it.hasNext();) {
			Method method = (Method) it.next();
			buf.append("<br><code>" + "   " + HtmlEscaper.escape(method.toGenericString()) + "</code>");
		}

		for (Iterator it = Arrays.asList(clazz.getFields()).iterator(); it.hasNext();) {
			Field field = (Field) it.next();
			buf.append("<br><code>" + "   " + HtmlEscaper.escape(field.toGenericString()) + "</code>");
		}
	}
}
