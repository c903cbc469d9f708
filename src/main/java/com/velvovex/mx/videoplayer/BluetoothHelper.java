package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Asks the user to turn Bluetooth on; the answer comes back to the activity's onActivityResult.
 */
public class BluetoothHelper
{
    public static void requestEnable(Activity activity, int requestCode)
    {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }
}
