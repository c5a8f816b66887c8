package alipay;

/** Test-side switch of the Alipay stand-in: makes it answer paid, as only tests may. */
public final class PaidForTest {
    private PaidForTest() {}

    public static void set(boolean paid) {
        PayUtils.paidForTest = paid;
    }
}
