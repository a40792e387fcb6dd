/*
 * Shows the parsed editor source as an indented list of declaration rows and links each row back
 * to its place in the editor. actionPerformed reparses the current editor text and cached the
 * result on the source; on the event queue, showUnit then rebuilds every row depth first through
 * addNode and createRow. The rows are rebuilt without a reparse when the filter text changes or
 * the caret moves, and the row that contains the caret gets a border and can be scrolled into
 * view. A failed parse shows the message on the error button and falls back to the unit cached on
 * the source. Each row has a popup that selects, jumps to, copies or marks the node, and the marks
 * are stored in the project settings.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/** a swing component to outline all composite nodes of an AST tree.
 * Also allows copying one of the nodes.
 */
public final class AstOutlinePanel implements ActionListener
{
	
	/**
	 * Root component: error button on top, scrolled rows in the centre, filter field and sync
	 * toggle at the bottom.
	 */
	public final JPanel getPanel() {
		return panel;
	}
	
	
	/** reparses the editor text after caret changes */
	final DelayedUpdater caretDebouncer = new DelayedUpdater(200, false, this);
	
	/** major swing component */
	private final JPanel panel = new JPanel(new BorderLayout());
	
	/** used for layout */
	private final FormPanel nodeGrid = new FormPanel(1);
	
	
	/** jump to the outline row at the editor caret position */
	final JToggleButton jumpToggle;	
	
	/** scrolls the outline rows */
	final JScrollPane scrollPane;	
	
	/** displays the parser error message (if any) */
	final JButton errorButton = new JButton("error");	
	/**
	 * Editor caret as {line, column}, with -1 meaning not read yet; containsCaret subtracts one
	 * from node lines before comparing, so the line here is zero-based.
	 */
	int[] caretPosition = new int[] {-1, -1};	
	
	/** holds the filter value */
	final JTextField filterField;	
	
	/** parsed root node */
	private CompositeNode compilationUnit = null;
	

	/** snapshot of all listed nodes, used for caret lookup */
	final List visibleNodes = new ArrayList();
	
	/** nodes collected while building the rows */
	final List allNodes = new ArrayList();
	

	
	/** source of the last parse */
	SourceNode parseSource = null;
	
	
	/**
	 * Tag of the one editor highlight this panel keeps; highlightRange removes it before adding
	 * the next.
	 */
	private Object highlightTag = null;

	/**
	 * Rows are built in order, so the last row that contains the caret wins, which is the deepest
	 * nested member.
	 */
	JPanel selectedRow = null;
	/**
	 * One-shot jump targets: the next showUnit moves the caret to the first matching row and then
	 * clears the name.
	 */
	String jumpMethodName = null;
	String jumpFieldName = null;
	
	/**
	 * Substring filter on row labels that ignores case; empty shows all rows.
	 */
	String filterText;
	
	/**
	 * Point of the last popup request, stored by showPopup.
	 */
	Point lastClickPoint;
	

