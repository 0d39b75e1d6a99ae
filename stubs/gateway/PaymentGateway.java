// Stands for the payment gateway's billing service (the code names no vendor): it answers every payment unpaid, unless a test has set it paid.
package gateway;

public class PaymentGateway {

    public interface Callback {
        void onResult(boolean paid, String transaction_id);
    }

    private static boolean paid = false;

    /** Only tests call this. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(String order_id, String amount, String name, String number, Callback callback) {
        callback.onResult(paid, paid ? "TXN" + order_id + "-" + amount : "");
    }
}
