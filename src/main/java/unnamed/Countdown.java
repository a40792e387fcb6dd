/*
 * Models one named countdown between a start and a target time in epoch milliseconds, plus an
 * alert flag, a note and a recurrence code. A recurring target is moved past the current time only
 * by rollForward, and only while pendingRollover is set; requestRollover and fromList both call
 * it. Progress and status text are derived from the system clock on every call, and ordering is by
 * name alone.
 */
package unnamed;

import java.util.List;

class Countdown implements Comparable {

    long startTime = System.currentTimeMillis();
    /**
     * Defaults to 31 days ahead: 2678400000 = 31 × 86400000 ms.
     */
    long targetTime = System.currentTimeMillis() + 2678400000L;
    String name = "Countdown";
    boolean alertEnabled = true;
    /**
     * While set, isAlertDue reports false; rollForward clears it for any recurrence code above 0.
     */
    boolean pendingRollover = false;
    String note = "";
    /**
     * 0 Once, 1 Daily, 2 Weekly, 3 Monthly, 4 Quarterly, 5 Yearly, 6 hourly, as in the editor's
     * list.
     */
    int recurrence = 0;

    public final int compareName(Countdown other) {
        return name.compareTo(other.name);
    }

    public void requestRollover() {
        pendingRollover = true;
        rollForward();
    }

    public void rollForward() {
        // Recurrence 0 leaves both target and flag unchanged. Otherwise the target steps by its
        // period until it is no longer before now, e.g. a daily target of yesterday 10:00 checked
        // at 09:00 moves once, to today 10:00; startTime stays put.
        if (pendingRollover && recurrence > 0) {
            if (recurrence == 1) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime += 86400000L;
                    }
                }
            } else if (recurrence == 2) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime += 604800000L;
                    }
                }
            } else if (recurrence == 3) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime = CountdownFrame.addMonth(targetTime);
                    }
                }
            } else if (recurrence == 4) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime = CountdownFrame.addMonth(CountdownFrame.addMonth(CountdownFrame.addMonth(targetTime)));
                    }
                }

            } else if (recurrence == 5) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime = CountdownFrame.addYear(targetTime);
                    }
                }

            } else if (recurrence == 6) {
                {
                    while (targetTime < System.currentTimeMillis()) {
                        targetTime += 3600 * 1000;
                    }
                }
            }
            pendingRollover = false;
        }
    }

    public TypedList toList() {
        TypedList list = new TypedList();
        // Element 0 is the constant 1 and fromList starts reading at index 1, so the element order
        // here must match it.
        list.add(1);
        list.add(name);
        list.add(startTime);
        list.add(targetTime);
        list.add(alertEnabled);
        list.add(pendingRollover);
        list.add(note);
        list.add(recurrence);
        return list;
    }

    public void fromList(List list) {
        name = (String) list.get(1);
        startTime = (Long) list.get(2);
        targetTime = (Long) list.get(3);
        alertEnabled = (Boolean) list.get(4);
        pendingRollover = (Boolean) list.get(5);
        // Shorter lists keep the default note and recurrence.
        if (list.size() > 6) {
            note = (String) list.get(6);
        }
        if (list.size() > 7) {
            recurrence = (Integer) list.get(7);
        }

        rollForward();
    }

    public boolean isAlertDue() {
        if (!alertEnabled) {
            return false;
        }
        if (pendingRollover) {
            return false;
        }
        if (progressPercent() >= 100) {
            return true;
        }
        return false;
    }

    public double progressPercent() {
        // Example: start 0, target 1000, now 250 gives 25.0; past the target the value exceeds
        // 100, and equal start and target make the double division infinite or NaN.
        return (100.0 * (System.currentTimeMillis() - startTime) / (targetTime - startTime));
    }

    public String statusText() {
        if (progressPercent() >= 100) {
            long t = System.currentTimeMillis() - targetTime;
            return "done. (" + TimeUtils.formatDuration(t) + " ago)";
        } else {
            long t = System.currentTimeMillis() - startTime;
            if (t < 0) {
                return "not yet started. (in " + TimeUtils.formatDuration(-t) + ")";
            }
            t = targetTime - System.currentTimeMillis();
            return "in " + TimeUtils.formatDuration(t);
        }
    }

    @Override
    public int compareTo(Object obj) {
        Countdown other = (Countdown) obj;
        return compareName(other);
    }
}
