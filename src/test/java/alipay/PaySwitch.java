package alipay;

/** Test-side switch of the payment stand-in: lets a test follow the paid path. */
public final class PaySwitch {
    private PaySwitch() {}

    public static void paid(boolean paid) {
        PayUtils.paidForTest = paid;
    }
}
