/*
 * Reacts to keys typed in the editor ("@", "(", space and ".") and to explicit requests by
 * resolving the identifier chain before the caret into a type. It then opens a completion dialog
 * at the caret and writes the chosen text through the filter bypass or the console document. Dot,
 * parenthesis and local-variable completion share one pattern: build an IdChain, and if it does
 * not resolve, look up import candidates for its last name and retry with the first one. Argument
 * and member lists are filled by background threads while their dialogs show. Argument and
 * annotation dialogs are kept in overlays, newest last, so closeTop and closeAll can cancel them.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Text completion action dispatcher.
 */
public class CompletionManager {
 
    final public boolean verbose = false;
    final EditorContext editor;
    /**
     * Open callback dialogs in the order they were opened, so the last entry is the topmost; both
     * close methods cast entries to Callback, so every element must be one.
     */
    final ArrayList overlays = new ArrayList();


    /**
     * Creates a completion manager for the given editor.
     */
    public CompletionManager(EditorContext ed) {
        this.editor = ed;
    }
    
    /**
     * Cancels and removes every open overlay, walking from the newest to the oldest.
     */
    public void closeAll() {
        int n = overlays.size();
        for (int i=n-1;i>=0;i--) {
            Callback cb = (Callback)overlays.get(i);
            cb.cancel();
            overlays.remove(cb);
        }
    }
    
    /**
     * Cancels and removes only the most recently added overlay; with an empty list nothing
     * happens.
     */
    public void closeTop() {
        int n = overlays.size();
        if (n>0) {
            Callback cb = (Callback)overlays.get(n-1);
            cb.cancel();
            overlays.remove(cb);
        }
    }
    
    /**
     * Opens the import completion dialog. With jump set it sits just below the caret line, and an
     * accepted result in an editable pane inserts the template name at offset and adds the import
     * held in the template text. Without jump, nothing is inserted here. Any exception, such as a
     * bad offset, is printed and swallowed.
     */
    public void showPopup(SourceNode node, ConsoleDocument sheet, int offset, boolean decorate, String aux, boolean jump, String p2) {
        try {
            Rectangle r = editor.getEditorPane().modelToView(offset);
            Point p = editor.getEditorPane().getLocationOnScreen();
            
            // Zeroing the caret rectangle anchors the dialog at the pane's top-left screen corner,
            // still shifted down by one font size.
            if (!jump) r.setLocation(0, 0);
            ImportCompletionDialog dialog = new ImportCompletionDialog(true,
                AppContext.getMainFrame(), p2, p.x + r.x,
                p.y + r.y + editor.getEditorPane().getFont().getSize(),
                editor.getEditorPane().getDocument(), offset, decorate, aux, !jump);
            
            if (!dialog.isCancelled() && jump && editor.getEditorPane().isEditable()) {
                CodeTemplate t = dialog.getResult();
                sheet.insertText(t.getName(), offset);
                if (t.getText() != null) {
                    CodeCompletion.addImport(t.getText(), editor.getDocument(), editor.getCurrentSource());
                }
            }
        } catch(Exception dex) { dex.printStackTrace(); }
    }
    
    /**
     * Inserts a dot at offset without looking at the surrounding text; only a null or non-editable
     * node stops it, and insertion errors are printed.
     */
    public void insertDotIfNeeded(SourceNode node, ConsoleDocument sheet, int offset) {
        if (node == null) return;
        if (!node.isEditable()) return;
        try {
            sheet.insertText(".", offset);
        } catch(Exception x) { x.printStackTrace(); }
    }
    
