/*
 * Shows a Google Map of points loaded through MapPointsViewModel and runs an automatic tour over
 * them. The data and the ready map can arrive in either order, and whichever comes second calls
 * addMarkers, which drops red markers, flies to the first point and schedules the tour. The tour
 * is a main-thread Handler that every 8 seconds zooms out to the point at nextIndex, then zooms
 * in, opens its info dialog, advances nextIndex and reschedules itself. The next and back buttons
 * jump to a random point instead, marker taps open the matching point's dialog, and infoDialog
 * holds the one dialog on screen.
 */
package com.selnenor.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selnenor.MenuActivity;
import com.selnenor.application.AppCreator;
import com.selnenor.databinding.FragmentMapPointsBinding;
import com.selnenor.models.MapData;
import com.selnenor.retrofit.Resource;
import com.selnenor.retrofit.Status;
import com.selnenor.ui.modelfactory.ViewModelFactory;
import com.selnenor.utils.Dialogs;
import com.selnenor.utils.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapPointsFragment extends Fragment implements OnMapReadyCallback, View.OnTouchListener
{
    private FragmentMapPointsBinding binding;
    private GoogleMap mMap;
    private MapPointsViewModel mMapPointsViewModel;
    private MenuActivity activity;
    private String TAG = "MapPointsFragment";

    private List<MapData> dataList = new ArrayList<>();
    AlertDialog infoDialog;
    int nextIndex = 0;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host;
        // loading indicators and dialogs rely on this reference.
        activity = (MenuActivity) context;
    }

    public static MapPointsFragment newInstance()
    {
        MapPointsFragment fragment = new MapPointsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentMapPointsBinding.inflate(getLayoutInflater(), container, false);
        // MapView needs its lifecycle forwarded by hand; this call and the overrides below pass
        // onCreate, onResume, onPause, onDestroy and state saving to it.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        init();
        getData();

        binding.llNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                randomlyMoveToNextMarkerWithoutDelay();
            }
        });

        // Back also jumps to a random point, the same as next.
        binding.llBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                randomlyMoveToNextMarkerWithoutDelay();
            }
        });

    }

    private void getData()
    {
        // Observed with the view as lifecycle owner, so results stop arriving once the view is
        // gone. SUCCESS replaces the list and redraws markers once the map is ready, FAILURE shows
        // an error, and any other status shows loading.
        mMapPointsViewModel.getMapPoints(RequestParams.INSTANCE.getMapPointsParams())
                .observe(getViewLifecycleOwner(), new Observer<Resource<MapPointsResponse>>()
                {
                    @Override
                    public void onChanged(Resource<MapPointsResponse> mapPointsResponseResource)
                    {

                        if (mapPointsResponseResource.getStatus() == Status.SUCCESS)
                        {
                            activity.showLoading(false);
                            MapPointsResponse mapPointsResponse = mapPointsResponseResource.getData();
                            dataList.clear();
                            // getMapData must be non-null here; a null list makes addAll throw
                            // NullPointerException.
                            dataList.addAll(mapPointsResponse.getMapData());
                            if (!dataList.isEmpty())
                            {
                                Log.v("TAG", "data:" + mapPointsResponse.getMapData().get(0).getTitle());
                            }
                            // Until the map is ready, onMapReady draws the points.
                            if (mMap != null)
                            {
                                addMarkers(mapPointsResponse.getMapData());
                            }

                        }
                        else if (mapPointsResponseResource.getStatus() == Status.FAILURE)
                        {
                            activity.showLoading(false);
                            Dialogs.INSTANCE.errorDialog(activity, mapPointsResponseResource.getMessage());
                        }
                        else
                        {
                            activity.showLoading(true);
                        }
                    }
                });
    }

    private void init()
    {
        mMapPointsViewModel = new ViewModelProvider(this, new ViewModelFactory(AppCreator.Companion.getApiHelperInstance())).get(MapPointsViewModel.class);
    }


    private void addMarkers(List<MapData> mapData)
    {
        mMap.clear();
        // Coordinates arrive as strings; a value Double.parseDouble cannot read throws
        // NumberFormatException and stops drawing.
        for (int i = 0; i < mapData.size(); i++)
        {
            if (getContext() != null)
            {
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(mapData.get(i).getLatitude()), Double.parseDouble(mapData.get(i).getLongitude())))
                        .title(mapData.get(i).getTitle())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                // Each animateCamera call interrupts the one before, so only the animation toward
                // the last point runs, and it is itself replaced by the zoom below.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(mapData.get(i).getLatitude()), Double.parseDouble(mapData.get(i).getLongitude())), 1.5f));
            }
        }
        if(mapData.size() > 0){
            // Restarting at 0 before zoomToDestinationLocation means the first automatic step
            // targets index 1, e.g. with three points the tour visits 0, 1, 2, 0.
            nextIndex = 0;
            zoomToDestinationLocation(mapData.get(0));

            randomlyMoveToNextMarker();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;
        // The second argument converts 59 dp to pixels for the current screen density.
        binding.mapRelativeLayout.init(mMap, getPixelsFromDp(getContext(), 59));
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker)
            {
                String title = marker.getTitle();
                MapData mapData = getModel(title);
                infoDialog = Dialogs.INSTANCE.openInfoWindow(getActivity(), mapData);

                // Returning false lets the map also run its default marker behaviour of centring
                // the camera and showing the marker's info window.
                return false;
            }
        });
        // Points that arrived before the map was ready are drawn now.
        if (!dataList.isEmpty())
        {
            addMarkers(dataList);
        }
    }


    public static int getPixelsFromDp(Context mContext, float dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 59 dp at density 1.5
        // gives 88.5 + 0.5 = 89 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }



    private MapData getModel(String title)
    {
        MapData mapData = null;
        // The title match ignores case and the loop never breaks, so with duplicate titles the
        // last matching point wins; no match returns null.
        for (int i = 0; i < dataList.size(); i++)
        {
            if (dataList.get(i).getTitle().equalsIgnoreCase(title))
            {
                mapData = dataList.get(i);
            }
        }

        return mapData;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Returns false, so touches are never consumed.
        return false;
    }


    /**
     * Bound to the main looper so tour steps run on the UI thread, where the map and dialogs must
     * be touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable tourStep = new Runnable()
    {
        @Override
        public void run()
        {
            Log.v(TAG, "handler");

            // zoomOut pulls back to zoom 1.5 and, when that finishes, zooms into the same point,
            // which opens its dialog and advances nextIndex.
            zoomOut(dataList.get(nextIndex));

            // Dismisses the previous step's dialog as the zoom-out begins and queues the next step
            // 8 seconds out, so the tour keeps itself going until stop is called.
            randomlyMoveToNextMarker();
        }
    };

    private void randomlyMoveToNextMarkerWithoutDelay()
    {
     hideInfoDialog();
        // nothing to move to before the points are loaded
        if (dataList.isEmpty())
        {
            return;
        }
        Random rand = new Random();
        // Any index may come up, including the point currently shown.
        int index = rand.nextInt(dataList.size());
        // moveToNext also advances nextIndex, so a button press shifts the automatic tour by one
        // point without resetting its timer.
        moveToNext(dataList.get(index));
    }

    private void hideInfoDialog(){
        if(infoDialog != null && infoDialog.isShowing()){
            infoDialog.dismiss();
        }
    }

    private void randomlyMoveToNextMarker()
    {
      hideInfoDialog();
        start();
    }

    public void start()
    {
        // Each call queues one more run; calling start while a step is pending leaves two queued.
        handler.postDelayed(tourStep, 8000);
    }

    public void stop()
    {
        handler.removeCallbacks(tourStep);
    }

    public void restart()
    {
        handler.removeCallbacks(tourStep);
        // Clears any pending step and waits 10 seconds, longer than the regular 8-second interval.
        handler.postDelayed(tourStep, 10000);
    }

    private void showAutoInfoDialog(MapData mapData)
    {
        // Dismissing first keeps at most one auto dialog on screen; infoDialog then points at the
        // new one.
        if (infoDialog != null && infoDialog.isShowing())
        {
            infoDialog.dismiss();
        }

        infoDialog = Dialogs.INSTANCE.openInfoWindow(getActivity(), mapData);
    }

    private void zoomOut(MapData mapData)
    {

        CameraPosition cameraPosition = new CameraPosition(new LatLng(Double.parseDouble(mapData.getLatitude()), Double.parseDouble(mapData.getLongitude())),
                1.5f, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);

        // Both callbacks ignore cancellation, so if another camera animation interrupts this one,
        // the zoom-in and dialog for this step never happen.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback()
        {
            @Override
            public void onFinish()
            {
                zoomToDestinationLocation(mapData);


            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    private void zoomToDestinationLocation(MapData mapData)
    {
        // 11.5 is the close-up zoom for the tour, between the 1.5 overview and the 13.5 used by
        // the buttons.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(Double.parseDouble(mapData.getLatitude()), Double.parseDouble(mapData.getLongitude())),
                11.5f, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback()
        {
            @Override
            public void onFinish()
            {
                showAutoInfoDialog(mapData);

            }

            @Override
            public void onCancel()
            {

            }
        });

        // Advances when the call is made, not when the animation ends, wrapping to 0 after the
        // last point, e.g. with 3 points 2 becomes 0.
        nextIndex = nextIndex + 1;
        if (nextIndex == dataList.size())
        {
            nextIndex = 0;
        }

    }


    private void moveToNext(MapData mapData)
    {
        CameraPosition cameraPosition = new CameraPosition(new LatLng(Double.parseDouble(mapData.getLatitude()), Double.parseDouble(mapData.getLongitude())),
                13.5f, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback()
        {
            @Override
            public void onFinish()
            {
                showAutoInfoDialog(mapData);

            }

            @Override
            public void onCancel()
            {

            }
        });

        // Same wrap-around as in zoomToDestinationLocation.
        nextIndex = nextIndex + 1;
        if (nextIndex == dataList.size())
        {
            nextIndex = 0;
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        binding.mapView.onDestroy();
        // Removes the pending tour step so it cannot touch the map after the view is gone.
        stop();
        Log.v(TAG,"handler onDestroy");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}
