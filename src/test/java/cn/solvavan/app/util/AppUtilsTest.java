/*
 * Checks AppUtils.isPhoneNumber on one valid 11-digit number and on four numbers that each break
 * one rule: the first digit, a length of ten, a length of twelve, and a letter.
 */
package cn.solvavan.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone number rule of the registration: 11 digits starting with 1. */
public class AppUtilsTest {

  @Test
  public void elevenDigitsStartingWithOneIsAPhoneNumber() {
    assertTrue(AppUtils.isPhoneNumber("13800000000"));
    assertFalse(AppUtils.isPhoneNumber("23800000000"));
    assertFalse(AppUtils.isPhoneNumber("1380000000"));
    assertFalse(AppUtils.isPhoneNumber("138000000001"));
    assertFalse(AppUtils.isPhoneNumber("1380000000a"));
  }
}