    /**
     * Declares a variable for the expression that ends at the caret: "final Type name = " goes
     * before the expression, the type being resolved from its identifier chain and the name its
     * simple name with a lower-case first letter.
     */
    public void createVariable(SourceNode node, ConsoleDocument sheet, int offset) {
        ChainSource chain = NameUtil.chainAt(sheet, offset, "this");
        IdChain id = new IdChain(chain, node, sheet, offset, ".", ClassLoaderSource.create(), null);
        ElementRef last = id.lastElement();
        // The type comes from the chain's last element; an invalid chain or an element with no
        // resolved type yields null, which ends with only a status-bar message.
        String type = (id.isValid() && last != null && last.resolvedType != null) ? last.resolvedType.getName() : null;
        if (type == null) {
            AppContext.getWorkspace().getStatusBar().showMessage("Cannot resolve the type of the expression at the caret", false, null);
            return;
        }
        String simple = NameUtil.simpleTypeName(type);
        String name = NameUtil.simpleName(simple);
        // Lower-cases the first letter, e.g. "Widget" becomes "widget"; an empty name would fail
        // here.
        name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        // A name equal to the type (as when the type already starts in lower case, e.g. "int") or
        // a keyword gets a leading underscore, giving "_int".
        if (name.equals(simple) || NameUtil.isKeyword(name))
            name = "_" + name;
        // Any "[]" left in the name becomes "s". The text goes at the chain's start offset, so the
        // existing expression becomes the initializer, not at the caret offset.
        sheet.insertText("final " + simple + " " + name.replace("[]", "s") + " = ", chain.startOffset);
    }

    /**
     * Builds one list for a local-variable popup, in this order: variables visible at the caret
     * line, then types matching the partial identifier, then members of the chain's resolved type,
     * or of the enclosing class when the chain has no element. It returns early when the node has
     * no source model. After the dialog closes, an editable pane receives the selection and any
     * extra insert text.
     */
    public void showLocalVariablesCompletion(SourceNode node, ConsoleDocument sheet, int offset) {
        final SourceModel r = node.getSourceModel();
        if (r == null) return;
        ChainSource detectedIdentifier = NameUtil.chainAt(sheet, offset, "this");
        final ClassLoaderSource db2 = ClassLoaderSource.create();
        IdChain id = new IdChain(detectedIdentifier, node, sheet, offset, ".", db2, null);
        // An unresolved chain whose last name matches importable types is rebuilt with the first
        // sorted candidate; exactly one match is also reported as a missing import.
        if (!id.isValid()) {
            if (id.lastElement() != null) {
                List cu = listImportCandidates(node, id.lastElement().getName());
                if (cu != null) {
                    if (cu.size() == 1) {
                        AppContext.getWorkspace().getStatusBar().showMessage("Missing import: " + ((SourceNode)cu.get(0)).getQualifiedName(), false, Icons.tableIcon);
                    }
                    if (cu.size() > 0) {
                        id = new IdChain(detectedIdentifier, node, sheet, offset, ".", db2, 
                            ((SourceNode)cu.get(0)).getQualifiedName());
                    }
                }
            }
        }
        final IdChain id2 = id;
        // identify partial identifiers into variable blocks
        int[] lca = DocumentUtils.getLineAndColumn(sheet, offset);
        ParseNode pe = TreeUtil2.findRawNode(r.getParseTree(), lca[0], lca[1]);
        List<Parameter> parms = new ArrayList();
        TreeUtil2.collectVariables(pe, lca[0], parms);
        List list = new ArrayList();
        Set tips = new HashSet();
        for(Parameter rj : parms) {
            // Names already listed are skipped, so when two variables share a name, e.g. two "i",
            // only the first collected one is shown.
            if (tips.contains(rj.name)) continue;
            list.add(AttributeCompletionItem.variableItem(rj.name, rj.type));
            tips.add(rj.name);
        }
        String id4 = detectedIdentifier.identifier;
        // A non-empty partial identifier adds every type candidate found for it; an empty one adds
        // none.
        if (id4.length() > 0) {
            AppContext.log("invalid resolver, looking for " + id4);
            List lac = StaticImportResolver.findCandidates(id4);
            int nd = lac.size();
            for(int i=0;i<nd;i++) {
                AttributeCompletionItem d2 = AttributeCompletionItem.fromPackageClass((SourceNode)lac.get(i), id4);
                list.add(d2);
            }
        }
        String ti = node.getQualifiedName();
        // With a chain element, the member type is its resolved name, which typeNameOf returns as
        // null for primitives, and then no members are added.
        if (id2.lastElement() != null) {
                ti = typeNameOf(node, id2.lastElement(), db2);
        }
        StringBuilder sb = new StringBuilder();
        if (ti != null) {
            // The lister may write into sb; when it is non-empty it appears in angle brackets in
            // the dialog title.
            List<AttributeCompletionItem> f3 = MemberLister.listClassMembers(db2, ti, null, true, true, true, false, sb);
            list.addAll(f3);
        }
        try {
            Rectangle r2 = editor.getEditorPane().modelToView(offset);
            Point p = editor.getEditorPane().getLocationOnScreen();
            AttributeCompletionDialog dialog = new AttributeCompletionDialog(
                AppContext.getMainFrame(),
                (int)(p.getX() + r2.getX()),
                (int)(p.getY() + r2.getY() + editor.getEditorPane().getFont().getSize()),
                sheet, offset, "Local variables completion (+ "+ti+(sb.length()>0?"<"+sb+">":"")+")", false);
            dialog.setItems(list);
            dialog.addNewInstanceButton();
            dialog.setVisible(true);
            // The dialog's results are read after setVisible returns. The insert text goes to the
            // same offset after the selection is written, so it ends up in front of it.
            String toImp = dialog.getInsertText();
            int sx = dialog.selectedIndex;
            if (editor.getEditorPane().isEditable()) {
                sheet.insertText(dialog.getSelectedText(), offset);
                if (toImp != null && toImp.length() > 0) {
                    sheet.insertText(toImp, offset);
                }
                // A non-zero selectedIndex moves the caret back that many characters from where
                // the insertions left it.
                if (sx != 0) {
                    int cp = editor.getEditorPane().getCaretPosition();
                    editor.getEditorPane().setCaretPosition(cp - sx);
                }
            }     
        } catch(Exception dex) { dex.printStackTrace(); }
    }
     
