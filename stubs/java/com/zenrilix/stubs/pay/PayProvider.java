// Stand-in for the payment provider (the billing service PayActivity hands the shop's payment parameters to).
// No money moves: every payment answers UNPAID unless a test has called setPaid(true).
package com.zenrilix.stubs.pay;

public class PayProvider {

    public static final int UNPAID = 0;
    public static final int PAID = 1;

    private static boolean paid = false;

    /**
     * Called by a test to make the following payments succeed (true) or stay unpaid (false).
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Takes the payment parameters the shop issued (as JSON) and answers the payment state.
     */
    public static int pay(String payParams) {
        return paid ? PAID : UNPAID;
    }
}
