/*
 * Shows rows that each embed a Google MapView, and every map marks the place given by the first
 * item of the list. Each holder drives its MapView lifecycle by hand: onCreate, then onResume,
 * then an asynchronous getMapAsync request. onMapReady parses the coordinates, adds a titled
 * marker with its info window open, and animates the camera to it. Binding resumes a holder's map
 * and recycling pauses it, so maps run only for rows on screen.
 */
package LorsaTo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.privavel.mytv.R;

import get_set.Dynamic_New_Get_Set;

import java.util.Collections;
import java.util.List;

public class Adapter_MapView_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Dynamic_New_Get_Set> data= Collections.emptyList();
    Dynamic_New_Get_Set current;
    private LayoutInflater inflater;
    private Context context;
    /**
     * These are shared by all holders and overwritten by each onMapReady call. They hold 0.0 until
     * a parse succeeds.
     */
    double latitude = 0.00;
    double longitude = 0.00;

    public Adapter_MapView_New(FragmentActivity activity, List<Dynamic_New_Get_Set> data) {
        this.context=activity;
        inflater = LayoutInflater.from(activity);
        this.data=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.map_new, parent, false);
        MyHolder myHolder = new MyHolder(v);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyHolder myHolder = (MyHolder) viewHolder;
        // Binding does nothing with the item; map content is set once per holder in onMapReady.
        // The map paused when its holder was recycled runs again for the row it now shows.
        myHolder.mMapView.onResume();
    }
    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A row scrolled off pauses its map until the holder is bound again.
        ((MyHolder) holder).mMapView.onPause();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The holder is its own OnMapReadyCallback, so each asynchronously delivered GoogleMap lands
     * on the holder that asked for it.
     */
    public class MyHolder  extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        GoogleMap gMap;
        MapView mMapView;
        public MyHolder(View view) {
            super(view);
            mMapView = view.findViewById(R.id.fragment_embedded_map_view_mapview);
            if (mMapView != null) {
                // Initialise the MapView
                mMapView.onCreate(null);
                mMapView.onResume();
                // Set the map ready callback to receive the GoogleMap object
                mMapView.getMapAsync(this);
            }
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int width=outMetrics.widthPixels;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Initialising the Maps classes before the camera call makes CameraUpdateFactory
            // usable.
            MapsInitializer.initialize(context);
            try {
                // Every holder reads item 0, whatever row it is bound to. A coordinate that is
                // missing or not a number is caught below.
                latitude=Double.parseDouble(data.get(0).getLatitude());
                longitude=Double.parseDouble(data.get(0).getLongitude());
            }catch (Exception e){
                // Without a readable position the map shows no marker.
                e.printStackTrace();
                return;
            }
            // Concatenating with "" makes a null location show as the title "null".
            String location= data.get(0).getLocation();
            gMap = googleMap;
            LatLng latLng = new LatLng(latitude, longitude);
            // showInfoWindow opens the marker's title bubble without needing a tap.
            gMap.addMarker(new MarkerOptions().position(latLng).title(""+location)).showInfoWindow();
            // For zooming automatically to the location of the marker
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }
}
