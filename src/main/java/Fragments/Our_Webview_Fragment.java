/*
 * Inflates a layout holding a WebView and loads the post's HTML from the fragment arguments into
 * it; with no arguments the WebView stays blank.
 */
package Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privavel.mytv.R;

/**
 * Page 6 of the router: shows a post's HTML (arg post_content) in a WebView.
 */
public class Our_Webview_Fragment extends Fragment_Base_Fragment {

    View view;
    WebView webview_our;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_our_webview, container, false);
        webview_our = view.findViewById(R.id.webview_our);
        Bundle b = getArguments();
        if (b != null) {
            // The HTML is loaded as text/html in UTF-8, and a missing post_content key loads an
            // empty document instead of failing.
            webview_our.loadDataWithBaseURL("", b.getString("post_content", ""), "text/html", "UTF-8", "");
        }
        return view;
    }
}
