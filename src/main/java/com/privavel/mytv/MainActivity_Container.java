package com.privavel.mytv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import Fragments.StoreFragment;

/**
 * The container home: the user's businesses (StoreFragment).
 */
public class MainActivity_Container extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, storeFragment()).commit();
        }
    }

    protected Fragment storeFragment() {
        return new StoreFragment();
    }
}