	/** creates UI. */
	public AstOutlinePanel()
	{ 
		super();
		
		nodeGrid.getFormLayout().constraints.ipady = -2;;
		
		this.filterField = SwingUtils.createSearchField("", true);
		this.jumpToggle = SwingUtils.styleToggleButton(new JCheckBox("sync", true));
		filterText = "";
		lastClickPoint = null;
		
		this.panel.setBackground(Color.white);		
		
		panel.add(errorButton, BorderLayout.NORTH);
		errorButton.setToolTipText("parser error");
		
		
		
		jumpToggle.setAlignmentY(0.3f);
		jumpToggle.setOpaque(false);
		panel.add(SwingUtils.createSpacedBox(2, filterField, jumpToggle), BorderLayout.SOUTH);
		jumpToggle.setToolTipText("jump to the selected item at editor caret position");
		
		SwingUtils.selectAllOnFocus(filterField);
		panel.add(scrollPane = new JScrollPane(nodeGrid), BorderLayout.CENTER);
		
		
		
		scrollPane.setBackground(Color.white);
		nodeGrid.setBackground(Color.white);
		panel.setMinimumSize(new Dimension(10, 10));
		scrollPane.getVerticalScrollBar().setUnitIncrement(20);
		scrollPane.getVerticalScrollBar().setBlockIncrement(60);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		
		SwingUtils.styleScrollPane(scrollPane);
		
		// The filter field's document uses this updater, and CaretRegistrar later adds it as the
		// editor caret listener too, so typing and caret moves both end in setFilter and a rebuild
		// without a reparse.
		final DelayedUpdater filterUpdater = new DelayedUpdater(100, true, new FilterListener2(this));
		
		filterField.getDocument().addDocumentListener(filterUpdater);
		
		errorButton.setToolTipText("Right-click to see the error message, click to jump");
		errorButton.setMinimumSize(new Dimension(25, 25));
		errorButton.setMargin(new Insets(0, 2, 0, 2));
		errorButton.setFocusPainted(false);
		// Stays hidden until ErrorShowTask reports a failure; RefreshTask3 hides it again after a
		// good parse.
		errorButton.setVisible(false);
		errorButton.setBackground(new Color(250, 200, 200, 30));
		
		
		errorButton.addMouseListener(new ErrorPopupAdapter(this));

		errorButton.addActionListener(new ErrorJumpListener(this));
		// Adds the caret listener on a later event-queue turn instead of during construction.
		EventQueue.invokeLater(new CaretRegistrar(this, filterUpdater));
	}
	
	/** schedules a reparse */
	public void sourceChanged(SourceNode source, String text) {
		// Both arguments are unused; actionPerformed reads the text and source from the current
		// editor tab.
		caretDebouncer.trigger();
	}
	
	
	/** when clicking the error button, select the reported error position */
	final void jumpToLine(String text) {
		// Reads the last "line N," and the "column M." after it from the error text as zero-based
		// numbers. For example, "at line 12, column 5." gives line 11 and col 4. A missing or
		// unparsable part stays 0, and "line " at index 0 is not matched.
		int line = 0;
		int i = text.lastIndexOf("line ");
		if(i > 0) {
			int k = text.indexOf(',', i + 5);
			if(k > 0) {
				String ln = text.substring(i + 5, k);
				try {
					line = Integer.parseInt(ln) - 1;
				}catch(Exception e) {
				}
			}
		}
		
		int col = 0;
		int cl = text.indexOf("column ", i);
		if(cl > 0) {
			int k = text.indexOf('.', cl + 7);
			if(k > 0) {
				String ln = text.substring(cl + 7, k);
				try {
					col = Integer.parseInt(ln) - 1;
				}catch(Exception e) {
				}
			}
		}
		
		// Selects from the reported column to the end of that line.
		JTextPane target = AppContext.getEditorPanel().getEditorPane();
		Element elem = DocumentUtils.getLineElement(target.getDocument(), line);
		int a = elem.getStartOffset() + col;
		int z = elem.getEndOffset();
		// A column at or past the line end would give an empty or inverted range, so it is widened
		// to one character at a.
		if(z <= a) z = a + 1;
		
		highlightRange(a, z, true);

	}
	
	
	/**
	 * Returns the last node in row order that contains the zero-based position, so a member wins
	 * over its enclosing type. Returns null before any parse or for another source. Reversing a
	 * copy leaves visibleNodes in row order.
	 */
	public Node2 findNode(int line, int offset, SourceNode parseSource)
	{
		if(compilationUnit == null)
			return null;
		if(this.parseSource != parseSource) {
			return null;
		}
		
		List copy = new ArrayList(this.visibleNodes);
		Collections.reverse(copy);
		for(Iterator it = copy.iterator(); it.hasNext();)
		{
			Node2 n1 = (Node2) it.next();
			if(containsCaret(n1, line, offset))
				return n1;
		}

		return null; 
	}
	

	public void setJumpMethod(String methodName) {
		this.jumpMethodName = methodName;
	}
	
