package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormatSymbols;
import org.junit.jupiter.api.Test;

class TimeUtilsTest {

  @Test
  void formatsDurationsInTheUnitOfTheirSize() {
    char d = new DecimalFormatSymbols().getDecimalSeparator();
    assertEquals("999 ms", TimeUtils.formatDuration(999));
    assertEquals("2 s", TimeUtils.formatDuration(1500));
    assertEquals("10 m", TimeUtils.formatDuration(600_000));
    assertEquals("1" + d + "5 h", TimeUtils.formatDuration(5_400_000));
    assertEquals("3 days", TimeUtils.formatDuration(3 * 86_400_000L));
    assertEquals("48" + d + "0 h", TimeUtils.formatDuration(2 * 86_400_000L, true));
    assertEquals("-2 s", TimeUtils.formatDuration(-2000));
    assertEquals("2 m 5 s", TimeUtils.formatDurationShort(125_000));
    assertEquals("?", TimeUtils.formatElapsed(-1));

    assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
    assertFalse(TimeUtils.isToday(System.currentTimeMillis() - 2 * 86_400_000L));
    assertEquals(3, TimeUtils.daysSince(System.currentTimeMillis() - 3 * 86_400_000L));
    assertTrue(TimeUtils.isEpochMillis(1.7e12));
    assertFalse(TimeUtils.isEpochMillis(1.7e9));
  }
}
