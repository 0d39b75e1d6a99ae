/*
 * Pages through intro pictures and then opens the right home. HINT_IMG holds comma-separated image
 * URLs; position indexes them. Next advances, and once past the last picture goHome picks the home
 * from is_container_c: "yes" opens MainActivity_Container, "edu" opens
 * MainActivity_Container_exam_1, and any other value opens MainActivity_Dynamic_Home.
 */
package com.privavel.mytv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import Healper.ApplicationPreferences;

/**
 * The start pages: the HINT_IMG pictures one by one, with Next and Skip, then the home.
 */
public class StartScreen_Activity extends AppCompatActivity {

    ImageView img_start_screen;
    String[] hint_images;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        img_start_screen = findViewById(R.id.img_start_screen);
        // Splitting an empty value still gives one empty entry, so the first showHint call always
        // has an index 0.
        hint_images = ApplicationPreferences.getValue("HINT_IMG", StartScreen_Activity.this).split(",");
        showHint();

        findViewById(R.id.btn_next_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position++;
                // With three URLs, the taps move position to 1, then 2, then 3; 3 equals the
                // length, so goHome runs.
                if (position < hint_images.length) {
                    showHint();
                } else {
                    goHome();
                }
            }
        });
        findViewById(R.id.btn_skip_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    private void showHint() {
        // trim drops the spaces left after commas, as in "a.png, b.png".
        Glide.with(StartScreen_Activity.this).load(hint_images[position].trim()).placeholder(R.drawable.placeholder).into(img_start_screen);
    }

    private void goHome() {
        Intent i = new Intent(getApplicationContext(), MainActivity_Dynamic_Home.class);
        String container = ApplicationPreferences.getValue("is_container_c", "no", StartScreen_Activity.this);
        // Matching ignores case, so "YES" or "Edu" also select a container home.
        if (container.equalsIgnoreCase("yes")) {
            i = new Intent(getApplicationContext(), MainActivity_Container.class);
        } else if (container.equalsIgnoreCase("edu")) {
            i = new Intent(getApplicationContext(), MainActivity_Container_exam_1.class);
        }
        i.putExtra("page", "home");
        startActivity(i);
        // finish removes the start pages, so Back from the home does not return to them.
        finish();
    }
}
