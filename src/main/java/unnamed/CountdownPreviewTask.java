/*
 * Timer task that rebuilds the editor's preview text from the current field contents: time until
 * or since the target, time until or since the start, and the start-to-target duration. The fields
 * are parsed with the owning frame's dateFormat on every run, so the preview follows edits as they
 * are typed.
 */
package unnamed;

import java.util.TimerTask;

class CountdownPreviewTask extends TimerTask {

    final CountdownFrame owner;
    final CountdownEditor editor;

    CountdownPreviewTask(CountdownEditor countdownEditor, CountdownFrame countdownFrame) {
        this.editor = countdownEditor;
        this.owner = countdownFrame;
    }

    @Override
    public final void run() {
        StringBuilder s1 = new StringBuilder();
        try {
            long t = editor.owner.dateFormat.parse(editor.targetField.getText()).getTime() - System.currentTimeMillis();
            if (t < 0) {
                s1.append("Done " + TimeUtils.formatDuration(-t) + " ago");
            } else {
                s1.append("Will be done in " + TimeUtils.formatDuration(t));
                // Above 50 days (4320000000 ms) a day count is appended, e.g. 5184000000 /
                // 86400000 gives 60 days.
                if (t > 4320000000L) {
                    s1.append(" (" + TextUtil.formatRounded(t / 8.64E07) + " days)");
                }
            }

            // Positive means the start lies in the past.
            t = System.currentTimeMillis() - editor.owner.dateFormat.parse(editor.startField.getText()).getTime();
            if (t < 0) {
                s1.append("\nCounter starts in " + TimeUtils.formatDuration(-t) + "");
                if (-t > 4320000000L) {
                    s1.append(" (" + TextUtil.formatRounded((-t) / 8.64E07) + " days)");
                }
            } else {
                s1.append("\nCounter started " + TimeUtils.formatDuration(t) + " ago");
                if (t > 4320000000L) {
                    s1.append(" (" + TextUtil.formatRounded(t / 8.64E07) + " days)");
                }
            }

            t = editor.owner.dateFormat.parse(editor.targetField.getText()).getTime()
                    - editor.owner.dateFormat.parse(editor.startField.getText()).getTime();
            s1.append("\nDuration: " + TimeUtils.formatDuration(t) + "");
            if (t > 4320000000L) {
                s1.append(" (" + TextUtil.formatRounded(t / 8.64E07) + " days)");
            }
        } catch (Exception x) {
            editor.infoArea.append("?");
        }
        editor.infoArea.setText(s1.toString());

    }
}