	public void setJumpField(String fieldName) {
		this.jumpFieldName = fieldName;
	}
	
	
	/**
	 * Rebuilds every row from the unit's types, applies one pending method or field jump, and may
	 * queue ScrollToNodeTask. The scroll pane stays off the panel while the grid is refilled and
	 * is added back afterwards.
	 */
	void showUnit(CompositeNode unit, boolean jumpToCursor)
	{ 
		this.compilationUnit = unit; 
		panel.remove(scrollPane); 
		nodeGrid.removeAll();
		// Reset so that only a row built in this pass can be scrolled to.
		selectedRow = null;
		
		this.allNodes.clear();
		if(unit.getTypes() != null)
		{
			for(Iterator it = unit.getTypes().iterator(); it.hasNext();)
			{
				NamedDeclaration nd = (NamedDeclaration) it.next();
				addNode(nd, 0);
			
			}
		}

		// Replaced only after all rows exist, so findNode never sees a partly built list.
		this.visibleNodes.clear();
		this.visibleNodes.addAll(allNodes);
		
		
		// A pending method jump wins; a pending field name stays set until a build with no method
		// jump.
		if(jumpMethodName != null) {
			for(Iterator it = visibleNodes.iterator(); it.hasNext();) 
			{
				Node2 node = (Node2) it.next();
				if(node instanceof Reference)
				{
					Reference ref = (Reference) node;
					String line = this.methodLabel(ref);
					// Substring test on the label, so "run" matches "run(int)" but also
					// "prerun()"; the first in row order wins.
					if(line.contains(jumpMethodName + "("))
					{
						System.out.println("Jump to " + jumpMethodName); 
						jumpMethodName = null;
						// Node positions are one-based, so one is subtracted from each before
						// converting to a document offset.
						caretPosition[0] = node.getStartLine();
						caretPosition[1] = node.getStartOffset();
						AppContext.getWorkspace().getEditorTab().getEditorPane().setCaretPosition(
						DocumentUtils.getOffsetInLine(AppContext.getWorkspace().getEditorTab().getDocument(), caretPosition[0]-1, caretPosition[1]-1));
						break;
					}
				}
				else if(node instanceof ProjectItem)
				{
					
				}
					
			}

			
		}
		else if(jumpFieldName != null)
		{
			for(Iterator it = visibleNodes.iterator(); it.hasNext();) 
			{
				Node2 node = (Node2) it.next();
				if(node instanceof CastExpr)
				{
					CastExpr cast = (CastExpr) node;
					String line = this.fieldLabel(cast);
					// Plain substring test on "name  type", so the type text can match as well as
					// the name.
					if(line.contains(jumpFieldName))
					{
						System.out.println("jump to field " + jumpFieldName);
						jumpFieldName = null;
						caretPosition[0] = node.getStartLine();
						caretPosition[1] = node.getStartOffset();
						AppContext.getWorkspace().getEditorTab().getEditorPane().setCaretPosition(
						DocumentUtils.getOffsetInLine(AppContext.getWorkspace().getEditorTab().getDocument(), caretPosition[0]-1, caretPosition[1]-1));
						break;
					}
				}
			}
					
		}
		
		nodeGrid.getFormLayout().startRow();
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.updateUI();
		
		// The scrollbar is not showing when all rows fit, and then no scroll is queued.
		if(jumpToCursor && scrollPane.getVerticalScrollBar().isShowing() && this.selectedRow != null)
		{
			EventQueue.invokeLater(new ScrollToNodeTask(this));
		
		}
		
	}  

	
	/** change filter status */
	void setFilter(String filterText)
	{
		this.filterText = filterText;
		
		// Reuses the current unit; nothing is reparsed.
		refreshSelection();
	}
	
	
	/**
	 * Stores the editor caret and rebuilds the rows. A scroll to the caret row is requested only
	 * when the caret changed line and sync is on, so typing within one line leaves the outline
	 * where it is.
	 */
	void refreshSelection()
	{
		
		int[] caret = DocumentUtils.getLineAndColumn(
		AppContext.getWorkspace().getEditorTab().getDocument(), AppContext.getWorkspace().getEditorTab().getEditorPane().getCaretPosition());
		
		// Compared before the overwrite below, which the line-change test needs.
		boolean changedLines = caretPosition[0] != caret[0];
		caretPosition[0] = caret[0];
		caretPosition[1] = caret[1];
	
		if(compilationUnit != null)
			showUnit(this.compilationUnit, changedLines && jumpToggle.isSelected());
	}
	