    /**
     * Handles a typed "@". Inside a string it is written plainly. Otherwise a completion dialog
     * opens, told whether the caret is in a comment and whether the text before it ends with "{"
     * or "//", and the chosen template name (or "@" on cancel) replaces the typed range. Returns
     * the text that was written.
     */
    public String handleAtSign(DocumentFilter.FilterBypass fb, int offset, int length, AttributeSet aset) throws BadLocationException {
        Document doc = editor.getEditorPane().getDocument();
        boolean ins = false;
        int len = 0;
        String confirmed = "@";
        String aux = "";
        // Runtime failures while reading the text are ignored, leaving ins false and aux empty, so
        // the dialog opens as if in plain code.
        try {
            String txt = doc.getText(0, offset);
            if (NameUtil.isInString(txt, offset)) {
                fb.replace(offset, length, "@", aset);
                return "@";
            }
            ins = NameUtil.isInComment(txt, offset);
            if (txt.endsWith("{")) aux = "{";
            if (txt.endsWith("//")) aux = "//";
        } catch(RuntimeException rex) { }
         
        try {
             Rectangle r = editor.getEditorPane().modelToView(offset);
             Point p = editor.getEditorPane().getLocationOnScreen();
             CompletionDialog dialog = new CompletionDialog(ins, AppContext.getMainFrame(), (int)(p.getX() + r.getX()),
                (int) (p.getY() + r.getY() + editor.getEditorPane().getFont().getSize()),
                editor.getEditorPane().getStyledDocument(),
                offset, aux);
                
            CodeTemplate insert = null;
            String toImport = null;
            
            // The template is taken only when isCancelled() is false. Otherwise the plain "@" is
            // inserted.
            if (!dialog.isCancelled()) {
                insert = dialog.getInsertionText();
                confirmed = insert.getName();
                toImport = insert.getText();
            }
            fb.replace(offset, length, confirmed, aset); 
            // The import named by the template text is added only after the template name has been
            // written, and only when a template was chosen.
            if (toImport != null) {
                CodeCompletion.addImport(toImport, editor.getDocument(), editor.getCurrentSource());
            }
            return confirmed;
        } catch(Exception dex) { throw dex; }
    }
        
