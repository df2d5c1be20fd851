package app.wrapper;

import a8.l_2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.k0_2;
import androidx.appcompat.widget.q2_2;
import androidx.appcompat.widget.r0;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.OTPConfirmActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppPreferences;
import com.weldaren.app.prefs.PreferenceStore;

import e9.m_2;

import app.expandlist.ActionClickListener;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import g9.r;

import app.ui.ActivateAccountFragment;
import app.ui.ChooseOtpFragment;
import app.ui.ConfigUpdateListener;
import app.ui.ConfigUpdateListener2;
import app.ui.FaqFragment;
import app.ui.FaqFragment2;
import app.ui.LoginFragment;
import app.ui.MakePaymentFragment;
import app.ui.OtpChoiceClickListener;
import app.ui.OtpConfirmFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.WeakHashMap;

import app.work.progress.s_2;

import n9.n_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.wrapper.a_2;

import w0.m0_2;
import w0.m1;
import w0.p1_2;
import w0.q_2;

import w4.o_2;

/**
 * Wraps one delegate object; {@code kind} selects which of the implemented
 * behaviours applies to it.
 */
public class DelegateWrapper implements androidx.appcompat.app.c_2, q2_2, r0, com.google.android.gms.common.internal.e_2, y4.b_2, e9.b_2, OnCompleteListener, yc.i_2, q_2, j9.f_2, r, ObjectConstructor    {

	/**
	 * Shared instance created by getOrCreate on first use and reused for the rest of the process.
	 */
	public static DelegateWrapper instance = null;

	public final int kind;
	public final Object delegate;

	public DelegateWrapper(Object instance, int kind) {
		this.kind = kind;
		this.delegate = instance;
	}


	/**
	 * Gets the singleton instance of this class
	 */
    public static synchronized DelegateWrapper getInstance(Context context) {
        // The application context is passed so the shared instance never holds an activity context
        // past that activity's lifetime.
        return getOrCreate(context.getApplicationContext());
    }

	/**
	 * Only for log text. "gcm.n.title" becomes "title"; a key without the prefix is returned
	 * unchanged.
	 */
	public static String stripNotificationPrefix(String key) {
		if (!key.startsWith("gcm.n.")) {
			return key;
		}
		return key.substring("gcm.n.".length());
	}

	/**
	 * Accepts the flag under either prefix, "gcm.n.e" or "gcm.notification.e", and only the exact
	 * value "1" counts.
	 */
	public static boolean isNotification(Bundle bundle) {
		return "1".equals(bundle.getString("gcm.n.e"))
				|| "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
	}

	/**
	 * Kind 0 wraps the a_2 storage for the given context. A saved account whose options entry is
	 * missing or malformed is skipped, so construction still succeeds.
	 */
	public DelegateWrapper(Context context) {
		kind = 0;
		delegate = a_2.a(context);
		((a_2) delegate).b();
		String savedAccount = ((a_2) delegate).d("defaultGoogleSignInAccount");
		if (!TextUtils.isEmpty(savedAccount)) {
			String optionsJson = ((a_2) delegate).d(a_2.f("googleSignInOptions", savedAccount));
			if (optionsJson != null) {
				try {
					GoogleSignInOptions.Z(optionsJson);
				} catch (JSONException e) {
				}
			}
		}
	}

	/**
	 * Both the method and the inner block lock the class, so concurrent first calls build only one
	 * instance. The context is used only on that first call; later calls ignore it.
	 */
	public static synchronized DelegateWrapper getOrCreate(Context context) {
		DelegateWrapper dw;
		synchronized (DelegateWrapper.class) {
			if (instance == null) {
				instance = new DelegateWrapper(context);
			}
			dw = instance;
		}
		return dw;
	}