	/** checks if the node contains the caret offset
	 */
	boolean containsCaret(Node2 node, int line, int offset) 
	{
		if(node.getStartLine() - 1 > line)
			return false;
		
		if(node.getEndLine() - 1 < line)
			return false;
		
		// The first flag is true when the caret is on the start line, the second when it is on the
		// end line; the column is checked only on those lines.
		boolean multiL = node.getStartLine() - 1 == line;
		boolean isMulti = node.getEndLine() - 1 == line;

		if(multiL && node.getStartOffset() - 1 > offset)
			return false;
		
		if(isMulti && node.getEndOffset() < offset)
			return false;
		
		return true;
	}


	/**
	 * Chooses a letter by node kind, a colour by visibility and an "s"/"f" suffix for
	 * static/final. Type rows are widened to 195 and carry their name in the icon, because
	 * createRow gives them an empty label. Example: a public static method gives "Ms" in the
	 * accent colour.
	 */
	GradientIcon createNodeIcon(Node2 node, int modifiers)
	{
		GradientIcon icon = new GradientIcon();
		icon.iconWidth = 32;
		
		
		icon.text = "?";
		icon.textColor = Palette.defaultColor;
		icon.showTopLine  = containsCaret(node, this.caretPosition[0], this.caretPosition[1]);
		
		if(node instanceof ExpressionNode) {
			
			// EntriesDeclaration is tested before NamedDeclaration, in the same order addNode
			// uses.
			if(node instanceof EntriesDeclaration)
			{
				icon.iconWidth = 195;
				icon.showTopLine = true;
				icon.text = "E";
			}
			else if(node instanceof NamedDeclaration)
			{
				icon.iconWidth = 195;
				icon.showTopLine = true;
				icon.text = "K";
				
			}
			else if(node instanceof FlaggedNode) {
				icon.text = "{ }";
			}
			else if(node instanceof ProjectItem) {
				icon.text = "C";
			}
			else if(node instanceof Reference) {
				icon.text = "M";
				if(((Reference) node).getName().equalsIgnoreCase("main"))
					icon.showBadge = true;
			}
			else if(node instanceof OperatorNode) {
				icon.text = "F";
			}
			else if(node instanceof ImportFilter) {
				icon.text = "Ei";
			}
		}
		else if(node instanceof CastExpr) {
			icon.text = "F";
			
		}
		// The checks run in order and later ones win: protected color over public over private.
		// Static then final append their letter, so both give "sf".
		if(BitFlags.isPrivate(modifiers))
		{
			icon.textColor = Palette.privateColor;
		}
		
		if(BitFlags.isPublic(modifiers))	
			icon.textColor = Palette.accentColor;
			
		if(BitFlags.isProtected(modifiers))	
			icon.textColor = Palette.protectedColor;
			
		if(BitFlags.isStatic(modifiers))
			icon.text = icon.text + "s";
		
		if(BitFlags.isFinal(modifiers))
			icon.text = icon.text + "f";

		// Example: a final NamedDeclaration named Foo gives "Kf   Foo".
		if(node instanceof NamedDeclaration)
		{
			NamedDeclaration nd = (NamedDeclaration) node;
			icon.text = icon.text + "   " + nd.getNameNode();
		}
		
		
		return icon;
		
		
	}
	
	/**
	 * Sorts a copy with EntryComparator, so the declaration's own member list keeps its parsed
	 * order; null gives an empty list.
	 */
	List sortedCopy(List nodes)
	{
		List copy = new ArrayList();
		if(nodes == null) return copy;
		copy.addAll(nodes);
		Collections.sort(copy, new EntryComparator(this));
		return copy;
	}
	
	
	/**
	 * Rank by node kind, with EntriesDeclaration tested before NamedDeclaration; any other kind
	 * ranks 0.
	 */
	int kindOrder(ExpressionNode node)
	{
		
		if(node instanceof EntriesDeclaration) return 7;
		if(node instanceof NamedDeclaration) return 8;
		if(node instanceof FlaggedNode) return 6;
		if(node instanceof ProjectItem) return 5;
		if(node instanceof Reference) return 4;
		if(node instanceof OperatorNode) return 3;
		
		return 0;
	}
	
	
	/**
	 * Ranks public 10, protected 9, default 8 and private 7. Public is tested first, so a node with
	 * both the public and the protected bit ranks 10.
	 */
	int iconOrder(ExpressionNode node)
	{
		int n = nodeModifiers(node);
		if(BitFlags.isPublic(n))
			return 10;
		else if(BitFlags.isProtected(n))
			return 9;
		else if(BitFlags.isPrivate(n))	
			return 7;
		else
			return 8;
	}
	
