/*
 * Merges bursts of events into one notification. Every listener callback calls trigger, which
 * records the time and starts a waiting task only when none is pending. That task sleeps until
 * delayMillis have passed since the last trigger, then notifies the wrapped listener once with a
 * null event. The pending flag and lastTriggerTime are the state shared between trigger and
 * runAfterDelay. The listener runs either on the pool thread or through EventQueue.invokeLater.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Observes models and updates a view, optionally on the EDT.
 *
 * Only the latest trigger in a time window of {@code delay}
 * is fired. Threads are only launched on demand.
 *
 */
public final class DelayedUpdater
        implements ActionListener, CaretListener, ChangeListener, DocumentListener {

    /**
     * The listener always receives a null ActionEvent, so it must not use its argument.
     */
    final ActionListener listener;
    private final long delayMillis;
    private final boolean runOnEventThread;
    /**
     * Written by trigger on any thread and read by the waiting thread, hence volatile.
     */
    private volatile long lastTriggerTime = 0L;
    /**
     * True from the first trigger of a burst until the runner is about to fire.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final ThreadFactory threadFactory = new UpdaterThreadFactory(this);
    private final ExecutorService executor = Executors.newCachedThreadPool(
            threadFactory);


    public DelayedUpdater(long delay, boolean isEventThread, ActionListener listener) {
        this.listener = listener;
        delayMillis = delay;
        runOnEventThread = isEventThread;
    }

    final void runAfterDelay() {
        long elapsed;
        try {
            // Each pass sleeps only for the remaining time. A newer trigger moves lastTriggerTime
            // forward, so the loop waits again. Example with a delay of 300: triggers at 0 and 200
            // make the runner wake at 300, see 100 elapsed, sleep 200 more and fire at 500.
            while ((elapsed = (System.currentTimeMillis() - lastTriggerTime)) < delayMillis) {
                try {
                    // An interrupt is swallowed and the loop checks the time again.
                    Thread.sleep(delayMillis - elapsed);
                } catch (InterruptedException xx) {
                }
            }
            // Cleared before fire(), so a trigger that arrives while the listener runs starts a
            // fresh runner.
            pending.set(false);
            fire();
        } catch (Exception ze) {
            ze.printStackTrace();
        }
    }

    private void fire() {
        try {
            if (runOnEventThread) {
                EventQueue.invokeLater(new EdtNotifier(this));
            } else {
                listener.actionPerformed(null);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void trigger() {
        lastTriggerTime = System.currentTimeMillis();
        // Only the caller that flips pending from false to true submits a runner. Later triggers
        // in the burst only move the time stamp.
        if (pending.getAndSet(true) == false) {
            Runnable r = new DelayedRunner(this);
            executor.submit(r);
        }
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        trigger();
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        trigger();
    }

    @Override
    public final void changedUpdate(DocumentEvent de) {
        trigger();
    }

    @Override
    public final void insertUpdate(DocumentEvent de) {
        trigger();
    }

    @Override
    public final void removeUpdate(DocumentEvent de) {
        trigger();
    }

    @Override
    public void caretUpdate(CaretEvent ce) {
        trigger();
    }

    /**
     * Registers this updater on the document and returns it, so the call can be chained after the
     * constructor.
     */
    public DelayedUpdater listenTo(Document doc) {
        doc.addDocumentListener(this);
        return this;
    }
}
