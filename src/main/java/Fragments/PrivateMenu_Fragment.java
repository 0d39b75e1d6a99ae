package Fragments;

/**
 * Page 1 of the router: the dynamic page (Dynamic_New) under its older name; it reads the same
 * arguments (content_type_id, content_type_value, back).
 */
public class PrivateMenu_Fragment extends Dynamic_New {
}
