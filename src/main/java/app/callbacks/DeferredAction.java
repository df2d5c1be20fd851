package app.callbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k1_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.i0_2;
import com.google.android.gms.common.api.internal.v0_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LanguageActivity;
import com.weldaren.app.LoginActivity;
import com.weldaren.app.MainActivity;
import com.weldaren.app.SplashScreenActivity;
import com.weldaren.app.objects.LoanListItemObject;
import com.weldaren.app.prefs.PreferencesManager;

import app.expandlist.DrawableResources;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.ExpandAction;
import app.wrapper.DelegateWrapper;
import app.api.handlers.LoanFlowController;
import app.work.progress.LoanDetailsCallback;
import app.work.progress.TaggedHandler;
import app.ui.ConfigHolder;
import app.ui.HomeFragment;
import app.ui.MakePaymentFragment;
import app.ui.NotificationsFragment;
import app.ui.PhoneNumberWatcher;
import app.ui.PostRunnable;
import app.ui.ResultCallback;

import g9.v_2;

import i4.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import app.work.progress.s_2;

import w0.m0_2;

/** Runnable that performs one of several deferred actions, selected by {@code kind}. */
public final class DeferredAction implements Runnable {
   public final int kind;
   public final Object target;

   public DeferredAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Each case casts target to its own type, so a DeferredAction must be built with the kind
      // that matches the object it carries, or run() throws ClassCastException.
      switch (this.kind) {
         case 0: {
            DialogHolder holder = (DialogHolder)this.target;
            Dialog dialog = holder.dialog;
            // The view is removed before showing is cleared, so the dialog never reads as not
            // showing while its view is still attached.
            dialog.container.removeView(dialog.view);
            holder.dialog.showing = false;
            break;
         }
         case 1: {
            DialogHolder holder = (DialogHolder)this.target;
            Dialog dialog = holder.dialog;
            dialog.container.removeView(dialog.view);
            holder.dialog.showing = false;
            break;
         }
         case 2: {
            q0_2 appBar = (q0_2)this.target;
            Window.Callback callback = appBar.b;
            Menu menu = appBar.v();
            o.k_2 menuBuilder;
            if (menu instanceof o.k_2) {
               menuBuilder = (o.k_2)menu;
            } else {
               menuBuilder = null;
            }

            // The w() call here is paired with v() in the finally block, so v() also runs if a
            // callback throws or the break leaves the try.
            if (menuBuilder != null) {
               menuBuilder.w();
            }

            try {
               menu.clear();
               // Feature 0 is the options panel. If either callback declines, the menu is cleared
               // again so a partly built menu is not shown.
               if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, (View)null, menu)) {
                  menu.clear();
               }
               break;
            } finally {
               if (menuBuilder != null) {
                  menuBuilder.v();
               }

            }
         }
         case 3: {
            k1_2 listView = (k1_2)this.target;
            listView.w = null;
            listView.drawableStateChanged();
            break;
         }
         case 4:
            ((Toolbar)this.target).u();
            break;
         case 5: {
            androidx.core.widget.e_2 helper = (androidx.core.widget.e_2)this.target;
            k1_2 listView = helper.c;
            androidx.core.widget.a_2 scroller = helper.a;
            // This case reposts itself with postOnAnimation and runs once per frame until z is
            // cleared.
            if (helper.z) {
               if (helper.x) {
                  helper.x = false;
                  // The first frame after x is set restarts timing: e and f both take the current
                  // time, g goes back to -1 and h starts at 0.5.
                  long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                  scroller.g = -1L;
                  scroller.f = startTime;
                  scroller.h = 0.5F;
               }

               // The loop stops once g has been set and i milliseconds have passed since it, or
               // once e() returns false.
               if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + (long)scroller.i || !helper.e()) {
                  helper.z = false;
               } else {
                  // A single ACTION_CANCEL (action 3) is sent to the list, so its own touch
                  // handling lets go while this code scrolls it.
                  if (helper.y) {
                     helper.y = false;
                     long uptime = SystemClock.uptimeMillis();
                     MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                     listView.onTouchEvent(cancelEvent);
                     cancelEvent.recycle();
                  }

                  if (scroller.f == 0L) {
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }

                  long now = AnimationUtils.currentAnimationTimeMillis();
                  float value = scroller.a(now);
                  long elapsed = now - scroller.f;
                  scroller.f = now;
                  // The factor 4v - 4v² peaks at 1 when v is 0.5. For example, 16 ms elapsed with
                  // v 0.5 gives 16 × 1 × d pixels.
                  int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                  helper.B.scrollListBy(delta);
                  WeakHashMap viewMap = m0_2.a;
                  listView.postOnAnimation(this);
               }
            }
            break;
         }
         case 6: {
            androidx.media.a_2 removal = (androidx.media.a_2)this.target;
            removal.d.b.remove(((Messenger)removal.b.b).getBinder());
            break;
         }
         case 7: {
            androidx.recyclerview.widget.m_2 fastScroller = (androidx.recyclerview.widget.m_2)this.target;
            ValueAnimator animator = fastScroller.z;
            int state = fastScroller.A;
            // Only states 1 and 2 fade out, and state 1 cancels its running animation first. Any
            // other state leaves the animator alone.
            if (state != 1) {
               if (state != 2) {
                  break;
               }
            } else {
               animator.cancel();
            }

            fastScroller.A = 3;
            // The fade starts from the current animated value rather than a fixed one, so it
            // carries on from wherever the previous animation stopped.
            animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
            animator.setDuration(500);
            animator.start();
            break;
         }
         case 8:
            ((StaggeredGridLayoutManager)this.target).B0();
            break;
         case 9: {
            ViewPager pager = (ViewPager)this.target;
            // State 0 is SCROLL_STATE_IDLE, and it is set before populate() runs.
            pager.setScrollState(0);
            pager.populate();
            break;
         }
         case 10: {
            com.bumptech.glide.n_2 requestManager = (com.bumptech.glide.n_2)this.target;
            requestManager.c.g(requestManager);
            break;
         }
         case 11:
            ((i0_2)this.target).g();
            break;
         case 12: {
            com.google.android.gms.common.api.g_2 client = ((i0_2)((DelegateWrapper)this.target).delegate).b;
            // The disconnect reason is built from the client's runtime class name.
            client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
            break;
         }
         case 13:
            ((v0_2)this.target).j.d(new ConnectionResult(4));
            break;
         case 14: {
            View endIcon = ((TextInputLayout)this.target).c.i;
            endIcon.performClick();
            // The drawables jump straight to their end state, so the programmatic click shows no
            // pressed animation.
            endIcon.jumpDrawablesToCurrentState();
            break;
         }
         case 15: {
            Worker worker = (Worker)this.target;
            // Any Throwable, Errors included, is passed to worker.e, so that result is completed
            // on every path.
            try {
               d3.k_2 result = worker.doWork();
               worker.e.i(result);
            } catch (Throwable e) {
               worker.e.j(e);
            }
            break;
         }
         case 16: {
            y_2 settle = (y_2)this.target;
            settle.c = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior)settle.e;
            k1.d_2 dragHelper = behavior.O;
            // While the drag helper's g() returns true, the settle call is repeated. Otherwise
            // state b is applied only if N is still 2.
            if (dragHelper != null && dragHelper.g()) {
               settle.b(settle.b);
            } else if (behavior.N == 2) {
               behavior.J(settle.b);
            }
            break;
         }
         case 17: {
            e9.m_2 connection = (e9.m_2)this.target;
            // D is cleared first because this scheduled check has now run.
            connection.D = null;
            long now = System.currentTimeMillis();
            // Close the connection once it has been idle for a minute, otherwise check again later.
            if (connection.d() && now > connection.E + 60000L) {
               connection.c("connection_idle");
            } else {
               connection.b();
            }
            break;
         }
         case 18: {
            MainActivity activity = (MainActivity)this.target;
            activity.initViews();
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Fetch the push token on the messaging executor.
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.f.execute(new ha.m_2(messaging, source, 0));
            source.getTask().addOnCompleteListener(new o7.f_2(9));
            activity.mainContent.post(new ExpandAction(1));
            break;
         }
         case 19: {
            SplashScreenActivity activity = (SplashScreenActivity)this.target;
            // Both the stored flag and a non-empty phone number are needed to go to login.
            // getPhoneNumber must not return null here.
            if (SplashScreenActivity.preferences.storage.getBoolean("IsRegistered") && !SplashScreenActivity.preferences.getPhoneNumber().equals("")) {
               Intent intent = new Intent(activity, LoginActivity.class);
               intent.putExtra("start_from", "splash");
               GeneralCommands.openActivity(activity, intent, true);
            } else {
               Intent intent = new Intent(activity, LanguageActivity.class);
               intent.putExtra("start_from", "splash");
               GeneralCommands.openActivity(activity, intent, true);
            }
            break;
         }
         case 20: {
            g9.g_2 repo = (g9.g_2)this.target;
            g9.h_2 repoInfo = repo.a;
            String host = repoInfo.a;
            String namespace = repoInfo.c;
            boolean secure = repoInfo.b;
            t_2 hostInfo = new t_2(host, namespace, secure);
            g9.d_2 config = repo.h;
            s_2 platform = config.d();
            d7.b_2 logger = config.a;
            m3.e_2 authProvider = config.c;
            j9.b_2 authExecutor = config.b();
            c5.i_2 authTokenProvider = new c5.i_2(5, authProvider, authExecutor);
            m3.c_2 appCheckProvider = config.d;
            j9.b_2 appCheckExecutor = config.b();
            c5.i_2 appCheckTokenProvider = new c5.i_2(5, appCheckProvider, appCheckExecutor);
            j9.b_2 executor = config.b();
            String userAgent = config.g;
            a8.i_2 app = config.i;
            app.b();
            String applicationId = app.c.b;
            String sslCacheDir = ((Context)config.d().b).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
            w8.c_2 connectionContext = new w8.c_2(logger, authTokenProvider, appCheckTokenProvider, executor, userAgent, applicationId, sslCacheDir);
            // The connection is stored in repo.c before the token listeners are registered and
            // before l() is called on it.
            e9.m_2 connection = new e9.m_2(connectionContext, hostInfo, repo);
            ((a8.i_2)platform.c).a(new c9.c_2(connection));
            repo.c = connection;
            m3.e_2 authSource = config.c;
            j9.b_2 authListenerExecutor = (j9.b_2)config.e.b;
            DelegateWrapper authListener = new DelegateWrapper(repo, 19);
            ((k8.n_2)authSource.b).a(new c5.i_2(2, authListenerExecutor, authListener));
            m3.c_2 appCheckSource = config.d;
            j9.b_2 appCheckListenerExecutor = (j9.b_2)config.e.b;
            wa.c_2 appCheckListener = new wa.c_2(repo, 18);
            ((k8.n_2)appCheckSource.b).a(new c1.b_2(appCheckListenerExecutor, appCheckListener));
            repo.c.l();
            i9.a_2 serverCache = new i9.a_2();
            TaggedHandler infoData = new TaggedHandler(18);
            infoData.target = n9.i_2.d;
            repo.d = infoData;
            repo.e = new na.b_2(13);
            j9.l_2 listenProvider = new j9.l_2();
            repo.f = new pc.d_2(null, null, listenProvider, 20);
            i9.a_2 infoCache = new i9.a_2();
            o7.f_2 infoListenProvider = new o7.f_2(12);
            repo.m = new m3.n_2(config, infoCache, infoListenProvider);
            x9.d_2 serverListenProvider = new x9.d_2(12);
            repo.n = new m3.n_2(config, serverCache, serverListenProvider);
            pc.d_2 logWrapper = repo.i;
            List writes = Collections.EMPTY_LIST;
            HashMap serverValues = a8.b_2.j(repo.b);
            // Long.MIN_VALUE lets any first id through. Each later id must be strictly greater,
            // and a duplicate throws as well.
            long lastWriteId = Long.MIN_VALUE;

            // Restore pending writes, which must be in ascending id order.
            for (g9.t_2 write : (List<g9.t_2>)writes) {
               m3.c_2 onComplete = new m3.c_2(13, repo, write);
               long writeId = write.a;
               g9.e_2 path = write.b;
               if (lastWriteId >= writeId) {
                  throw new IllegalStateException("Write ids were not in order.");
               }

               // The next id is kept above every restored one. For example, restoring ids 3 and 5
               // leaves l at 6.
               repo.l = 1L + writeId;
               if (write.c()) {
                  if (logWrapper.P()) {
                     logWrapper.n(ua.a_2.b(writeId, "Restoring overwrite with id "), null);
                  }

                  lastWriteId = writeId;
                  // Overwrites are sent under "p" and merges under "m". Both complete through
                  // onComplete, which is bound to this write.
                  repo.c.e("p", path.b(), write.b().Q(true), null, onComplete);
                  n9.n_2 node = write.b();
                  m3.n_2 serverTree = repo.n;
                  n9.n_2 resolvedNode = a8.b_2.w(node, new v_2(serverTree, path), serverValues);
                  m3.n_2 syncTree = repo.n;
                  g9.e_2 writePath = write.b;
                  n9.n_2 writeNode = write.b();
                  long id = write.a;
                  j9.n_2.a("We shouldn't be persisting non-visible writes.", true);
                  List events = (List)((i9.a_2)syncTree.d).a(new g9.l_2(syncTree, false, writePath, writeNode, id, resolvedNode));
                  continue;
               }

               lastWriteId = writeId;
               if (logWrapper.P()) {
                  logWrapper.n(ua.a_2.b(lastWriteId, "Restoring merge with id "), null);
               }

               repo.c.e("m", path.b(), write.a().n(), null, onComplete);
               g9.a_2 resolvedMerge = a8.b_2.v(write.a(), repo.n, path, serverValues);
               m3.n_2 syncTree = repo.n;
               g9.e_2 writePath = write.b;
               g9.a_2 merge = write.a();
               long id = write.a;
               List events = (List)((i9.a_2)syncTree.d).a(new g9.m_2(syncTree, writePath, merge, id, resolvedMerge));
            }

            Boolean falseValue = Boolean.FALSE;
            // Both flags are set to FALSE only after every write has been restored.
            repo.j(g9.b_2.c, falseValue);
            repo.j(g9.b_2.d, falseValue);
            break;
         }
         case 21: {
            HomeFragment fragment = ((PostRunnable)this.target).host;
            if (HomeFragment.preferences.getLoans().size() > 0) {
               ArrayList items = HomeFragment.preferences.getLoanItems();
               ArrayList loadedItems = new ArrayList<>();
               fragment.prepareAssetList();

               // Each item gets its own controller, and the list index goes with it as the
               // position.
               for (int index = 0; index < items.size(); ++index) {
                  LoanListItemObject item = (LoanListItemObject)items.get(index);
                  LoanFlowController controller = new LoanFlowController();
                  controller.bindViews(HomeFragment.activity, fragment.assetList);
                  controller.fetchLoanDetails(item.getLoanNumber(), index, true);
                  LoanDetailsCallback callback = new LoanDetailsCallback();
                  callback.fragment = fragment;
                  callback.item = item;
                  // The callbacks share loadedItems, which is the same list object stored in
                  // assetListItems below.
                  callback.loadedItems = loadedItems;
                  callback.items = items;
                  controller.loanDetailsListener = callback;
               }

               fragment.assetListItems = loadedItems;
               PreferencesManager preferences = HomeFragment.preferences;
               String json = new Gson().toJson(loadedItems);
               preferences.storage.putString("AssetObjects", json);
            } else {
               HomeFragment.startBackgroundLoad(fragment);
            }
            break;
         }
         case 22: {
            HomeFragment fragment = ((PostRunnable)this.target).host;
            fragment.loadLoanList();
            // The refresh indicator is turned off only after the reload call returns.
            fragment.swipeRefreshLayout.setRefreshing(false);
            break;
         }
         case 23: {
            MakePaymentFragment fragment = (MakePaymentFragment)this.target;
            fragment.config = (xa.e_2)new ConfigHolder().config;
            // This completion listener is tied to the activity.
            fragment.config.c().addOnCompleteListener(MakePaymentFragment.activity, new DelegateWrapper(fragment, 28));
            fragment.config.b(new ConfigUpdateListener(fragment, 7));
            fragment.rootView.post(new ExpandAction(2));
            break;
         }
         case 24:
            com.bumptech.glide.b_2.d(MakePaymentFragment.activity).l().A(DrawableResources.loader_wallet).x(((ResultCallback)this.target).owner.loaderImage);
            break;
         case 25: {
            MakePaymentFragment fragment = (MakePaymentFragment)((PhoneNumberWatcher)this.target).target;
            try {
               // Commas are stripped before parsing, so "1,500" reads as 1500. Integer division
               // follows: 1500 / 100 gives 15 days. A parse error or an amountPerDay of 0 jumps to
               // the outer catch.
               fragment.days = Integer.parseInt(fragment.amountInput.getText().toString().replace(",", "")) / fragment.amountPerDay;
               try {
                  fragment.amount = Integer.parseInt(fragment.amountInput.getText().toString().replace(",", ""));
               } catch (Exception e) {
                  e.printStackTrace();
               }

               int days = fragment.days;
               // The seek bar max is 7 up to 7 days, 30 for 8 to 30 days, and days + 1 above that.
               // For example, 15 days gives max 30.
               if (days <= 7) {
                  // The listener is detached while max and progress are set, so those programmatic
                  // changes do not reach daysSeekBarListener.
                  fragment.daysSeekBar.setOnSeekBarChangeListener(null);
                  fragment.daysSeekBar.setMax(7);
                  fragment.daysSeekBar.setProgress(fragment.days);
                  fragment.daysSeekBar.setOnSeekBarChangeListener(fragment.daysSeekBarListener);
               } else if (days > 7 && days <= 30) {
                  fragment.daysSeekBar.setOnSeekBarChangeListener(null);
                  fragment.daysSeekBar.setMax(30);
                  fragment.daysSeekBar.setProgress(fragment.days);
                  fragment.daysSeekBar.setOnSeekBarChangeListener(fragment.daysSeekBarListener);
               } else if (days > 30) {
                  fragment.daysSeekBar.setOnSeekBarChangeListener(null);
                  fragment.daysSeekBar.setMax(fragment.days + 1);
                  fragment.daysSeekBar.setProgress(fragment.days);
                  fragment.daysSeekBar.setOnSeekBarChangeListener(fragment.daysSeekBarListener);
               }

               fragment.updateDays(fragment.days);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         case 26: {
            // Kind 26 is built only by kind 27, whose target is the fragment itself, so the
            // fragment is one target deeper.
            NotificationsFragment fragment = (NotificationsFragment)((DeferredAction)this.target).target;
            NotificationsFragment.loadNotifications("all");
            fragment.swipeRefreshLayout.setRefreshing(false);
            break;
         }
         case 27:
            ((NotificationsFragment)this.target).rootView.post(new DeferredAction(this, 26));
            break;
         case 28: {
            // Kind 28 is posted by the default case, so the fragment sits behind a TaggedHandler.
            NotificationsFragment fragment = (NotificationsFragment)((TaggedHandler)((DeferredAction)this.target).target).target;
            NotificationsFragment.loadNotifications("all");
            fragment.swipeRefreshLayout.setRefreshing(false);
            break;
         }
         default:
            ((NotificationsFragment)((TaggedHandler)this.target).target).rootView.post(new DeferredAction(this, 28));
      }

   }
}
