/*
 * Shows a map screen where the user picks a location, either by tapping the map or by submitting
 * an address in the toolbar search, and keeps that choice as one marker plus selectedPosition. The
 * fields binding, selectedPosition, googleMap, lastQuery and mockRunning are public @JvmField so
 * the separate listener classes can read and change them. googleMap stays null until onMapReady
 * runs, so map work done before then is skipped. Address search runs the Geocoder on the IO
 * dispatcher and switches to Main for every view change.
 */
package br.com.pelnelio.fakegpslocation.feature.mock.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.history.databinding.MapActivityBinding
import app.mock.ui.AppUpdateSuccessListener
import app.mock.ui.DevSettingsClickListener
import app.mock.ui.HistoryResultListener
import app.mock.ui.MapClickListener
import app.mock.ui.MockButtonClickListener
import app.mock.ui.MockLocationCheck
import app.mock.ui.PrivacyDialogObserver
import app.feature.mock.viewmodel.MockViewModel

import br.com.pelnelio.fakegpslocation.R
import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.EasyPermissions

import java.io.IOException

/**
 * Implements OnMapReadyCallback so the fragment's getMapAsync can hand the map back to onMapReady.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    companion object {
        private const val ZERO_INDEX = 0
    }

    val viewModel: MockViewModel by viewModel()
    @JvmField
    var binding: MapActivityBinding? = null
    private var marker: Marker? = null
    @JvmField
    var selectedPosition: LatLng? = null
    @JvmField
    var googleMap: GoogleMap? = null
    /**
     * Set only in onCreate, because registerForActivityResult must run before the activity starts;
     * it is launched later from the history menu item.
     */
    private var historyLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var lastQuery = ""
    @JvmField
    var mockRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maps)
        setSupportActionBar(binding?.toolbar)

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network compares as not true, so no network counts as disconnected; the
        // user only sees a toast and map setup continues.
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        if (!isConnected) {
            Toast.makeText(this, R.string.no_connection_error_snackbar, Toast.LENGTH_LONG).show()
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        viewModel.load()
        viewModel.showLocationDialog.observe(this, PrivacyDialogObserver(this))

        // When the check fails, the dialog's OK button is handled by DevSettingsClickListener.
        if (!MockLocationCheck.isMockLocationApp(this)) {
            showDevSettingsDialog()
        }
        binding?.apply {
            // The click listener receives both the activity and the button, so it can read and
            // update the activity's public state.
            startFab?.setOnClickListener(MockButtonClickListener(this@MapsActivity, startFab))
        }
        historyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HistoryResultListener(this)
        )
        // Update info is fetched asynchronously; AppUpdateSuccessListener gets the manager so it
        // can act on the result once it arrives.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(appUpdateManager, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_about -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.about_version, "1.0.9"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            R.id.item_menu_privacy -> {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse("https://privacy.example/policy")
                startActivity(openURL)
            }
            R.id.item_menu_history -> {
                val intent = Intent(this, HistoryActivity::class.java)
                historyLauncher?.launch(intent)
            }
            else -> {
                // Do nothing in this case
            }
        }
        // Returns true for every item, including unknown ids, so the selection is always treated
        // as handled here.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        // The action view is cast to SearchView, so the search_item entry in main_menu must use
        // that widget.
        val searchView = menu?.findItem(R.id.search_item)?.actionView as SearchView
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The progress bar is shown here and hidden in the final Main block, which runs on
                // success, on no match and after a caught IOException.
                binding?.progressBar?.visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.Default) {
                    val result = async(Dispatchers.IO) {
                        try {
                            // With maxResults 1, the list holds at most one address, which is the
                            // one read at ZERO_INDEX.
                            Geocoder(this@MapsActivity).getFromLocationName(query, 1)
                        } catch (ex: IOException) {
                            // This sections will catch lost internet connection when user clicked
                            //enter in the search field.
                            withContext(Dispatchers.Main) {
                                binding?.mapContainer?.let { container ->
                                    Snackbar.make(
                                        container,
                                        R.string.no_connection_error_snackbar,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .show()
                                }
                            }
                            // Returning null makes await yield no addresses, so the code goes on
                            // to the not-found branch and the cleanup below.
                            null
                        }
                    }
                    val addresses = result.await()
                    if (addresses.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.mapContainer?.let { container ->
                                Snackbar.make(
                                    container,
                                    R.string.search_address_not_found_error_snackbar,
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    } else {
                        // For example, a result at latitude 48.85 and longitude 2.35 becomes
                        // LatLng(48.85, 2.35), which is then used for both the marker and the
                        // camera.
                        val address = addresses[ZERO_INDEX]
                        val latLng = LatLng(address.latitude, address.longitude)
                        withContext(Dispatchers.Main) {
                            placeMarker(latLng)
                            googleMap?.apply {
                                val cameraUpdate =
                                    CameraUpdateFactory.newLatLngZoom(latLng, 17f)
                                animateCamera(cameraUpdate)
                            }
                        }
                        // lastQuery is updated only when an address was found, so a failed search
                        // leaves the previous value in place.
                        lastQuery = query
                    }

                    withContext(Dispatchers.Main) {
                        // currentFocus can be null, so a throwaway View stands in to give a
                        // non-null view for the keyboard call.
                        val view: View = currentFocus ?: View(this@MapsActivity)
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                        binding?.progressBar?.visibility = View.GONE
                    }
                }
                // Returning true marks the submit as handled by this listener.
                return true
            }

            // Typing triggers nothing; a search starts only on submit.
            override fun onQueryTextChange(newText: String): Boolean = false
        })
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Map taps go to MapClickListener, which receives the activity and can call placeMarker.
        googleMap.setOnMapClickListener(MapClickListener(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //Calling easy permissions framework
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun placeMarker(position: LatLng) {
        // Only one marker exists at a time, so the old one is removed before a new one is added.
        marker?.remove()
        // If the map is not ready, markerOptions is null and addMarker is never called, so marker
        // stays null. selectedPosition is still updated.
        val markerOptions = googleMap?.run {
            MarkerOptions().position(position)
                .title(getString(R.string.marker_latlong, position.latitude, position.longitude))
        }
        marker = googleMap?.addMarker(markerOptions)
        selectedPosition = position
    }

    /**
     * Shows the dev settings dialog
     */
    fun showDevSettingsDialog() {
        // Created on the activity's context; the same dialog is shown from onCreate whenever the
        // mock location check fails.
        AlertDialog.Builder(this)
            .setTitle(R.string.dev_settings_title_dialog)
            .setMessage(R.string.dev_settings_msg_dialog)
            .setPositiveButton(android.R.string.ok, DevSettingsClickListener(this))
            .show()
    }
}
