/*
 * Computes line, word, comment and message statistics for a list of source files and writes them
 * as a tab-aligned report into a read-only text pane inside a non-modal dialog. The constructor
 * builds the dialog and hands the work to a StatsTask on a background thread. That task calls
 * printStats twice: first as a silent preview that only returns overall totals, then as the real
 * pass that writes the report and flags ratios against the preview's totals. Both passes share the
 * sources list, the detailed flag and the document.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

public final class CodeStats
{
    /**
     * SourceFile objects; each pass walks them in order and casts each element.
     */
    private final List sources;
    /**
     * When true, the report gets a row per file, or a full breakdown when there is only one file;
     * the package table and overall totals are written either way.
     */
    private final boolean detailed;
    private final ConsoleDocument document = new ConsoleDocument();
    /**
     * Package-visible so StatsTask can reset the caret once the report is written.
     */
    final JTextPane textPane = new JTextPane(document);


    /**
     * The dialog is not shown here; StatsTask makes it visible after the preview pass has
     * finished.
     */
    public CodeStats(String iTitle, List iSources, boolean iDetailed)
    {
        this.sources = iSources;
        this.detailed = iDetailed;

        JDialog dialog = new JDialog(AppContext.getMainWindow(), "Code statistics for " + iTitle, false);
        this.textPane.setEditable(false);
        JScrollPane scrollPane = SwingUtils.styleScrollPane(new JScrollPane(this.textPane));
        dialog.add(scrollPane, BorderLayout.CENTER);
        dialog.setSize(900, 600);
        dialog.setLocationRelativeTo(AppContext.getMainWindow());
        WindowPlacement.keepWithin((Component) AppContext.getMainWindow(), (Component) dialog);

        // Customize default tab size here
        TabStop tabstopA = new TabStop(50, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
        // The four right-aligned stops line up the lines, code-word, ratio and message columns
        // that follow the leading tab of each row.
        TabStop tabstopB = new TabStop(110, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
        TabStop tabstopC = new TabStop(180, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
        TabStop tabstopD = new TabStop(250, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE);
        TabSet tabset = new TabSet(new TabStop[] { tabstopA, tabstopB, tabstopC, tabstopD });
        this.document.setTabs(tabset);

        // Each of the two passes adds one progress step per source, so StatsTask sets the maximum
        // to twice the source count.
        final ProgressDialog2 progress = new ProgressDialog2(dialog, "Code statistics", false);
        progress.setMessage("Analysing " + iSources.size() + " sources");

        Thread thread = new Thread(new StatsTask(this, progress, iSources, dialog));
        thread.setName("Code statistics");
        // The thread is not joined, so the constructor returns while the analysis runs.
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        thread.start();
    }

    /**
     * Copies iJava into oStripped line by line, trimmed and joined by "\n" with no trailing
     * newline. It drops lines that are empty, a single non-letter-or-digit character, or a bare
     * comment delimiter, and returns how many it dropped. For "{\n  int x;\n}\n" it writes "int
     * x;" and returns 2.
     */
    private static int stripCommentLines(String iJava, StringBuilder oStripped)
    {
        int commentLines = 0;
        BufferedReader reader = new BufferedReader(new StringReader(iJava));

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Because && binds tighter than ||, the length test applies only to one-character
                // lines: "x" is kept, while ";" or "}" is dropped.
                if (line.isEmpty() || line.length() == 1 && !Character.isLetterOrDigit(line.charAt(0)) ||
                        line.equals("/*") || line.equals("*/") ||
                        line.equals("//") ||
                        line.equals("/**") || line.equals("**/")) { commentLines++; continue; }
                // The separator goes only between kept lines, so the text never starts with a
                // newline.
                if (oStripped.length() > 0)
                    oStripped.append("\n");
                oStripped.append(line);
            }
        }
        catch (Exception ex) {}
        return commentLines;
    }

    // Return an array of statistics for the files.
    // Indices:
    // 0: nb lines
    // 1: nb code words
    // 2: nb comment words
    // 3: percentage of comment words
    final int[] printStats(boolean iPreview, int[] iOldStats, Map oWordCount, ProgressDialog2 iProgress)
    {
        // With iPreview true nothing is written and only the totals are computed. A non-null
        // iOldStats supplies the earlier overall percentage used to flag low ratios. A non-null
        // oWordCount receives word counts and is what enables comment and literal word counting.
        if (!iPreview) {
            this.document.appendBold("Code statistics for ");
            this.document.appendBold(" " + this.sources.size() + " file" + (sources.size() == 1 ? "" : "s"));
            if (this.detailed)
                this.document.appendText("\n   lines: non empty lines,   CodeW: number of code words,   ComW%: fraction of comment words");
        }

        int overallNbLines = 0;
        int overallCodeWords = 0;
        int overallCommentWords = 0;
        int nbElementNames = 0;
        // Maps each raw package name to an int[4] of non-empty lines, code words, comment words
        // and messages, summed over that package's files.
        Map packageStats = new HashMap();
        // A single file gets its own breakdown instead of this table header.
        if (!iPreview && detailed && sources.size() > 1)
            this.document.appendText("\n\n\tLines\tCodeW\tComW%\tMessages\tsource");
        for (Iterator itSources=sources.iterator(); itSources.hasNext();)
        {
            SourceFile source = (SourceFile) itSources.next();

            // test if cancelled by user
            if (iProgress.isCancelled()) {
                document.appendError("\nSTATS CANCELLED BY USER.");
                // Throwing ends the pass and StatsTask's run, whose catch shows the message and
                // closes the progress dialog.
                throw new AppRuntimeException("Stats cancelled");
            }
            // One step per source per pass, matching the maximum of twice the source count.
            iProgress.addProgress(1);

            // Summed into the "declared types" line; StatsTask runs dependency detection on
            // outdated sources before the preview so these names are filled.
            nbElementNames += source.dependencies.getNames().size();

            // now up to individual file
            int nbCharacters = 0;
            int nbWords = 0;
            int nbJavaWords = 0;
            int nbKeywords = 0;
            int cCommentNb = 0;
            int javadocCommentNB = 0;
            int javadocWordNb = 0;
            int cCommentWordNb = 0;
            int nbLitterals = 0;
            int nbEmptyLines = 0;
            int nbMessages = 0;
            try {
                String java = source.getSourceText();
                nbCharacters = java.length();

                // Get number of lines
                int nbLines = TextUtil.countChar(java, '\n');
                // "a\nb" has one '\n' plus an unterminated last line, giving 2; "a\n" gives 1; an
                // empty text gives 0.
                if (!java.isEmpty() && !java.endsWith("\n"))
                    nbLines++; // last line non empty does not end with \n

                // Strip comments and extract words
                StringBuilder sb = new StringBuilder();
                // The dropped lines count as empty and are subtracted from nbLines, so reported
                // lines are those that survive stripCommentLines.
                nbEmptyLines = stripCommentLines(java, sb);
                String javawords = sb.toString();
                // The stripped text is tokenized, not the raw source.
                SimpleCodeParser parser = new SimpleCodeParser(javawords);
                CodeToken token;
                while ((token = parser.nextToken()) != null)
                    switch (token.type) {
                        case Word:
                            // Keywords and other words are both summed as code words further down.
                            if (NameUtil.isKeyword(token.text))
                                nbKeywords++;
                            else
                                nbWords++;

                            // Comment and literal words are counted only through countWords when
                            // oWordCount is non-null; with a null map, as in the preview pass, the
                            // comment-word totals stay 0.
                            if (oWordCount != null)
                                LlhAnalysis.countWords(token.text, oWordCount);
                            break;
                        case Comment:
                            if (token.text.startsWith("/**") && token.text.length() > 4) {
                                javadocCommentNB++;
                                if (oWordCount != null)
                                    javadocWordNb += LlhAnalysis.countWords(token.text.substring(3, token.text.length() - 2), oWordCount);
                            }
                            else if (token.text.startsWith("/*"))  {
                                cCommentNb++;
                                if (oWordCount != null)
                                    cCommentWordNb += LlhAnalysis.countWords(token.text.substring(2, token.text.length() - 2), oWordCount);
                            }
                            else {
                                // Neither block form, so it is handled as a line comment and only
                                // the leading "//" is dropped.
                                cCommentNb++;
                                if (oWordCount != null)
                                    cCommentWordNb += LlhAnalysis.countWords(token.text.substring(2, token.text.length()), oWordCount);
                            }
                            break;
                        case Litteral:
                            if (oWordCount != null)
                                nbLitterals += LlhAnalysis.countWords(token.text, oWordCount);
                            break;
                    }


                // Find messages
                List fileMessages = MessageStore.getInstance().getMessages(source.getQualifiedName());
                // A null list means no messages are recorded for that qualified name.
                if (fileMessages != null)
                    nbMessages += fileMessages.size();

                // Set stats for file package
                String filePack = source.getRawPackageName();
                int[] statItem;
                // The first file of a package creates its entry, and later files add to the same
                // array.
                if (!packageStats.containsKey(filePack)) {
                    statItem = new int[4];
                    packageStats.put(filePack, statItem);
                }
                else
                    statItem = (int[]) packageStats.get(filePack);
                statItem[0] += nbLines - nbEmptyLines;
                statItem[1] += nbKeywords + nbWords;
                statItem[2] += javadocWordNb + cCommentWordNb;
                statItem[3] += nbMessages;

                // compute overall stats
                int fileNbLines = nbLines - nbEmptyLines;
                int fileCodeWords = nbKeywords + nbWords;
                int fileCommentWords = javadocWordNb + cCommentWordNb;

                overallNbLines += fileNbLines;
                overallCodeWords += fileCodeWords;
                overallCommentWords += fileCommentWords;
                if (!iPreview && this.detailed) {
                    if (sources.size() > 1) {
                        // Files with more than 2000 non-empty lines are shown in error style.
                        if (fileNbLines > 2000)
                            document.appendErrorText("\n\t" + fileNbLines);
                        else
                            document.appendText("\n\t" + fileNbLines);
                        document.appendText("\t" + fileCodeWords);
                        // This is the integer percentage of comment words among all words, or 0
                        // when there are none. For example, 30 comment and 170 code words give
                        // 3000/200 = 15.
                        int cwRatio = (fileCommentWords + fileCodeWords) == 0 ? 0 : (fileCommentWords*100) / (fileCommentWords + fileCodeWords);
                        // A ratio is flagged only when preview totals were passed in and it is
                        // under 10 or under a third of the old overall percentage. With an old
                        // value of 45, anything below 15 is flagged.
                        if (iOldStats != null && (cwRatio < iOldStats[3] / 3 || cwRatio < 10))
                            document.appendErrorText("\t" + cwRatio);
                        else
                            document.appendText("\t" + cwRatio);
                        document.appendText("\t" + nbMessages);
                        document.appendText("\t" + source.getQualifiedName());
                    }
                    else {
                        // With a single source, the report lists each count separately instead of
                        // writing a table row.
                        document.appendText("\n\nSource " + source.getQualifiedName() + ": ");
                        document.appendText("\n   " + nbWords + " words");
                        document.appendText("\n   " + (nbLines - nbEmptyLines) + " code lines, " + nbEmptyLines + " empty lines, " + nbCharacters + " characters");
                        document.appendText("\n   " + nbKeywords + " keywords");
                        document.appendText("\n   " + javadocCommentNB + " javadoc comments (" + javadocWordNb + " words)");
                        document.appendText("\n   " + cCommentNb + " c-like comments (" + cCommentWordNb + " words)");
                        document.appendText("\n   " + nbLitterals + " litterals");
                    }
                }
            }
            catch (Exception ex) {
                throw ex;
            }
        }

        if (!iPreview) {
            // Stats per package
            if (packageStats.size() > 1) {
                // Create list of packages
                List packList = new ArrayList(packageStats.keySet());
                Collections.sort(packList);

                document.appendText("\n\nStatistics per package");
                document.appendText("\n\tlines\tcodeW\tComW%\tMessages\tpackage");

                for (Iterator itPacks=packList.iterator(); itPacks.hasNext();) {
                    String packName = (String) itPacks.next();
                    int[] packStats = (int[]) packageStats.get(packName);
                    assert packStats != null : "nullness";
                    document.appendText("\n\t" + packStats[0]);
                    document.appendText("\t" + packStats[1]);

                    int commentWordRatio = packStats[1] + packStats[2];
                    // This uses the same integer percentage as the file rows, giving 0 when the
                    // package has no words.
                    commentWordRatio = commentWordRatio == 0 ? 0 : (packStats[2]*100)/commentWordRatio;
                    if (commentWordRatio < 0) commentWordRatio = 0; // shouldn't occur
                    if (iOldStats != null && (commentWordRatio < iOldStats[3] / 3 || commentWordRatio < 10))
                        document.appendErrorText("\t" + commentWordRatio);
                    else
                        document.appendText("\t" + commentWordRatio);
                    // The message column is read from MessageStore by package name, not from the
                    // statItem[3] sum.
                    int nbPackageMessages = MessageStore.getInstance().countMessages(packName);
                    document.appendText("\t" + nbPackageMessages);
                    document.appendText("\t" + packName);
                }

                // next newline
                document.appendText("\n\n");
            }


            document.appendBold("\n\nOverall\n");
            document.appendText("   " + overallNbLines + " non empty lines\n   " + overallCodeWords + " code words, ");
            document.appendText("" + ((overallCodeWords + overallCommentWords) == 0 ? 0 : (100*overallCommentWords)/(overallCodeWords + overallCommentWords)) + "% comment words");
            document.appendText("\n   " + nbElementNames + " declared types");
        }

        // In the preview this array becomes the iOldStats that StatsTask passes to the real pass.
        return new int[] { overallNbLines, overallCodeWords, overallCommentWords, (overallCodeWords + overallCommentWords) == 0 ? 0 : (100*overallCommentWords)/(overallCodeWords + overallCommentWords) };
    }
}