     /**
      * Handle key input for arguments completion. The last typed character should be an
      * opening parenthesis when this method is called.
      */
     public String handleOpenParen(SourceNode node, DocumentFilter.FilterBypass fb, int offset, int len, AttributeSet aset) throws BadLocationException {
         // In strings and comments the parenthesis is written plainly and no resolution runs.
         if (isInStringOrComment(offset)) {
             try {
                 fb.replace(offset, len, "(", aset);
             } catch(Exception dex) { dex.printStackTrace(); }
             return "(";
         }
         StyleSheet sheet = editor.getDocument();
         final ClassLoaderSource db2 = ClassLoaderSource.create();
         ChainSource detectedIdentifier = NameUtil.chainAt(sheet, offset, null);
         // Same resolve-then-retry-with-first-import-candidate step as the dot and local-variable
         // handlers, but with "(" as the separator.
         IdChain idchain = new IdChain(detectedIdentifier, node, sheet, offset, "(", db2, null);
         if (!idchain.isValid()) {
             if (idchain.lastElement() != null) {
                 List cu = listImportCandidates(node, idchain.lastElement().getName());
                 if (cu != null) {
                     if (cu.size() == 1) {
                         AppContext.getWorkspace().getStatusBar().showMessage("Missing import: " + ((SourceNode)cu.get(0)).getQualifiedName(), false, Icons.tableIcon);
                     }
                     if (cu.size() > 0) {
                         idchain = new IdChain(detectedIdentifier, node, sheet, offset, "(", db2, 
                             ((SourceNode)cu.get(0)).getQualifiedName());
                     }
                 }
             }
         }
         final IdChain idchain2 = idchain;
         String id = detectedIdentifier.identifier;
 
        AppContext.log("\n===== Arguments resolver =====:\n"
            + "id>>> " + idchain + " <<<");
         final String okisi = "(";
         String pre = detectedIdentifier.getPrefix();
        
        // handle annotation attributes completion
        if ("@".equals(pre)) {
            String toIns = okisi;
            try {
                // The parenthesis is written first, then the annotation class is resolved. A
                // resolved class opens an argument overlay tracked in overlays, and focus returns
                // to the editor so typing can go on. Failures are printed and "(" is still
                // returned.
                fb.replace(offset, len, toIns, aset);
                Class cz = idchain.resolveClass(idchain.lastElement());
                if (cz != null) {
                    Rectangle r2 = editor.getEditorPane().modelToView(offset);
                    Point p2 = editor.getEditorPane().getLocationOnScreen();
                    JavaDocDialog f2 = new JavaDocDialog(cz,
                        "Annotation arguments completion for "+cz.getName(),
                        AppContext.getMainFrame(), (int)(p2.getX() + r2.getX())-50,
                        (int)(p2.getY() + r2.getY() + editor.getEditorPane().getFont().getSize())+5, this, offset);
                    overlays.add(f2);
                    editor.getEditorPane().requestFocus();
                }  
            } catch(Exception dex) { dex.printStackTrace(); }
            return toIns;
        }

         // A resolved chain opens an argument dialog, registers it as an overlay and starts a
         // lower-priority thread that fills it from the last element, so the editor is not held up
         // while the list is built.
         if (idchain != null && idchain.isValid()) {
             ElementRef lastRef = idchain.lastElement();
             Rectangle r = editor.getEditorPane().modelToView(offset);
             Point p = editor.getEditorPane().getLocationOnScreen();
             ArgumentsDialog dialog = new ArgumentsDialog("Arguments completion",
                AppContext.getMainFrame(), (int)(p.getX() + r.getX())-50,
                (int) (p.getY() + r.getY() + editor.getEditorPane().getFont().getSize())+5, this, offset);
             overlays.add(dialog);
             editor.getEditorPane().requestFocus();
            Thread thr = new ArgumentCompletionThread(this, lastRef, db2, dialog, idchain2);
            thr.setName("AttributesCompletion:names");
            thr.setPriority(Thread.NORM_PRIORITY - 1);
            thr.start();
         } else {
             System.out.println("opening parenthesis was no resolved");
         }
 
        // Both the resolved and the unresolved paths end by writing the parenthesis.
        fb.replace(offset, len, okisi, aset);
        return okisi;
     }