	/**
	 * FlaggedNode and unlisted kinds give 0, which iconOrder ranks 8, the rank for no modifier.
	 */
	int nodeModifiers(ExpressionNode node)
	{
		if(node instanceof NamedDeclaration) 
			return ((NamedDeclaration) node).getModifiers();
		if(node instanceof ProjectItem)
			return ((ProjectItem) node).getModifiers();
		if(node instanceof Reference)
			return ((Reference) node).getModifiers();
		if(node instanceof OperatorNode) 
			return ((OperatorNode) node).getModifiers();
		if(node instanceof FlaggedNode) 
			return 0;
		return 0;
	}
	

	/**
	 * Adds rows depth first, parent before children. Declaration members are sorted, while
	 * enum entries keep their order.
	 */
	void addNode(Node2 node, int depth)
	{
		if(node instanceof EntriesDeclaration)
		{
			EntriesDeclaration nd = (EntriesDeclaration) node;
			
			this.createRow(this.typeLabel(nd), node, nodeModifiers(nd), depth); 
			for(Iterator it = nd.getEntries().iterator(); it.hasNext();)
			{
				Node2 n1 = (Node2) it.next();
				this.addNode(n1, depth + 1);
			}
		}
		else if(node instanceof NamedDeclaration)
		{
			NamedDeclaration nd = (NamedDeclaration) node;
			this.createRow(this.typeLabel(nd), node, nodeModifiers(nd), depth); 
			List copy = this.sortedCopy(nd.getMembers());
			for(Iterator it = copy.iterator(); it.hasNext();)
			{
				Node2 n1 = (Node2) it.next();
				this.addNode(n1, depth + 1);
			}
			
		}
		else if(node instanceof Reference)
		{
			Reference nd = (Reference) node;
			this.createRow(this.methodLabel(nd), node, nodeModifiers(nd), depth);
			
		}
		
		else if(node instanceof ProjectItem)
		{
			ProjectItem pd = (ProjectItem) node;
			this.createRow(this.constructorLabel(pd), node, nodeModifiers(pd), depth);
		}
		
		else if(node instanceof OperatorNode)
		{
			OperatorNode ex = (OperatorNode) node;
			// Field declarations get no row of their own; their variables are listed at the same depth.
			for(Iterator it = ex.getVariables().iterator(); it.hasNext();)
			{
				Node2 n = (Node2) it.next();
				addNode(n, depth);
			}
		}
	
		else if(node instanceof CastExpr)
		{
			CastExpr cast = (CastExpr) node;
			// The parent must be an OperatorNode, or the cast throws ClassCastException; the
			// variable takes its modifiers and type from that field declaration.
			OperatorNode op = (OperatorNode) cast.getParent();
			this.createRow(fieldLabel(cast), node, nodeModifiers(op), depth);
			
		}
		else if(node instanceof FlaggedNode)
		{
			FlaggedNode ex = (FlaggedNode) node;
			this.createRow("initializer", node, nodeModifiers(ex), depth);
		}
		else if(node instanceof ImportFilter)
		{
			ImportFilter tf = (ImportFilter) node;
			this.createRow("" + tf.getName(), node, 0, depth);
		}
		
		else
			this.createRow("?? " + node.getClass(), node, 0, depth);
	}
	
	
	
	/**
	 * Name, followed directly by the extends list's string form when a ListBlock has a nonempty
	 * list.
	 */
	private String typeLabel(NamedDeclaration nd)
	{
		String s = "" + nd.getNameNode();
		if(nd instanceof ListBlock)
		{
			ListBlock lb = (ListBlock) nd;
			if(lb.getExtends() != null && lb.getExtends().size() > 0)
				s += "" + lb.getExtends();
			
		}
		return s;
	}
	
