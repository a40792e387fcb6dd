package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CountdownTest {

  static Countdown overdue(int recurrence, boolean pending) {
    Countdown c = new Countdown();
    c.name = "c" + recurrence;
    c.startTime = System.currentTimeMillis() - 10 * 86400_000L;
    c.targetTime = System.currentTimeMillis() - 3 * 86400_000L - 1000;
    c.recurrence = recurrence;
    c.pendingRollover = pending;
    Countdown copy = new Countdown();
    copy.fromList(c.toList());
    return copy;
  }

  @Test
  void dueRecurringCountdownsMoveToTheirNextOccurrence() {
    long now = System.currentTimeMillis();
    Countdown daily = overdue(1, true);
    assertEquals("c1", daily.name);
    assertTrue(daily.targetTime >= now && daily.targetTime < now + 86400_000L);
    assertFalse(daily.pendingRollover);
    assertFalse(daily.isAlertDue());

    Countdown weekly = overdue(2, true);
    assertTrue(weekly.targetTime >= now && weekly.targetTime < now + 7 * 86400_000L);

    Countdown once = overdue(0, true);
    assertTrue(once.targetTime < now);
    assertFalse(once.isAlertDue());

    Countdown notPending = overdue(1, false);
    assertTrue(notPending.targetTime < now);
    assertTrue(notPending.isAlertDue());
    assertTrue(notPending.statusText().startsWith("done."), notPending.statusText());
  }
}
