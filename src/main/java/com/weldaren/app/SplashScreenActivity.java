/*
 * Shows the splash layout, then runs a DeferredAction 2000 ms later through a Handler created in
 * onCreate. onCreate also replaces the static appStorage with a new AppStorage built on this
 * activity. Pressing back before the delay ends clears the handler's pending posts and finishes,
 * so the deferred action does not run.
 */
package com.weldaren.app;

import app.callbacks.DeferredAction;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.r;

import com.weldaren.app.prefs.AppStorage;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import okhttp3.MediaType;

public class SplashScreenActivity extends BaseActivity {
   /**
    * Static, so it is shared across the process and replaced on each onCreate. It is null before
    * the first onCreate.
    */
   public static AppStorage appStorage;

   private Handler handler;

   static {
      MediaType.get("application/json; charset=utf-8");
   }

   public SplashScreenActivity() {
      new Handler();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResources.activity_splash_screen);
      // The no-argument Handler binds to the current thread's Looper, here the main thread, so the
      // delayed action runs on the UI thread.
      this.handler = new Handler();
      this.applyWindowFlags();
      appStorage = new AppStorage(this);
      ImageView logo = (ImageView)this.findViewById(CarouselViewIds.logo);

      // A failure here is only printed, so the splash still schedules its delayed action.
      try {
         r rtr = new r(this, "App_Launch");
         rtr.d();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs 2000 ms later unless the back key has removed it before finishing the activity.
      this.handler.postDelayed(new DeferredAction(this, 19), 2000L);
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         // A null token removes every pending callback and message on this handler, including the
         // DeferredAction posted in onCreate.
         this.handler.removeCallbacksAndMessages(null);
         this.finish();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }
}
