/*
 * Applies a version probe's outcome to its label on the event thread, choosing the style from the
 * lower-cased detail text and appending a verdict to the summary.
 */
package unnamed;

import java.awt.Color;

class VersionResultUpdater implements Runnable {

    VersionResultUpdater(VersionProbeTask versionProbeTask, StringBuilder outText, StringBuilder summary) {
        this.versionProbeTask = versionProbeTask;
        this.outText = outText;
        this.summary = summary;
    }

    final VersionProbeTask versionProbeTask;
    final StringBuilder outText;
    final StringBuilder summary;

    @Override
    public void run() {
        String str = outText.toString().toLowerCase();
        // The checks run in order, so a detail containing both error and ok shows as an error in
        // white on red; ok alone, matched anywhere in the text, gives the ok colour, and anything
        // else gives NOT actual.
        if (str.contains("error")) {
            versionProbeTask.label.setForeground(Color.white);
            versionProbeTask.label.setOpaque(true);
            versionProbeTask.label.setBackground(Color.red);
            summary.append(" error");
        } else if (str.contains("ok")) {
            versionProbeTask.label.setForeground(Palette.okColor);
            summary.append(" ok, seems actual");
        } else {
            summary.append(" NOT actual");
            versionProbeTask.label.setForeground(Palette.notActualColor);
        }
        // The summary becomes the label text and the full detail its tooltip.
        versionProbeTask.label.setText(summary.toString());
        versionProbeTask.label.setToolTipText(outText.toString());
        versionProbeTask.label.updateUI();
    }
}
