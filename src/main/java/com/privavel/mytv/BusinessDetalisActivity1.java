package com.privavel.mytv;

/**
 * The business page as the "edu" home opens it.
 */
public class BusinessDetalisActivity1 extends BusinessDetalisActivity {
}