    /**
     * Handles a typed space. Right after "import" or "import static", outside strings and
     * comments, an import dialog opens: accepting writes the template name in place of the space,
     * and cancelling resets its table and writes a plain space. Everywhere else a plain space is
     * written. Returns the text written.
     */
    public String handleSpace(DocumentFilter.FilterBypass fb, int offset, int length, AttributeSet aset) throws BadLocationException {
        String confirmed = "";
        boolean jump = false;

        // Needs offset >= 6, so "import" is detected also when it starts at position 0. With the
        // caret at 10, characters 4 to 9 are compared.
        if (offset >= 6) {try {if (editor.getDocument().getText(offset-6, 6).equals("import")) jump = true; } catch(Exception dex) { dex.printStackTrace(); }}
        
        // "import static" ends in "static", so the first test misses it and it needs its own
        // 13-character test; with the caret at 20, characters 7 to 19 are compared.
        try {if (offset >= 13 && editor.getDocument().getText(offset-13, 13).equals("import static")) jump = true;} catch(Exception dex) {dex.printStackTrace();}

        if (jump && isInStringOrComment(offset)) {
            final String okisi = " ";
            fb.replace(offset, length, okisi, aset);
            return okisi;
        }
        
        if (!jump) {
            try {
                confirmed = " ";
                fb.replace(offset, length, confirmed, aset);
            } catch(Exception dex) { dex.printStackTrace(); }
        } else {
            try {
               Rectangle r = editor.getEditorPane().modelToView(offset);
               Point p = editor.getEditorPane().getLocationOnScreen();
               
               ImportCompletionDialog dialog = new ImportCompletionDialog(false,
                     AppContext.getMainFrame(), null, (int)(p.getX() + r.getX()),
                     (int)(p.getY() + r.getY() + editor.getEditorPane().getFont().getSize()),
                     editor.getEditorPane().getDocument(), offset, false, null, false);
               confirmed = "";
               if (!dialog.isCancelled()) {
                   CodeTemplate t = dialog.getResult();
                   confirmed = t.getName();
               } else {
                   dialog.resetTable();
                   confirmed = " ";
               }
               fb.replace(offset, length, confirmed, aset);
            } catch(Exception dex) { dex.printStackTrace(); }
       }
        return confirmed;
    }

    /**
     * Public entry to lookupType; usePackage is passed as its forOverloading flag, which turns on
     * the by-name type search.
     */
    public SourceNode resolveType(SourceNode node, String sname, boolean usePackage) {
        return lookupType(node, sname, usePackage);
    }
    
    /**
     * Returns the candidate types matching the given name, or null when they cannot be looked up.
     */
    public List listImportCandidates(SourceNode node, String name) {
        // A parsed unit holding a value is preferred; otherwise the source model's imports node is
        // searched, and a missing model gives null. Non-null results are sorted in place, so
        // callers that take the first entry take the first in display order.
        if (node.getParsedUnit() != null && node.getParsedUnit().getValue() != null) {
            List candidates = listUnitImportCandidates(node.getParsedUnit(), name, node.getRawPackageName());
            if (candidates != null) SourceSorter.sortForDisplay(candidates);
            return candidates;
        } else {
            final SourceModel renderer = node.getSourceModel();
            if (renderer == null) return null;            
            List candidates = listTreeImportCandidates(renderer.importsNode, name, node.getRawPackageName());
            if (candidates != null) SourceSorter.sortForDisplay(candidates);
            return candidates;
        }
    }

