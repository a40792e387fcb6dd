package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.text.PlainDocument;
import org.junit.jupiter.api.Test;

class DelayedUpdaterTest {

  @Test
  void firesOnceAfterTheLastEditOfABurstOnTheEventThread() throws Exception {
    AtomicInteger fired = new AtomicInteger();
    boolean[] onEdt = new boolean[1];
    PlainDocument doc = new PlainDocument();
    new DelayedUpdater(400, true, e -> {
      fired.incrementAndGet();
      onEdt[0] = EventQueue.isDispatchThread();
    }).listenTo(doc);
    long start = System.currentTimeMillis();
    for (int i = 0; i < 5; i++) {
      doc.insertString(0, "x", null);
      Thread.sleep(50);
    }
    Thread.sleep(100);
    assertEquals(0, fired.get(), "fired before the quiet period");
    Thread.sleep(600);
    assertEquals(1, fired.get());
    assertTrue(onEdt[0]);
    assertTrue(System.currentTimeMillis() - start >= 600);
  }

  @Test
  void firesAgainForAnEditMadeWhileThePoolThreadListenerRuns() throws Exception {
    AtomicInteger fired = new AtomicInteger();
    CountDownLatch running = new CountDownLatch(1);
    DelayedUpdater updater = new DelayedUpdater(50, false, e -> {
      fired.incrementAndGet();
      running.countDown();
      try {
        Thread.sleep(300);
      } catch (InterruptedException x) {
      }
    });
    updater.trigger();
    assertTrue(running.await(2, TimeUnit.SECONDS));
    updater.trigger();
    Thread.sleep(1000);
    assertEquals(2, fired.get());
  }
}
