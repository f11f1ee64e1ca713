/*
 * Shows activity_main, asks for storage read and write permissions on creation, and logs the
 * device id and MAC gathered by getTestDeviceInfo as JSON. Pressing back runs the default handling
 * and then AppExit2Back.exitApp.
 */
package com.callenia.component_main;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppExit2Back;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.reactivex.functions.Consumer;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // RxPermissions emits one Boolean for the combined request, true only when both
        // permissions are granted; nothing is done with it here.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Always true pre-M
                } else {
                    // Oups permission denied
                }
            }
        });
        // Gson writes the two-element array as a JSON array, with null for any entry that was not
        // read, e.g. [null,null] when the context is null.
        String s = new Gson().toJson(getTestDeviceInfo(this));
        KLog.json("json",s);
    }

    public static String[] getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        if(context != null){
            // The exception is swallowed, so a failure leaves the unread entries null; if reading
            // the MAC fails, index 0 still holds the id.
            try{
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }catch (Exception e){}
        }
        return deviceInfo;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppExit2Back.exitApp(MainActivity.this);
    }

}
