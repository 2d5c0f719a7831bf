/*
 * Checks three groups of DateImageUtil rules with fixed inputs: password length and characters at
 * both bounds, the ID card check character in both letter cases, and formatting of server times
 * given as millisecond strings or as text.
 */
package cn.solvavan.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import org.junit.Test;

/** Passwords, ID card numbers and the server's times. */
public class DateImageUtilTest {

  @Test
  public void passwordIsSixToSixteenLettersOrDigits() {
    assertTrue(DateImageUtil.isValidPassword("abc123"));
    assertTrue(DateImageUtil.isValidPassword("Abcdef1234567890"));
    // abc12 has five characters and the 17-character string has one too many, so both bounds are
    // tested.
    assertFalse(DateImageUtil.isValidPassword("abc12"));
    assertFalse(DateImageUtil.isValidPassword("Abcdef12345678901"));
    assertFalse(DateImageUtil.isValidPassword("abc 123"));
    assertFalse(DateImageUtil.isValidPassword("abc_123"));
  }

  @Test
  public void idCardNeedsTheMatchingCheckCharacter() {
    assertTrue(DateImageUtil.isIdCard("11010519491231002X"));
    assertTrue(DateImageUtil.isIdCard("11010519491231002x"));
    // These are the same digits as the valid number but with 1 in place of X, so only the check
    // character differs.
    assertFalse(DateImageUtil.isIdCard("110105194912310021"));
    assertFalse(DateImageUtil.isIdCard("1101051949123100"));
  }

  @Test
  public void serverTimesAreFormattedAndOtherTextKept() throws Exception {
    long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-03-04 09:05:30").getTime();
    assertEquals("2026-03-04 09:05", DateImageUtil.formatDateTime(String.valueOf(time)));
    assertEquals("03-04 09:05", DateImageUtil.formatMonthDayTime("2026-03-04 09:05:30"));
    assertEquals("03/04 09:05", DateImageUtil.formatDateWithPattern(String.valueOf(time), "MM/dd HH:mm"));
    // Text that is not a time is returned as it is.
    assertEquals("明天", DateImageUtil.formatDateTimeWithSeconds("明天"));
  }
}
