package Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privavel.mytv.R;

/**
 * Page 23 of the router: the dynamic page (Dynamic_New) with a search field above it. A search
 * reloads the page with the query as the last segment of its app field, and the backend gives the
 * page's items that match it.
 */
public class Dynamic_Search_Fragment extends Dynamic_New {

    EditText edt_search_dynamic;
    String app_field_page, query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page's own app field is read only once. Later searches overwrite app_field1, so
        // reading it again would stack one query on another.
        if (app_field_page == null) {
            app_field_page = getArguments() != null ? getArguments().getString("app_field1", "") : "";
        }
        // The search layout wraps the dynamic page, which goes into frm_search_page.
        View search = inflater.inflate(R.layout.fragment_dynamic_search, container, false);
        ((FrameLayout) search.findViewById(R.id.frm_search_page)).addView(super.onCreateView(inflater, container, savedInstanceState));
        edt_search_dynamic = search.findViewById(R.id.edt_search_dynamic);
        // query lives on the fragment, so after the rebuild below the field shows the last search
        // again.
        edt_search_dynamic.setText(query);
        edt_search_dynamic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = v.getText().toString().trim();
                    // Example: page "12/5" with query "news" gives "12/5/news". An empty query
                    // restores "12/5", and an empty page gives just "news".
                    getArguments().putString("app_field1", query.equals("") || app_field_page.equals("") ? app_field_page + query : app_field_page + "/" + query);
                    // Detaching and attaching rebuilds the view, so the page loads again with the
                    // new app field.
                    getFragmentManager().beginTransaction().detach(Dynamic_Search_Fragment.this).attach(Dynamic_Search_Fragment.this).commit();
                    return true;
                }
                return false;
            }
        });
        return search;
    }
}
