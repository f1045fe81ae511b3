/*
 * Runs as WorkManager work on a background thread. It reads the point once, registers and enables
 * a GPS test provider, and then pushes a fresh Location each second for as long as isStopped stays
 * false.
 */
package br.com.pelnelio.fakegpslocation.feature.mock.worker;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Keeps setting the point from its input data as the GPS test provider's location, about once a
 * second, until the work is stopped. It fails when Android refuses (this app is not the
 * mock-location app).
 */
public final class MockLocationWorker extends Worker {
    private static final String PROVIDER = LocationManager.GPS_PROVIDER;

    public MockLocationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Missing keys fall back to 0.0, so work started without input mocks the point at latitude
        // 0, longitude 0.
        double latitude = getInputData().getDouble("latitudeData", 0.0);
        double longitude = getInputData().getDouble("longitudeData", 0.0);
        LocationManager locationManager =
                (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.addTestProvider(PROVIDER, false, false, false, false, true, true, true,
                    Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            locationManager.setTestProviderEnabled(PROVIDER, true);
            while (!isStopped()) {
                Location location = new Location(PROVIDER);
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAccuracy(1.0f);
                // Both clocks are set because LocationManager rejects a test location that lacks a
                // time or an elapsed-realtime stamp.
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                locationManager.setTestProviderLocation(PROVIDER, location);
                Thread.sleep(1000);
            }
            // This line is reached only after a stop; a SecurityException from any provider call,
            // or an interrupt during the sleep, goes straight to failure.
            locationManager.removeTestProvider(PROVIDER);
            return Result.success();
        } catch (SecurityException | InterruptedException exception) {
            return Result.failure();
        }
    }
}
