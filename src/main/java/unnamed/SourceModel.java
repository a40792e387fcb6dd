package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This contains the whole model for a source file.
 */
public class SourceModel {

    /** the sst root node with the type declarations, errors and warnings */
    public SourceNode3 root = new SourceNode3("sst root");

    public PackageNode packageDecl = new PackageNode();

    /** node containing import nodes (import declarations) */
    public SourceNode3 importsNode = new ColoredNode("", "imports", Palette.importColor, false);

    /** a node for all warnings */
    private SourceNode3 warningsNode = new ColoredNode("", "warnings", Palette.problemColor, true);

    /** a node for error messages */
    private SourceNode3 errorsNode = new ColoredNode("", "errors", Palette.problemColor, true);

    /** top level type declarations */
    final List typeDecls = new ArrayList();

    /** top level types as a set */
    final Collection typeSet = new HashSet();

    /** the first public top level type - may be null! */
    public TypeNode mainType = null;

    /** null after dispose */
    private ParseNode parseTree;

    public ParseNode getParseTree() {
        return parseTree;
    }

    private SourceNode3 pendingNode = null;

	/** the qualified name of the source */
	String sourceName;

	/**
	 * A null name is only logged; construction continues. The order matters: warnings from
	 * collectTypes must exist before attachNodes inserts them.
	 */
	public SourceModel(ParseNode tree, String name) {
	    sourceName = name;
		if (name == null) {
            new Throwable("Please don't pass null").printStackTrace();
		}
		// Throws if the tree has no CompilationUnit child.
		ParseNode compilationUnit = findCompilationUnit(tree);
		readPackageAndImports(compilationUnit, false);
		collectTypes(compilationUnit, root);
		// The compilation unit is kept on its own without its builder root, so parent is cleared.
		compilationUnit.detach();
		parseTree = compilationUnit;
		parseTree.parent = null;
		attachNodes();
	}

	public Collection getTypes() {
	    return typeSet;
	}

	public List getTypeList() {
	    return typeDecls;
	}

	/**
	 * Parses a reader and creates a source model and not only a parse tree.
	 * SourceModel.parseSource is better.
	 * @param r a reader object
	 * @param name the qualified classname
	 */
	@Deprecated
    public static SourceModel parseReader(StringReader r, String name) throws ParseException2 {
		// Same steps as parseSource, but with the given name.
		JavaParser jp = new JavaParser(r);
		jp.reset();

		// set a new node builder
		NodeBuilder b = new NodeBuilder(name);
		jp.nodeBuilder = b;

		jp.parse();

		return new SourceModel(b.root, name);

	}

	/**
	 * This parses the text of a source node and creates a source model and not only a parse tree.
	 */
    public static SourceModel parseSource(SourceNode p) throws IOException, ParseException2 {
        StringReader r = new StringReader(p.getSourceText());
        JavaParser jp = new JavaParser(r);
        jp.reset();

        // set a new node builder
        NodeBuilder b = new NodeBuilder(p.getQualifiedName());
        jp.nodeBuilder = b;

        jp.parse();
        return new SourceModel(b.root, p.getQualifiedName());
    }

	/**
	 * Folds every non-static top-level type into one value starting from 0; no types gives 0.
	 */
	public long sumSizes() {
		long s = 0;
		for (Iterator iter = typeDecls.iterator(); iter.hasNext();) {
			TypeNode tn = (TypeNode) iter.next();
			if (tn.isStatic()) {
				continue;
			}
			s = NodeUtil.hashTypes(tn, s);
		}
		return s;
	}

	/**
	 * Only the main type is checked, only when it is a ClassNode, and only its direct children.
	 */
	public boolean hasFlaggedMember() {
		if (mainType == null) {
            return false;
        }

        if ( ! (mainType instanceof ClassNode)) {
            return false;
        }

        ClassNode classNode = (ClassNode) mainType;
		for (int i = 0; i < classNode.getChildCount(); i++) {
			SourceNode3 n = classNode.getChild(i);
			if (n instanceof MethodNode) {
				if (((MethodNode) n).isMainMethod()) {
                    return true;
                }
			}
		}
		return false;
	}

	public boolean hasSecondFlaggedMember() {
		if (mainType == null) {
            return false;
        }

        if ( ! (mainType instanceof ClassNode)) {
            return false;
        }

        ClassNode classNode = (ClassNode) mainType;
		for (int i = 0; i < classNode.getChildCount(); i++) {
			SourceNode3 n = classNode.getChild(i);
			if (n instanceof MethodNode) {
				if (((MethodNode) n).isInstanceMethod()) {
                    return true;
                }
			}
		}
		return false;
	}

	/**
	 * A second call returns at once because parseTree is null. After this call the warning and
	 * node methods fail on the nulled fields.
	 */
	public void dispose() {
		if (parseTree == null) {
            return;
        }

		TreeUtil.release(parseTree);
        if (root != null && ! root.disposed) {
		    removeSubtree(root);
        } else {
            new Throwable("already terminated: " + sourceName).printStackTrace();
        }
		if (pendingNode != null && ! pendingNode.disposed) {
            removeSubtree(pendingNode);
        }
        root = null;
		parseTree = null;
		pendingNode = null;
		sourceName = null;
        importsNode = null;
        packageDecl = null;

        mainType = null;
        typeDecls.clear();
        typeSet.clear();

        errorsNode = null;
        warningsNode = null;
	}

