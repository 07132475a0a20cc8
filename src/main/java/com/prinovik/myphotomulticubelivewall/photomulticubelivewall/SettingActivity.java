/*
 * Acts only as a redirect: onCreate starts Cube_SettingActivity and then finishes itself, so it
 * never shows preferences of its own and drops out of the back stack.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        intent = new Intent(this, Cube_SettingActivity.class);
        startActivity(intent);
        finish();


    }

}
