/*
 * Shows a fixed release-notes text in a scrollable window owned by the startup dialog whenever the
 * News button is pressed. Each click rebuilds the text component and the window from the same
 * constant string, so nothing is cached between clicks.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

class NewsListener implements ActionListener
{
    /**
     * Owner of the news window, so the window is tied to the startup dialog rather than standing
     * alone.
     */
    final StartupDialog dialog;

    NewsListener(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The text is one constant string built by concatenation, with the newest entries first.
        // Each entry is a version heading followed by indented lines. An empty JComponent array is
        // passed, so no extra components are added to the message.
        JTextComponent comp = SwingUtils.createMessageText(
        "\n"+
        "tIDE -- To the memory of my wife Jane, died 2013-10-04, from a rare condition (vEDS), aged 40\n"+
        "\n"+
        "2.65 (nov 2014)\n "+
          "Mac OS X specific improvements. tIDE runs very well on MacBooks.\n"+
        "\n"+
        "2.64 (14 apr 2014)\n "+
          "preferred  and default jdk/jre feature.\n "+
          "new Java7 parser (in development).\n "+
          "checker framework 1.8.0 support.\n "+
          "downgrade option.\n "+
          "improved jar creation with library merge.\n"+
        "\n"+
        "2.62 (14 Jan 2014)\n "+
          "Minor improvements.\n"+
        "2.59 (12 July 2013)\n"+
        "2.56 (15 Apr 2013)\n "+
          "Eclipse batch compiler support (as alternative to JDK's javac).\n "+
          "Updated external tools:  PMD 5.0.3, findbugs 2.0.2, checkstyle 5.6, ProGuard 4.9\n"+
        "2.55 (15 Jan 2013)\n"+
        "   Support checkers framework 1.5.0.\n"+
        "2.53 (10 Nov 2012)\n"+
        "   Improved backup and restore, with optional custom char encoding.\n"+
        "2.50 (22 Sep 2012)\n"+
        "   Experiment: tIDE works just fine on RaspberryPi (ARM), with open-jdk7\n"+
        "2.46 (22 June 2012)\n"+
        "   Libs exporting in /lib for clarity (thanks John Doe)\n"+
        "   jdk8: jigsaw basic support\n"+
        "2.44 (24 Feb 2012)\n"+
        "    Changed project settings to be relative to the project's root to make tIDE projects portable.\n"+
        "2.41 (6 jan 2012)\n"+
        "    Findbugs 2.0.0  (one click download and install).\n"+
        "    Proguard 4.7    (one click download and install).\n"+
        "    several improvements.\n"+
        "2.38 (1 dec 2011)\n"+
        "    PMD 4.3   (one click download and install).\n"+
        "    new WebStart utility, and improved other utilities.\n"+
        "2.37 (13 sep 2011)\n"+
        "    Backup / Restore improvement.\n"+
        "2.35 (20 July 2011)\n"+
        "    UI Improvements.\n"+
        "2.30 (11 Mar 2011)\n"+
        "    Changed Accelerators (less Shifts): \n"+
        "        > F9 to compile changed files and Shift+F9 to compile all\n"+
        "        > F10 to execute the actual class, Shift+F10 for the project (if main defined)\n"+
        "        > Alt+U to run actual unit test, Alt+Shift+U to run all unit tests\n"+
        "        > F11 to execute the selected method/field/constructor with tRun\n"+
        "    Improved java7 support (javap javadoc).\n"+
        "    Fixed bugs and cosmetics\n"+
        "2.20 (12 Sep 2010)\n"+
        "    Fixed bugs and cosmetics\n"+
        "2.18 (20 August 2010)\n"+
        "   Small completion improvements (for builders, strings and arrays).\n"+
        "2.13 (29 June 2010)\n"+
        "   Full Screen Mode Ctrl+F8 (in addition to Shift+F8 that maximized the editor area).\n"+
        "2.10 (May2010)\n"+
        "    tLex, lexicographic tool (detects relevant differences using log likelihood and simple clusterings).\n"+
        "    Source Colorization Filter Tool: colorizes according sources age, usages, unit tests coverage, or lex clusters.\n"+
        "    Boosted search, looking first in related files (according dependencies).\n"+
        "2.04 (Feb2010)\n"+
        "    Shift+F8 to maximize / minimize the edit surface.\n"+
        "    tRun, the former StaticStarter can now also launch any method and field iff an empty constructor is present.\n"+
        "2.00 (Jan2010) [version 2]\n"+
        "    Several usability improvements. Message and Hits overview panel (beside editor vertical scrollbar).\n"+
        "1.99 (Sep2009-Nov2009)\n"+
        "    Improved Checker Framework Support (JSR308).\n"+
        "    Added feature to type text to the console of a running VM (read by the app from System.in).\n"+
        "    created a javac processor: tide.procs.ValidatorProcessor (in tide.jar) that checks @MatchesPattern, @Nonnegative,\n"+
        "     @UniqueIdentifier and @ResourceExists.\n"+
        "      usage: as args to javac: \"-processorpath path/to/tide.jar -processor tide.procs.ValidatorProcessor\"\n"+
        "1.98 (July2009)\n"+
        "    Improved Checker Framework Support (JSR308).\n"+
        "    Scratch project: (from Startup Dialog), launches a default *zero config* project to immediately start some coding.\n"+
        "    Checker Framework / JSR308 support (Tools menu).\n"+
        "     Lets you annotate List<@NonNull String> for example and enforce it at compile time ! will be part of JDK7.\n"+
        "1.96 (June2009)\n"+
        "    Ant file generation (on Ctrl+J), with jUnit, coverage and bug tools tasks, if present.\n"+
        "    Improved jUnit support, especially when creating separate test projects.\n"+
        "    Improved ant support, F7 offers a quick and convenient launcher for any ant script.\n"+
        "1.90 (Feb2009)\n"+
        "    Improved the stacktrace browser, especially for jStat outputs, and added locks overview.\n"+
        "    Fixed a bug in the new version updater.\n"+
        "1.88 (Jan2009)\n"+
        "    Alt+F prepends the \"final\" modifier to a list of arguments selected in the editor.\n"+
        "    The backup restoration has an integrated diff tool.\n"+
        "    Ctrl+/ or Ctrl+P completes paths, absolute and relative, with image preview, when pressed within a string litteral (\").\n"+
        "1.86 (Nov2008)\n"+
        "    Ctrl+minus quickly completes words & identifiers.\n"+
        "    Ctrl+comma expands CamelCase names, as JInF to JInternalFrame. Also supported in class search (Ctrl+Shift+G) and type import (Ctrl+T).\n"+
        "    Reorganize imports (select the imports text + right click). Sort them and removes double entries.\n"+
        "    Search: new option to limit to one hit per file.\n"+
        "\n"+
        "  ... A lot of updates ...\n"+
        "\n"+
        "1.0 in 2004",
        new JComponent[0]
        );
        // The text is wrapped in a scroll pane because it is far taller than a normal dialog.
        SwingUtils.createDialog( dialog, "tIDE News", new JScrollPane( comp));

    }
}