	/** disposes the node and its whole subtree */
	private void removeSubtree(SourceNode3 node) {
	    if (node == null) {
            return;
        }

        int removalCount = 0;
	    // guard against a subtree that does not shrink
        while (node.getChildCount() > 0) {
            removalCount++;
	        if (removalCount > 1000000) {
                new Throwable("ERROR " + removalCount + " removals and remaining "
                        + node.getChildCount() + " childs").printStackTrace();
	            break;
            }
            SourceNode3 child = node.getChild(0);
            child.dispose();
		    removeSubtree(child);
		}
        // The node itself is disposed last, after its subtree.
        node.dispose();
    }

	/** inserts the non-empty errors and warnings nodes at the top of the root */
	public void attachNodes() {
		if (errorsNode.getParent() == null && errorsNode.getChildCount() > 0) {
            root.insert(errorsNode, 0);
        }
		if (warningsNode.getParent() == null && warningsNode.getChildCount() > 0) {
            root.insert(warningsNode, 0);
        }
	}

	public void addWarning(TextToken z) {
	    warningsNode.add(z);
	}

	public int getWarningCount() {
		return warningsNode.getChildCount();
	}

	public TextToken getWarning(int i) {
		return (TextToken) warningsNode.getChild(i);
	}

	/** read the package declaration and collect the imported types */
	private void readPackageAndImports(ParseNode root, boolean addPackageToTree) {
		for (ParseNode c : (List<ParseNode>) root.children) {
			if (c.toString().equals("PackageDeclaration")) {
				packageDecl = new PackageNode(c);
				if (addPackageToTree) {
                    this.root.add(packageDecl);
                }
			} else if (c.toString().equals("ImportDeclaration")) {
				ImportNode n = new ImportNode(c);
				importsNode.add(n);
			}
		}
	}

	/**
	 * Only direct children of root are searched.
	 */
	private ParseNode findCompilationUnit(ParseNode root) {
		for (ParseNode c : (List<ParseNode>) root.children) {
			if (c.toString().equals("CompilationUnit")) {
				return c;
			}
		}
		throw new RuntimeException("no compilation unit node found !");
	}

	/**
	 * collects the top level type declarations and reports problems as warnings
	 */
	private void collectTypes(ParseNode root, SourceNode3 parent) {
		for (ParseNode c : (List<ParseNode>) root.children) {
			if (c.toString().equals("TypeDeclaration")) {
				if (c.childCount() < 2) {
					String message = "TypeDeclaration has only " + c.childCount()
							+ " childs";
					if (c.childCount() == 1 && c.children.get(0).toString().equals(";")) {
						if (CodeStyleChecker.checkExtraFlagL) {
                            message = "Unuseful semicolon";
                        } else {
                            continue;
                        }
                    }
					TextToken z = new TextToken(message, 2);
                    z.setBeginToken(NodeHelper.tokenOf(c));
                    z.setEndToken(NodeHelper.tokenOf(c));
					warningsNode.add(z);
					continue;
				}
				ParseNode modifiers = (ParseNode) c.children.get(0);
				ParseNode decl = (ParseNode) c.children.get(1);

				if (decl.toString().equals("ClassOrInterfaceDeclaration")) {
					// Gets parent through its constructor instead of being added here like enums
					// and annotations.
					ClassNode tnode = new ClassNode(this, decl, modifiers, parent, null);
					typeDecls.add(tnode);
					typeSet.add(tnode);
				} else if (decl.toString().equals("EnumDeclaration")) {
					EnumType tnode = new EnumType(this, decl, modifiers, null);
					parent.add(tnode);
					typeDecls.add(tnode);
					typeSet.add(tnode);
				} else if (decl.toString().equals("AnnotationTypeDeclaration")) {
					AnnotationType tnode = new AnnotationType(this, decl, modifiers, null);
					parent.add(tnode);
					typeDecls.add(tnode);
					typeSet.add(tnode);
				}
			}
		}
		// the first public top level type becomes the main type
		for (Iterator iter = typeDecls.iterator(); iter.hasNext();) {
			TypeNode tn = (TypeNode) iter.next();
			if (tn.isPublic()) {
				if (mainType != null) {
                    if (CodeStyleChecker.checkExtraFlagK) {
						TextToken z = new TextToken("More than one public top level type: " + tn.label()
								+ " and " + mainType.label(), 1);
						z.copyRangeFrom(tn);
						warningsNode.add(z);
					}
				} else {
					mainType = tn;
				}
			}
		}
	}

    /** find a type tree node at the given position or null, if not found */
	public Labeled findTypeAt(int line, int col, boolean describePosition) {
		for (Iterator iter = typeDecls.iterator(); iter.hasNext();) {
			TypeNode tn = (TypeNode) iter.next();
			TypeNode tn2 = tn.findAt(line, col);
			if (tn2 != null) {
				if (describePosition) {
					ClassOrInterfaceInfo t = tn2.findInnermostAt(line, col);
					if (t != null) {
						return t;
					}
				}
				return tn2;
			}
		}
		return null;
	}

}
