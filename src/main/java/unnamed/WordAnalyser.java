/*
 * Counts word occurrences across a list of sources and returns them as WordCount objects. Each
 * source is read as text by readSource and split into tokens by SimpleCodeParser. Each token's
 * text then goes through LlhAnalysis.countWords into one shared map, with parseCode and
 * parseComments deciding which token kinds count. The line, code-word and comment-word totals are
 * written as a summary to the console document.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WordAnalyser {

  /**
   * No returned word has been scored, so every LLH is NaN and LlhComparator orders them by
   * ascending count, then longer words first, then alphabetically. Cancelling the dialog throws
   * AppRuntimeException and discards the partial counts.
   */
  public static List analyse(List sources, boolean parseCode, boolean parseComments,
          ConsoleDocument console, ProgressDialog2 progressDialog) {
    Map words = new HashMap();
    int totalNnc = 0;
    int totalCode = 0;
    int totalComment = 0;
    int fileCount = 0;
    OccurrenceCounter allTypes = new OccurrenceCounter();
    for (Object source : sources) {
      if (progressDialog != null) {
        if (progressDialog.isCancelled()) {
          throw new AppRuntimeException(("Stats cancelled"));
        }
        progressDialog.addProgress(1);
      }
      String sourceText = "";
      int nnc = 0;
      int comment = 0;
      // An exception from one source is printed and the loop moves on; words counted before the
      // failure stay in the map.
      try {
        sourceText = readSource(source);
        if (sourceText == null) {
          System.out.println("No source content for " + source);
          continue;
        }
        fileCount++;
        allTypes.increment(describeSource(source));
        // Non-empty lines are estimated as newline characters minus occurrences of "\n\r\n", so 10
        // newlines with two such sequences give 8.
        int nnlCount = TextUtil.countChar(sourceText, '\n');
        int ncnlCount = TextUtil.countOccurrences(sourceText, "\n\r\n");

        SimpleCodeParser codeParser = new SimpleCodeParser(sourceText);
        CodeToken token;
        while ((token = codeParser.nextToken()) != null) {
          switch (token.type) {
            case Word: {
              if (parseCode) {
                totalCode += LlhAnalysis.countWords(token.text, words);
              }
              break;
            }
            case Comment:
              if (parseComments) {
                totalComment += LlhAnalysis.countWords(token.text, words);
              }
              break;
            // Literal text is counted only when parseCode is set, yet it is added to the comment
            // total.
            case Litteral:
              if (parseCode) {
                totalComment += LlhAnalysis.countWords(token.text, words);
              }
              break;
            // Any other token kind is counted as code, whatever the flags.
            default: {
              totalCode += LlhAnalysis.countWords(token.text, words);
            }
          }
        }
        totalNnc += nnlCount - ncnlCount;
      } catch (Exception e) {
        System.out.println("Error analysing " + source + ": " + e.getMessage());
        e.printStackTrace();
      }
    }
    if (fileCount == 0) {
      if (console != null) {
        console.appendBold(("NO ANALYSED FILES\n"));
      }
    } else {
      if (console != null) {
        console.appendBold("" + fileCount + " analysed files.");
        console.appendText(("    (" + totalNnc + " non empty lines, " + totalCode + " code words, "));
        int totalWords = totalCode + totalComment;
        // Integer percentage: 30 comment words out of 120 give 25.
        console.appendText(("" + (totalWords == 0 ? 0 : (100 * totalComment) / totalWords) + "% comment words)"));
        if (allTypes.size() > 1) {
          console.appendText(("\n    File types: " + allTypes.summary()));
        }
      }
    }
    List arr = new ArrayList(words.values());
    Collections.sort(arr, new LlhComparator());
    return arr;
  }

  /**
   * Returns null for unsupported types and extensions, and for HTML that lacks either marker; such
   * sources are skipped and not counted as analysed files.
   */
  private static String readSource(Object source) throws IOException {
    if (source instanceof IndexedClass) {
      return ((IndexedClass) source).getSourceText();
    }
    if (source instanceof SourceNode) {
      return ((SourceNode) source).getSourceText();
    }
    if (source instanceof File) {
      String extension = FileUtils.fileExtension(((File) source).getName());
      if (extension.equals("java") || extension.equals("txt") || extension.equals("c") || extension.equals("h")
              || extension.equals("scala") || extension.equals("groovy")) {
        return FileUtils.readFileText((File) source);
      }
      if (extension.equals("htm") || extension.equals("html")) {
        String start = "START OF CLASS DATA";
        String end = "END OF CLASS DATA";
        String html = FileUtils.readFileText((File) source);
        int idx1 = html.indexOf(start), idx2 = html.indexOf(end);
        if (idx1 >= 0 && idx2 >= 0) {
          return html.substring(idx1 + start.length(), idx2);
        } else {
          System.out.println("ignored html, contains no CLASS DATA");
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Labels a source for the file-type tally; any source other than a File or SourceNode gets the
   * same label.
   */
  private static String describeSource(Object source) {
    if (source instanceof File) {
      return FileUtils.fileExtension(((File) source).getName());
    }
    if (source instanceof SourceNode) {
      return FileUtils.fileExtension(((SourceNode) source).getFileName());
    }
    return "<unknown extension>";
  }
}
