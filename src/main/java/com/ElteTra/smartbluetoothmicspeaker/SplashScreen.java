/*
 * Checks storage, microphone and location permissions at launch and opens Mains after a 5000 ms
 * delay once they are granted. PermissionCheck decides at start-up. When it fails, the button
 * calls MultiplePermission, and onRequestPermissionsResult repeats the delayed start if the
 * results it reads come back granted, or shows a toast so the user can press the button again.
 */
package com.ElteTra.smartbluetoothmicspeaker;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ElteTra.smartbluetoothmicspeaker.ui.Mains;

/**
 * Entry screen. If every permission is already granted, it opens Mains after 5 s; otherwise
 * it shows a button that requests them.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Request code sent with the permission request; onRequestPermissionsResult acts only on
     * results carrying it.
     */
    private static final int PERMISSION_CONSTANT = 100;
  Button permissionbtn;
  TextView txt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        permissionbtn =findViewById(R.id.permission);
        txt2 = findViewById(R.id.txt2);
        permissionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiplePermission();
            }
        });
        // Runs the delayed start only when all five permissions are already granted; otherwise the
        // button and the explaining text are made visible.
        if (PermissionCheck()) {
            // Waits 5000 ms, then calls finish() so that Back from Mains does not return
            // here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashScreen.this, Mains.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 5000);
        }else {
            permissionbtn.setVisibility(View.VISIBLE);
            txt2.setVisibility(View.VISIBLE);
        }


    }
    private void MultiplePermission(){
        // The order matters: onRequestPermissionsResult reads grantResults by index, with 0 for
        // write storage, 1 for read storage, 2 for audio recording and 3 for fine location.
        String[] permissions = new String[]{
                WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE,RECORD_AUDIO,
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
        };
        ActivityCompat.requestPermissions(this,permissions,PERMISSION_CONSTANT);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {



        // The length check skips the empty result array that Android delivers when the permission
        // request is interrupted.
        if (requestCode == PERMISSION_CONSTANT && grantResults.length>0) {

            boolean writeStorage = grantResults[0]== PackageManager.PERMISSION_GRANTED;
            boolean readStorage = grantResults[1]== PackageManager.PERMISSION_GRANTED;
            boolean record = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean fineloc = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            // The coarse location result at index 4 is not part of this test, so the delayed start
            // needs only the first four grants.
            if (writeStorage && readStorage && record && fineloc){
                permissionbtn.setVisibility(View.GONE);
                txt2.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mainIntent = new Intent(SplashScreen.this, Mains.class);
                        startActivity(mainIntent);
                        finish();
                    }
                }, 5000);

            } else {
                Toast.makeText(this,"Permission Denied", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns true only when all five permissions are granted, so a single denial makes onCreate
     * show the permission button.
     */
    public boolean PermissionCheck() {
        int writeStorage = ContextCompat.checkSelfPermission(getApplicationContext(),WRITE_EXTERNAL_STORAGE);
        int record = ContextCompat.checkSelfPermission(getApplicationContext(),RECORD_AUDIO);
        int readstorage = ContextCompat.checkSelfPermission(getApplicationContext(),READ_EXTERNAL_STORAGE);
        int accessfineloc = ContextCompat.checkSelfPermission(getApplicationContext(),ACCESS_FINE_LOCATION);
        int accesscoarseloc = ContextCompat.checkSelfPermission(getApplicationContext(),ACCESS_COARSE_LOCATION);

        return writeStorage == PackageManager.PERMISSION_GRANTED &&
                record == PackageManager.PERMISSION_GRANTED
                && readstorage == PackageManager.PERMISSION_GRANTED
                && accessfineloc == PackageManager.PERMISSION_GRANTED
                && accesscoarseloc == PackageManager.PERMISSION_GRANTED;
    }
}