	/**
	 * Kind 13 holds an asynchronous handler on the main looper.
	 */
	public DelegateWrapper(int kind) {
		this.kind = kind;
		switch (kind) {
			case 13: {
				Looper mainLooper = Looper.getMainLooper();
				Handler handler;
				if (Build.VERSION.SDK_INT >= 28) {
					handler = androidx.core.widget.k_2.b(mainLooper);
				} else {
					// Below API 28 the three-argument constructor is reached by reflection with
					// async set to true. If it cannot be reached, a plain Handler on the main
					// looper is used instead.
					try {
						handler = (Handler) Handler.class
								.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
								.newInstance(mainLooper, null, Boolean.TRUE);
					} catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
						Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
						handler = new Handler(mainLooper);
					} catch (InvocationTargetException e) {
						// An exception thrown by the constructor itself is rethrown unwrapped, so
						// callers see the original RuntimeException or Error.
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					}
				}
				delegate = handler;
				return;
			}
			default:
				delegate = dc.a_2.e;
				return;
		}
	}

	/**
	 * Wraps a copy of the given notification data.
	 */
	public DelegateWrapper(Bundle data) {
		// Kind 20 holds a copy of the data, so later changes to the caller's Bundle do not show
		// through. Null data throws at once.
		kind = 20;
		if (data == null) {
			throw new NullPointerException("data");
		}
		delegate =  new Bundle(data);
	}

	/**
	 * True for "1" or any casing of "true"; a missing key gives false.
	 */
	public boolean getBooleanParam(String key) {
		String param = getParam(key);
		return "1".equals(param) || Boolean.parseBoolean(param);
	}

	/** Returns a copy of the data keeping only keys that start with `google.c.a.` and the `from` key. */
	public Bundle filterExtras() {
		// Keys are removed from the copy while iterating the original's key set, so the iteration
		// is never modified under itself.
		Bundle bundle = new Bundle((Bundle) delegate);
		for (String key : ((Bundle) delegate).keySet()) {
			if (!key.startsWith("google.c.a.") && !key.equals("from")) {
				bundle.remove(key);
			}
		}
		return bundle;
	}

	/**
	 * Null when the value is missing, empty or not a valid int. Only the last case is logged.
	 */
	public Integer getIntegerParam(String key) {
		String param = getParam(key);
		if (TextUtils.isEmpty(param)) {
			return null;
		}
		try {
			return Integer.valueOf(Integer.parseInt(param));
		} catch (NumberFormatException e) {
			Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + param + ") into an int");
			return null;
		}
	}

	/**
	 * Returns an int array of exactly length 3 on success, and null on failure.
	 */
	public int[] getLightSettings() {
		// Expects exactly three entries: a color string, then two ints. ["#FF0000", 500, 1000]
		// gives {parsed color, 500, 1000}. Any other length, or a color string Color.parseColor
		// rejects, yields null rather than a partial array.
		int[] lightSettings = null;
		JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.light_settings");
		if (jsonArrayParam != null) {
			lightSettings = new int[3];
			try {
				if (jsonArrayParam.length() != 3) {
					throw new JSONException("lightSettings don't have all three fields");
				}
				int parseColor = Color.parseColor(jsonArrayParam.optString(0));
				if (parseColor == -16777216) {
					throw new IllegalArgumentException("Transparent color is invalid");
				}
				lightSettings[0] = parseColor;
				// optInt returns 0 for an entry that is not a number, so those entries do not fail
				// the whole setting.
				lightSettings[1] = jsonArrayParam.optInt(1);
				lightSettings[2] = jsonArrayParam.optInt(2);
			} catch (IllegalArgumentException e) {
				Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". " + e.getMessage() + ". Skipping setting LightSettings");
				lightSettings = null;
			} catch (JSONException e) {
				Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings");
				lightSettings = null;
			}
		}
		return lightSettings;
	}

	/**
	 * Returns the array of resource format args (if any) for the given key.
	 */
	public Object[] getLocArgs(String key) {
		// Reads key + "_loc_args"; for "gcm.n.body" that is "gcm.n.body_loc_args". Null when
		// absent, otherwise one string per entry.
		JSONArray jsonArrayParam = getJsonArrayParam(key + "_loc_args");
		if (jsonArrayParam == null) {
			return null;
		}
		int length = jsonArrayParam.length();
		String[] args = new String[length];
		for (int i = 0; i < length; i++) {
			args[i] = jsonArrayParam.optString(i);
		}
		return args;
	}

	/**
	 * Returns the resource name in the app to localize for the given key.
	 * If null, the value is not intended to be localized.
	 */
	public String getLocKey(String key) {
		return getParam(key + "_loc_key");
	}

	public Long getEventTime() {
		String param = getParam("gcm.n.event_time");
		if (TextUtils.isEmpty(param)) {
			return null;
		}
		try {
			return Long.valueOf(Long.parseLong(param));
		} catch (NumberFormatException e) {
			Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + param + ") into a long");
			return null;
		}
	}

	/**
	 * Returns the localized string to used for the notification body or title,
	 * which ever specified by {@code key}. Since this method validates whether
	 * the localized string exists at runtime, callers only need to check if the
	 * return value is not a {@code null} string.
	 *
	 * If the notification is not to be localized, or if any errors while
	 * retrieving the localized string, handled internally and {@code null}
	 * string will be returned.
	 *
	 * @param resources
	 *            Resources of the calling app.
	 * @param packageName
	 *            Package name of the calling app.
	 * @param key
	 *            Notification key of the text to look up.
	 */
	public String getLocalizedString(Resources resources, String packageName, String key) {
		// A literal value for the key always wins over the localized lookup. Only when it is empty
		// are "_loc_key" and "_loc_args" consulted.
		String param = getParam(key);
		if (!TextUtils.isEmpty(param)) {
			return param;
		}
		String locKey = getLocKey(key);
		if (TextUtils.isEmpty(locKey)) {
			return null;
		}
		int identifier = resources.getIdentifier(locKey, "string", packageName);
		// getIdentifier returns 0 when no string resource has that name.
		if (identifier == 0) {
			Log.w("NotificationParams", stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
			return null;
		}
		Object[] locArgs = getLocArgs(key);
		if (locArgs == null) {
			return resources.getString(identifier);
		}
		// Format args that do not match the resource's placeholders give null instead of throwing.
		try {
			return resources.getString(identifier, locArgs);
		} catch (MissingFormatArgumentException e) {
			Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
			return null;
		}
	}

	/**
	 * A "gcm.n." key that is absent falls back to the same key under "gcm.notification.", but only
	 * when that key exists. For example, "gcm.n.title" missing and "gcm.notification.title"
	 * present reads the latter. Other keys are read as given.
	 */
	public String getParam(String key) {
		Bundle bundle = (Bundle) delegate;
		if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
			String fallbackKey;
			if (!key.startsWith("gcm.n.")) {
				fallbackKey = key;
			} else {
				fallbackKey = key.replace("gcm.n.", "gcm.notification.");
			}
			if (bundle.containsKey(fallbackKey)) {
				key = fallbackKey;
			}
		}
		return bundle.getString(key);
	}

	/**
	 * Returns the long array of vibrate pattern on success, and null on failure.
	 */
	public long[] getVibrateTimings() {
		// A pattern needs at least two entries; length 0 or 1 returns null. Non-numeric entries
		// become 0 via optLong.
		JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings");
		if (jsonArrayParam == null) {
			return null;
		}
		try {
			if (jsonArrayParam.length() <= 1) {
				throw new JSONException("vibrateTimings have invalid length");
			}
			int length = jsonArrayParam.length();
			long[] timings = new long[length];
			for (int i = 0; i < length; i++) {
				timings[i] = jsonArrayParam.optLong(i);
			}
			return timings;
		} catch (NumberFormatException | JSONException e) {
			Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.");
			return null;
		}
	}

	/**
	 * Missing or empty values give null without logging; malformed JSON gives null with a warning.
	 */
	public JSONArray getJsonArrayParam(String key) {
		String param = getParam(key);
		JSONArray array;
		if (TextUtils.isEmpty(param)) {
			return null;
		}
		try {
			array = new JSONArray(param);
			return array;
		} catch (JSONException e) {
			Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + param + ", falling back to default");
			array = null;
			return array;
		}
	}

	public void sendSessionEvent(cb.f0_2 sessionEvent) {
		((o_2) (t4.f_2) ((z9.b_2) delegate).get())
			.a("FIREBASE_APPQUALITY_SESSION", new t4.c_2("json"), new l_2(this))
			.l(new t4.a_2(sessionEvent, t4.d_2.DEFAULT, null), new pf.a_2(14));
	}

	/**
	 * Takes the storage's own lock as well as this object's monitor. The finally block releases it
	 * even if the clear throws.
	 */
	public synchronized void clearPreferences() {
		a_2 storage = (a_2) this.delegate;
		storage.a.lock();
		try {
			storage.b.edit().clear().apply();
		} finally {
			storage.a.unlock();
		}
	}

	@Override
	public Object a(g9.e_2 path, Object value, Object accumulator) {
		n_2 node = (n_2) value;
		Object child = ((g9.e_2) this.delegate).g(path);
		return ((g9.a_2) accumulator).b(child, node);
	}

	@Override
	public boolean b() {
		k0_2 delegateImpl = (k0_2) delegate;
		delegateImpl.D();
		androidx.appcompat.app.a_2 actionBar = delegateImpl.z;
		return actionBar != null && (actionBar.d() & 4) != 0;
	}

	@Override
	public Context c() {
		return ((k0_2) delegate).z();
	}

	/**
	 * Gson constructor for EnumSet fields. It needs a parameterized type whose argument is a
	 * concrete class: EnumSet<Foo> yields EnumSet.noneOf(Foo.class). A raw EnumSet or a wildcard
	 * or type-variable argument throws JsonIOException.
	 */
	@Override
	public Object construct() {
		Type type = (Type) this.delegate;
		if (!(type instanceof ParameterizedType)) {
			throw new JsonIOException("Invalid EnumSet type: " + type.toString());
		}
		Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
		if (elementType instanceof Class) {
			return EnumSet.noneOf((Class) elementType);
		}
		throw new JsonIOException("Invalid EnumSet type: " + type.toString());
	}

	@Override
	public void d(int i) {
	}

	@Override
	public void e(String token) {
		// The new token is recorded on the connection before branching, so a later connect can use
		// it.
		g9.g_2 repo = (g9.g_2) this.delegate;
		repo.i.n("Auth token changed, triggering auth token refresh", null);
		m_2 connection = repo.c;
		connection.x.n("Auth token refreshed.", null);
		connection.p = token;
		// When connected, a non-null token goes through i(false). A null token sends "unauth"
		// after checking that the connection is up and no token is set. When not connected,
		// nothing is sent.
		if (connection.a()) {
			if (token != null) {
				connection.i(false);
				return;
			}
			m3.f_2.q(connection.a(), "Must be connected to send unauth.");
			m3.f_2.q(connection.p == null, "Auth token must not be set.");
			connection.k("unauth", false, Collections.EMPTY_MAP, null);
		}
	}

	@Override
	public void f(Drawable drawable, int i) {
		k0_2 delegateImpl = (k0_2) delegate;
		delegateImpl.D();
		androidx.appcompat.app.a_2 actionBar = delegateImpl.z;
		if (actionBar != null) {
			actionBar.q(drawable);
			actionBar.p(i);
		}
	}

	@Override
	public Drawable g() {
		pc.d_2 attributes = pc.d_2.R(((k0_2) this.delegate).z(), null, new int[]{i.a_2.homeAsUpIndicator});
		Drawable drawable = attributes.A(0);
		attributes.V();
		return drawable;
	}

	@Override
	public Object get() {
		// A null package name is turned into an exception rather than returned.
		String packageName = ((Context) ((pd.a_2) this.delegate).get()).getPackageName();
		if (packageName != null) {
			return packageName;
		}
		throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public void h(int i) {
		k0_2 delegateImpl = (k0_2) delegate;
		delegateImpl.D();
		androidx.appcompat.app.a_2 actionBar = delegateImpl.z;
		if (actionBar != null) {
			actionBar.p(i);
		}
	}

	@Override
	public View i(ViewGroup viewGroup, int position, androidx.viewpager.widget.a_2 pagerAdapter) {
		LayoutInflater layoutInflater = (LayoutInflater) this.delegate;
		View inflate = (RelativeLayout) layoutInflater.inflate(LayoutResources.tab_icon_main, viewGroup, false);
		FirmaTextView firmaTextView = inflate.findViewById(CarouselViewIds.iconText);
		ImageView imageView = (ImageView) inflate.findViewById(CarouselViewIds.icon);
		switch (position) {
			case 0:
				firmaTextView.setText(StringRes.tab_1);
				imageView.setImageResource(DrawableResources.ics_bot_home);
				break;
			case 1:
				firmaTextView.setText(StringRes.tab_2);
				imageView.setImageResource(DrawableResources.ics_bot_transactions);
				break;
			case 2:
				firmaTextView.setText(StringRes.tab_3);
				imageView.setImageResource(DrawableResources.ics_bot_payments);
				break;
			case 3:
				firmaTextView.setText(StringRes.notifications);
				imageView.setImageResource(DrawableResources.ics_bot_notifications);
				break;
			case 4:
				firmaTextView.setText(StringRes.support);
				imageView.setImageResource(DrawableResources.ics_bot_support);
				break;
			default:
				throw new IllegalStateException(e0.g_2.h(position, "Invalid position: "));
		}
		return inflate;
	}

	@Override
	public void j(String result) {
		((TaskCompletionSource) this.delegate).setResult(result);
	}
	
	@Override
    public p1_2 k(View view, p1_2 windowInsets)  {
    	CoordinatorLayout layout = (CoordinatorLayout) delegate;
        m1 insetsImpl = windowInsets.a;
        if (!Objects.equals(layout.y, windowInsets)) {
            layout.y = windowInsets;
            boolean z = windowInsets.d() > 0;
            layout.z = z;
            // Drawing stays enabled while d() is positive or the layout has a background.
            layout.setWillNotDraw(!z && layout.getBackground() == null);
            if (!insetsImpl.m()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    WeakHashMap weakHashMap = m0_2.a;
                    if (childAt.getFitsSystemWindows() && ((androidx.coordinatorlayout.widget.c_2) childAt.getLayoutParams()).a != null && insetsImpl.m()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return windowInsets;
    }

	@Override
	public void l(int i) {
	}

	@Override
	public void m(String message) {
		((TaskCompletionSource) this.delegate).setException(new Exception(message));
	}

	@Override
	public void n(int i, float f) {
	}

	/**
	 * Applies the fetched remote config values to the wrapped screen or listener.
	 */
	@Override
	public void onComplete(Task task) {

		switch(kind) {
			case 15:

				MainActivity mainActivity = (MainActivity) delegate;
				if (task.isSuccessful()) {
					// Touching the result means a successful task carrying a null result throws
					// here, before any value is applied.
					task.getResult().getClass();
					// Config longs are narrowed to int; values beyond the int range wrap.
					mainActivity.promptLaunchThreshold = (int) mainActivity.remoteConfig.g("MOB_APP_UNLOCK_MAX_COUNT");
					MainActivity.session.prefs.putInt2(mainActivity.promptLaunchThreshold, "TempUnlockConfig");
					mainActivity.promptDaysThreshold = (int) mainActivity.remoteConfig.g("PAY_FOR_ANOTHER_NUMBER_MAX_ATTEMPTS");
					MainActivity.session.prefs.putInt2(mainActivity.promptDaysThreshold, "PayOtherConfig");
					mainActivity.drawerReady = mainActivity.remoteConfig.e("upgrade_feature_enabled");
					MainActivity.session.setUpgradeFeatureEnabled(mainActivity.drawerReady);
					mainActivity.pendingStartFrom = mainActivity.remoteConfig.h("service_down");
					// A blank service_down value leaves the stored service-down object as it was.
					if (!mainActivity.pendingStartFrom.trim().isEmpty()) {
						try {
							Log.d("ZeDown", "ZeDown" + mainActivity.pendingStartFrom);
							MainActivity.session.setServiceDownObject(mainActivity.pendingStartFrom);
						} catch (Exception e) { e.printStackTrace(); } 
					}
				} else {
					Toast.makeText(MainActivity.appContext,MainActivity.appContext.getResources().getString(StringRes.fetchfailed), Toast.LENGTH_SHORT).show();
				}
				break;


			case 22:

				ActivateAccountFragment activateAccountFragment = (ActivateAccountFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					activateAccountFragment.lastText = activateAccountFragment.smsClient.h("translated_signup_help_carousel_v2");
					activateAccountFragment.enabledFlag = activateAccountFragment.smsClient.h("has_sign_up_help_carousel");

					// The help carousel shows only for the exact string "true"; any other value
					// hides it.
					if (activateAccountFragment.enabledFlag != null && !activateAccountFragment.enabledFlag.equals("") && activateAccountFragment.enabledFlag.equals("true")) {
						activateAccountFragment.challengeRipple.setVisibility(View.VISIBLE);
					} else {
						activateAccountFragment.challengeRipple.setVisibility(View.GONE);
					}

					if (activateAccountFragment.lastText != null && !activateAccountFragment.lastText.equals("")) {
						try {
							JSONObject confCarousel = new JSONObject(activateAccountFragment.lastText);
							Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
							activateAccountFragment.loadCarouselSlides(confCarousel);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;


			case 25:

				// Kinds 25 and 26 do not check isSuccessful, so they read the config values
				// whether or not the fetch succeeded.
				ConfigUpdateListener configUpdateListener = (ConfigUpdateListener) delegate;
				configUpdateListener.owner.titleLanguage = configUpdateListener.owner.faqAdapter.h("how_to_temporary_unlock_tooltip_carousel");
				configUpdateListener.owner.titleAutoplay = configUpdateListener.owner.faqAdapter.e("has_how_to_temporary_unlock_tooltip");
				/* LOCAL PREFERENCE */
				FaqFragment.prefs.setTemporaryUnlockTooltip(configUpdateListener.owner.titleAutoplay);
					
				if (configUpdateListener.owner.titleLanguage != null && !configUpdateListener.owner.titleLanguage.equals("")) {
					try {
						JSONObject confCarousel = new JSONObject(configUpdateListener.owner.titleLanguage);
						Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
						configUpdateListener.owner.loadTitleSlides(confCarousel);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;


			case 26:

			    ConfigUpdateListener2 configUpdateListener2 = (ConfigUpdateListener2) delegate;
                configUpdateListener2.owner.tipText = configUpdateListener2.owner.paymentHelper.h("how_to_temporary_unlock_tooltip_carousel");
                configUpdateListener2.owner.visibleHintSent = configUpdateListener2.owner.paymentHelper.e("has_how_to_temporary_unlock_tooltip");
                /* LOCAL PREFERENCE */
                FaqFragment2.prefs.setTemporaryUnlockTooltip(configUpdateListener2.owner.visibleHintSent);
                        
                if (configUpdateListener2.owner.tipText != null && !configUpdateListener2.owner.tipText.equals("")) {
                    try {
                        JSONObject confCarousel = new JSONObject(configUpdateListener2.owner.tipText);
                        Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
                        configUpdateListener2.owner.applyBannerSlides(confCarousel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;


			case 27:

				LoginFragment loginFragment = (LoginFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					loginFragment.pendingPhone = loginFragment.pendingTokenRequest.h("SUPPORT_NUMBER");
					LoginFragment.prefs.setSupportNumber(loginFragment.pendingPhone);
					loginFragment.updateShown = loginFragment.pendingTokenRequest.e("should_log_data_usage_every_launch");
					LoginFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", loginFragment.updateShown);
					loginFragment.pendingPin = loginFragment.pendingTokenRequest.h("WHATSAPP_NUMBER");
					LoginFragment.prefs.setWhatsappNumber(loginFragment.pendingPin);
					loginFragment.biometricEnabled = loginFragment.pendingTokenRequest.e("upgrade_feature_enabled");
					LoginFragment.prefs.setUpgradeFeatureEnabled(loginFragment.biometricEnabled);
					loginFragment.pinVerified = loginFragment.pendingTokenRequest.e("show_whatsapp_button_on_error_page");
					LoginFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", loginFragment.pinVerified);
					boolean hasRatingEnabled = loginFragment.pendingTokenRequest.e("has_rating_enabled");
					LoginFragment.prefs.prefs.putBoolean("HasRatingEnabled", hasRatingEnabled);
					int minimumRatingDays = (int) loginFragment.pendingTokenRequest.g("minimum_rating_days");
					LoginFragment.prefs.prefs.putInt2(minimumRatingDays, "MIN_DAYS_SINCE_INSTALL");
					loginFragment.networkChecked = loginFragment.pendingTokenRequest.e("show_call_support_options_on_error_page");
					LoginFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", loginFragment.networkChecked);
					loginFragment.cachedPhone = loginFragment.pendingTokenRequest.h("support_page_configs");
					// A missing or malformed support_page_configs value is logged and skipped; the
					// remaining settings are still applied.
					try {
						JSONObject jsonSupport = new JSONObject(loginFragment.cachedPhone);
						Log.d("ZeSupport", "ZeSupportConfigs" + jsonSupport.toString());
						LoginFragment.prefs.setSupportPageConfigs(jsonSupport);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					loginFragment.cachedName = loginFragment.pendingTokenRequest.h("service_down");
					if (!loginFragment.cachedName.trim().isEmpty()) {
						try {
							Log.d("ZeDown", "ZeDown" + loginFragment.cachedName);
							LoginFragment.prefs.setServiceDownObject(loginFragment.cachedName);
						} catch (Exception e) { e.printStackTrace(); } 
					}
					loginFragment.dialogShown = loginFragment.pendingTokenRequest.e("upgrade_test_two_enabled");
					LoginFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", loginFragment.dialogShown);
					loginFragment.latestVersion = loginFragment.pendingTokenRequest.h("app_version");
					// The preference store is replaced with a new PreferenceStore(context, 1)
					// before the version is saved. Later writes through loginPrefs.prefs go to
					// that new store.
					AppPreferences loginPrefs = LoginFragment.prefs;
					(loginPrefs.prefs = new PreferenceStore(loginPrefs.context, 1)).putString("LatestAppVersion", loginFragment.latestVersion);
					
				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;


			case 28:

				MakePaymentFragment makePaymentFragment = (MakePaymentFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					makePaymentFragment.sliderConfig = makePaymentFragment.remoteConfig.h("has_slider");
					makePaymentFragment.sliderMaxValue = (int) makePaymentFragment.remoteConfig.g("slider_max_value");
					makePaymentFragment.confirmationWaitSeconds = (int) makePaymentFragment.remoteConfig.g("payment_confirmation_waiting_time_in_seconds");
				
					try {
						// The slider JSON is applied before the value and progress views are
						// refreshed, so they show the values it sets.
						if (makePaymentFragment.sliderConfig != null && !makePaymentFragment.sliderConfig.equals("")) {
							JSONObject confObj = new JSONObject(makePaymentFragment.sliderConfig);
              				Log.d("ZeFireConfig", "ZeFireConfig" + confObj.toString());
							makePaymentFragment.applySliderConfig(confObj);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					makePaymentFragment.displayedValue = makePaymentFragment.initialValue;
					// The views may not exist yet when the fetch completes, so each one is updated
					// only if present.
					if (makePaymentFragment.valueText != null) {makePaymentFragment.valueText.setText("" + makePaymentFragment.displayedValue);}
					if (makePaymentFragment.progressBar != null) {makePaymentFragment.progressBar.setProgress(makePaymentFragment.progressValue);}
				
					MakePaymentFragment.otherPayHidden = makePaymentFragment.remoteConfig.e("show_change_number_view");
					// When show_change_number_view is true, the switch view is hidden and the
					// change-number view shown; otherwise the reverse.
					if (MakePaymentFragment.otherPayHidden) {
						MakePaymentFragment.switchView.setVisibility(View.GONE);
						makePaymentFragment.changeNumberView.setVisibility(View.VISIBLE);
					} else {
						makePaymentFragment.changeNumberView.setVisibility(View.GONE);
						MakePaymentFragment.showSwitchView();
					}
					makePaymentFragment.winAnimationEnabled = makePaymentFragment.remoteConfig.e("win_moment_has_win_animation");
					makePaymentFragment.confettiEnabled = makePaymentFragment.remoteConfig.e("win_moment_has_animation_confetti");
					makePaymentFragment.confettiScribblesEnabled = makePaymentFragment.remoteConfig.e("win_moment_has_animation_confetti_and_scribbles");
					makePaymentFragment.directPaymentEnabled = makePaymentFragment.remoteConfig.e("is_direct_payment_enabled");
					makePaymentFragment.mpesaPaymentEnabled = makePaymentFragment.remoteConfig.e("is_mpesa_payment_enabled");
					makePaymentFragment.tigoPaymentEnabled = makePaymentFragment.remoteConfig.e("is_tigo_payment_enabled");
					makePaymentFragment.airtelPaymentEnabled = makePaymentFragment.remoteConfig.e("is_airtel_payment_enabled");
					makePaymentFragment.ussdMpesaPaymentEnabled = makePaymentFragment.remoteConfig.e("is_ussd_mpesa_payment_enabled");
					makePaymentFragment.ussdTigoPaymentEnabled = makePaymentFragment.remoteConfig.e("is_ussd_tigo_payment_enabled");
					makePaymentFragment.ussdAirtelPaymentEnabled = makePaymentFragment.remoteConfig.e("is_ussd_airtel_payment_enabled");
					// Runs after all payment flags are set, so the options reflect this fetch as a
					// whole.
					makePaymentFragment.refreshPaymentOptions();
				} else { Toast.makeText(MakePaymentFragment.appContext,MakePaymentFragment.appContext.getResources().getString(StringRes.fetchfailed), Toast.LENGTH_SHORT).show();}
				break;


			default:

				OtpConfirmFragment otpConfirmFragment = (OtpConfirmFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					otpConfirmFragment.resendEnabled = otpConfirmFragment.smsClient.e("has_knox_otp_enabled");
					otpConfirmFragment.delaySeconds = (int) otpConfirmFragment.smsClient.g("show_knox_otp_request_delay_in_seconds");

					OtpConfirmFragment.prefs.prefs.putBoolean("IsKnoxOTPEnabled", otpConfirmFragment.resendEnabled);
					OtpConfirmFragment.prefs.prefs.putInt2(otpConfirmFragment.delaySeconds, "KnoxOTPDelay");

					if (otpConfirmFragment.resendEnabled != null && !otpConfirmFragment.resendEnabled.equals("")) {
						try {
							otpConfirmFragment.startKnoxCountdown();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;
		}
	}

	/**
	 * A positive code opens OTP confirmation in "knox" mode with the code passed as text under
	 * "60". A code of zero or below shows the message and makes the error view clickable.
	 */
	public void showErrorToast(int code, String message) {
		s_2 request = (s_2) this.delegate;
		if (code > 0) {
			Intent intent = new Intent(ChooseOtpFragment.activity, OTPConfirmActivity.class);
			String codeText = e0.g_2.h(code, "");
			intent.putExtra("start_from", "otp_choose");
			intent.putExtra("60", codeText);
			intent.putExtra("otp_mode", "knox");
			GeneralCommands.launchActivity(ChooseOtpFragment.activity, intent, true);
			return;
		}

        Toast.makeText(ChooseOtpFragment.context, message, Toast.LENGTH_LONG).show();
        RelativeLayout relError = ((OtpChoiceClickListener) request.c).fragment.loadingContainer.findViewById(CarouselViewIds.resultError);
		relError.setOnClickListener(new ActionClickListener(4, this, relError));

	}

	/**
	 * The adapter is told the holder is detached before the view is removed, and only when both
	 * adapter and holder exist. The child's animation is cleared first so it does not keep running
	 * on a removed view.
	 */
	public void detachChildAt(int index) {
		View childAt = ((RecyclerView) delegate).getChildAt(index);
        if (childAt != null) {
            e1_2 holder = RecyclerView.I(childAt);
            f0_2 adapter = ((RecyclerView) delegate).w;
            if (!(adapter == null || holder == null)) {
                adapter.onViewDetachedFromWindow(holder);
            }
            childAt.clearAnimation();
        }
        ((RecyclerView) delegate).removeViewAt(index);
	}
    
}
