/*
 * Base class for the app's fragments, offering a long-duration toast and a connectivity check run
 * before network calls.
 */
package Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

@SuppressLint("NewApi")
public class Fragment_Base_Fragment extends Fragment {

	 private ProgressDialog progressDialog;

	 public static final int CONNECTION_TIMEOUT = 100000;
     public static final int READ_TIMEOUT = 150000;

	 Typeface tf;
	 public Dialog dialog,dialog1;
     ProgressDialog dialog2;

	 @Override
	 public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 }

	public void toast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}
	
	 /**
	  * Returns true only when an active network exists and is connected or connecting; a
	  * SecurityException, such as from a missing network-state permission, is swallowed and leaves
	  * the info null, so the result is false.
	  */
	 public boolean isNetworkAvailable()
	 {
		NetworkInfo activeNetworkInfo =null ;
		try
	    {
			activeNetworkInfo = ((ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    }catch (SecurityException e)
	    {
	    }
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
