package com.privavel.mytv;

/**
 * Page 18 of the router: the same photo report as page 8 under its second name.
 */
public class ImageViolation_Activity_sec extends ImageViolation_Activity {
}
