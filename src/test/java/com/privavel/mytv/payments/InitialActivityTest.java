/*
 * Checks that InitialActivity shows the order from its extras and, when pay is tapped, starts
 * FPActivity with the total, the order id and the customer. The customer name and mobile come from
 * preferences set before the activity is built.
 */
package com.privavel.mytv.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.privavel.mytv.R;

import Healper.ApplicationPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    @Test
    public void showsTheOrderAndPaysItsTotal() {
        // These preferences become the name and number extras that FPActivity receives.
        ApplicationPreferences.setValue("user_full_name", "Asha Home", RuntimeEnvironment.getApplication());
        ApplicationPreferences.setValue("user_mobile", "9000000001", RuntimeEnvironment.getApplication());
        // The extras of router page 31 for app_field1 "12/99.50/2".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InitialActivity.class);
        i.putExtra("ORDER_ID", "0");
        i.putExtra("CONT_ID", "18");
        i.putExtra("CONT_VALUE", "40");
        i.putExtra("APPF1_PID", "12");
        i.putExtra("APPF2_PRICE", "99.50");
        i.putExtra("APPF3_QTY", "2");
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class, i).setup().get();
        assertEquals("Product: 12", ((TextView) activity.findViewById(R.id.txt_product_initial)).getText().toString());
        assertEquals("Quantity: 2", ((TextView) activity.findViewById(R.id.txt_qty_initial)).getText().toString());
        // The total is price times quantity, shown with two decimals: 99.50 × 2 gives 199.00.
        assertEquals("Total: 199.00", ((TextView) activity.findViewById(R.id.txt_total_initial)).getText().toString());

        activity.findViewById(R.id.txt_pay_initial).performClick();
        // getNextStartedActivity gives the intent of the activity the pay tap started.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(FPActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("amount"));
        // ORDER_ID "0" is passed on unchanged as order_id.
        assertEquals("0", pay.getStringExtra("order_id"));
        assertEquals("Asha Home", pay.getStringExtra("name"));
        assertEquals("9000000001", pay.getStringExtra("number"));
    }
}