	/**
	 * Example: name Foo with one parameter "int a" gives "Foo(int a)".
	 */
	private String constructorLabel(ProjectItem nd)
	{
		String s = "" + nd.getName();
		
		
		return s + parameterLabel(nd.getParameters());
	}
	
	
	/**
	 * Name and parameters, then two spaces and the return type unless it prints as "void"; e.g.
	 * "size()  int" or "run()". showUnit matches jumpMethodName + "(" against this.
	 */
	private String methodLabel(Reference nd)
	{
		StringBuilder sb = new StringBuilder();
		String s = "" + nd.getName();
		sb.append(s + this.parameterLabel(nd.getParameters()));
		
		String box = "" + nd.getReturnType();
		if(!"void".equals(box))
			sb.append("  " + box);
		
		return sb.toString();
	}
	
	
	private String fieldLabel(CastExpr ce)
	{
		OperatorNode op = (OperatorNode) ce.getParent();
		return "" + ce.getId() + "  " + op.getType();
	}
	
	
	private String parameterLabel(List pars) {
		if(pars == null)
			return "( )";
		
		StringBuilder sb = new StringBuilder();
		for(Iterator it = pars.iterator(); it.hasNext();)
		{
			if(sb.length() > 0)
				sb.append(", ");
			Object y = it.next();
			String cur = "" + y;
			if(cur.contains("@"))
				cur = cur.replace("/*@org.checkerframework.checker.nullness.qual.Nullable*/", "@Nullable ");
			sb.append("" + cur);
		}
		return "(" + sb + ")";
	}
	
	/**
	 * Records the node, returns null for a row the filter hides, and otherwise adds an indented
	 * label row with icon, comment tooltip, caret border and a possible stored highlight. Type
	 * rows get an empty label because their name is drawn in the icon.
	 */
	private JPanel createRow(String content, Node2 node, int modifiers, int depth)
	{
		allNodes.add(node);
		
		if(this.filterText != null && this.filterText.length() > 0)
			if(!content.toLowerCase().contains(filterText.toLowerCase()))
				return null;
		
		String filteredText = content; 
		if(node instanceof NamedDeclaration)
			filteredText = "";
		
		
		JLabel opLabel = new JLabel(filteredText); 
		opLabel.setIcon(this.createNodeIcon(node, modifiers));
		
		if(node.getComment() != null)
			opLabel.setToolTipText("" + HtmlEscaper.escape("" + node.getComment()));
		
		nodeGrid.getFormLayout().constraints.weighty = 0.1;
		
		// indented by depth
		JPanel box = SwingUtils.createSpacedBox(0, depth * 15, opLabel);
		nodeGrid.addComponent(box);
		
		
		// Later rows overwrite selectedRow, so a nested member beats its enclosing type.
		if(containsCaret(node, this.caretPosition[0], this.caretPosition[1]))
		{
			Color hl  = new Color(130, 130, 240,  210);
			box.setBorder(new LineBorder(hl)); 
			this.selectedRow = box;
		}

		// This key must match the one that showPopup passes to HighlightToggleAction, or the
		// toggle and the row colour use different settings.
		String qualifiedName = qualifiedName(node, content);
		boolean hlm = AppContext.getProjectSettings().getBooleanSetting("Highlight_" + qualifiedName, false);
		
		if(hlm)
		{
			opLabel.setBackground(new Color(120, 220, 120,  80));
			opLabel.setOpaque(true);
		}
		
		PanelClickListener l2 = new PanelClickListener(this, node, opLabel, content); 
		opLabel.addMouseListener(l2);

		
		return box;


	}

	
	

