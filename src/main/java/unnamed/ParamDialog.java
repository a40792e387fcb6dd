/*
 * Builds a Swing form that collects one argument per parameter of a constructor, field or method,
 * then hands the parsed values to InvokeRunnable. The constructor creates one editor per type name
 * and fills it from caller text, else from saved text in a per-signature file under the user's
 * home, else from a sample guessed from the name. It also wires null checkboxes, popup menus and
 * arrow-key navigation. invoke runs collectValues, which refills the values list in parameter
 * order and records each editor's text, then saves that text and runs the call on the current
 * thread or a new one. showTestCode turns the same values and lastResult into a unit-test source
 * fragment, and release exits the JVM when this dialog's window counter reaches zero.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.text.JTextComponent;

//:tabSize=4:indentSize=4:folding=indent:mode=java:noTabs=true:collapseFolds=1:
public final class ParamDialog
{
	//------------------------------------------------------------------
	// vector of enum values, for editor combo-box
	private static Vector enumValues(Class cl)
	{
    try
    {
		// Lists an enum's constant names for the combo editor; any failure to list them gives null
		// instead of an exception.
		return EnumUtils.constantNames(cl);
    }
    catch (Exception ex)
    {
        return null;
    }
	}// enumValues

	final JFrame frame = new JFrame("tRun");
	//--------------------------------------
	final JButton launchButton = new JButton("Launch", Icons.yellowPencilIcon);

	//--------------------------------------

	private final JButton cancelButton = new JButton("Cancel", Icons.smallCrossIcon);

	//--------------------------------------
	final JCheckBox keepOpenBox = new JCheckBox("keep open", false);

	//--------------------------------------
	final JCheckBoxMenuItem alwaysOnTopBox = new JCheckBoxMenuItem("always on top", false);

	//--------------------------------------
	final JCheckBoxMenuItem callInEdtBox = new JCheckBoxMenuItem("call in EDT", true);

	//string per param
	private final List paramTypeNames;
	/**
	 * Holds the editor texts between runs; it is loaded in the constructor if it exists and
	 * rewritten by each invoke.
	 */
	private final File paramsFile;

	//preserved on file
	private final JdkSettings savedParams = new JdkSettings();

	//editor comps
	private final List editors = new ArrayList();

	/**
	 * List owned by the caller; collectValues clears it and adds exactly one entry per parameter
	 * (null for null or unparsable input), so index n lines up with editors and paramTypeNames.
	 */
	private final List values;
	/**
	 * When null, each class is resolved from its type name with every [] removed, so String[][]
	 * resolves like String.
	 */
	private final Class paramClasses[];

	final String displayName;

	final Class returnType;
	final Callable resultCallable;

	/**
	 * Upper-cased in the constructor; showTestCode recognises C, F and M.
	 */
	private final String mode;
	private final boolean isStatic;
	private final String packageName;
	private final String memberName;
	private final String className;

	/**
	 * Read by showTestCode to write the expected outcome; while it is null the fragment fails with
	 * a not-called-yet message.
	 */
	ThrowableRecord lastResult = null;

	/**
	 * Incremented once when this dialog is shown; release exits the JVM when it falls to zero or
	 * below.
	 */
	final AtomicInteger openWindows = new AtomicInteger();
	final AtomicInteger launchCount = new AtomicInteger();

	public static void launch(
			final String mode,
			final String packageName,
			final String className,
			final String memberName,
			final boolean isStatic,
			final String fileKey,
			final String javadocText,
			final List paramTypeNames,
			final Class paramClasses[],
			final List testArgNames,
			final List testArgValues,
			final List testArgObjects,
			final String displayName,
			final Class returnType,
			final Callable resultCallable)
	{
		// Only queues the work, so this method returns at once and the dialog is built on the
		// event dispatch thread. testArgValues become the preset editor texts, and testArgObjects
		// becomes the list that is later filled with parsed values.
		EventQueue.invokeLater(new LaunchTask(mode, packageName, className, memberName, isStatic,
				fileKey, javadocText, paramTypeNames, paramClasses, testArgNames, testArgValues, testArgObjects,
				displayName, returnType, resultCallable));
		//shows later on EventDispatch thread
	}

	ParamDialog(
			String mode,
			final String packageName,
			final String className,
			final String memberName,
			final boolean isStatic,
			String fileKey,
			String javadocText,
			final List paramTypeNames,
			final Class paramClasses[],
			final List defaultParamNames,
			final List paramValues,
			final List values,
			final String displayName,
			final Class returnType,
			final Callable resultCallable)
	{
		// Upper-casing lets callers pass m or M; the parameter is reassigned so the field gets the
		// upper-case form.
		mode = mode.toUpperCase();
		this.mode = mode;
		this.packageName = packageName;
		this.className = className;
		this.memberName = memberName;
		this.isStatic = isStatic;
		this.paramTypeNames = paramTypeNames;
		this.values = values;
		this.paramClasses = paramClasses;// can be null
		this.resultCallable = resultCallable;

		this.displayName = displayName;
		this.returnType = returnType;

		// Pairs the caller's key with the hash of the type list's printed form, such as [int,
		// String], so signatures with other parameter types keep separate saved values.
		final String paramsFileName = fileKey + "_" + ("" + paramTypeNames).hashCode() + ".params.vec";
		paramsFile = new File(System.getProperty("user.home"), ".tide_global/trun/" + paramsFileName);

		// preload param values from file
		if (paramsFile.exists())
		{
			// Loaded before any editor exists so each editor can fall back to its saved param_n
			// text.
			savedParams.load(paramsFile);
		}

		frame.setTitle(frame.getTitle() + "  [" + displayName + "]");
		frame.setIconImage(Icons.toImage(new PlayIcon(20, 20, true, false, Color.orange)));
		// The frame is first shown at zero size and centred; once all rows exist it is packed,
		// centred again and shown again.
		frame.setSize(0, 0);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		// Both boxes are tied to user-root preference keys; always-on-top is read after binding so
		// the bound state is applied to this frame.
		PrefsUtil.bindCheckBox(keepOpenBox, "tRunKeepOpen", Preferences.userRoot());
		PrefsUtil.bindCheckBox(alwaysOnTopBox, "tRunAlwaysOnTop", Preferences.userRoot());
		frame.setAlwaysOnTop(alwaysOnTopBox.isSelected());

		final JPanel box = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

		frame.add(SwingUtils.styleScrollPane(new JScrollPane(box)), BorderLayout.CENTER);

		// Three columns per row: label, editor, and then a null checkbox or an empty filler. The
		// middle column has weight 100 against 1 for each of the others.
		final FormLayout formBuilder = new FormLayout(3, box);

		formBuilder.setWeights(1.0, 100.0, 1.0);

		if (javadocText != null)
		{
			// Extra lines are added only when javadoc text is given; with null, no text pane is
			// added at all.
			javadocText += "\r\n" + "java home: " + System.getProperty("java.home");

			if (!paramTypeNames.isEmpty())
			{
				final String types = "" + paramTypeNames;
				// Any type name containing [] adds the brace-delimiter hint, for example in
				// [int[], String].
				if (types.contains("[]"))
					javadocText += "\r\nCaution: use { and } delimiters for array values";
			}

			formBuilder.addTextPane(javadocText);
		}

		//focus first editor, unless user has edited existing values
		JComponent firstEditor = null;
		// Stays true only if every editor got caller or saved text; a single sample-filled editor
		// turns it false, which chooses the focus listener below.
		boolean hasValues = true;

		for (int n = 0; n < paramTypeNames.size(); n++)
		{
			final String type = (String) paramTypeNames.get(n);
			final Class type2 = paramClasses == null
					? ObjectFormatter.classForName(type.replace("[]", ""))
					: paramClasses[n];

			final String name;
			// Names missing at a position fall back to p1, p2 and so on, so a name list shorter
			// than the type list still labels every row.
			if (defaultParamNames.size() > n)
			{
				name = "" + (String) defaultParamNames.get(n);
			}
			else
			{
				name = "p" + (n + 1);
			}

			formBuilder.addLabel(name + " [" + type + "] ");
			final JComponent editor = createEditor(type, type2, name);
			editors.add(editor);
			if (NameUtil.isArrayType(type) || "Date".equals(type) || editor instanceof JComboBox)
				formBuilder.addComponentRow(editor, false);
			else
				formBuilder.addComponentRow(editor, true);

			//can be set to null by user checkbox
			boolean isNull;
			//can preload values from caller
			if (paramValues != null && paramValues.size() > n)
			{
				// Caller text takes priority over saved text; a null entry at position n starts
				// the parameter as null and leaves the editor's own default in place.
				if (paramValues.get(n) == null)
					isNull = true;
				else
				{
					isNull = false;
					setEditorText(editor, "" + (String) paramValues.get(n));
				}
			}
			else
			{
				// can preload values from file..,
				final String pv = (String) savedParams.get("param_" + n);
				// Saved text is restored even when it is the null marker. A text editor then shows
				// the marker, which isNullEditor reads back as null, and a file editor turns it
				// into an empty path.
				if (pv != null)
				{
					isNull = "<<##null##>>".equals(pv);
					setEditorText(editor, pv);
				}
				else
				{
					isNull = false;
					hasValues = false;// new created value
					// With no caller or saved text, a sample is guessed from type and name; for
					// example, an int named pageSize gets 7.
					setEditorText(editor, sampleValue(type, name));
				}
			}

			// Array rows get no null checkbox; the empty label fills the third column instead.
			if (NameUtil.isArrayType(type))
				formBuilder.addLabel("");
			else
			{
				final JCheckBox nullCheck = new JCheckBox("null", isNull);
				formBuilder.addComponent(nullCheck);
				nullCheck.addActionListener(new CheckBoxVisibilityListener(this, nullCheck, editor));

				if (isNull)
				{
					editor.setEnabled(false);

					// A preset null disables the editor now and queues HideComponentTask for it;
					// isNullEditor treats a spinner or combo as null only when it is not visible.
					EventQueue.invokeLater(new HideComponentTask(this, editor));
				}
			}

			addPopupMenu(editor, type, type2, name);

			if (firstEditor == null)
				firstEditor = editor;
		}

		//request focus only once
		if (firstEditor != null && !hasValues)
		{
			// Some values were samples, so focus is sent to the first editor through the
			// window-focus listener.
			final WindowFocusListener listener1 = new InitialFocusListener(this, firstEditor);
			frame.addWindowFocusListener(listener1);
		}
		else if (hasValues)// first focus...
		{
			// All values came from the caller or the file, which includes the case of no
			// parameters; a listener without a target editor is used instead.
			final WindowFocusListener listener2 = new FirstFocusListener(this);
			frame.addWindowFocusListener(listener2);
		}

		//prepare keys
		bindEnterKeys(editors);

		final JPanel panel3 = new JPanel();
		frame.add(panel3, BorderLayout.SOUTH);

		panel3.add(keepOpenBox);
		keepOpenBox.setToolTipText("If checked, lets you launch multiple times");

		final JButton optsButton = new JButton("Opts");
		optsButton.setMargin(new Insets(0, 2, 0, 2));
		panel3.add(optsButton);
		DelayedClickFilter.install(200, optsButton, new OptsButtonAction(this, optsButton));

		SwingUtils.setOrangeBackground(launchButton);
		launchButton.setMargin(new Insets(0, 2, 0, 2));
		cancelButton.setMargin(new Insets(0, 2, 0, 2));
		panel3.add(launchButton);

		launchButton.addActionListener(new LaunchAction(this));

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// Each constructed dialog counts itself once here, and release undoes the count.
		openWindows.getAndIncrement();

		frame.addWindowListener(new WindowCloseListener2(this));
	}

	//----------------------------------------------------
	// exits the JVM once the last window is released
	final void release()
	{
		// System.exit ends the whole JVM, not just this window, once this dialog's own counter
		// reaches zero; because the test is <= 0, any later call also exits.
		if (openWindows.decrementAndGet() <= 0)
		{
			System.exit(0);
		}
	}

	//----------------------------------------------------
	// create args in literal format

	private String argumentsText()
	{
		// Walks values rather than editors, so collectValues must already have produced one value
		// per editor. Each literal is built from the parsed value and the raw editor text, and
		// literals are joined with ", ".
		final StringBuilder args = new StringBuilder();

		for (int n = 0; n < values.size(); n++)
		{
			final Object value = values.get(n);
			final String rawText = editorText((JComponent) editors.get(n));

			if (args.length() > 0)
				args.append(", ");
			args.append(SourceFormatter.toSourceLiteral(value, rawText));
		}

		return args.toString();
	}

	// show dialog to copy ////////////////////////////////////////////////////////////////////////

	void showTestCode(final boolean asserted)
	{
		//when window is closed with close field
		if (!editors.isEmpty() && values.isEmpty())
			collectValues();

		// If values is still empty it is collected first, so the arguments match the editors even
		// when nothing was launched. The generated class is named after the simple class name plus
		// _Test, in the same package.
		final StringBuilder whatText = new StringBuilder();

		final String className1 = NameUtil.simpleName(this.className);
		whatText.append("package " + this.packageName + ";");
		whatText.append("\n\npublic class " + className1 + "_Test {");
		whatText.append("\n\n   //generated with tIDE tRun");

		if (asserted)
			whatText.append("\n   @org.junit.Test");
		String testedType = "";
		// Only C, F and M add a test method body; any other mode adds none.
		if (mode.equals("C"))//Constructor
		{
			testedType = className1;
			whatText.append("\n   public void test_Constructor() throws Exception {");
			whatText.append("\n         " + testedType + " res = new " + className1 + "(" + argumentsText() + ");");
		}
		else if (mode.equals("F"))//Class.Field
		{
			final String member = this.memberName;

			// F and M need returnType, whose name is turned into a source type name for the res
			// declaration.
			testedType = TypeNames.descriptorToName(this.returnType.getName());
			whatText.append("\n   public void test_EEE() throws Exception {");
			whatText.append("\n         " + testedType + " res = " + member + ";");
		}
		else if (mode.equals("M"))//Method
		{
			testedType = TypeNames.descriptorToName(this.returnType.getName());
			whatText.append("\n   public void test_" + memberName + "() throws Exception {");

			String objAcc = "";
			// An instance method is preceded by a no-argument constructor call and is then called
			// through inst.
			if (!isStatic)
			{
				whatText.append("\n        " + className1 + " inst = new " + className1 + "();");
				objAcc = "inst.";
			}
			// A void result gets no res variable, and the asserted branch below writes only a
			// comment.
			if (testedType.equals("void"))
			{
				whatText.append(
						"\n         " + objAcc + this.memberName + "(" + argumentsText() + ");  // void");
			}
			else
			{
				whatText.append(
						"\n         " + testedType + " res = " + objAcc + this.memberName + "(" + argumentsText() + ");");
			}
		}
		if (asserted)
		{
			if (testedType.equals("void"))
			{
				whatText.append("\n         //void returned you may assert success or check modified refs...");
			}
			else
			{
				// lastResult chooses the assertion. null means nothing ran. A throwable gives a
				// fail naming its cause's class when it has a cause, and its own class otherwise.
				// A plain value gives assertEquals against its source literal.
				if (lastResult != null)
				{
					if (lastResult.throwable != null)
					{
						if (lastResult.throwable.getCause() != null)
							whatText.append("\n         org.junit.Assert.fail(\"Above call should fail with " + lastResult.throwable.getCause().getClass().getName() + "...\");");
						else
							whatText.append("\n         org.junit.Assert.fail(\"Above call should fail " + lastResult.throwable.getClass().getName() + "...\");");
					}
					else
						whatText.append("\n         org.junit.Assert.assertEquals(res, " + SourceFormatter.toSourceLiteral(lastResult.value, null) + ");");
				}
				else
				{
					whatText.append("\n         org.junit.Assert.fail(\"tRun not called yet \");");
				}
			}
		}

		whatText.append("\n   }");
		whatText.append("\n\n}");

		// The fragment is shown in a dialog owned by this frame so it can be copied.
		SwingUtils.createDialog(frame, "Unit Test Code Fragment (to copy in your test project)", new JScrollPane(SwingUtils.createMessageText(whatText + "", new JComponent[]{})));
	}// showTestCode

	//----------------------------------------------------
	// collect values from components, store text defaults, adjust editor background colors
	private boolean collectValues()
	{	//collect values

		// ok turns false if any editor fails to parse; that editor is tinted with the error colour
		// and a null placeholder keeps the positions aligned.
		boolean ok = true;
		values.clear();

		for (int n = 0; n < paramTypeNames.size(); n++)
		{
			//ui text
			final String valueStr = editorText((JComponent) editors.get(n));
			// Raw text is recorded for every parameter, null or not, so the next run restores what
			// was on screen, such as a spinner's millisecond count or true for a checkbox.
			savedParams.put("param_" + n, "" + valueStr);

			// Null takes priority over parsing: marker text, an empty file path, or a hidden
			// spinner or combo.
			if (isNullEditor((JComponent) editors.get(n)))
			{
				values.add(null);
			}
			else
			{//read value
				try
				{
					values.add(
							readEditorValue((JComponent) editors.get(n), (String) paramTypeNames.get(n), paramClasses == null
									? ObjectFormatter.classForName(((String) paramTypeNames.get(n)).replace("[]", ""))
									: paramClasses[n])
					);
					((JComponent) editors.get(n)).setBackground(Color.white);
				}
				catch (Exception ex)
				{
					ok = false;

					ex.printStackTrace();
					values.add(null);

					((JComponent) editors.get(n)).setBackground(Palette.errorColor.brighter());
				}
			}
		}// each component
		return ok;
	}// collectValues

	//----------------------------------------------------
	// run with collected params

	final void invoke()
	{
		// Goes on even if some editors failed to parse; those positions hold null.
		collectValues();

		//preserve params on file
		try
		{
			// A failed save is only printed, so the launch still goes ahead.
			savedParams.save(paramsFile);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		//start in EDT thread or new thread ...
		final Runnable runImpl = new InvokeRunnable(this);

		// callInEdtBox starts selected, so by default the call runs directly in the calling
		// thread. When it is unchecked, the call runs on a new thread and invoke returns at once.
		if (callInEdtBox.isSelected())
			runImpl.run();
		else
			new Thread(runImpl).start();
	}// invoke

	//----------------------------------------------------
	// register enter and arrows keys

	private void bindEnterKeys(final List comps)
	{
		//bind enter on all
		for (int n = 0; n < comps.size() - 1; n++)
		{
			// Forward links stop at the second-to-last editor, so the last editor has none. Text
			// fields move on Down or Enter, while text areas move only on Down from their last
			// line; other editor kinds get no forward link.
			final JComponent curr = (JComponent) comps.get(n);
			final JComponent next = (JComponent) comps.get(n + 1);

			if (curr instanceof JTextField)
			{
				curr.addKeyListener(new FocusAdvanceKeyListener(this, next));
			}
			else if (curr instanceof JTextArea)
			{
				final JTextArea textArea = (JTextArea) curr;
				curr.addKeyListener(new TextAreaExitKeyListener(this, textArea, next));
			}
		}

		// bind up to all
		for (int n = 1; n < comps.size(); n++)
		{
			// Backward links start at the second editor; Up moves to the previous editor from text
			// fields and text areas only.
			final JComponent last = (JComponent) comps.get(n - 1);
			final JComponent curr = (JComponent) comps.get(n);

			if (curr instanceof JTextField)
				curr.addKeyListener(new UpArrowFocusAdapter(this, last));

			if (curr instanceof JTextArea)
			{
				final JTextArea textArea = (JTextArea) curr;
				curr.addKeyListener(new TextAreaUpArrowAdapter(this, textArea, last));
			}
		}
	}// bindEnterKeys

	//pick values with heuristics


	/**
	 * @param typeName   like people.Student
	 * @param paramName like aStudent
	 * @return sample text for the editor
	 */
	private static String sampleValue(final String typeName, final String paramName)
	{
		// Checks run in order and the first substring match wins, so a name like image gets 20
		// from age. An unmatched type without brackets gets empty text.
		final String lowerV = paramName.toLowerCase();
		if (typeName.equals("int") || typeName.equals("short"))
		{
			if (lowerV.contains("size")) return "7";
			if (lowerV.contains("age")) return "20";
			if (lowerV.contains("width")) return "250";
			if (lowerV.contains("year")) return "1998";
			if (lowerV.contains("height")) return "200";
			if (lowerV.contains("port")) return "80";
			if (lowerV.equals("w")) return "250";
			if (lowerV.equals("h")) return "200";

			return "1";
		}
		else if (typeName.equals("long"))
		{
			// Names containing date, time or now get the current epoch milliseconds; dura gives
			// 2000.
			if (lowerV.contains("date")) return "" + System.currentTimeMillis();
			if (lowerV.contains("time")) return "" + System.currentTimeMillis();
			if (lowerV.contains("dura")) return "2000"; // ms
			if (lowerV.contains("now")) return "" + System.currentTimeMillis();
			return "1";
		}
		else if (typeName.equals("byte"))
		{
			return "0";
		}
		else if (typeName.equals("double") || typeName.equals("float"))
		{
			if (lowerV.contains("size")) return "5";
			if (lowerV.contains("age")) return "20";
			if (lowerV.contains("weight")) return "50";
			if (lowerV.contains("ratio")) return "0.66f";
			return "1.0";
		}
		else if (typeName.equals("String"))
		{
			if (lowerV.contains("given")) return "Herbert";
			if (lowerV.contains("name")) return "Sch\u221a\u2202nheit Von Vogelsang";
			if (lowerV.contains("address")) return "me@mail.example";
			if (lowerV.contains("mail")) return "me@mail.example";
			if (lowerV.contains("pass")) return "hello";
			if (lowerV.contains("user")) return "Bob";
			if (lowerV.contains("login")) return System.getProperty("user.name", "Ursula");
			if (lowerV.contains("host")) return "localhost";
			if (lowerV.contains("street")) return "Sample Street";
			if (lowerV.contains("city")) return "Sampletown";
			if (lowerV.contains("state")) return "Switzerland";
			if (lowerV.contains("phone")) return "++00 11 222 33 444";
			if (lowerV.contains("mobile")) return "++00 55 666 77 88";
			// zip is excluded here, so zipCode skips this rule and gets 1000 from the zip rule
			// below.
			if (lowerV.contains("ip") && !lowerV.contains("zip")) return "127.0.0.1";
			if (lowerV.contains("localhost")) return "127.0.0.1";

			if (lowerV.contains("npa")) return "1000";
			if (lowerV.contains("zip")) return "1000";
			if (lowerV.contains("country")) return "Switzerland";

			// The fallback String sample is the lower-cased parameter name.
			return "" + lowerV;
		}
		else if (typeName.equals("Color"))
		{
			if (lowerV.contains("back")) return "white";
			if (lowerV.contains("fore")) return "black";
			if (lowerV.contains("err")) return "red";
			return "Color[r=120,g=12,b=12,a=200]";
		}
		else if (typeName.equals("File"))
		{
			if (lowerV.contains("fold")) return DesktopUtils.isWindows() ? "c:/temp/" : "/temp/";
			return "";
		}
		else
		{
			//arrays will contain {...,...,..} with required depth...
			final int depth = TextUtil.countOccurrences(typeName, "[");
			if (depth > 0)
			{
				final StringBuilder sb = new StringBuilder();
				for (int j = 0; j < depth; j++)
				{
					sb.append("{");
				}
				for (int j = 0; j < depth; j++)
				{
					sb.append("}");
				}
				return sb.toString();
			}

			return "";
		}
	}// sampleValue

	//----------------------------------------------------
	// edits String, boolean, null checkbox,...

	private static JComponent createEditor(String type, Class type2, final String name)
	{
		// create enum popup ....
		if (type2 != null && type2.isEnum())
		{
			// An enum gets a combo of its constant names plus a <null> entry; if building it
			// fails, the type-name checks below choose the editor.
			try
			{
				Vector items1 = enumValues(type2);
				items1.add("<null>");
				JComboBox box = new JComboBox(items1);
				if (box != null) return box;
			}
			catch (Exception ignored)
			{
			}
		}

		if (type.equals("File"))
		{
			final FilePathField rowFile = new FilePathField("", false, name, JFileChooser.FILES_AND_DIRECTORIES);
			// activate is skipped only for a parameter named exactly out.
			if (!"out".equals(name))
				rowFile.activate();

			return rowFile;
		}
		else if (type.equals("Date"))
		{
			// The spinner starts at the model's current date until setEditorText replaces it.
			return new JSpinner(new SpinnerDateModel());
		}
		else if (type.equals("Color"))
		{
			final JTextField text = new JTextField(10);

			// special completor combo
			final String[] colors = NamedColors.getColors().keySet().toArray(new String[0]);
			new AutoComplete(text, colors);
			return text;
        }
		else if (type.equals("boolean"))
		{
			return new JCheckBox();
		}
		else
			if (type.equals("long"))
			{
				return new JTextField(10);
			}
			else if (type.equals("double") || type.equals("int") || type.equals("short") || type.equals("char") || type.equals("float") || type.equals("byte"))
			{
				return new JTextField(8);
			}
			else
			{
				// Everything else, including String, arrays and object types, gets a two-row text
				// area, which bindEnterKeys treats differently from single-line fields.
				return new JTextArea(2, 12);
			}
	}// createEditor

	//----------------------------------------------------

	private static void addPopupMenu(final JComponent editor, final String type, final Class type2, final String name)
	{
		editor.setComponentPopupMenu(new VariableInfoPopupMenu(name, type, type2, editor));
	}

	//----------------------------------------------------

	static JMenuItem createSetItem(final Object value1, final String propertyName1, final JComponent comp)
	{
		// The item writes value1 into comp through SetTextActionListener, and its tooltip shows
		// the value.
		final JMenuItem result = new JMenuItem(propertyName1);
		result.setToolTipText("set to " + value1);

		result.addActionListener(new SetTextActionListener(comp, value1));

		return result;
	}

	//----------------------------------------------------------------------
	// generic editor text+return value

	private static String editorText(final JComponent comp)
	{
		// Produces the text that is saved and later passed to setEditorText: true or false for a
		// checkbox, epoch milliseconds for a spinner, the selected item for a combo (null prints
		// as null), and empty for unknown editors.
		if (comp instanceof JCheckBox)
		{
			final JCheckBox but = (JCheckBox) comp;
			return "" + but.isSelected();
		}
		else if (comp instanceof JSpinner)
		{
			final Date date = (Date) ((JSpinner) comp).getValue();
			return "" + date.getTime();
		}
		else if (comp instanceof JTextComponent)
		{
			return ((JTextComponent) comp).getText();
		}
		else if (comp instanceof FilePathField)
		{
			return ((FilePathField) comp).getPathString();
		}
		else if (comp instanceof JComboBox)
		{
			return "" + ((JComboBox) comp).getSelectedItem();
		}
		else
		{
			return "";
		}
	}// editorText

	//----------------------------------------------------------------------

	static boolean isNullEditor(final JComponent comp)
	{
		if (comp instanceof JTextComponent)
		{
			// Text editors count as null only when they hold the marker, compared without regard
			// to case.
			return "<<##null##>>".equalsIgnoreCase(((JTextComponent) comp).getText());
		}
		else if (comp instanceof FilePathField)
		{
			// An empty file path counts as null, to match how setEditorText maps the marker to an
			// empty path.
			return ((FilePathField) comp).getPathString().isEmpty();
		}
		// Date spinners and enum combos cannot hold the marker; their null box hides them.
		else if (comp instanceof JSpinner || comp instanceof JComboBox)
		{
			return !comp.isVisible();
		}
		else return false;
	}// isNullEditor

	//----------------------------------------------------------------------

	void setEditorText(final JComponent comp, final String value)
	{
		// Reverses editorText for each editor kind; with Boolean.valueOf, any text other than true
		// in some case unselects a checkbox.
		if (comp instanceof JCheckBox)
		{
			((JCheckBox) comp).setSelected(Boolean.valueOf(value));
		}
		else if (comp instanceof JComboBox)
		{
			((JComboBox) comp).setSelectedItem(value);
		}
		else if (comp instanceof JSpinner)
		{
			try
			{
				// Text that is not a long, such as the marker or an empty sample, leaves the
				// spinner at its current date.
				long millis = Long.parseLong("" + value);
				((JSpinner) comp).setValue(new Date(millis));
			}
			catch (Exception ignored)
			{
			}
		}
		else if (comp instanceof JTextComponent)
		{
			((JTextComponent) comp).setText(value);
		}
		else if (comp instanceof FilePathField)
		{
			final FilePathField rowFile = (FilePathField) comp;
			if ("<<##null##>>".equals(value))
			{
				rowFile.setPath("");
			}
			else
			{
				rowFile.setPath(value);
			}
		}
		else
			System.out.println("tRun: ParmDia: unknown editor " + comp.getClass());
	}// setEditorText

	//----------------------------------------------------------------------

	private static Object readEditorValue(final JComponent comp, final String type, final Class type2)
			throws FileNotFoundException, MalformedURLException, java.net.UnknownHostException
	{
		// A checkbox gives a Boolean, a spinner its Date and a file editor its File; text editors
		// are parsed by ObjectFormatter from the text, the type name and the class, which may
		// throw.
		if (comp instanceof JCheckBox)
		{
			return ((JCheckBox) comp).isSelected();
		}
		else if (comp instanceof JComboBox)
		{
			final Object selected = ((JComboBox) comp).getSelectedItem();
			if (selected == null) return null;// enum can be null
			// The added <null> entry maps to null.
			if ("<null>".equals("" + selected))
				return null;
			//allow selection of name only, retrieve constant
			if (type2 != null && type2.isEnum())
			{
				// The combo holds names, so the matching constant is found by comparing each
				// constant's string form; if nothing matches, the selected name itself is
				// returned.
				final Object[] items = type2.getEnumConstants();
				for (final Object item : items)
				{
					if (("" + item).equals(selected))
						return item;
				}
			}
			return selected;
		}
		else if (comp instanceof JSpinner)
		{
			return (Date) ((JSpinner) comp).getValue();
		}
		else if (comp instanceof JTextComponent)
		{
			return ObjectFormatter.parseValue(((JTextComponent) comp).getText(), type, type2);
		}
		else if (comp instanceof FilePathField)
		{
			return ((FilePathField) comp).getFile();
		}
		else
			return "";
	}

	//----------------------------------------------------------------------
}// ParamDialog
//:collapseFolds=1:indentSize=4:lineSeparator=\n:noTabs=true:tabSize=4:folding=indent:
