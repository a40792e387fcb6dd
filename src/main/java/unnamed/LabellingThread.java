package unnamed;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Runs the semantic analysis in the background: builds the normative corpus (the analysed
 * sources themselves, or a saved word statistic), then compares the groups against it.
 */
class LabellingThread extends Thread {
    final SemanticAnalysisDialog dialog;
    final FilePathField refStatChooser;
    final JRadioButton autoButton;
    final ProgressDialog pd;
    final List rootNodes;
    final SourceNode rootNode;

    LabellingThread(SemanticAnalysisDialog dialog, FilePathField refStatChooser, JRadioButton autoButton, ProgressDialog pd, List rootNodes, SourceNode rootNode) {
        super("SemanticAnalysis");
        this.dialog = dialog;
        this.refStatChooser = refStatChooser;
        this.autoButton = autoButton;
        this.pd = pd;
        this.rootNodes = rootNodes;
        this.rootNode = rootNode;
        setPriority(Thread.NORM_PRIORITY - 1);
    }

    @Override
    public void run() {
        try {
            final StatsSection ref;
            if (autoButton.isSelected()) {
                pd.setMessage("Analysing the " + rootNodes.size() + " sources as normative corpus");
                ref = new StatsSection("selected sources", "", WordAnalyser.analyse(rootNodes,
                    dialog.includeCode.isSelected(), dialog.includeComments.isSelected(), null, pd));
                dialog.normativeCorpus = "the " + rootNodes.size() + " analysed sources";
            } else {
                ref = LlhAnalysis.readWordFile(refStatChooser.getFile());
                dialog.normativeCorpus = refStatChooser.getPathString();
            }
            dialog.compareGroups(rootNode, rootNodes, ref, dialog.groupingBox.getSelectedIndex(), dialog.useRandomIndexing.isSelected(), pd);
        } catch (Exception e) {
            ErrorLogger.log(e);
            pd.closeAndTerminate();
            JOptionPane.showMessageDialog(AppContext.getMainFrame(), "Semantic analysis failed: " + e.getMessage(), "Semantic Analysis", JOptionPane.ERROR_MESSAGE);
        }
    }
}
