/*
 * Shows a map screen that runs in one of two modes, chosen by the "MapFunction" intent extra. In
 * "ReportingCustomer" mode it plots each party row that has stored coordinates as a marker. It
 * colours each marker green or red by its distance from the device against a radius read from BU
 * setup, and lists the parties in a horizontal snapping card strip. Tapping a marker draws a
 * driving route fetched from the Directions web service, and each card can open the profile screen
 * or send a "reporting_call" broadcast. Any other mode tags one customer passed in as BASIC: it
 * loads stored coordinates, shows a possibly draggable cyan marker, and the button sends old and
 * new coordinates to the tag-customer service before updating local tables. Location arrives
 * through buildGoogleApiClient, onConnected and onLocationChanged, which fill new_latitude,
 * new_longitude and origin; the click handlers and the adapter read these, so most features wait
 * for the first location update.
 */
package inc.gb.cp20.repmobile2_3.mapactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TXNPARTYLATLNG;
import inc.gb.cp20.repmobile2_3.Models.TagCustomer;
import inc.gb.cp20.repmobile2_3.Models.TagCustomerResp;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready, Play services connection, location, map click, marker click and
 * button click callback, so all of these share the fields below and run on the main thread.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    /**
     * Set only in onMapReady; stays null until the map fragment delivers it, and onLocationChanged
     * stops before drawing while it is null.
     */
    private GoogleMap mMap;

    ImageView imgBack;

    /**
     * Request code passed to both permission prompts; onRequestPermissionsResult only reacts to
     * results carrying this code.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Request code used when opening CustomerMainScreen from a card; onActivityResult treats a
     * result with this code as an updated TBPLAN.
     */
    final int PROFILE_RESULT_CODE = 90;
    /**
     * Holds the location client; enableLoc may build a settings client here first, and
     * buildGoogleApiClient later overwrites it with the client that receives location updates.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Keeps the settings client built by enableLoc, so onDestroy can still disconnect it after
     * mGoogleApiClient has been replaced.
     */
    GoogleApiClient mSettingsApiClient;
    Location mLastLocation;
    /**
     * Cyan marker placed at custLatLng; onLocationChanged removes and re-adds it on each update so
     * only one exists at a time.
     */
    Marker mCurrLocationMarker;
    /**
     * Refers to whichever customer marker was added or recoloured most recently.
     */
    Marker LocationMarker;
    LocationRequest mLocationRequest;
    Button savelatlng;
    TextView lblCustomer;
    DatabaseOpenHelper dbHandler;
    /**
     * Device position from the latest location update; null until the first one, and the reporting
     * route, card distance checks and marker recolouring all measure from it.
     */
    LatLng origin;
    private SweetAlertDialog dialog;
    private CountDownTimer countDownTimer = null;
    String repCode, clientId;
    /**
     * new_latitude is written on every location update; old_latitude comes from the first
     * TXNPARTYLATLNG row for the tagged customer.
     */
    Double new_latitude, old_latitude;
    Double new_longitude, old_longitude;
    /**
     * Position where the customer marker was dropped; tagCustomerAPI sends these instead of the
     * device position once isMarkerDrag is set.
     */
    Double dragged_latitude = 0.0, dragged_longitude = 0.0;

    /**
     * Non-null only when TXNPARTYLATLNG already holds a row for the tagged customer; in that case
     * the tag button is left without a click listener.
     */
    LatLng custLatLng;
    /**
     * Customer being tagged, taken from the "CustTagData" extra; stays null in reporting mode.
     */
    BASIC basic = null;
    TagCustomer tagCustomer;
    /**
     * Defaults to the empty string; only a case-insensitive match of "ReportingCustomer" switches
     * on reporting mode.
     */
    String mapFunction = "";
    /**
     * The same list instance is handed to SwipeListAdapter, so card positions line up with indexes
     * into this list.
     */
    ArrayList<TBPARTY> customerList = new ArrayList<>();
    /**
     * Distances from Location.distanceBetween are in metres, so this value is a radius in metres
     * for colouring, the map circle and the tag check.
     */
    int radiusFromBUSetup = 200; // default, overridden by setup parameter 6563
    /**
     * Shared output buffer for every Location.distanceBetween call; each call overwrites index 0,
     * so it is read right after the call that filled it.
     */
    float[] result = new float[1];
    private RecyclerView swipeListRecyclerView;
    private SwipeListAdapter mAdapters;
    /**
     * Maps each customer marker to its TBPARTY row; filled together with dataToMarkerKeyHashMap in
     * plotCustomersOnMap, so the two stay inverse of each other.
     */
    private HashMap<Marker, TBPARTY> markerToDataKeyHashMap = new HashMap<>();
    /**
     * Today's plan rows keyed by PCODE; broadcasts and profile results replace an entry and then
     * rebind the cards.
     */
    private HashMap<String, TBPLAN> planHashMap = new HashMap<>();
    /**
     * Lets a card find its marker; keyed by the same TBPARTY objects held in customerList.
     */
    private HashMap<TBPARTY, Marker> dataToMarkerKeyHashMap = new HashMap<>();
    private BroadcastReceiver mapReportReceiver;
    /**
     * Party master rows for the tagged customer; the first row's LATITUDE_NEW and LONGITUDE_NEW
     * are what plotCustomerlocation draws and what tagCustomerAPI sends as the old coordinates.
     */
    private ArrayList<HashMap<String, String>> partyLatLng;

    /**
     * Plan date read from the database and reformatted; used to select plan rows and as PLANDATE
     * for plans created from the map.
     */
    String cvrDate = "";
    // Flag to check if lat, lng for customer is from DB or not
    private boolean islocationFromDB = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; nothing in onCreate may touch mMap.
        mapFragment.getMapAsync(MapsActivity.this);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(MapsActivity.this);

        // The views are looked up before getIntentData because that method sets the title label
        // and the tag button listener.
        savelatlng = (Button) findViewById(R.id.save_latlang);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        lblCustomer = (TextView) findViewById(R.id.lblCustomer);
        savelatlng.setText(Utility.getMultiliguialText(MapsActivity.this,"TAG CUSTOMER"));

        // Needs dbHandler and the views set above; it decides the mode and loads the stored
        // coordinates.
        getIntentData(getIntent());

        try {
            // parseInt throws NumberFormatException for both a null and a non-numeric value, so
            // either case keeps the 200 m default.
            radiusFromBUSetup = Integer.parseInt(dbHandler.getParamValueFromBUSetup("6563"));
        } catch (NumberFormatException e) {
            // value is already set as default
            e.printStackTrace();
        }

        // Checks GPS and asks for the location permission in every mode, before any map work.
        statusCheck();

        // Reporting mode loads its customers and plans here so the adapter created below already
        // holds them.
        if(mapFunction!=null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
            // Only parties with a non-empty latitude_new are loaded, so each row is expected to
            // have a position to plot.
            customerList = addUnplannedData("select * from tbparty where latitude_new!=''");
            cvrDate = dbHandler.getCVRDate();
            cvrDate = Utility.dateconverter(cvrDate , "dd-mm-yyyy", "dd/mm/yyyy");
            // sqlLiteral quotes and escapes the date so it can be placed straight into the
            // condition.
            String planDateCondition = "PLANDATE = " + sqlLiteral(cvrDate);
            List<TBPLAN> datapoints = new ArrayList<TBPLAN>();
            datapoints = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan,
                    planDateCondition, "", "", "SEARCH_TAG");
            // Plans are indexed by PCODE so each card can look up its plan in constant time.
            makeHashMapOfPlan(datapoints);
            // Lets other screens push updated plans back into this one while it is open.
            registerMapReportingBroadcast();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeListRecyclerView = findViewById(R.id.swipe_list);
        // PagerSnapHelper makes the horizontal strip settle on one card per swipe.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(swipeListRecyclerView);
        swipeListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeListRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MapsActivity.this, RecyclerView.HORIZONTAL, false);
        swipeListRecyclerView.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(MapsActivity.this, R.dimen.padding_10dp, false);
        swipeListRecyclerView.addItemDecoration(itemDecoration);
        // In tag mode customerList is still empty, so the strip has no cards.
        mAdapters = new SwipeListAdapter(customerList);
        swipeListRecyclerView.setAdapter(mAdapters);
        // The strip stays hidden until a marker is tapped and is hidden again by a tap on empty
        // map.
        swipeListRecyclerView.setVisibility(View.GONE);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        lastPosition = 0;
    }

    /**
     * When two rows share a PCODE, the later one replaces the earlier; an empty or null list
     * leaves the map unchanged.
     */
    private void makeHashMapOfPlan(List<TBPLAN> datapoints) {
        if(datapoints!=null && datapoints.size()>0) {
            for(TBPLAN bean : datapoints) {
                planHashMap.put(bean.getPCODE(), bean);
            }
        }
    }

    /**
     * Reads the mode and identifiers from the intent; any exception, for example from an intent
     * without extras, is caught at the end and leaves the fields at their defaults.
     */
    private void getIntentData(Intent intent) {
        if(intent!=null) {
            try{
            Bundle extras = intent.getExtras();
            mapFunction = extras.getString("MapFunction", "");

            // Reporting mode only needs the client and rep codes; its customers are loaded in
            // onCreate.
            if(mapFunction!=null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
                lblCustomer.setText(Utility.getMultiliguialText(MapsActivity.this,"Track Customer"));
                clientId = extras.getString("clientId", "");
                repCode = extras.getString("repCode", "");
            } else {
                // In tag mode the customer to tag comes in as a serialized BASIC object.
                basic = (BASIC) getIntent().getSerializableExtra("CustTagData");
                clientId = extras.getString("clientId", "");
                repCode = extras.getString("repCode", "");
                if (basic != null) {
                    lblCustomer.setText(Utility.getMultiliguialText(MapsActivity.this,"Tag Customer"));
                    // The PCODE is quoted through sqlLiteral before it joins the query.
                    String whereField = "select * from TXNPARTYLATLNG where pcode =" + sqlLiteral(basic.getPCODE());
                    ArrayList<TXNPARTYLATLNG> partylatlang = dbHandler.getPartylatlang(whereField);

                    // Only the first TXNPARTYLATLNG row is used; its coordinates become custLatLng
                    // and mark the customer as already tagged.
                    if(partylatlang.size()>0) {
                        old_latitude = Double.parseDouble(partylatlang.get(0).getLAT());
                        old_longitude = Double.parseDouble(partylatlang.get(0).getLNG());
                        custLatLng = new LatLng(old_latitude, old_longitude);
                    }
                    // The tag button only gets its click listener when no earlier tag exists for
                    // this customer.
                    if (custLatLng == null) {
                        savelatlng.setVisibility(View.VISIBLE);
                        savelatlng.setOnClickListener(this);
                    }
                    if (basic != null) {
                        String tableName = "";

                        // The party master table depends on the user's role.
                        if (dbHandler.isRep())
                            tableName = "TBPARTY";
                        else
                            tableName = "TBPARTYMGR";
                        // Rows whose coordinates are '0' or empty are excluded, so a non-empty
                        // result means the master table holds a usable position.
                        String query = "select * from " + tableName + " where COL0 = " + sqlLiteral(basic.getPCODE()) +
                                " and latitude_new NOT IN ('0', '') and longitude_new NOT  IN ('0', '')";
                        Log.d("partyLatLngTEST", "getIntentData: " + query);
                        ArrayList<HashMap<String, String>> partyLatLngList = dbHandler.getQueryResultInArrayList(query);
                        if(!partyLatLngList.isEmpty()){
                            // Marks the coordinates as coming from the database; onLocationChanged
                            // then stops moving the customer marker to the device position.
                            islocationFromDB = true;
                            partyLatLng = partyLatLngList;
                        }
                    }
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ArrayList<TBPARTY> addUnplannedData(String query) {
        // Delegates to the database helper, which turns the given query into TBPARTY objects.
        ArrayList<TBPARTY> unplannedData = DatabaseOpenHelper.getPartydataForUnplanned(MapsActivity.this, query);
        return unplannedData;
    }

    /**
     * Warns when the device has no GPS provider, asks for location to be switched on when GPS is
     * off, and then requests the fine location permission.
     */
    private void statusCheck() {

        if(!hasGPSDevice(this)) {
            Toast.makeText(this,Utility.getMultiliguialText(MapsActivity.this,"Gps not Supported"),Toast.LENGTH_SHORT).show();
        }

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only a device that has GPS with the provider switched off is sent to the settings
        // prompt.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(this)) {
            // Clearing the client makes enableLoc's null check pass, so it always builds the
            // settings client here.
            mGoogleApiClient = null;
            enableLoc();
        }
        // The permission is requested in every case; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
    }

    /**
     * Builds a Play services client only to run a location settings check, and shows the system
     * dialog that turns location on when the check says the user can resolve it.
     */
    private void enableLoc() {

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the pending settings check can
                            // still complete.
                            mGoogleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            mGoogleApiClient.connect();
            // Kept separately because buildGoogleApiClient later replaces mGoogleApiClient and
            // onDestroy must still disconnect this client.
            mSettingsApiClient = mGoogleApiClient;

            // The interval values only describe the request for the settings check; actual updates
            // are requested in onConnected.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30000);
            locationRequest.setFastestInterval(5000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // always show the enable-location dialog
            builder.setAlwaysShow(true);

            // The callback below runs once the settings check completes.
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final com.google.android.gms.common.api.Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED shows a dialog; the other outcomes leave the screen
                    // as it is.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(MapsActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way
                            // to fix the settings so we won't show the dialog.
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the location service exists and lists the GPS provider.
     */
    private boolean hasGPSDevice(MapsActivity context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Enables the location layer, plots the customer markers and sets the map listeners.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Everything that draws on the map starts here, because mMap is null until this callback.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Runtime permissions exist from Android 6.0; older versions get the location client and
        // layer without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // The location client is built only once the permission is held, because
                // onConnected requests updates.
                buildGoogleApiClient();

                mMap.setMyLocationEnabled(true);
            } else {
                // Without permission the client is not built here; onRequestPermissionsResult
                // builds it after a grant.
                checkLocationPermission();
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
        if(mapFunction != null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
            // Customer markers need mMap, so they are plotted here rather than in onCreate.
            plotCustomersOnMap();
        }
        // Draws the tagged customer's stored position when getIntentData found master coordinates.
        if(partyLatLng!=null && !partyLatLng.isEmpty()) {
            plotCustomerlocation();
        }
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Dragging makes any drawn route out of date, so it is removed.
                if(polyline!=null) {
                    polyline.remove();
                }
                // From now on tagCustomerAPI sends the dropped position instead of the device
                // position.
                isMarkerDrag = true;
                if(marker !=null) {
                    dragged_latitude = marker.getPosition().latitude;
                    dragged_longitude = marker.getPosition().longitude;
                }
            }
        });
    }

    /**
     * Adds one marker per loaded customer, titled with name, speciality and FIELD3, and records it
     * in both marker maps.
     */
    private void plotCustomersOnMap() {
        try {
            if(customerList.size()>0) {
                for (int i=0; i < customerList.size(); i++) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    double customerLat = 0;
                    double customerLong = 0;
                    try {
                        // An unparseable value leaves 0, so that customer's marker is placed at
                        // latitude 0, longitude 0.
                        customerLat = Double.parseDouble(customerList.get(i).getLATITUDE_NEW());
                        customerLong = Double.parseDouble(customerList.get(i).getLONGITUDE_NEW());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    LatLng latLng = new LatLng(customerLat , customerLong);
                    markerOptions.position(latLng);
                    markerOptions.title(customerList.get(i).getCOL1()+", "
                            +customerList.get(i).getCOL11()+", "
                            +customerList.get(i).getFIELD3());
                    LocationMarker = mMap.addMarker(markerOptions);
                    // Both maps are filled in one step so card-to-marker and marker-to-customer
                    // lookups agree.
                    markerToDataKeyHashMap.put(LocationMarker, customerList.get(i));
                    dataToMarkerKeyHashMap.put(customerList.get(i), LocationMarker);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the location settings dialog; onActivityResult closes the screen when the
     * user cancels it.
     */
    static final int REQUEST_LOCATION = 199;

    /**
     * Asks for the fine location permission, first showing an explanation dialog when the platform
     * says one should be shown.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(this)
                        .setTitle(Utility.getMultiliguialText(MapsActivity.this,"Location Permission Needed"))
                        .setMessage(Utility.getMultiliguialText(MapsActivity.this,"This app needs the Location permission, please accept to use location functionality"))
                        .setPositiveButton(Utility.getMultiliguialText(MapsActivity.this,"OK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(MapsActivity.this,
                                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A location layer still off means onMapReady found no permission and built no client.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && mMap != null && !mMap.isMyLocationEnabled()) {
            // Does the same work onMapReady skipped for lack of permission.
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Registers this activity for connection callbacks, so a successful connect lands in
     * onConnected, which requests location updates.
     */
    private void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }


    /**
     * Runs for each location update; it updates the shared position, redraws the customer markers
     * and, in reporting mode, recolours markers and the radius circle.
     */
    @Override
    public void onLocationChanged(Location location) {
        // The first update ends the "Fetching..." progress dialog, so the 30-second timer in
        // onConnected finds it closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            Log.d("PriteshLocation", "maps Location called");
        }
        mLastLocation = location;
        // The cyan marker is removed before it is added again below, so updates never stack
        // markers.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        // In tag mode, without stored coordinates, the master row is re-read on each update and
        // its first row's coordinates are replaced in memory with the device position, so the
        // customer marker follows the device.
        if(!islocationFromDB) {
            if(!mapFunction.equalsIgnoreCase("ReportingCustomer")){
                if(basic != null) {
                    String tableName = "";
                    if (dbHandler.isRep())
                        tableName = "TBPARTY";
                    else
                        tableName = "TBPARTYMGR";
                    String query = "select * from " + tableName + " where COL0 = " + sqlLiteral(basic.getPCODE());
                    ArrayList<HashMap<String, String>> partyLatLngList = dbHandler.getQueryResultInArrayList(query);
                    partyLatLng = partyLatLngList;
                }

                if (partyLatLng != null && !partyLatLng.isEmpty()) {
                    // Only the in-memory map is changed; nothing is written to the database here.
                    partyLatLng.get(0).put("LATITUDE_NEW", String.valueOf(location.getLatitude()));
                    partyLatLng.get(0).put("LONGITUDE_NEW", String.valueOf(location.getLongitude()));
                }
                plotCustomerlocation(); //plot customer location on each location change
            }
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
         new_latitude = location.getLatitude() ;
        new_longitude = location.getLongitude();
        Log.d("PriteshLocation",new_latitude+" "+new_longitude);
        // origin is what the route request, the card distance checks and the reporting button
        // rules measure from.
        origin = new LatLng(new_latitude, new_longitude);
        // Without a map (no GL or Play services on the device) the fix is kept for tagging; there is nothing to draw.
        if (mMap == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));

        // A stored tag keeps the camera on the customer; otherwise the camera follows the device
        // at zoom 16.
        if (custLatLng != null) {
            markerOptions.position(custLatLng);
            mCurrLocationMarker = mMap.addMarker(markerOptions);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(custLatLng, 16));
        }else {
            markerOptions.position(latLng);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
        }

        // Each customer marker is coloured by distance from the device: with a 200 m radius, a
        // marker 150 m away turns green and one 250 m away turns red, and the colour name is
        // stored on its TBPARTY.
        if(mapFunction != null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
            if(markerToDataKeyHashMap!=null && markerToDataKeyHashMap.size()>0){
                for (Marker markerData : markerToDataKeyHashMap.keySet()){
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), markerData.getPosition().latitude, markerData.getPosition().longitude, result);
                    if(result[0] < radiusFromBUSetup) {
                        markerData.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                        TBPARTY dataPoint = markerToDataKeyHashMap.get(markerData);
                        dataPoint.setMARKER_COLOR("green");
                        markerToDataKeyHashMap.put(markerData, dataPoint);
                        LocationMarker = markerData;
                    } else {
                        markerData.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                        TBPARTY dataPoint = markerToDataKeyHashMap.get(markerData);
                        dataPoint.setMARKER_COLOR("red");
                        markerToDataKeyHashMap.put(markerData, dataPoint);
                        LocationMarker = markerData;
                    }
                }
            }

            // The previous circle is removed so only one radius circle, centred on the latest
            // position, stays on the map.
            if(circle!=null) {
                circle.remove();
            }
            circleOptions = new CircleOptions();
            circleOptions.center(new LatLng(location.getLatitude(), location.getLongitude()));
            circleOptions.strokeColor(Color.CYAN);
            circleOptions.strokeWidth(4);
            circleOptions.fillColor(Color.TRANSPARENT);
            // The circle radius uses the same metres value as the green/red test, so green markers
            // fall inside it.
            circleOptions.radius(radiusFromBUSetup);
            circle = mMap.addCircle(circleOptions);
        }
    }
    /**
     * Only the most recently added customer marker is kept here, so only that one is removed on
     * the next redraw.
     */
    private Marker custLocationmarker;

    /**
     * Set when the customer marker is dropped after a drag; a redraw clears it, so tagging then
     * falls back to the device position.
     */
    private boolean isMarkerDrag;

    /**
     * Draws one cyan marker per row in partyLatLng and decides whether the customer marker can be
     * dragged.
     */
    private void plotCustomerlocation() {
        try {
            if(partyLatLng!=null && !partyLatLng.isEmpty()) {
                // Redrawing removes the old marker and forgets any drag, since the dropped
                // position no longer has a marker.
                if (custLocationmarker != null){
                    custLocationmarker.remove();
                    isMarkerDrag = false;
                }
                for (HashMap<String, String> latLngData : partyLatLng) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    double customerLat = 0;
                    double customerLong = 0;
                    try {
                        // A value that is not a number leaves 0; other exceptions are caught by
                        // the outer handler.
                        customerLat = Double.parseDouble(latLngData.get("LATITUDE_NEW"));
                        customerLong = Double.parseDouble(latLngData.get("LONGITUDE_NEW"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    LatLng latLng = new LatLng(customerLat , customerLong);
                    // Place customer location marker
                    markerOptions.position(latLng);
                    markerOptions.title(latLngData.get("COL1")+", "
                            +latLngData.get("COL11")+", "
                            +latLngData.get("FIELD3"));
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                    custLocationmarker = mMap.addMarker(markerOptions);
                    custLocationmarker.getPosition();
                    // Stored master coordinates can always be moved by dragging in tag mode; the
                    // loop then goes on to the next row.
                    if(islocationFromDB && !mapFunction.equalsIgnoreCase("ReportingCustomer")){
                        custLocationmarker.setDraggable(true);
                        continue;
                    }
                    // Without stored coordinates, dragging is allowed only when
                    // DatabaseOpenHelper.dragCustomerFlag returns true for setup parameter 10003.
                    if(!islocationFromDB && !mapFunction.equalsIgnoreCase("ReportingCustomer")) {
                        boolean isDraggable = DatabaseOpenHelper.dragCustomerFlag(this,
                                "Select PRMVALUE from TBBUSETUP where prmcode = "+ 10003);
                        if(isDraggable){
                            custLocationmarker.setDraggable(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts location updates and a 30-second timer that reports an error if no location arrives
     * in time.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // A progress dialog is only created when none exists yet; onLocationChanged dismisses it
        // on the first update.
        if(dialog==null){
            getprogressDialog(Utility.getMultiliguialText(MapsActivity.this,"Fetching..."));
        }
        // Updates are asked for every second, at most every 100 ms, but only after 100 m of
        // movement, so later updates arrive only after the device has moved that far.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setSmallestDisplacement(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Updates are only requested with the permission held; without it the timer below still
        // runs and shows the error dialog.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
        // After 30 seconds with the progress dialog still showing, the dialog is closed and the
        // error alert is shown.
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The checks keep the error alert from being shown on a destroyed or finishing
                // activity.
                if (!MapsActivity.this.isDestroyed() && !MapsActivity.this.isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                    countDownTimer.cancel();
                    errorfetchingLocation();
                }
            }
        }.start();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Closes the progress dialog and stops the timer before closing, so neither acts on a
     * finishing activity.
     */
    @Override
    public void finish() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.finish();
    }

    /**
     * Shows a single-button warning; confirming disconnects the location client and closes the
     * screen.
     */
    private void errorfetchingLocation() {
        new SweetAlertDialog(MapsActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(MapsActivity.this, "Please check your Internet Connection and retry"))
                .setConfirmText(Utility.getMultiliguialText(MapsActivity.this, "Ok"))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        mGoogleApiClient.disconnect();
                        sDialog.cancel();
                        finish();
                    }
                })

                .show();
    }

    /**
     * lastSelectedMarker is the marker of the card shown before the current one; cards restore its
     * colour when the selection moves.
     */
    int lastPosition;
    Marker lastSelectedMarker;
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    /**
     * circle is the radius ring around the device and polyline the last drawn route; each is
     * removed before it is replaced.
     */
    Circle circle;
    CircleOptions circleOptions;
    Polyline polyline;

    /**
     * Handles the tag button: it needs a device position and, when setup flag 6562 is on, a stored
     * master position within the radius before asking to confirm.
     */
    @Override
    public void onClick(View v) {
        if(new_latitude !=null && new_longitude !=null) {
            // With the flag on, a device 150 m from the stored coordinates under a 200 m radius
            // goes on to the confirmation, while one 250 m away gets the mismatch alert.
            if (dbHandler.getBUSetupFlag("6562")) {
                ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList("select * from " +
                        (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = " + sqlLiteral(basic != null ? basic.getPCODE() : "") +
                        " and latitude_new NOT IN ('0','') and longitude_new NOT  IN ('0', '')");
                // No master row with usable coordinates means the address must be updated before
                // the customer can be tagged.
                if (list.size() == 0) {
                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Coordinates missing, kindly update address"),
                            SweetAlertDialog.ERROR_TYPE);
                } else {
                    Double lat = Double.parseDouble("" + list.get(0).get("LATITUDE_NEW"));
                    Double lon = Double.parseDouble("" + list.get(0).get("LONGITUDE_NEW"));
                    Location.distanceBetween(new_latitude, new_longitude, lat, lon, result);
                    if (result[0] > radiusFromBUSetup)
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Address is not matching with coordinates."),
                                SweetAlertDialog.ERROR_TYPE);
                    else
                        dataSavedDialog();
                }
            } else {
                // With the flag off, tagging needs no distance check.
                dataSavedDialog();
            }
        }else{
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this
                    , "Problem in getting location data. Please try after sometime."),
                    SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Asks for confirmation; on OK it calls the tag service only when the device is connected, and
     * closes the dialog either way.
     */
    private void dataSavedDialog() {
        new SweetAlertDialog(MapsActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(Utility.getMultiliguialText(MapsActivity.this, "Do you want to tag customer for new position?"))
                .setCancelText(Utility.getMultiliguialText(MapsActivity.this, "CANCEL"))
                .setConfirmText(Utility.getMultiliguialText(MapsActivity.this, "OK"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (Connectivity.isConnected(MapsActivity.this)) {
                            tagCustomerAPI();
                        } else {
                            Utility.showSweetAlert(MapsActivity.this, Utility.getMultiliguialText(MapsActivity.this, "Please check your internet connection and retry."),
                                    SweetAlertDialog.ERROR_TYPE);
                        }
                        sDialog.cancel();
                    }
                })

                .show();
    }


    /**
     * A tap on empty map hides the card strip with the slide-down animation; it does nothing while
     * the strip is hidden.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if(swipeListRecyclerView.getVisibility() == View.VISIBLE) {
            swipeListRecyclerView.setAnimation(slideDownAnimation);
            slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            swipeListRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (Connectivity.isConnected(this)) {
            // In reporting mode the cards and the route need a device fix first.
            if (origin == null && mapFunction != null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
                return false;
            }
            // The tapped marker's position is the route's destination.
            double dstLat = marker.getPosition().latitude;
            double dstLong = marker.getPosition().longitude;
            LatLng destination = new LatLng(dstLat, dstLong);
            // Only one route is shown at a time, so the previous one is removed first.
            if(polyline!=null) {
                polyline.remove();
            }
            // In tag mode customerList is empty, so the lookup result is never used below.
            TBPARTY selectedDataPoint = markerToDataKeyHashMap.get(marker);

            if(customerList!=null && customerList.size()>0) {
                int position = 0;
                // Linear search by COL0; when no card matches, the strip scrolls to the first
                // card.
                for(int i=0; i<customerList.size(); i++) {
                    if(selectedDataPoint.getCOL0().equalsIgnoreCase(customerList.get(i).getCOL0())) {
                        position = i;
                        break;
                    }
                }
                RecyclerView.LayoutManager layoutManager = swipeListRecyclerView.getLayoutManager();
                layoutManager.scrollToPosition(position);
            }

            // The strip is shown with the slide-up animation only if it was hidden.
            if(swipeListRecyclerView.getVisibility() == View.GONE) {
                swipeListRecyclerView.setVisibility(View.VISIBLE);
                swipeListRecyclerView.setAnimation(slideUpAnimation);
                slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            // In reporting mode the tapped marker turns cyan and a driving route from the device
            // to it is requested.
            if(mapFunction != null && mapFunction.equalsIgnoreCase("ReportingCustomer")) {
                Location.distanceBetween(origin.latitude,origin.longitude,dstLat ,dstLong ,result);
                if(result[0] < radiusFromBUSetup) {
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
                }
                // The URL carries origin and destination as "lat,lng" pairs and asks for driving
                // mode.
                String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" +
                        origin.latitude + "," + origin.longitude + "&destination=" +
                        destination.latitude + "," + destination.longitude +
                        "&sensor=false&mode=driving&key=YOUR_MAPS_API_KEY";

                // DownloadTask fetches the response off the main thread and hands it to
                // ParserTask, which draws the route.
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.execute(url);
            }
        } else {
            Toast.makeText(getApplicationContext(),Utility.getMultiliguialText(MapsActivity.this,"Please connect to Internet")
                    , Toast.LENGTH_SHORT).show();
        }
        // Returning false keeps the map's default marker behaviour of showing the title and moving
        // the camera.
        return false;
    }

    /**
     * Builds the tag request from the identifiers, the old master coordinates and the new
     * position, then sends it asynchronously behind a progress dialog.
     */
    private void tagCustomerAPI() {
        getprogressDialog(Utility.getMultiliguialText(MapsActivity.this,"Please wait..."));
        tagCustomer = new TagCustomer();
        tagCustomer.setCLIENTID(clientId);
        tagCustomer.setREPCODE(repCode);
        tagCustomer.setPCODE(basic.getPCODE());
        // The old coordinates are the first master row's values, or an empty string when there is
        // no row or the value is null.
        tagCustomer.setLATOLD(partyLatLng!=null && !partyLatLng.isEmpty() &&
                partyLatLng.get(0).get("LATITUDE_NEW")!=null
                ?partyLatLng.get(0).get("LATITUDE_NEW"):"");
        tagCustomer.setLONGOLD(partyLatLng!=null && !partyLatLng.isEmpty() &&
                partyLatLng.get(0).get("LONGITUDE_NEW")!=null
                ?partyLatLng.get(0).get("LONGITUDE_NEW"):"");
        // A dropped marker wins over the device position: after a drag to 10.5, 76.25 the request
        // carries "10.5" and "76.25".
        final String latNew = String.valueOf(isMarkerDrag ? dragged_latitude:new_latitude);
        final String longNew = String.valueOf(isMarkerDrag? dragged_longitude:new_longitude);
        tagCustomer.setLATNEW(latNew);
        tagCustomer.setLONGNEW(longNew);
        tagCustomer.setREMARK("");
        tagCustomer.setDOCTYPE("LAT");


        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // so views can be updated directly.
        Call<TagCustomerResp> call = RetrofitInitialization.getRetrofitInstance(this).CallTagCustomer(tagCustomer);
        call.enqueue(new Callback<TagCustomerResp>() {
            @Override
            public void onResponse(Call<TagCustomerResp> call, Response<TagCustomerResp> response) {
                if (dialog != null)
                    dialog.dismiss();
                TagCustomerResp tagCustomerResp = response.body();
                // A response with no body only closes the progress dialog, without any message.
                if(tagCustomerResp!=null) {
                    ArrayList<HashMap<String, String>> autoTagData = new ArrayList<>();
                    if(Utility.getAddLatLongInParty(MapsActivity.this) != null){
                        autoTagData = Utility.getAddLatLongInParty(MapsActivity.this);
                    }
                    // When the setup value is "1", the new position is written to the master
                    // table, but only if that row still has an empty or null latitude or
                    // longitude.
                    if(autoTagData.size() > 0 && autoTagData.get(0).get("PRMVALUE").matches("1")){
                        String updateMasterTable = "UPDATE TBPARTY SET LATITUDE_NEW = '"+ latNew + "',"+
                                "LONGITUDE_NEW = '"+ longNew +"' WHERE (LATITUDE_NEW IS NULL OR LATITUDE_NEW = '' " +
                                "OR  LONGITUDE_NEW IS NULL OR LONGITUDE_NEW = '') AND COL0 = "+sqlLiteral(basic.getPCODE());
                        dbHandler.ExecuteQuery(updateMasterTable);
                    }
                    // The tag is recorded locally through the helper's insert-if-absent method, so
                    // a later visit finds it in TXNPARTYLATLNG.
                    dbHandler.insertLatLngIfNotPresentInDB(basic.getPCODE(), latNew, longNew);
                    SweetAlertDialog alertDialog = new SweetAlertDialog(MapsActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(Utility.getMultiliguialText(MapsActivity.this, "Request has been sent."))
                            .setConfirmText(Utility.getMultiliguialText(MapsActivity.this, "OK"))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Confirming the success message closes the map.
                                    finish();
                                }
                            });
                    alertDialog.show();

                }
            }

            @Override
            public void onFailure(Call<TagCustomerResp> call, Throwable t) {
                // Network or conversion failures close the progress dialog and show a generic
                // error.
                if (dialog != null)
                    dialog.dismiss();
                Utility.showSweetAlert(MapsActivity.this,
                        Utility.getMultiliguialText(MapsActivity.this,
                                "Something went wrong."),
                        SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Cancelling the system location dialog closes the screen, since the map cannot work
        // without location.
        if (requestCode == REQUEST_LOCATION) {
            switch (responseCode) {
                case RESULT_CANCELED: {
                    finish();
                }
            }
        } else if (requestCode == PROFILE_RESULT_CODE && data!=null){
            TBPLAN tbplan = (TBPLAN)data.getSerializableExtra("tbplan");
            planHashMap.remove(tbplan.getPCODE());
            planHashMap.put(tbplan.getPCODE(), tbplan);
            mAdapters.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Replaces the shared dialog field, so later dismiss calls act on the newest progress dialog;
     * the dialog cannot be cancelled by the user.
     */
    public void getprogressDialog(String message) {
        dialog = new SweetAlertDialog(MapsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        dialog.setCancelable(false);
        try{
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole HTTP response as one string; the lines are joined without separators, and
     * exceptions while reading are logged, leaving an empty string.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine drops line breaks, which does not matter for JSON.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Downloads the directions response off the main thread and passes the text, possibly empty,
     * to ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the parsing task is started from there.
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /**
     * Turns the directions JSON into routes, each a list of points with "lat" and "lng" strings,
     * and draws a route on the map.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                // An empty or malformed response throws here and is caught, so null is returned
                // and nothing is drawn.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            if (result != null && result.size() > 0) {
                // lineOptions is replaced for each route, so the line added below holds only the
                // last route's points.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap point = path.get(j);
                        double lat = 0;
                        double lng = 0;
                        try {
                            // A point that does not parse becomes 0, 0 and is still added to the
                            // line.
                            lat = Double.parseDouble(point.get("lat").toString());
                            lng = Double.parseDouble(point.get("lng").toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    lineOptions.width(7);
                    lineOptions.color(Color.RED);
                    lineOptions.geodesic(true);
                }
            }
            if(lineOptions != null) {
                // Stored so the next marker tap or drag can remove it.
                polyline = mMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Binds each customer to a card and, while binding, highlights and bounces its marker, moves
     * the camera to it and sets the reporting and profile controls.
     */
    public class SwipeListAdapter extends RecyclerView.Adapter<SwipeListAdapter.ViewHolder> {

        ArrayList<TBPARTY> partyData;

        /**
         * Keeps the given list itself, so the cards follow changes to customerList.
         */
        public SwipeListAdapter(ArrayList<TBPARTY> partyData) {
            this.partyData = partyData;
        }

        @Override
        public SwipeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_bottom_cardview, parent, false);
            return new SwipeListAdapter.ViewHolder(v);
        }

        /**
         * Binding doubles as selecting: each bound card changes marker colours and the camera, so
         * scrolling the strip moves the map.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final TBPARTY data = partyData.get(position);
            holder.drNameTextView.setText(data.getCOL1());
            holder.drSpecilityTextView.setText(data.getCOL11());
            final TBPLAN tbPlan = planHashMap.get(data.getCOL0());
            // Relies on dataToMarkerKeyHashMap holding every customer in the list, which
            // plotCustomersOnMap ensures by adding a marker for each one.
            Marker marker = dataToMarkerKeyHashMap.get(data);
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
            LatLng latLng = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final long duration = 1500;
            // The bounce runs for 1.5 seconds on the main thread through the handler.
            handler.post(new BounceAnimation(start, duration, marker, handler));
            holder.profile_icon.setVisibility(View.GONE);
            holder.reporting_icon.setVisibility(View.GONE);
            // A draft report shows the backlog icon and the button; a finished report for a type
            // other than "L" shows the reported icon, green once synced, and hides the button;
            // anything else shows only the button.
            if(tbPlan!=null) {
                if (tbPlan.getREP_DRAFT().equals("1")) {
                    holder.reporting_icon.setVisibility(View.VISIBLE);
                    holder.reporting_icon.setImageResource(R.drawable.backlog_new_icon);
                    holder.reportingBtn.setVisibility(View.VISIBLE);
                } else if (tbPlan.getREP_DONE().equals("1") && !tbPlan.getPTYPE().equalsIgnoreCase("L")) {
                    holder.reporting_icon.setVisibility(View.VISIBLE);
                    if(tbPlan.getReportSynced()!=null && tbPlan.getReportSynced().equals("1")) {
                        holder.reporting_icon.setImageResource(R.drawable.reported_new_icon_green);
                    } else {
                        holder.reporting_icon.setImageResource(R.drawable.reported_new_icon);
                    }
                    holder.reportingBtn.setVisibility(View.GONE);
                } else {
                    holder.reporting_icon.setVisibility(View.GONE);
                    holder.reportingBtn.setVisibility(View.VISIBLE);
                }

                // Field6 equal to "1" shows the profile icon; any other value hides it.
                if (tbPlan.getField6().equalsIgnoreCase("1")) {
                    holder.profile_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.profile_icon.setVisibility(View.GONE);
                }
            } else {
                holder.reportingBtn.setVisibility(View.VISIBLE);
            }

            // Distance from the device overrides the plan rules above: outside the radius the
            // reporting button is always hidden, and inside it is hidden only for an already
            // finished report.
            Location.distanceBetween(origin.latitude,origin.longitude,marker.getPosition().latitude
                    ,marker.getPosition().longitude, result);

            if (result[0] < radiusFromBUSetup) {
                if(tbPlan!=null && tbPlan.getREP_DONE().equals("1") && !tbPlan.getPTYPE().equalsIgnoreCase("L")) {
                    holder.reportingBtn.setVisibility(View.GONE);
                } else {
                    holder.reportingBtn.setVisibility(View.VISIBLE);
                }
            } else {
                holder.reportingBtn.setVisibility(View.GONE);
            }

            // The previously selected marker gets its green or red colour back from its current
            // distance, and the new card's marker becomes the selection.
            if (lastSelectedMarker == null) {
                lastSelectedMarker = marker;
            } else {
                Location.distanceBetween(origin.latitude,origin.longitude,lastSelectedMarker.getPosition().latitude
                        ,lastSelectedMarker.getPosition().longitude, result);
                if(result[0] < radiusFromBUSetup) {
                    lastSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                } else {
                    lastSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                }
                lastSelectedMarker = marker;
            }

            // A card with no plan first gets a plan row created for today, so the broadcast always
            // carries a TBPLAN.
            holder.reportingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(tbPlan==null) {
                        TBPLAN tbPlan = insertCustomerToPlan(data);
                        Intent intent = new Intent("reporting_call");
                        intent.setAction("reporting_call");
                        intent.putExtra("tbplan", tbPlan);
                        intent.putExtra("isFromMapReport", true);
                        sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("reporting_call");
                        intent.setAction("reporting_call");
                        intent.putExtra("tbplan", tbPlan);
                        intent.putExtra("isFromMapReport", true);
                        sendBroadcast(intent);
                    }
                }
            });

            // The profile screen gets the name up to the first '#', so "Name#Code" is sent as
            // "Name", and its result comes back through onActivityResult.
            holder.profileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = data.getCOL1().split("#")[0];
                    Intent intent = new Intent(MapsActivity.this, CustomerMainScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pcode", data.getCOL0());
                    bundle.putString("category_code", data.getCOL17());
                    bundle.putString("category_name", data.getCOL16());
                    bundle.putString("ptype", data.getCOL4());
                    bundle.putString("ul_flag", "1");
                    bundle.putString("pname", name);
                    bundle.putString("planDate", cvrDate);
                    bundle.putSerializable("TBPLANMAP", tbPlan);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, PROFILE_RESULT_CODE);
                }
            });
        }

        /**
         * A null list gives an empty strip instead of an exception.
         */
        @Override
        public int getItemCount() {
            if (partyData != null) {
                return partyData.size();
            } else {
                return 0;
            }
        }
        /**
         * Holds the card's views; the class text view and the detailing button are looked up but
         * not set during binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView drNameTextView;
            TextView drSpecilityTextView;
            TextView drClassTextView;
            Button profileBtn;
            Button reportingBtn;
            Button detailingBtn;
            ImageView reporting_icon, profile_icon;

            public ViewHolder(View v) {
                super(v);
                drNameTextView = v.findViewById(R.id.drnametextview);
                drSpecilityTextView = v.findViewById(R.id.drspcltextview);
                drClassTextView = v.findViewById(R.id.drclasstextview);

                profileBtn = v.findViewById(R.id.profile_button);
                reportingBtn = v.findViewById(R.id.reporting_button);
                detailingBtn = v.findViewById(R.id.detailing_button);
                reporting_icon = (ImageView) v.findViewById(R.id.reporting_icon);
                profile_icon = (ImageView) v.findViewById(R.id.profile_icon);
            }
        }
    }

    /**
     * Restores the previously selected marker's colour from the MARKER_COLOR that
     * onLocationChanged stored on its TBPARTY, then records the new selection; position 0 only
     * records it.
     */
    private void updateMarkerColor(int position, Marker marker) {

        if (position == 0) {
            lastPosition = position;
            lastSelectedMarker = marker;
        }

        if (position > 0) {
            TBPARTY dataPoint = markerToDataKeyHashMap.get(lastSelectedMarker);
            // A colour other than "green" or "red" leaves the icon as it is.
            if(dataPoint.getMARKER_COLOR().equalsIgnoreCase("green")) {
                lastSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
            } else if(dataPoint.getMARKER_COLOR().equalsIgnoreCase("red")) {
                lastSelectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            }
            lastPosition = position;
            lastSelectedMarker = marker;
        }
    }

    /**
     * Builds a plan row for an unplanned customer from the party columns, with all progress flags
     * at "0", then updates or inserts it for the current plan date.
     */
    private TBPLAN insertCustomerToPlan(TBPARTY dataPoint) {
        TBPLAN tbPlan = new TBPLAN();
        tbPlan.setPCODE(dataPoint.getCOL0());
        tbPlan.setPTYPE(dataPoint.getCOL4());
        tbPlan.setLINE1(dataPoint.getCOL1());
        tbPlan.setPLANDATE(cvrDate);
        tbPlan.setLINE2(dataPoint.getCOL11());
        tbPlan.setLINE3(dataPoint.getFIELD5());
        tbPlan.setLINE4("");
        tbPlan.setLINE5("");
        tbPlan.setSEARCH_TAG(dataPoint.getCOL14());
        tbPlan.setBU(getBU());
        tbPlan.setTERRITORYCODE(dataPoint.getCOL13());
        tbPlan.setLOCATION(dataPoint.getLOCATION());
        tbPlan.setDT_HEADER("");
        tbPlan.setCOLOR_CODE("#984348");
        tbPlan.setPATCHCODE(dataPoint.getCOL2());
        tbPlan.setADD_TO_MASTER("");
        tbPlan.setCAT(dataPoint.getCOL16());
        tbPlan.setPLAYLIST_FLG(dataPoint.getCOL15());
        tbPlan.setPATCHNAME(dataPoint.getCOL7());
        tbPlan.setFIELD8("");
        tbPlan.setFIELD9("");
        tbPlan.setFIELD10("");
        tbPlan.setPHOTO_PATH("");
        tbPlan.setDET_DONE("0");
        tbPlan.setRDET_DONE("0");
        tbPlan.setREP_DRAFT("0");
        tbPlan.setREP_DONE("0");
        tbPlan.setDAY_FLAG("");
        tbPlan.setDAY_NAME("");
        // The key is the formatted date followed by the PCODE, so one customer gets one key per
        // date.
        tbPlan.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + dataPoint.getCOL0());
        tbPlan.setMENU_FLAG("");
        tbPlan.setSKIP_FLAG("0");
        tbPlan.setSPCLCODE(dataPoint.getCOL17());
        tbPlan.setUL_UP_FLAG("1");
        tbPlan.setREPORTING_ALLOWED("");
        tbPlan.setOPRTN("");
        tbPlan.setReason("");
        tbPlan.setClasscode(dataPoint.getFIELD1());
        tbPlan.setVf(dataPoint.getFIELD3());
        tbPlan.setLOCATION_CODE(dataPoint.getLOCATION_CODE());
        tbPlan.setField1("");
        tbPlan.setField2("");
        tbPlan.setField3("");
        tbPlan.setField4("");
        tbPlan.setField5("");
        tbPlan.setField6("");
        tbPlan.setField7("");
        tbPlan.setField8("");
        tbPlan.setField9("");
        tbPlan.setField10("");
        tbPlan.setADDRESS1("");
        tbPlan.setLOCATION_NAME1("");
        tbPlan.setPATCH_NAME1("");
        tbPlan.setCITY1("");
        tbPlan.setPIN1("");

        // Utility sets the joint work fields on the plan from the party row before it is stored.
        Utility.setJointWorkFlag(MapsActivity.this,null,tbPlan,dataPoint);

        // An existing row for the PCODE whose PLANDATE ends with cvrDate is updated instead of
        // inserting a second row.
        if(dbHandler.ifValuePresentInDB("SELECT PCODE FROM TBPLAN WHERE PCODE=" + sqlLiteral(tbPlan.getPCODE()) +
                " AND PLANDATE LIKE " + sqlLiteral("%" + tbPlan.getPLANDATE()))) {
            if (dbHandler.isRep()) {
                String query = "UPDATE TBPLAN SET PLANDATE=" + sqlLiteral(tbPlan.getPLANDATE()) + ", SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =" + sqlLiteral(tbPlan.getLINE1()) +
                        "   WHERE PCODE=" + sqlLiteral(tbPlan.getPCODE()) + " AND PLANDATE LIKE " + sqlLiteral("%" + tbPlan.getPLANDATE()) + ";";
                dbHandler.ExecuteQuery(query);
            } else {
                // The manager branch also sets FIELD9 to '1' and copies the party's FIELD9 into
                // LINE4.
                String query = "UPDATE TBPLAN SET PLANDATE=" + sqlLiteral(tbPlan.getPLANDATE()) + ", SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =" + sqlLiteral(tbPlan.getLINE1()) + " " +
                        ", FIELD9 = '1' , LINE4 = " + sqlLiteral(dataPoint.getFIELD9()) + " WHERE PCODE=" + sqlLiteral(tbPlan.getPCODE()) +
                        " AND PLANDATE LIKE " + sqlLiteral("%" + tbPlan.getPLANDATE()) + ";";
                dbHandler.ExecuteQuery(query);
            }
        } else {
            dbHandler.insertTBPLAN(tbPlan);
        }
        // The returned object is the one built here, not a row read back from the database.
        return tbPlan;
    }


    /**
     * sqlEscapeString wraps the value in single quotes and doubles inner quotes, so O'Neil becomes
     * 'O''Neil'; a null value becomes the text 'null'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Takes the fourth column of the first user row, splits it on '^' and returns the tenth field;
     * with no result the BU stays empty.
     */
    private String getBU() {
        String[][] result = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW,
                "", "", "", 6);
        String bu = "";
        if (result != null) {
            bu = result[0][3].split("\\^")[9];
        }
        return bu;
    }

    /**
     * Registers a receiver, only in reporting mode, that replaces a plan sent with
     * ACTION_MAP_REPORTING and rebinds the cards so their icons and buttons change.
     */
    private void registerMapReportingBroadcast() {
        try {
            IntentFilter intentFilter = new IntentFilter("ACTION_MAP_REPORTING");
            mapReportReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any exception, such as an intent without a plan, is caught inside.
                    if(intent.getAction().equals("ACTION_MAP_REPORTING")) {
                        try {
                            TBPLAN plan = (TBPLAN) intent.getSerializableExtra("tbplan");
                            planHashMap.remove(plan.getPCODE());
                            planHashMap.put(plan.getPCODE(), plan);
                            mAdapters.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            registerReceiver(mapReportReceiver, intentFilter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    MapReportingReceiver mapReportingReceiver;
    /**
     * Handles ACTION_MAP_REPORTING the same way as the receiver registered in onCreate: the plan
     * for that PCODE is replaced and the cards are rebound.
     */
    private class MapReportingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(intent.getAction().equals("ACTION_MAP_REPORTING") && intent!=null) {
                    TBPLAN plan = (TBPLAN) intent.getSerializableExtra("tbplan");
                    planHashMap.remove(plan.getPCODE());
                    planHashMap.put(plan.getPCODE(), plan);
                    mAdapters.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the field receiver through Utility with filter priority 1 on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter mapReportingIntent = new IntentFilter();
        mapReportingIntent.setPriority(1);
        mapReportingIntent.addAction("ACTION_MAP_REPORTING");
        Utility.registerReciever(MapsActivity.this, mapReportingIntent, mapReportingReceiver);
    }

    /**
     * Unregisters the receiver and stops location updates; updates are removed only from a
     * connected client, and then both clients are disconnected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utility.unRegisterReciever(MapsActivity.this, mapReportingReceiver);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (mSettingsApiClient != null) {
            mSettingsApiClient.disconnect();
        }
    }

    /**
     * Lifts the marker and lets it fall back with a bounce, one frame about every 16 ms, until the
     * set duration has passed.
     */
    private class BounceAnimation implements Runnable {
        private final long mStart;
        private final long mDuration;
        private final Marker mMarker;
        private final Handler mHandler;
        private final Interpolator mInterpolator;

        private BounceAnimation(long start, long duration, Marker marker, Handler handler) {
            mStart = start;
            mDuration = duration;
            mMarker = marker;
            mHandler = handler;
            mInterpolator = new BounceInterpolator();
        }

        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mStart;
            // Calculate t for bounce based on elapsed time
            float t = (float) elapsed / mDuration;
            // v falls from 1 at the start to 0 at the end: at t = 0 the interpolation is 0 and v
            // is 1, and at t = 1 it reaches about 1 so v clamps to 0.
            float v = Math.max(1 - mInterpolator.getInterpolation(t), 0);
            // An anchor y of 1 + 1.2v lifts the marker by up to 1.2 of its height (anchor 2.2 at
            // the start) and brings its tip back to the point (anchor 1.0) when v reaches 0, which
            // also ends the reposting.
            mMarker.setAnchor(0.5f, 1.0f + 1.2f * v);

            // Repeat till progress is complete.
            if ( v > 0.0) {
                // Post again 16ms later.
                mHandler.postDelayed(this, 16);
            }
        }
    }
}
