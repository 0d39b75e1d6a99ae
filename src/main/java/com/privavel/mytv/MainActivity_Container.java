package com.privavel.mytv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import Fragments.StoreFragment;
import get_set.DesignLayoutIdCall;

/**
 * The container home: the user's businesses (StoreFragment).
 */
public class MainActivity_Container extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        // The router's toasts show on the home until a page is opened.
        DesignLayoutIdCall.ctx = this;
        // Only a fresh start adds the home fragment; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, storeFragment()).commit();
        }
    }

    /**
     * Subclasses override this to put a different home page into main_container.
     */
    protected Fragment storeFragment() {
        return new StoreFragment();
    }
}