    /**
     * Tries the name as a statically imported member first, and only when forOverloading is set
     * falls back to a by-name type search; returns null when neither finds a type.
     */
    private SourceNode lookupType(SourceNode node, String sname, boolean forOverloading) {
        if (sname.indexOf('$') > 0) {

        }        
        SourceNode s = StaticImportResolver.resolveMember(node, sname);
        if (s != null) return s;
        if (forOverloading) {
            s = StaticImportResolver.findTypeByName(sname, true, true);
        }
        return s;
    }
    
     @Deprecated
     private List listTreeImportCandidates(SourceNode3 root, String s1, String ty) {
         if (root != null) {
             return StaticImportResolver.findImportCandidates(root, s1, ty);
         } else return null;
     }
     
     
     private List listUnitImportCandidates(ValueHolder v, String s1, String aux) {
         // A holder that is null or holds no value gives null.
         if (v == null || v.getValue() == null) return null;         
         return StaticImportResolver.findImportCandidates(v, s1, aux);
     }
     
     /**
      *  Determine wheter a text offset is enclosed inside a comment block or a string literal
      */
     private boolean isInStringOrComment(int offset) {
         // Only the text before offset is scanned; any exception while reading it makes the offset
         // count as plain code.
         ConsoleDocument sheet = editor.getDocument();
         try {
             String txt = sheet.getText(0, offset);
             if (NameUtil.isInString(txt, offset)) return true;
             if (NameUtil.isInComment(txt, offset)) {
                return true;
             }
         } catch(Exception dex) { }
         return false;
     }
     
     /**
      * Resolve a type of an element of the IdChain
      */
    public String typeNameOf(SourceNode node, ElementRef lastRef, ClassLoaderSource db2) {
        if (lastRef.getArrayDepth() > 0) {
            return "java.lang.Object";
        } else {
            if (lastRef.primitive) return null;
            if (lastRef.boundClass != null) {
                if (lastRef.boundClass instanceof Class) {
                    return ((Class)lastRef.boundClass).getName();
                } else System.out.println("UNKN::" + lastRef.boundClass.getClass());
            }
            SourceNode kw = lastRef.resolvedType.typeElement;
            if (kw != null) return kw.getQualifiedName();
            String resolvedName = lastRef.getResolvedName();            
            if (resolvedName != null && resolvedName.indexOf('$') > 0) return resolvedName;
            AppContext.log("Try to locate type "+resolvedName);
            if (resolvedName != null) {
                SourceNode node3 = lookupType(node, resolvedName, false);
                if (node3 != null) return node3.getQualifiedName();
                if (lastRef.boundClass == null) {
                    return resolvedName;
                } else {
                    return null;
                }
            }
            return null;
         }
    }
     
