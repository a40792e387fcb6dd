package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import org.junit.jupiter.api.Test;

class ZipUtilTest {

  static long time(int y, int mo, int d, int h, int mi, int s) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(y, mo, d, h, mi, s);
    return c.getTimeInMillis();
  }

  @Test
  void storesTimesAsDosFieldsToTheEvenSecond() {
    long dos = ZipLong.fromBytes(ZipUtil.toDosTime(time(2020, Calendar.JUNE, 15, 10, 20, 31)));
    assertEquals(time(2020, Calendar.JUNE, 15, 10, 20, 30) / 1000, ZipUtil.fromDosTime(dos) / 1000);

    long dos2 = ZipLong.fromBytes(ZipUtil.toDosTime(time(1999, Calendar.DECEMBER, 31, 23, 59, 58)));
    assertEquals(time(1999, Calendar.DECEMBER, 31, 23, 59, 58) / 1000, ZipUtil.fromDosTime(dos2) / 1000);
    assertEquals(4294967295L, ZipUtil.unsignedInt(-1));
  }
}
