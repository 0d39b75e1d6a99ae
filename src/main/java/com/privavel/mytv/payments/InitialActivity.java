/*
 * Shows an order summary built from intent extras and forwards it to FPActivity for payment.
 * onCreate reads the product, price and quantity and computes the total once. A tap on Pay sends
 * that total, ORDER_ID, and the stored user name and mobile number as FPActivity's amount,
 * order_id, name and number extras.
 */
package com.privavel.mytv.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavel.mytv.Base_Activity;
import com.privavel.mytv.R;

import java.util.Locale;

import Healper.ApplicationPreferences;

/**
 * Page 31 of the router (order): shows the product, price, quantity and total from the extras
 * APPF1_PID, APPF2_PRICE and APPF3_QTY, and pays for order ORDER_ID through FPActivity.
 */
public class InitialActivity extends Base_Activity {

    TextView txt_title_initial, txt_product_initial, txt_price_initial, txt_qty_initial, txt_total_initial, txt_pay_initial;
    ImageView img_back_initial;
    String order_id, total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        txt_title_initial = findViewById(R.id.txt_title_initial);
        txt_product_initial = findViewById(R.id.txt_product_initial);
        txt_price_initial = findViewById(R.id.txt_price_initial);
        txt_qty_initial = findViewById(R.id.txt_qty_initial);
        txt_total_initial = findViewById(R.id.txt_total_initial);
        txt_pay_initial = findViewById(R.id.txt_pay_initial);
        img_back_initial = findViewById(R.id.img_back_initial);

        Intent intent = getIntent();
        order_id = intent.getStringExtra("ORDER_ID");
        String price = intent.getStringExtra("APPF2_PRICE");
        String qty = intent.getStringExtra("APPF3_QTY");
        txt_title_initial.setText(getString(R.string.order_title));
        txt_product_initial.setText("Product: " + intent.getStringExtra("APPF1_PID"));
        txt_price_initial.setText("Price: " + price);
        txt_qty_initial.setText("Quantity: " + qty);
        try {
            // Price and quantity are parsed as doubles, and their product is fixed to two decimals
            // in US format, so the decimal mark is a dot on any device locale: price "12.5" and
            // quantity "3" give "37.50". A missing or non-numeric extra throws, and the total
            // falls back to "0.00".
            total = String.format(Locale.US, "%.2f", Double.parseDouble(price) * Double.parseDouble(qty));
        } catch (Exception e) {
            e.printStackTrace();
            total = "0.00";
        }
        txt_total_initial.setText("Total: " + total);

        img_back_initial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_pay_initial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(InitialActivity.this, FPActivity.class);
                i.putExtra("amount", total);
                i.putExtra("order_id", order_id);
                // The user's name and mobile are read from preferences at tap time, not when the
                // screen is created.
                i.putExtra("name", ApplicationPreferences.getValue("user_full_name", InitialActivity.this));
                i.putExtra("number", ApplicationPreferences.getValue("user_mobile", InitialActivity.this));
                startActivity(i);
            }
        });
    }
}