	/**
	 * Walks up the parents and puts each NamedDeclaration's name in front; the node itself is not
	 * added, and content supplies its label. Example: "run()" inside Inner inside Outer gives
	 * "Outer.Inner.run()".
	 */
	public String qualifiedName(Node2 node, String content) 
	{
		StringBuilder sb = new StringBuilder();
		while(true)
		{
			Node2 parent = node.getParent();
			if(parent == null)
				break;
			node = parent;
			if(node instanceof NamedDeclaration)
			{
				NamedDeclaration nd = (NamedDeclaration) node;
				sb.insert(0, nd.getNameNode() + ".");
			}
		}
		return sb.toString() + content;
	}
	
	
	/**
	 * Consumes the event and shows a menu under the row: a title with the qualified name as
	 * tooltip, the package for type rows, code selection, jump to end, actions from ActionBuilder,
	 * a copy dialog and a highlight toggle.
	 */
	void showPopup(JComponent component, MouseEvent e, Node2 node, String nodeName)
	{
		lastClickPoint = e.getPoint();
		e.consume();
		JPopupMenu popup = new JPopupMenu();
		String qualifiedName = qualifiedName(node, nodeName); 
		
		JMenuItem item = new JMenuItem(nodeName);
		item.setToolTipText(qualifiedName);
		popup.add(item);
		
		if(node instanceof NamedDeclaration)
		{
			popup.add("<html><small>" + this.compilationUnit.getPackage().getName());
		}
		
		popup.addSeparator();
		
		item = new JMenuItem("select code"  , Icons.asteriskIcon);
		popup.add(item);
		item.addActionListener(new LocationSelectAction(this, node));
		
		if(node.getEndLine() - node.getStartLine() > 10)
		{
			JMenuItem jumpEndMenu = new JMenuItem("<html>Jump to End&nbsp;&nbsp;&nbsp;<small>Shift+click</small>", Icons.downArrowIcon);
			popup.add(jumpEndMenu);
			jumpEndMenu.addActionListener(new SelectRangeAction(this, node));
		}
		
		
		List actions = ActionBuilder.buildActions(node, true);
		if(actions.size() > 0)
		{
			SwingUtils.addPopupSeparator(popup);
			for(Iterator it = actions.iterator(); it.hasNext();)
			{
				Action a = (Action) it.next();
				JMenuItem item2 =  new JMenuItem(a); 
				if(a.getValue(Action.SHORT_DESCRIPTION) != null)
					item2.setToolTipText("" + a.getValue(Action.SHORT_DESCRIPTION));
				if(item2.getIcon() == null)
					item2.setIcon(Icons.tableIcon);
				
				popup.add(item2);
			}
		}
		
		
		JMenuItem copy = new JMenuItem("detach a copy", Icons.pressedDotIcon);
		copy.setToolTipText("Press shift to create a copy from AST");
		popup.add(copy);
		copy.addActionListener(new LocationModifierAction(this, node));
		
		// The state is read now, so the action writes its inverse when clicked.
		boolean hlm = AppContext.getProjectSettings().getBooleanSetting("Highlight_" + qualifiedName, false);
		JMenuItem hl = new JMenuItem("highlight on/off", Icons.stackedBlocksIcon);
		popup.add(hl);
		hl.addActionListener(new HighlightToggleAction(this, qualifiedName, hlm));
		
		popup.show(component, 0, component.getHeight());
	}
	
	
	
	

	/**
	 * The start column is shifted down by one and the end offset is used as it is, so the last
	 * character of the node is included.
	 */
	void selectInEditor(Node2 node)
	{
		StyleSheet doc = AppContext.getEditorPanel().getDocument();
		AppContext.getEditorPanel().getEditorPane().select(
		DocumentUtils.getOffsetInLine(doc, node.getStartLine() - 1, node.getStartOffset() - 1), DocumentUtils.getOffsetInLine(doc, node.getEndLine() - 1, node.getEndOffset()));


	}