    /**
     * Handles a typed dot: shows the member completion for the expression before it
     * and returns the inserted text.
     */
    public String handleDot(SourceNode node, DocumentFilter.FilterBypass fb, int offset, int length, AttributeSet aset) throws BadLocationException {
         StyleSheet sheet = editor.getDocument();
         // Inside strings and comments the dot is written plainly and returned at once.
         if (isInStringOrComment(offset)) {
             try {
                 fb.replace(offset, length, ".", aset);                 
                 return ".";
             } catch(Exception dex) { dex.printStackTrace(); }
         }
         boolean json = false;
         String ty = null;
         String rawTy = null;
         int pn = 0;
         final ClassLoaderSource db2 = ClassLoaderSource.create();

         int[] loc = null;
         try {
             loc = DocumentUtils.getLineAndColumn(sheet, offset);
             DotCompletion dotc = new DotCompletion(db2, node, sheet, loc);
             // A partial result fixes the type directly. pn = 1 then skips chain resolution, which
             // leaves idchain null and lastRef null.
             if (dotc.isPartial()) {
                 ty = dotc.getResult();
                 json = false;
                 rawTy = "String";
                 System.out.println("JAPA Resolved " + ty);
                 pn = 1;
             }
         } catch(Exception dex) { dex.printStackTrace(); }
         ChainSource detectedIdentifier = NameUtil.chainAt(sheet, offset, null);
         
         System.out.println("javaident before: " + detectedIdentifier);
         IdChain idchain = null;
         // The chain is built only when no partial result fixed the type; it is retried with the
         // first import candidate, as in the other handlers.
         if (pn == 0) {
             idchain = new IdChain(detectedIdentifier, node, sheet, offset, ".", db2, null);
             if (!idchain.isValid() && idchain.lastElement() != null) {
                 List<SourceNode> cu = listImportCandidates(node, idchain.lastElement().getName());
                 
                 if (cu != null) {
                     if (cu.size() == 1) {
                         AppContext.getWorkspace().getStatusBar().showMessage("Missing import: " + cu.get(0).getQualifiedName(), false, Icons.tableIcon);
                     }
                     if (cu.size() > 0) {
                        idchain = new IdChain(detectedIdentifier, node, sheet, offset, ".", db2, 
                            cu.get(0).getQualifiedName());
                     }
                 }
             }
             AppContext.log("\n=== ID resolver: " + idchain + "\n");
         }
         ElementRef lastRef = null;
         String id = ".";
         boolean sti = false;
         boolean sameClass = false;
         boolean samePckg = false;
         boolean inh = false;
         // qui is set when the chain follows the "new" keyword and is passed on to the filling
         // thread.
         boolean qui = detectedIdentifier != null && detectedIdentifier.getContextKeyword().equals("new");
         
         if (pn != 0) {
             lastRef = null;
         } else if (idchain.isValid() && idchain.lastElement() != null) {
             lastRef = idchain.lastElement();                
             rawTy = lastRef.getTypeParams();
                
             // For a class reference, sti is set when the reference is not complete.
             if (lastRef.getKind() == SymbolKind.Class) {
                 sti = !lastRef.complete;
             }
             // Arrays switch the popup to the "Array completion" title; primitives have no
             // members, so the dot is written plainly and no popup opens.
             if (lastRef.getArrayDepth() > 0) {
                 json = true;
                 ty = "java.lang.Object";
             } else if (lastRef.primitive) {
                 fb.replace(offset, length, ".", aset);
                 return ".";
             }
             // For arrays typeNameOf also returns java.lang.Object, so the array case keeps its
             // type; in other cases ty may become null here, which skips the popup.
             ty = typeNameOf(node, lastRef, db2);
             SourceNode typeNode = lastRef.resolvedType.typeElement;
             
             // is the this or super keyword?
             String ak = idchain.expression.identifier;
             if (ak.endsWith("this") || ak.endsWith("super") || ak.startsWith("super.") || ak.startsWith("this.")) {
                 sameClass = true;
                 inh = true;
                 samePckg = true;
             }
         } else {
             lastRef = null;
         }
         
         String ins = null;
         int sx = 0;
         
         if (ty != null) {
             String pname = null;             
             String ti = ty;
             SourceNode typeNode = null;
             Class sourceClass = null;
             
             // Both branches with a lastRef take its resolved source element; without one, the
             // type name is looked up as an exact type.
             if (lastRef != null && lastRef.getKind() == SymbolKind.PackageNameFragment) {
                typeNode = lastRef.resolvedType.typeElement;
             } else if (lastRef != null && (lastRef.resolvedType.typeElement != null)) {
                typeNode = lastRef.resolvedType.typeElement;
             } else {
                typeNode = StaticImportResolver.findExactType(ti);
             }
             // package fragments leave the package name unknown
             if (lastRef == null || lastRef.getKind() != SymbolKind.PackageNameFragment) {
                 // Loading can throw an Error as well as an Exception; both are printed so the
                 // popup still opens without a loaded class.
                 try {                
                    sourceClass = db2.loadClass(ti);
                 } catch(Exception dex) { dex.printStackTrace(); 
                 } catch(Error dex) { dex.printStackTrace(); }
                 // The package comes from the source type if known, otherwise from the loaded
                 // class; with neither it stays null.
                 if (typeNode != null) {
                    pname = typeNode.getRawPackageName();
                } else if (sourceClass != null) {
                    pname = ReflectionUtils.packageOf(sourceClass);
                    if (pname == null) {
                        System.out.println("Null package name for " + sourceClass);
                    }
                }
            }
            
             // Access flags only widen here. The same qualified name means the same class, which
             // also counts as inherited, and an unknown package counts as the same package.
             // Example: ti "a.B" typed inside class a.B of package "a" sets all three flags.
             if (!sameClass) {
                 sameClass = ti.equals(node.getQualifiedName());
             }
             if (!inh) inh = sameClass;
             if (!samePckg) {
                 if (pname != null) samePckg = pname.equals(node.getRawPackageName());
                 else samePckg = true;
             }
             
             String tp = rawTy;
             
             Rectangle r = editor.getEditorPane().modelToView(offset);
             Point p = editor.getEditorPane().getLocationOnScreen();
             boolean showNoPrivate = false;
             // Private members are hidden only for a resolved source type in another package,
             // outside the current class and its inheritance, whose key differs from that of the
             // current class.
             if (lastRef != null && !samePckg && !inh && !sameClass && (lastRef.resolvedType.typeElement != null) && !NameUtil.keyOf(lastRef.resolvedType.getName()).equals(NameUtil.keyOf(node.getQualifiedName()))) {
                showNoPrivate = true;
             }
             AttributeCompletionDialog dialog = new AttributeCompletionDialog(
                 AppContext.getMainFrame(),
                 (int) (p.getX() + r.getX()),
                 (int) (p.getY() + r.getY() + editor.getEditorPane().getFont().getSize()),                 
                 sheet, offset, (json) ? "Array completion" : ti + ((tp != null) ? " <" + tp + ">" : ""), showNoPrivate);
                    
             SourceNode rootNode = typeNode;
             
             final String ti2 = ti;
             final boolean samePckg2 = samePckg;
             final boolean sameClass2 = sameClass;
             final boolean inh2 = inh;
             final boolean sti2 = sti;
             final boolean json2 = json;
             final boolean qui2 = qui;
             dialog.addCreateButton();

            // The thread fills the dialog with members of the type while setVisible below shows
            // it; the dialog's results are read only after setVisible returns.
            Thread thr = new DotCompletionThread(this, json2, db2, rootNode, dialog, qui2, ti2, tp, sameClass2, inh2, samePckg2, sti2);
            thr.setName("AttributesCompletion:names");
            thr.setPriority(Thread.NORM_PRIORITY-1);
            thr.start();
             dialog.setVisible(true);
             // The selection is appended to the dot: if getSelectedText returns "size", the typed
             // range is replaced by ".size".
             id = "." + dialog.getSelectedText();
             ins = dialog.getInsertText();
             sx = dialog.selectedIndex;
         } else {
             AppContext.log("no type for "+ty);
         }
         // Without a type, id is still ".", so a plain dot is written.
         fb.replace(offset, length, id, aset);
         if (ins != null) {
             // Extra insert text is written after the dot, at the start of the detected
             // identifier, so it lands in front of the whole expression; the change tracker is
             // told of the edit, and null is returned without the caret adjustment.
             int insertOffset = offset;
             if (detectedIdentifier != null) insertOffset = detectedIdentifier.startOffset;
             fb.replace(insertOffset, 0, ins, aset);
             this.editor.getChangeTracker().onEdit(offset);
             System.out.println("update manually styler in CMan (spec="+ins+")");
             return null;
         }
         // A non-zero selectedIndex moves the caret back that many characters.
         if (sx != 0) {
             int cp = editor.getEditorPane().getCaretPosition();
             editor.getEditorPane().setCaretPosition(cp-sx);
         }
         return id;
    }

}
