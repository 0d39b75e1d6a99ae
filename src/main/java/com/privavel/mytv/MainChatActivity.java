package com.privavel.mytv;

import Healper.StaticConfig;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The chat's home, opened by page 54 with extra "firebase_id", the signed-in user's chat id. It
 * shows the friends screen.
 */
public class MainChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every create, including recreation, before the friends screen is added.
        StaticConfig.UID = getIntent().getStringExtra("firebase_id");
        // Only on a fresh start; after recreation the fragment manager restores the friends
        // screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendsFragment()).commit();
        }
    }
}
