package com.privavel.mytv;

/**
 * The login of the web app type: the same login.
 */
public class Login_Web_Activity extends Login_Activity {
}
