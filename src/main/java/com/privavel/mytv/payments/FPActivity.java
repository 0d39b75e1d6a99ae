/*
 * Shows an order's payment details and starts payment on a tap. onCreate copies the four string
 * extras amount, order_id, name and number into fields and prints them. A tap on Pay hands them to
 * PaymentGateway.pay with a callback that writes the outcome. InitialActivity is one sender of
 * these extras.
 */
package com.privavel.mytv.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavel.mytv.Base_Activity;
import com.privavel.mytv.R;

import gateway.PaymentGateway;

/**
 * Page 35 of the router (payment): shows the order, pays the extra amount through the payment
 * gateway for order_id, name and number, and shows the outcome.
 */
public class FPActivity extends Base_Activity {

    TextView txt_title_fp, txt_order_fp, txt_name_fp, txt_number_fp, txt_amount_fp, txt_pay_fp, txt_status_fp;
    ImageView img_back_fp;
    /**
     * All four are passed unchanged to the gateway; a missing extra shows as "null" in its label,
     * because string concatenation turns null into "null".
     */
    String amount, order_id, name, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fp);
        txt_title_fp = findViewById(R.id.txt_title_fp);
        txt_order_fp = findViewById(R.id.txt_order_fp);
        txt_name_fp = findViewById(R.id.txt_name_fp);
        txt_number_fp = findViewById(R.id.txt_number_fp);
        txt_amount_fp = findViewById(R.id.txt_amount_fp);
        txt_pay_fp = findViewById(R.id.txt_pay_fp);
        txt_status_fp = findViewById(R.id.txt_status_fp);
        img_back_fp = findViewById(R.id.img_back_fp);

        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        order_id = intent.getStringExtra("order_id");
        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");
        txt_title_fp.setText(getString(R.string.payment_title));
        txt_order_fp.setText("Order: " + order_id);
        txt_name_fp.setText("Name: " + name);
        txt_number_fp.setText("Number: " + number);
        txt_amount_fp.setText("Amount: " + amount);

        img_back_fp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_pay_fp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentGateway.pay(order_id, amount, name, number, new PaymentGateway.Callback() {
                    @Override
                    public void onResult(boolean paid, String transaction_id) {
                        // When paid, the status shows the paid text with the transaction id in
                        // brackets, for example "(T1)" for id T1, and Pay is disabled so this
                        // screen cannot pay the order again. When unpaid, only the unpaid text
                        // shows and Pay stays enabled for another try.
                        String status = getString(paid ? R.string.payment_paid : R.string.payment_unpaid);
                        txt_status_fp.setText(paid ? status + " (" + transaction_id + ")" : status);
                        txt_pay_fp.setEnabled(!paid);
                        toast(status);
                    }
                });
            }
        });
    }
}
