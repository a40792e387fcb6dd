/*
 * Builds and shows the editor's right-click popup for the clicked text position. It chooses items
 * from three sources: the selection or word under the mouse, the outline node at that line and
 * column, and an identifier chain parsed from the document. Candidate items are gathered into
 * import, wizard, documentation and navigation lists and then added to the menu in that order. The
 * import and wizard lists go into a submenu once they hold more than two items. Chosen items act
 * through listener objects built with this builder and the values captured while the menu was
 * built, so nothing changes until the user picks an item. A set of sources already offered for
 * navigation keeps the similar-named types submenu from repeating them.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

public final class ContextMenuBuilder {
  /**
   * Editor context that supplies the text pane, the current source, the word lookup and the
   * completion manager used throughout menu building.
   */
  final EditorContext host;

  public ContextMenuBuilder(EditorContext host) {
    this.host = host;
  }

  /**
   * Builds a fresh popup for one mouse event and shows it over the editor pane at the event's
   * coordinates. Offsets computed from the pane are read back from sheet, so both are expected to
   * describe the same text.
   */
  void showPopupMenu(final MouseEvent event, final StyleSheet sheet) {
    // create a new popup menu
    JPopupMenu menu = new JPopupMenu();

    // get the editor component
    final JTextPane pane = host.getEditorPane();

    // get the current source
    SourceNode current = host.getCurrentSource();

    // convert to editor space
    final int editorIndex = host.getEditorPane().viewToModel(event.getPoint());

    // get selection or word
    final String selected = host.getSelectionOrWordAt(editorIndex);

    // In extend mode the menu starts with web lookups for the selection. The copy, paste, history,
    // bookmark, highlight-all and debug items are left out.
    final boolean extend = SwingUtils.isExtendSelection(event);

    // Web lookups need text to look up, so a null selection skips them even in extend mode.
    if (extend && selected != null) {
      SwingUtils.addPopupSeparator(menu);

      final JMenuItem openAsUrlItem = new JMenuItem("Open as url",
          Icons.highlightTextIcon);
      menu.add(openAsUrlItem);
      openAsUrlItem.addActionListener(new OpenUrlAction(this, selected));

      final JMenuItem objItem = new JMenuItem("Search in Wikipedia",
          Icons.highlightTextIcon);
      menu.add(objItem);
      objItem.addActionListener(new OpenWikiAction(this, selected));

      final JMenuItem dictItem = new JMenuItem("Search in Wiktionary",
          Icons.highlightTextIcon);
      menu.add(dictItem);
      dictItem.addActionListener(new OpenWiktionaryAction(this, selected));

      JMenuItem googleItem = new JMenuItem("Search in Google",
          Icons.highlightTextIcon);
      menu.add(googleItem);
      googleItem.addActionListener(new GoogleSearchListener(this, selected));

      JMenuItem strExplorer = new JMenuItem("Explore string");
      menu.add(strExplorer);
      strExplorer.addActionListener(new ShowHelpListener(this, selected));
    }

    // add misc
    if (!extend) {

      if (selected != null) {
        // add copy menu item
        JMenuItem copy = new JMenuItem("Copy");

        // add stats to the tips
        StringBuilder strBuff = new StringBuilder();

        int length = selected.length();

        // The tooltip always states the length. A word count is added only above 10 characters and
        // a line count only above two lines. Example: "ab\ncd" is 5 chars with one newline, so
        // numLines is 2 and the tooltip reads just "5 chars".
        strBuff.append(length + " chars");

        if (length > 10) {
          strBuff.append(", " + TextUtil.countWords(selected) + " words");
        }

        // The line count is the newline count plus one, so text without a newline counts as a
        // single line.
        int numLines = TextUtil.countChar(selected, '\n') + 1;

        if (numLines > 2) {
          strBuff.append(", " + numLines + " lines");
        }

        copy.setToolTipText(strBuff.toString());
        copy.setAccelerator(KeyboardShortcuts.copyKey);

        menu.add(copy);
        // The listener receives the selection captured now, not whatever is selected when the item
        // is clicked.
        copy.addActionListener(new ClipboardListener(this, selected));
      }

      // add paste menu item
      JMenuItem paste = new JMenuItem("Paste");
      paste.setAccelerator(KeyboardShortcuts.pasteKey);

      // Paste and the paste history are offered only for an editable pane. The paste item is
      // created either way but is never added otherwise.
      if (pane.isEditable()) {
        menu.add(paste);
        paste.addActionListener(new PasteTextListener(this, pane, sheet));

        // get the history
        List<String> pasteHistory = Clipboard2.getInstance().getHistory();

        // add a history menu
        if (pasteHistory.size() > 0) {
          // The history submenu exists only when the clipboard history is non-empty, and it then
          // lists every entry.
          JMenu historyMenu = new JMenu("Paste History");
          menu.add(historyMenu);

          if (pane.isEditable()) {
            JMenuItem pasteAll = new JMenuItem("Paste explorer");
            historyMenu.add(pasteAll);
            historyMenu.addSeparator();
            pasteAll.addActionListener(new EditorListener2(this, sheet, pane));
          }

          // add the entries
          for (String pasteText : Clipboard2.getInstance().getHistory()) {
            // Labels are shortened in the middle to 70 characters, but the listener still inserts
            // the full history text.
            JMenuItem pasteMenuItem = new JMenuItem(""
                + TextUtil.abbreviateMiddle(pasteText, 70));
            historyMenu.add(pasteMenuItem);
            pasteMenuItem.addActionListener(new InsertTextListener(this,
                sheet, pasteText, pane));
          }
        }
      }

      SwingUtils.addPopupSeparator(menu);
    }

    // line holds the line at index 0 and the column at index 1. It feeds the outline lookup and
    // the bookmark item. dotIdEnd marks where the dotted identifier around the click ends and is
    // the position the chain parsing works from.
    int[] line = DocumentUtils
        .getLineAndColumn(sheet, editorIndex);

    // find dotted-id end
    int dotIdEnd = DocumentUtils.findIdentifierEnd(
        sheet, editorIndex);

    // a list of popup items
    List<JMenuItem> importItems = new ArrayList<JMenuItem>(), wizardItems = new ArrayList<JMenuItem>(), navigationItems = new ArrayList<JMenuItem>(), docItems = new ArrayList<JMenuItem>();

    // Sources already offered as navigation items are collected here. They are removed from the
    // similar-named type results further down.
    Set<SourceNode> excluded = new HashSet<SourceNode>();

    // Reorganize imports is offered only when the selection passes the class-name check and the
    // pane can be edited.
    if (selected != null && ClassViewer.isValidClassName(selected) &&
        pane.isEditable()) {
      JMenuItem reorganize = new JMenuItem("Reorganize imports",
          Icons.tableIcon);
      reorganize.setToolTipText("Sort them and removes doubles");
      wizardItems.add(reorganize);
      reorganize.addActionListener(new InsertImportAction(this,
          pane, selected, sheet));
    }

    // get the node at the position
    Node2 node = AppContext.getWorkspace().getOutline()
        .findNode(line[0], line[1], host.getCurrentSource());

    if (node != null) {
      // Each action built for the outline node becomes a wizard item. An action without its own
      // icon gets the table icon.
      List<Action> nodeActions = ActionBuilder.buildActions(node, false);

      for (Action action : nodeActions) {
        JMenuItem actionItem = new JMenuItem(action);

        if (actionItem.getIcon() == null) {
          actionItem.setIcon(Icons.tableIcon);
        }

        wizardItems.add(actionItem);
      }

      // For a reference node, return keywords inside its span are highlighted right away while the
      // menu is being built, not when an item is chosen.
      if (node instanceof Reference) {
        // ok, do some sanity checks
        Reference ref = (Reference) node;

        // Concatenating with "" turns the name node into its text. It yields "null" instead of
        // failing when there is no name node.
        String refName = "" + ref.getNameNode();

        // get the selection line
        int selLine = DocumentUtils
            .getLineAndColumn(sheet, editorIndex)[0];

        String selectedWord = DocumentUtils.getIdentifierAt(
            sheet, editorIndex);

        // only highlight if the selected word is part of the reference
        // and the reference starts near the selection line
        if (selectedWord != null
            && refName.contains(selectedWord)
            && Math.abs(selLine - ref.getStartLine()) < 3) {
          highlightReturnKeywords(
              DocumentUtils.getOffsetInLine(sheet, ref.getStartLine(),
                  ref.getStartOffset()),
              DocumentUtils.getOffsetInLine(sheet, ref.getEndLine(),
                  ref.getEndOffset()), pane, sheet);
        }
      }
    }

    // create a resolver for the current source
    ChainSource chainSrc = null;
    // idChain and expanded stay null if parsing throws, which is why every later use checks them.
    IdChain idChain = null;
    SourceNode expanded = null;
    // One class-loader source is shared by both chain builds and by the later loadClass call for
    // the expanded type.
    ClassLoaderSource classLoaderSrc = ClassLoaderSource
        .create();

    // make a resolver
    try {
      // create a context keyword
      chainSrc = NameUtil.chainAt(sheet, dotIdEnd, null);

      // create a chain; the char after the identifier, "(" for a called method
      idChain = new IdChain(chainSrc, current, sheet, dotIdEnd,
          "" + sheet.charAt(dotIdEnd), classLoaderSrc, null);

      // An invalid chain that still has a last element is treated as an unresolved name. Import
      // candidates are looked up by that element's name, and each candidate becomes an Add import
      // item.
      if (idChain.isValid() == false && idChain.lastElement() != null) {
        // look for other candidates first for the eroded chain
        List<SourceNode> candidates = host.completionManager.listImportCandidates(current,
                idChain.lastElement().getName());

        // found type to import
        if (candidates != null && !candidates.isEmpty()) {
          // sort them
          SourceSorter.sortForDisplay(candidates);

          // create import menu items
          for (final SourceNode dnd : candidates) {
            JMenuItem addImp = new JMenuItem("Add import "
                + dnd.getQualifiedName(), Icons.tableIcon);
            addImp
                .setToolTipText("Adding the missing import. Press SHIFT to import the whole package, Ctrl to copy the name to the clipboard.");
            // add to list
            importItems.add(addImp);

            addImp.addActionListener(new AddImportAction(this, dnd));
          }
        }

        // try to resolve with the first candidate
        if (candidates != null && candidates.size() > 0) {
          // The candidates were sorted by sortForDisplay, so get(0) is the first one shown. The
          // chain is rebuilt with that qualified name as its last argument, so the wizards below
          // can work on a resolved type.
          String candidateName = candidates.get(0)
              .getQualifiedName();

          idChain = new IdChain(chainSrc, current, sheet, dotIdEnd,
              "" + sheet.charAt(dotIdEnd), classLoaderSrc,
              candidateName);

        }
      }

      // For a valid chain, the type to expand comes from the last element. Its resolved type
      // element is used when present; otherwise its resolved name is looked up through the
      // completion manager.
      if (idChain.isValid()) {
        System.out.println("valid resolver");

        // get the expanded type
        if (idChain.lastElement() != null) {

          ElementRef ref = idChain.lastElement();

          // ok try to see the resolved type
          if (ref.resolvedType != null
              && ref.resolvedType.typeElement != null) {
            expanded = ref.resolvedType.typeElement;
          } else if (ref.getResolvedName() != null) {
            // try to get the candidate
            expanded = host.completionManager.resolveType(current, ref.getResolvedName(),
                    false);
          }
        }
      } else {
        System.out.println("invalid resolver");
      }
    } catch (Exception noSource) {
      // report the error
      AppContext.report(noSource);
    }

    // add the code wizards
    String ctxKeyword = "new"; // default

    // check if there is a context keyword to determine expand
    // behaviour
    if (chainSrc != null) {
      // If parsing threw, chainSrc is null and the keyword stays "new". Otherwise the chain
      // source's context keyword decides which wizards below apply.
      ctxKeyword = chainSrc.getContextKeyword();
    }

    // diamond is true when the chain source prefix is "<". It is passed on to both
    // member-insertion actions.
    boolean diamond = chainSrc != null
        && chainSrc.prefix.equals("<");

    // get the expanded node
    final SourceNode expandedSnapshot = expanded;

    if (expanded != null) {

      try {
        // The expanded type is loaded as a class through the shared loader. Reflection then
        // decides which wizards fit: interface, abstract methods, enum, map, iterable, enumeration
        // or iterator.
        Class<?> type = classLoaderSrc.loadClass(expandedSnapshot
            .getQualifiedName());

        if (type != null) {
          // Create code to manage is offered only for an interface type whose context keyword ends
          // in "interface".
          if (type.isInterface() && ctxKeyword.endsWith("interface")) {
            // add menu item to create the code to manage it
            final JMenuItem manageItf = new JMenuItem(
                "Create code to manage "
                    + NameUtil
                        .simpleName(expandedSnapshot
                            .getQualifiedName()) + "...",
                Icons.tableIcon);
            manageItf
                .setToolTipText("Creates the code for addXXXListener, removeXXXListener, fireXYZ* methods and place it in the Clipboard.");
            // add to list
            wizardItems.add(manageItf);
            manageItf.addActionListener(new ShowClassAction(this, type));
          }

          // implement abstract meths
          if (pane.isEditable()) {
            // Member insertion needs the keyword "new" or a keyword ending in "implements" or
            // "extends". Implement needs an abstract method. Override also needs a non-interface
            // type and "new" or "extends". Example: a keyword ending in "implements" never gives
            // Override, only Implement if abstract methods exist.
            if (ctxKeyword.equals("new")
                || ctxKeyword.endsWith("implements")
                || ctxKeyword.endsWith("extends")) {
              // class member insertion features
              if (ReflectionUtils.hasAbstractMethod(type)) {
                JMenuItem implAbstract = new JMenuItem(
                    "Implement Abstract Methods Of "
                        + NameUtil.simpleName(expandedSnapshot
                            .getQualifiedName()) + "...",
                    Icons.tableIcon);
                // add to list
                wizardItems.add(implAbstract);
                // add listener
                implAbstract.addActionListener(new InsertMembersAction(this, sheet, editorIndex, expandedSnapshot, diamond, type));
              }

              // override methods
              if (!type.isInterface()
                  && (ctxKeyword.equals("new") || ctxKeyword
                      .endsWith("extends"))) {
                // create menu item
                JMenuItem implAll = new JMenuItem(
                    "Override Methods Of "
                        + NameUtil.simpleName(expandedSnapshot
                            .getQualifiedName()) + "...",
                    Icons.tableIcon);
                // add to list
                wizardItems.add(implAll);
                // add listener
                implAll.addActionListener(new InsertMembersAllAction(this, sheet, editorIndex, expandedSnapshot, diamond, type));
              }
            }

           

            // enum case detector
            if (pane.isEditable()) {
              // Enum types get a switch-code item built from the loaded enum class.
              if (type.isEnum()) {
                JMenuItem enumCase = new JMenuItem(
                    "Insert Code For Switching "
                        + expanded.getQualifiedName(),
                    Icons.tableIcon);
                enumCase
                    .setToolTipText("The code will be inserted after the next {");
                wizardItems.add(enumCase);
                enumCase
                    .addActionListener(new InsertEnumCasesAction(this, sheet, editorIndex, type));
              }

              // add code wizzards for loops
              if (ReflectionUtils.isMap(type)) {
                // A map type gets the entry loop. Because of the else-if, a type that is both a
                // map and iterable gets only this loop. The enumeration and iterator checks are
                // separate, so one type can add several loop items.
                JMenuItem forMap = new JMenuItem(
                    "Iterate Over Map Elements",
                    Icons.tableIcon);
                forMap
                    .setToolTipText("Uses the enhanced java5 for loop. Code will be pasted below.");

                // get the name
                String name = idChain.lastElement()
                    .getName();
                // Map loops default to two Object type parameters, for key and value. The last
                // element's own type parameters replace them when present.
                String typeParams = "Object, Object";

                if (idChain != null
                    && idChain.lastElement() != null
                    && idChain.lastElement()
                        .getTypeParams() != null) {
                  typeParams = idChain.lastElement()
                      .getTypeParams();
                }

                forMap.addActionListener(new InsertMapEntryLoopAction(this, sheet, editorIndex, typeParams, name));

                wizardItems.add(forMap);
              } else if (ReflectionUtils.isIterable(type)) {
                JMenuItem foreach = new JMenuItem(
                    "Iterate Over "
                        + expanded.getQualifiedName(),
                    Icons.tableIcon);
                foreach
                    .setToolTipText("Uses the enhanced java5 for loop. Code will be pasted below.");

                // get the name
                String name = idChain.lastElement()
                    .getName();
                // Element loops default to a single Object type parameter, replaced by the
                // element's type parameters when present.
                String typeParams = "Object";

                if (idChain != null
                    && idChain.lastElement() != null
                    && idChain.lastElement()
                        .getTypeParams() != null) {
                  typeParams = idChain.lastElement()
                      .getTypeParams();
                }

                foreach.addActionListener(new InsertForEachLoopAction(this, sheet, editorIndex, typeParams, name));

                wizardItems.add(foreach);
              }

              if (ReflectionUtils.isEnumeration(type)) {
                JMenuItem enumFor = new JMenuItem(
                    "Enumeration Over "
                        + expanded.getQualifiedName(),
                    Icons.tableIcon);

                // get the name
                String name = idChain.lastElement()
                    .getName();
                String typeParams = "Object";
                if (idChain != null
                    && idChain.lastElement() != null
                    && idChain.lastElement()
                        .getTypeParams() != null) {
                  typeParams = idChain.lastElement()
                      .getTypeParams();
                }

                enumFor.addActionListener(new InsertEnumerationLoopAction(this, sheet, editorIndex, name, typeParams));

                wizardItems.add(enumFor);
              }

              if (ReflectionUtils.isIterator(type)) {
                JMenuItem forItr = new JMenuItem(
                    "Iteration Over "
                        + expanded.getQualifiedName(),
                    Icons.tableIcon);

                // get the name
                String name = idChain.lastElement()
                    .getName();

                String typeParams = "Object";

                if (idChain != null
                    && idChain.lastElement() != null
                    && idChain.lastElement()
                        .getTypeParams() != null) {
                  typeParams = idChain.lastElement()
                      .getTypeParams();
                }

                forItr.addActionListener(new InsertIteratorLoopAction(this, sheet, editorIndex, name, typeParams));

                wizardItems.add(forItr);
              }
            }
          }
        }

      } catch (Error error) {
        // ignore
      } catch (Exception exp) {
        // Exceptions are printed and Errors from the reflection block are ignored. Either way, a
        // failing class load costs only these wizards and the menu still opens.
        exp.printStackTrace();
      }
    }

    // The array loop depends only on the last chain element having array depth above zero. It does
    // not depend on expanded or on class loading.
    try {
      // array loop detector
      if (idChain != null
          && idChain.lastElement() != null
          && idChain.lastElement().getArrayDepth() > 0) {
        // index carries the array depth to the loop action.
        int index = idChain.lastElement().getArrayDepth();

        // get the name
        String arrayName = idChain.lastElement().getName();

        // get the resolved type
        String typeResolvedString = TypeNames.descriptorToName(idChain
            .lastElement().getResolvedName());

        // strip the array
        String typeDeclaration = typeResolvedString
            .endsWith("]") ? NameUtil
            .stripArray(typeResolvedString)
            : typeResolvedString;

        // The element type name is the resolved descriptor converted to a name. It is passed
        // through stripArray only when it ends in "]".
        JMenuItem arrayForLoop = new JMenuItem(
            "Iterate Over Array of " + typeDeclaration + " ",
            Icons.tableIcon);
        wizardItems.add(arrayForLoop);
        arrayForLoop.addActionListener(new InsertArrayLoopAction(this, sheet, editorIndex, index, typeDeclaration, arrayName));
      }

    } catch (Exception ioi) {
      // A failure here is printed, and the array loop item is simply missing.
      ioi.printStackTrace();
    }

    // check if there are any import being generated
    if (!importItems.isEmpty()) {
      // Three or more import items go into an "Add missing import" submenu; one or two are added
      // straight to the menu. Example: three candidates give a submenu.
      if (importItems.size() > 2) {
        JMenu addImports = new JMenu("Add missing import");
        addImports.setIcon(Icons.tableIcon);
        menu.add(addImports);

        for (JMenuItem item : importItems) {
          addImports.add(item);
        }
      } else {
        // add all
        for (JMenuItem item : importItems) {
          menu.add(item);
        }
      }

      SwingUtils.addPopupSeparator(menu);
      importItems.clear();
    }

    // add code wizzards
    if (!wizardItems.isEmpty()) {
      // Same rule for wizards: more than two items go into the "Code Wizards" submenu.
      if (wizardItems.size() > 2) {
        JMenu wizzMenu = new JMenu("Code Wizards");
        wizzMenu.setIcon(Icons.tableIcon);
        menu.add(wizzMenu);

        for (JMenuItem item : wizardItems) {
          wizzMenu.add(item);
        }

      } else {
        // add all
        for (JMenuItem item : wizardItems) {
          menu.add(item);
        }
      }

      SwingUtils.addPopupSeparator(menu);
      wizardItems.clear();
    }

    // With an expanded type, the output cache is searched for its file, using the source's folder
    // flag. Without one, the last chain element's resolved name is tried as a non-folder. Either
    // way an item appears only for a file that exists.
    if (expanded != null) {
      // try to look it up in the javadoc index

      File htmlDoc = AppContext.getCurrentProject()
          .getOutputCache()
          .findFile(expanded.getQualifiedName(),
              expanded.isFolder());

      if (htmlDoc != null && htmlDoc.exists()) {
        JMenuItem openDoc = new JMenuItem("JavaDoc for "
            + NameUtil.simpleName(expanded.getQualifiedName()), Icons.drawIcon);
        openDoc.setToolTipText("in " + htmlDoc);
        docItems.add(openDoc);
        openDoc.addActionListener(new BrowseFileAction(this, htmlDoc));
      }
    } else {
      // also see if there is a known type name

      String typeName = null;
      try {
        // Any exception while reading the resolved name, including when no chain was built, leaves
        // typeName null and skips the lookup.
        typeName = idChain.lastElement().getResolvedName();
      } catch (Exception exp) {
        // ignore
      }

      if (typeName != null) {
        File file = AppContext.getCurrentProject()
            .getOutputCache().findFile(typeName, false);

        if (file != null && file.exists()) {
          JMenuItem openDoc = new JMenuItem("JavaDoc for "
              + NameUtil.simpleName(typeName), Icons.drawIcon);

          openDoc.setToolTipText("in " + file);
          docItems.add(openDoc);

          openDoc.addActionListener(new BrowseFolderAction(this, file));
        }
      }

    }

   

    // The spec link item can be null, and it is added only when one was created.
    JMenuItem javaSpecItem = JavaSpecLinks
        .createMenuItem(selected);

    // add the spec item if there is one
    if (javaSpecItem != null) {
      docItems.add(javaSpecItem);
    }

   

    // Help topics are keyed by the exact selected text. The first array element becomes the
    // tooltip, and the whole array goes to the listener.
    if (selected != null && HelpTopics.topics.containsKey(selected)) {
      String[] info = HelpTopics.topics.get(selected);
      JMenuItem lookup = new JMenuItem("Help for \"" + selected + "\"", StatusIcon.createTextIcon("?"));
      lookup.setToolTipText(info[0]);
      docItems.add(lookup);
      lookup.addActionListener(new OpenUrlAction2(this, info));
    }

    // add all items
    if (docItems.size() > 0) {
      // Documentation items are always added flat, followed by a separator.
      for (JMenuItem item : docItems) {
        menu.add(item);
      }

      SwingUtils.addPopupSeparator(menu);
    }

    // for class goto
    if (expanded != null && expanded != current) {
      // A folder source is labelled as a package, any other as a class.
      String navTxt = (expanded.isFolder() ? "Package " : "Class ")
          + expanded.getQualifiedName();

      // Navigation to the expanded type is offered only when it is not the current source object.
      // The label uses the short label; the tooltip uses the qualified name.
      final JMenuItem navigate = new JMenuItem(
          (expanded.isFolder() ? "Package " : "Class ")
              + expanded.getLabel(), ContextMenuBuilder.createIcon("C"));

      navigate.setToolTipText("GotO " + navTxt);
      navigationItems.add(navigate);

      navigate.addActionListener(new SelectNodeAction(this, expandedSnapshot));
      // Recording it here keeps the same source out of the similar-named types submenu.
      excluded.add(expandedSnapshot);
    }

    // refs navigator
    if (idChain != null) {
      // resolveMember maps the last element to the source that owns it. A null owner adds no
      // navigation items.
      if (idChain.lastElement() != null) {
        // ok
        ElementRef ref = idChain.lastElement();

        // resolve the member's owner source
        final SourceNode owner = idChain.resolveMember(ref);

        // check for resolved nodes
        if (owner != null) {
          // check if also ignored
          if (owner.isIgnored()) {
            // restore it
            final JMenuItem bringOwner = new JMenuItem("Restore "
                + " " + (owner.isFolder() ? "Package " : "Class ") + owner.getLabel(),
                Icons.restoreIcon);
            // An ignored owner gets a Restore item in addition to whichever navigation item
            // follows.
            bringOwner
                .setToolTipText("Restore ignored source in project");

            navigationItems.add(bringOwner);
            bringOwner.addActionListener(new SetNodeVisibilityAction(this, owner));
          }

          // The element kind picks the item. A method gives a Method item with EnableNodeAction. A
          // resolved field other than "this" gives a Field item with DisableNodeAction. Anything
          // else gives owner navigation, but only when the owner is neither expanded nor current,
          // so it never duplicates the Class item above.
          if (idChain.lastElement().getKind() == SymbolKind.Method) {
            // ok create the menu item
            final JMenuItem method = new JMenuItem("Method "
                + ref.getName(), ContextMenuBuilder.createIcon("M"));
            method.setToolTipText("Method " + ref.getName()
                + " in " + owner.getQualifiedName());

            navigationItems.add(method);
            method.addActionListener(new EnableNodeAction(this, owner, ref));
          } else if (idChain.lastElement().getKind() == SymbolKind.Field
              && !ref.getName().equals(
                  "this") && ref.isResolved()) {
            // ok create the menu item
            final JMenuItem subNode = new JMenuItem("Field "
                + ref.getName(), ContextMenuBuilder.createIcon("F"));
            subNode.setToolTipText("Field " + ref.getName()
                + " in " + owner.getQualifiedName());

            // add to nav
            navigationItems.add(subNode);
            subNode.addActionListener(new DisableNodeAction(this, owner, ref));
          } else if (owner != expanded && owner != current) {
            // ok create the menu item
            final JMenuItem subNode = new JMenuItem((owner.isFolder() ? "Package " : "Class ")
                + owner.getLabel(), ContextMenuBuilder.createIcon(owner.isFolder() ? "P" : "T"));
            subNode.setToolTipText("Goto "
                + (owner.isFolder() ? "Package " : "Class ") + owner.getQualifiedName());

            // add to nav
            navigationItems.add(subNode);
            subNode.addActionListener(new ExpandNodeAction(this, owner));
            // The owner joins the excluded set so the similar-named search does not list it again.
            excluded.add(owner);
          }
        }
      } else {
        // Without a last element the whole chain is printed to standard output, and no member
        // navigation is offered.
        System.out.println("last chain elt is null.");
        System.out.println("Full chain: " + idChain.elements);
      }
    }

    if (navigationItems.size() > 0) {
      for (JMenuItem item : navigationItems) {
        menu.add(item);
      }

      SwingUtils.addPopupSeparator(menu);
    }

    final String selectedSmall = selected;
    // charSmall is the character at the clicked offset. It lets the brace items work without a
    // selection.
    final char charSmall = sheet
        .charAt(editorIndex);

    // Selecting "{" or clicking on one offers a jump to the matching closing brace. The separator
    // follows the item.
    if ((selectedSmall != null && selectedSmall.equals("{"))
        || charSmall == '{') {
      JMenuItem expandBlock = new JMenuItem("Ending \"}\"",
          Icons.checkMarkIcon);
      menu.add(expandBlock);
      SwingUtils.addPopupSeparator(menu);

      expandBlock.addActionListener(new HighlightBraceAction(this, sheet, editorIndex, pane));
    }

    if ((selectedSmall != null && selectedSmall.equals("}"))
        || charSmall == '}') {
      // For a closing brace the separator comes before the item. The tooltip shows the paragraph
      // text at the enclosing "{", set only when findEnclosingOffset returns a non-negative
      // offset.
      JMenuItem upItem = new JMenuItem("Opening \"{\"",
          Icons.downArrowIcon);
      SwingUtils.addPopupSeparator(menu);
      menu.add(upItem);
      upItem.addActionListener(new MatchBraceAction(this, sheet, editorIndex, pane));

      // get the current index
      int itemIndx = DocumentUtils.findEnclosingOffset(
          sheet, '{', '}', editorIndex, 0);

      // some tooltip
      if (itemIndx >= 0) {
        String lineText = DocumentUtils.getParagraphText(
            sheet, itemIndx);

        upItem.setToolTipText(lineText);
      }
    }

    // add goto-next/prev items for the selected text
    if (selected != null && selected.length() > 1) {
      // Occurrence and search items need a selection longer than one character. Their labels use
      // the selection shortened in the middle to 70 characters, while the listeners receive the
      // full text.
      final String truncated = TextUtil
          .abbreviateMiddle(selected, 70);

      final JMenuItem nextItem = new JMenuItem("Next \""
          + truncated + "\"", Icons.blueChevronDownStackIcon);
      nextItem
          .setToolTipText("Use Alt+Up for previous, Alt+1 for first and Alt+9 for last");
      nextItem.setAccelerator(KeyboardShortcuts.nextOccurrenceKey);
      menu.add(nextItem);
      nextItem.addActionListener(new GotoNextLineAction(this, selected, editorIndex));

      // prev item
      if (!AppContext.simpleMode) {
        // Simple mode leaves out Previous and First, keeping only Next and the search items.
        JMenuItem prevItem = new JMenuItem("Previous \""
            + truncated + "\"", Icons.blueChevronUpStackIcon);
        prevItem.setAccelerator(KeyboardShortcuts.previousOccurrenceKey);
        menu.add(prevItem);
        prevItem.addActionListener(new GotoPreviousLineAction(this, selected, editorIndex));

        // goto first
        JMenuItem gotoFirst = new JMenuItem("First \""
            + truncated + "\"", Icons.letterCircleIcon(15,
            15, true, "1"));
        gotoFirst
            .setAccelerator(KeyboardShortcuts.searchFirstOccurrenceKey);
        menu.add(gotoFirst);
        gotoFirst.addActionListener(new OpenItemListener(this, selected));
      }

      // add global search
      JMenuItem globalTxtFind = new JMenuItem(
          "Global Search \"" + truncated + "\"",
          Icons.letterCircleIcon(15, 15, true, "G"));
      globalTxtFind
          .setAccelerator(KeyboardShortcuts.globalTextSearchKey);
      SwingUtils.addPopupSeparator(menu);
      menu.add(globalTxtFind);

      // add listener
      globalTxtFind.addActionListener(new RegexSearchListener(this, selected));

      // add a text-find in context
      final SourceNode expandSnap = host.getCurrentSource();

      if (expandSnap != null) {
        // The package search needs a non-empty raw package name. The label shows the package name
        // converted from descriptor form, while the listener gets the raw name.
        String simpleName = expandSnap.getRawPackageName();

        if (simpleName.length() > 0) {
          JMenuItem allInPackage = new JMenuItem(
              "Search \"" + truncated + "\" in "
                  + TypeNames.descriptorToName(expandSnap.getPackageName()),
              Icons.letterCircleIcon(15, 15, true, "P"));

          menu.add(allInPackage);

          // search package things
          allInPackage.addActionListener(new SearchInParentListener(this, selected, expandSnap, simpleName));
        }

        // The usage search is offered only when the current source is a SourceFile.
        if (expandSnap instanceof SourceFile) {
          final SourceFile src = (SourceFile) expandSnap;
          // ok for the class input
          JMenuItem findUsages = new JMenuItem(
              "Search in sources using this source",
              Icons.highlightedDotIcon);
          findUsages
              .setAccelerator(KeyboardShortcuts.searchClassesUsingKey);

          menu.add(findUsages);

          findUsages.addActionListener(new FindUsagesListener(this, src, selected));
        }
      }

      // add some hlight in whole file
      if (!extend) {
        // Highlight All is left out in extend mode.
        JMenuItem highlightAll = new JMenuItem(
            "Highlight All \"" + truncated + "\"",
            Icons.stackedBlocksIcon);
        highlightAll
            .setToolTipText("Press Shift to use tolerant highlight (ignoring indents & spaces)");
        highlightAll
            .setAccelerator(KeyboardShortcuts.highlightOccurrencesKey);
        SwingUtils.addPopupSeparator(menu);
        menu.add(highlightAll);

        highlightAll.addActionListener(new ItemActionListener(this, selected));
      }

      // class lookup
      List<SourceFile> named = AppContext.getProject().projectTree.searchNodes(selected, true, true);
      // Project and library are searched first with the flags shown. Only when both come back
      // empty are looser searches tried. The project is searched with (true, false), then with
      // (false, false) if still empty. The library is searched with (true, false, true) only while
      // the project list is still empty, then with (false, false, true) while the library list is
      // empty.
      List<IndexedClass> namedLibrary = AppContext.getProject().libraryTree.searchClasses(selected, true, true, true);

      if (named.isEmpty() && namedLibrary.isEmpty()) {
        // ok lookup on all statements
        named.addAll(AppContext.getProject().projectTree.searchNodes(selected, true, false));

        // find partial matches
        if (named.isEmpty()) {
          named.addAll(AppContext.getProject().projectTree.searchNodes(selected, false, false));
        }

        // same for API
        if (named.isEmpty()) {
          namedLibrary.addAll(AppContext.getProject().libraryTree.searchClasses(selected, true, false, true));
        }

        // same for API
        if (namedLibrary.isEmpty()) {
          namedLibrary.addAll(AppContext.getProject().libraryTree.searchClasses(selected, false, false, true));
        }
      }

      // remove the ones that are already in exclusion
      named.removeAll(excluded);
      // Already offered sources are removed from both lists, so no type appears twice in the menu.
      namedLibrary.removeAll(excluded);

      // get the source in the current editor,
      // so for example one cannot "Open" an action defined in this very
      // source....
      if (current instanceof SourceFile) {
        named.remove((SourceFile) current);
      } else if (current instanceof IndexedClass) {
        namedLibrary.remove((IndexedClass) current);
      }

      // look for named items
      if (!named.isEmpty() || !namedLibrary.isEmpty()) {

        // The submenu is built only when at least one list still has entries.
        JMenu openThings = new JMenu("Similar named types");
        openThings.setIcon(createIcon("T"));
        SwingUtils.addPopupSeparator(menu);
        menu.add(openThings);

        // add items for project sources
        int counter = 0;
        for (SourceFile src : named) {
          counter++;
          final JMenuItem item = MenuBuilder.sourceItem(src);

          openThings.add(item);

          // listen
          item.addActionListener(new OpenClassListener(this, src));

          // Listing stops after 21 sources. Example: with 30 sources, 21 items are added, then the
          // label "9 more project sources..." and the loop breaks. With exactly 21 sources all are
          // listed and no label is added.
          if (counter > 20 && named.size() - counter > 0) {
            openThings.add("<html><small>"
                + (named.size() - counter) + " more project sources... ");
            break;
          }
        }

        // add separator when necessary
        if (!named.isEmpty() && !namedLibrary.isEmpty()
            && named.size() + namedLibrary.size() > 2) {
          // A separator splits project from library entries only when both have entries and there
          // are more than two in total.
          openThings.addSeparator();
        }

        // add the menu
        if (named.size() > 0 || namedLibrary.size() > 0) {
          menu.add(openThings);
        }

        // add items for libs entries
        int libCounter = 0;
        for (int i = 0; i < namedLibrary.size(); i++) {
          libCounter++;
          final IndexedClass indexed = namedLibrary.get(i);
          final JMenuItem item = MenuBuilder.sourceItem(indexed);

          openThings.add(item);

          // listen
          item.addActionListener(new OpenPackageListener(this, indexed));

          // Library entries are capped the same way, with a "more entries in libs" label after the
          // 21st.
          if (libCounter > 20
              && namedLibrary.size() - libCounter > 0) {
            openThings.add("<html><small>"
                + (namedLibrary.size() - libCounter)
                + " more entries in libs... ");
            break;
          }
        }

        JMenuItem browseAll = new JMenuItem("Browse All ...");
        browseAll
            .setAccelerator(KeyboardShortcuts.insertTypeNameAllKey);
        openThings.add(browseAll);

        // Browse All is always appended and receives the full selected text.
        browseAll.addActionListener(new OpenFileListener(this, selected));

      }
    } else {
      // add a search item
      JMenuItem search2 = new JMenuItem("Search",
          Icons.leftHalfCircleIcon);
      search2.setAccelerator(KeyboardShortcuts.searchInEditorKey);
      menu.add(search2);
      // Without a selection longer than one character, only this plain Search item is offered in
      // place of the whole search block.
      search2.addActionListener(new ShowWindowListener(this));
    }

    if (!extend) {
      SwingUtils.addPopupSeparator(menu);

      // add bookmark
      if (current != null) {
        JMenuItem markItem = new JMenuItem("Add Bookmark",
            Icons.overlayBIcon);
        markItem.setAccelerator(KeyboardShortcuts.addBookmarkKey);
        menu.add(markItem);
        // The bookmark needs a current source and records the clicked line/column array.
        markItem.addActionListener(new AddBookmarkListener(this, current, line));
      }

      // debug item list
      if (idChain != null && AppContext.debugMode) {
        // The parsed chain is shown as HTML only in debug mode and only when a chain was built.
        final JMenu items = new JMenu("ParsedID");
        SwingUtils.addPopupSeparator(menu);
        menu.add(items);
        items.add(new JMenuItem(idChain.toHtml()));
      }
    }

    // send the menu to a specified position
    menu.show(pane, event.getX(), event.getY());
  }

  /**
   * Creates an icon that has an arrow behind the specified letter label.
   * @param letter
   *          the letter displayed in the box
   * @return the combined icon
   */
  static Icon createIcon(String letter) {
    // Draws the letter in a fixed blue box and overlays it with the blue right arrow. Navigation
    // items use it with the letters C, M, F, P and T.
    Icon arrow = Icons.rightArrowBlue;
    return Icons.overlayIcon(18, 16, Icons
        .letterBoxIcon(16.0, 15.0, new Color(21, 21, 255), letter), 2, -1, arrow, -10, -4);
  }

  /**
   * Clears all existing highlights in the pane, then marks with the orange highlight each
   * occurrence of "return" between the two document offsets. Matches include the substring inside
   * longer words.
   */
  void highlightReturnKeywords(final int startOffset, final int endOffset, JTextPane pane, StyleSheet sheet) {
    // remove the highlights
    pane.getHighlighter().removeAllHighlights();

    // iterate all return keywords
    String textBetween = sheet.textBetween(startOffset, endOffset);
    // startItem starts at -1, so the first search begins at 0, and each later search resumes one
    // past the previous match. Example: the text "a return b return" with startOffset 100 matches
    // at 2 and 11, giving highlights 102–108 and 111–117. The 6 is the length of "return".
    int startItem = -1;

    while ((startItem = textBetween.indexOf("return",
        startItem + 1)) >= 0) {
      try {
        pane.getHighlighter().addHighlight(startItem + startOffset,
            startItem + startOffset + 6,
            ConsoleDocument.orangeHighlight);
      } catch (Exception exp) {
        // A failed highlight is printed, and the search goes on with the next match.
        exp.printStackTrace();
      }
    }
  }

 
}
