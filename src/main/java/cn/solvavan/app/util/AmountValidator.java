package cn.solvavan.app.util;

/**
 * Checks the amount of money that the user types for a recharge.
 */
public class AmountValidator {

    /**
     * An amount in yuan above zero with at most two decimals, e.g. "50", "0.5" or "99.99".
     */
    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(amount) > 0;
    }
}
