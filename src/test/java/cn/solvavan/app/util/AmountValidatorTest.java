package cn.solvavan.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The recharge amount: above zero, in yuan, at most two decimals. */
public class AmountValidatorTest {

  @Test
  public void amountsAboveZeroWithUpToTwoDecimalsPass() {
    assertTrue(AmountValidator.isValidAmount("50"));
    assertTrue(AmountValidator.isValidAmount("0.5"));
    assertTrue(AmountValidator.isValidAmount("99.99"));
  }

  @Test
  public void zeroMoreDecimalsAndNonNumbersFail() {
    assertFalse(AmountValidator.isValidAmount("0"));
    assertFalse(AmountValidator.isValidAmount("0.00"));
    assertFalse(AmountValidator.isValidAmount("1.234"));
    assertFalse(AmountValidator.isValidAmount("12."));
    assertFalse(AmountValidator.isValidAmount("-5"));
    assertFalse(AmountValidator.isValidAmount("abc"));
  }
}
