// Stand-in for the Alipay payment helper: no payment service here, so every payment is answered unpaid.
package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class PayUtils {

    /** Set only by tests, to follow the paid path; nothing in the app sets it. */
    static boolean paidForTest;

    public interface OnPayListener {
        void onSuccess();

        void onFailure(String resultStatus);
    }

    public static PayUtils newInstance() {
        return new PayUtils();
    }

    /** Answers on the UI thread, after the caller's current work there. */
    public void pay(final Activity activity, String orderInfo, final OnPayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paidForTest) {
                    listener.onSuccess();
                } else {
                    // the wrapper tells the user, as its callers only hide their loading dialog
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    listener.onFailure("Alipay is not available: not paid");
                }
            }
        });
    }
}
