/*
 * Activity that, on creation, sets its window's pixel format and soft-keyboard mode and leaves
 * everything else, key handling included, to AppCompatActivity. It sets no layout of its own.
 */
package com.weldaren.app;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

public class DBFragmentActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both window settings are applied in onCreate, before any content view exists, so the
        // first frame drawn already uses them.
        getWindow().setFormat(1);
        getWindow().setSoftInputMode(3);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        int[] screenSize = null;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 1) {
            int portraitWidth = height >= width ? width : height;
            if (height <= width) {
                height = width;
            }
            screenSize = new int[]{portraitWidth, height};
        } else if (orientation == 2) {
            int landscapeWidth = height <= width ? width : height;
            if (height >= width) {
                height = width;
            }
            screenSize = new int[]{landscapeWidth, height};
        }
        if (screenSize != null && screenSize.length == 2) {
            int screenWidth = screenSize[0];
            int screenHeight = screenSize[1];
        }
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key and every other key take the same path into AppCompatActivity's default
        // handling, so back behaves as it does in any activity.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
