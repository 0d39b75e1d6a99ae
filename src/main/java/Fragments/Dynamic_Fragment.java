package Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page 22 of the router and Imageview_Fragment's photo button: the dynamic page (Dynamic_New)
 * under its older name. Imageview_Fragment names the post by content_type_value_id, which is passed
 * on as the page's app field.
 */
public class Dynamic_Fragment extends Dynamic_New {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // The post id is copied only when the caller gave no app_field1, so an explicit app field
        // always wins.
        if (b != null && b.containsKey("content_type_value_id") && !b.containsKey("app_field1")) {
            b.putString("app_field1", b.getString("content_type_value_id"));
        }
        // The arguments are changed before Dynamic_New builds the page, so the page sees the
        // copied field.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
