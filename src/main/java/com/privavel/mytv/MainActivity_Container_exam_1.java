package com.privavel.mytv;

import androidx.fragment.app.Fragment;

import Fragments.StoreFragmentExam1;

/**
 * The "edu" container home: the user's institutes (StoreFragmentExam1).
 */
public class MainActivity_Container_exam_1 extends MainActivity_Container {

    /**
     * Same container home, with the institutes list instead of the businesses.
     */
    @Override
    protected Fragment storeFragment() {
        return new StoreFragmentExam1();
    }
}
