/*
 * Checks JudgeDate's classifiers with the current time passed in instead of read from the clock,
 * so each case is fixed, and the return code tells whether a chosen start is too soon, too far
 * ahead or allowed. It also checks nextMonday, which from a given day returns a Monday at 09:00.
 */
package com.zalleria.library.view.wheel;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;

/** The advance-booking rules of the date picker and the dates of a business rental. */
public class JudgeDateTest {

  private static long at(String time) throws Exception {
    // Parsed in the default time zone, the same one Calendar.getInstance uses, so now and the
    // chosen times compare consistently.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
  }

  @Test
  public void weeklyRentalStartsBetweenADayAndAWeekAhead() throws Exception {
    long now = at("2026-03-04 10:00");
    // From 10:00, ten hours ahead gives 2, two days ahead gives 1, eight days ahead gives 3, and
    // empty text gives 0.
    assertEquals(2, JudgeDate.justWeekRentalDateMiddle("2026-03-04 20:00", now));
    assertEquals(1, JudgeDate.justWeekRentalDateMiddle("2026-03-06 10:00", now));
    assertEquals(3, JudgeDate.justWeekRentalDateMiddle("2026-03-12 10:00", now));
    assertEquals(0, JudgeDate.justWeekRentalDateMiddle("", now));
  }

  @Test
  public void airportServiceNeedsTwoHoursAndEarlyOrLateHoursCloseAtFour() throws Exception {
    long morning = at("2026-03-04 10:00");
    // In the morning, one hour ahead gives 2, eight days ahead gives 3, and 08:00 the next day
    // gives 1.
    assertEquals(2, JudgeDate.justAirDateMiddle("2026-03-04 11:00", morning));
    assertEquals(3, JudgeDate.justAirDateMiddle("2026-03-12 10:00", morning));
    assertEquals(1, JudgeDate.justAirDateMiddle("2026-03-05 08:00", morning));

    long evening = at("2026-03-04 17:00");
    // From 17:00, 08:00 the next day gives 4 and 20:00 the same day gives 5, while 20:00 the next
    // day is allowed.
    assertEquals(4, JudgeDate.justAirDateMiddle("2026-03-05 08:00", evening));
    assertEquals(5, JudgeDate.justAirDateMiddle("2026-03-04 20:00", evening));
    assertEquals(1, JudgeDate.justAirDateMiddle("2026-03-05 20:00", evening));
  }

  @Test
  public void businessRentalStartsNextWeeksMondayAtNine() throws Exception {
    Calendar today = Calendar.getInstance();
    today.setTimeInMillis(at("2026-03-04 15:30")); // a Wednesday
    // From a midweek day the result is the coming Monday at 09:00; from a Monday it is the Monday
    // a week later, and from a Sunday it is the next day.
    assertEquals(at("2026-03-09 09:00"), JudgeDate.nextMonday(7, today).getTimeInMillis());
    today.setTimeInMillis(at("2026-03-09 15:30")); // a Monday
    assertEquals(at("2026-03-16 09:00"), JudgeDate.nextMonday(7, today).getTimeInMillis());
    today.setTimeInMillis(at("2026-03-08 15:30")); // a Sunday
    assertEquals(at("2026-03-09 09:00"), JudgeDate.nextMonday(7, today).getTimeInMillis());
  }
}
