/*
 * Checks the payment page against the gateway's paid flag: pay() opens FPActivity with amount,
 * order and customer extras, checks the amount label, taps pay and returns the status text.
 * Payments fail unless PaymentGateway.setPaid(true) is in effect.
 */
package com.privavel.mytv.payments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.privavel.mytv.R;

import gateway.PaymentGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FPActivityTest {

    /** Opens the page with the extras of router page 35 (param "199.00", "77", "Asha Home,9000000001") and pays. */
    private String pay() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FPActivity.class);
        i.putExtra("amount", "199.00");
        i.putExtra("order_id", "77");
        i.putExtra("name", "Asha Home");
        i.putExtra("number", "9000000001");
        FPActivity activity = Robolectric.buildActivity(FPActivity.class, i).setup().get();
        assertEquals("Amount: 199.00", ((TextView) activity.findViewById(R.id.txt_amount_fp)).getText().toString());
        activity.findViewById(R.id.txt_pay_fp).performClick();
        return ((TextView) activity.findViewById(R.id.txt_status_fp)).getText().toString();
    }

    @Test
    public void aPaymentIsUnpaidByDefault() {
        assertEquals("Payment failed", pay());
    }

    @Test
    public void aPaymentIsPaidOnlyWhenTheGatewayIsSetPaid() {
        PaymentGateway.setPaid(true);
        try {
            // The success text carries "TXN", then the order id, then the amount: 77 and 199.00
            // give TXN77-199.00.
            assertEquals("Payment successful (TXN77-199.00)", pay());
        } finally {
            // The flag is static, so it is reset in finally; otherwise later tests, even after a
            // failed assertion, would see payments succeed.
            PaymentGateway.setPaid(false);
        }
    }
}