	/**
	 * fromAst shows the node's own string form; otherwise the same span that selectInEditor
	 * selects is copied from the editor text. The dialog does not block the main frame.
	 */
	void showCodeDialog(Node2 node, boolean fromAst)
	{
		JDialog dialog = new JDialog(AppContext.getMainFrame(), "Code portion -- ??", false);
		ConsoleDocument ta = new ConsoleDocument();
		
		if(fromAst)
			ta.replaceText("// from AST\n" + node);
		else
		{
			StyleSheet ssd = AppContext.getWorkspace().getEditorTab().getDocument();
			int a = DocumentUtils.getOffsetInLine(ssd, node.getStartLine() - 1, node.getStartOffset() - 1);
			int z = DocumentUtils.getOffsetInLine(ssd, node.getEndLine() - 1, node.getEndOffset());
			ta.replaceText(ssd.getContentText().substring(a, z));
		}
		
		new SyntaxHighlighter(ta);
		dialog.add(ta.createPane(false).getScrollPane(), BorderLayout.CENTER);
		dialog.setSize(500, 500);
		dialog.setLocationRelativeTo(this.panel);
		dialog.setVisible(true);
		}



	
	public Node2 traceNode(Node2 node) {
		new Throwable().printStackTrace(System.out);
		return null;
	}
	

	/**
	 * Parses on the calling thread and passes every Swing update to the event queue. A good parse
	 * is cached on the source; a failure shows the error and redisplays the cached unit when there
	 * is one.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		
		String m = AppContext.getWorkspace().getEditorTab().getDocument().getContentText();
		 

		// Stored before the parse so that the failure path can reach this source's cached unit.
		this.parseSource = AppContext.getWorkspace().getEditorTab().getCurrentSource();
		try {
			CompositeNode cu = CodeParser.parse(new StringReader(m));
			if(cu != null)
			{
				parseSource.setParsedUnit(new ValueHolder(cu));
				EventQueue.invokeLater(new RefreshTask3(this, cu));
			}
			else
			{
				System.out.println("null cu ??");
			}
			
		} catch (Exception e1) {
			EventQueue.invokeLater(new ErrorShowTask(this, e1));
			if(parseSource.getParsedUnit() != null && parseSource.getParsedUnit().getValue() != null)
			{
				System.out.println("use cached cu");
				EventQueue.invokeLater(new CachedRefreshTask(this));
			}
			else
			{
				// Without one, the rows of the source listed before go.
				EventQueue.invokeLater(() -> { compilationUnit = null; nodeGrid.removeAll(); visibleNodes.clear(); panel.updateUI(); });
			}
		}
		
		
		
	}
	

	/**
	 * With alsoJump and an end line of 1 or more, the caret goes just before the line break of the
	 * node's last line. Otherwise a node on several lines is marked from its start column to the
	 * end of its first line, and a one-line node is marked over its exact span.
	 */
	public void scrollToNode(Node2 node, JTextPane target, boolean alsoJump)
	{
		if(alsoJump)
		{
			
			int eline = node.getEndLine();
			if(eline >= 1)
			{
				Element elem = DocumentUtils.getLineElement(target.getDocument(), eline - 1);
				// getEndOffset is just past the line break, so subtracting one lands before it.
				this.highlightRange(elem.getEndOffset()-1, elem.getEndOffset()-1, true);
				return;
				
			}
			
		}
		if(node.getEndLine() - node.getStartLine() > 0)
		{
			Element elem = DocumentUtils.getLineElement(target.getDocument(), node.getStartLine() - 1);
			highlightRange(elem.getStartOffset() + node.getStartOffset() - 1, elem.getEndOffset(), true);
		}
		else
		{
			highlightRange(
			DocumentUtils.getOffsetInLine(target.getDocument(), node.getStartLine() - 1, node.getStartOffset() - 1),
			DocumentUtils.getOffsetInLine(target.getDocument(), node.getEndLine() - 1, node.getEndOffset()), true);
		}
		
	}
	
	
	
	/** highlights a text range in the editor and reveals it */
	private void highlightRange(int a, int z, boolean focusContent)
	{
		JTextPane target = AppContext.getEditorPanel().getEditorPane();
		
		// Only one highlight is kept at a time; the previous one goes first.
		if(this.highlightTag != null)
			target.getHighlighter().removeHighlight(highlightTag);
		
		try
		{
			highlightTag = target.getHighlighter().addHighlight(a, z,ConsoleDocument.lightGrayHighlight);  
			DocumentUtils.scrollToOffset(target, a);
			// The caret moves only when asked and when z lies inside the document. A bad offset is
			// caught and printed, and then the old highlight is already gone.
			if(focusContent && z <= target.getDocument().getLength())
				target.setCaretPosition(a);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
}
