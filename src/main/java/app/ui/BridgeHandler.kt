/*
 * Reads remote config values and hands them to screens, builds carousel pages and starts refresh
 * and timeout threads. All of this runs through one class, BridgeHandler, and bridgeMode picks its
 * role. When a remote config task completes, mode 1 copies payment settings into PaymentFragment,
 * persists one of them and refreshes its views. Mode 2 copies one permissions flag into
 * PermissionsFragment, and every other mode counts down a latch. The carousel listener fills pages
 * from PreviewFragment. The no-argument constructor (mode 8) applies fetch settings and then loads
 * defaults parsed from a bundled XML resource. Every role reads its target from the single target
 * field, so that field must hold the type that role casts it to.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.expandlist.CarouselViewIds
import app.expandlist.ConfigUpdateListener
import app.expandlist.LayoutResources
import app.expandlist.StringRes
import app.expandlist.XmlResources
import com.google.firebase.FirebaseApp
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.synnapps.carouselview.ViewListener
import com.weldaren.app.font.FirmaTextView
import com.weldaren.app.prefs.CallThrottlePrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * One class standing in for several small callbacks and helpers.
 * [bridgeMode] tells which role an instance plays; [handlerArg] holds that role's target.
 */
class BridgeHandler(
    val bridgeMode: Int,
    // only distinguishes this constructor from the cache-size one
    marker: Byte
) : OnCompleteListener<Any?>, ViewListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the role's target: a ConfigUpdateListener for modes 1 and 2, a PreviewFragment for
     * carousel pages, a CountDownLatch for other completions, and the FirebaseRemoteConfig
     * instance after the no-argument constructor.
     */
    @JvmField
    var target: Any? = null

    var handlerArg: Any?
        get() = target
        set(value) { target = value }

    /**
     * Takes the argument first and the mode second, the reverse of the primary constructor's
     * order, and stores the argument before any callback can read it.
     */
    constructor(arg: Any?, mode: Int) : this(mode, 0.toByte()) {
        target = arg
    }

    /**
     * Runs the refresh work on a new background thread. RefreshTask gets this handler and the
     * value 5.
     */
    override fun onRefresh() {
        val thread = Thread(RefreshTask(this, 5))
        thread.start()
    }

    /**
     * Converts seconds to milliseconds, so 3 becomes 3000 for DelayThread with value 1. Zero or
     * negative input starts no thread. Inputs above 2147483 overflow the Int product and wrap.
     */
    fun scheduleTimeout(seconds: Int) {
        if (seconds > 0) {
            DelayThread(this, seconds * 1000, 1).start()
        }
    }

    /**
     * Runs whether or not the task succeeded. The values read below come from whatever config the
     * instance currently holds.
     */
    override fun onComplete(task: Task<Any?>) {
        when (bridgeMode) {
            1 -> {
                // For mode 1, handlerArg must be a ConfigUpdateListener whose own target is the
                // PaymentFragment to update; otherwise the casts throw.
                val repository = (handlerArg as ConfigUpdateListener).target as PaymentFragment
                repository.selectedNumber = repository.remoteConfig.getString("stk_payment_error_message_option")
                val prefs = PaymentFragment.prefs
                val selectedNumber = repository.selectedNumber
                // Puts a new CallThrottlePrefs into PaymentFragment.prefs.prefs before writing, so
                // later reads through that field use this instance.
                CallThrottlePrefs(prefs.context, 1).also { prefs.prefs = it }
                    .putString("STKPaymentErrorMessageOption", selectedNumber)
                // pendingNumber receives the raw JSON text of has_slider, which is parsed below.
                repository.pendingNumber = repository.remoteConfig.getString("has_slider")
                // The Long values are narrowed to Int, so config values outside the Int range
                // wrap.
                repository.sliderMax = repository.remoteConfig.getLong("slider_max_value").toInt()
                repository.phoneLengthLimit = repository.remoteConfig.getLong("payment_confirmation_waiting_time_in_seconds").toInt()
                try {
                    // A null or empty string skips parsing. Malformed JSON is only logged, and the
                    // flags after the catch are still applied.
                    if (repository.pendingNumber != null && repository.pendingNumber != "") {
                        val config = JSONObject(repository.pendingNumber)
                        Log.d("ZeFireConfig", "ZeFireConfig" + config.toString())
                        repository.applySliderConfig(config)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The static flag is set before updateChangeNumberView runs.
                PaymentFragment.isChangeNumberOpen = repository.remoteConfig.getBoolean("show_change_number_view")
                repository.updateChangeNumberView()
                repository.isLoadingPlans = repository.remoteConfig.getBoolean("win_moment_has_win_animation")
                repository.isUssdOpen = repository.remoteConfig.getBoolean("win_moment_has_animation_confetti")
                repository.isSubmitting = repository.remoteConfig.getBoolean("win_moment_has_animation_confetti_and_scribbles")
                // Sets every provider and direct-pay flag before updateProviderButtons, so the
                // buttons are refreshed once against the full set.
                repository.showDirectPay = repository.remoteConfig.getBoolean("is_direct_payment_enabled")
                repository.hasMpesaProvider = repository.remoteConfig.getBoolean("is_mpesa_payment_enabled")
                repository.hasTigoProvider = repository.remoteConfig.getBoolean("is_tigo_payment_enabled")
                repository.hasAirtelProvider = repository.remoteConfig.getBoolean("is_airtel_payment_enabled")
                repository.showUssdMpesa = repository.remoteConfig.getBoolean("is_ussd_mpesa_payment_enabled")
                repository.showUssdTigo = repository.remoteConfig.getBoolean("is_ussd_tigo_payment_enabled")
                repository.showUssdAirtel = repository.remoteConfig.getBoolean("is_ussd_airtel_payment_enabled")
                repository.updateProviderButtons()
            }
            2 -> {
                val fragment = (handlerArg as ConfigUpdateListener).target as PermissionsFragment
                fragment.forceAllPermissions = fragment.remoteConfig.getBoolean("should_force_all_permissions")
            }
            else -> (handlerArg as CountDownLatch).countDown()
        }
    }

    /**
     * Inflates a fresh page for each position and draws images, image IDs and text from the
     * PreviewFragment held in handlerArg.
     */
    override fun setViewForPosition(position: Int): View {
        val repository = handlerArg as PreviewFragment
        val view = repository.layoutInflater.inflate(LayoutResources.carousel_view_custom, null)
        val carouselImage = view.findViewById<ImageView>(CarouselViewIds.imageView)
        val images = repository.previewImageIds
        // Positions past the end of previewImageIds, or a null list, leave the layout's own image.
        if (images != null && images.size > position) {
            carouselImage?.setImageResource(images[position])
        }
        // Throws ClassCastException if the layout's text views are not FirmaTextView.
        val mainMsg = view.findViewById<TextView>(CarouselViewIds.mainMsg) as FirmaTextView
        val subMsg = view.findViewById<TextView>(CarouselViewIds.subMsg) as FirmaTextView
        val indicator = view.findViewById<LinearLayout>(CarouselViewIds.indicatorView)
        // Only positions 0 to 3 get text. Any other position keeps the layout's text.
        when (position) {
            0 -> {
                mainMsg.text = PreviewFragment.appContext.resources.getString(StringRes.ownership)
                subMsg.text = PreviewFragment.appContext.resources.getString(StringRes.submsg1)
            }
            1 -> {
                mainMsg.text = PreviewFragment.appContext.resources.getString(StringRes.mainmsg2)
                subMsg.text = PreviewFragment.appContext.resources.getString(StringRes.submsg2)
            }
            2 -> {
                mainMsg.text = PreviewFragment.appContext.resources.getString(StringRes.mainmsg3)
                subMsg.text = PreviewFragment.appContext.resources.getString(StringRes.submsg3)
            }
            3 -> {
                mainMsg.text = PreviewFragment.appContext.resources.getString(StringRes.mainmsg4)
                subMsg.text = PreviewFragment.appContext.resources.getString(StringRes.submsg4)
            }
        }
        // Indicators are rebuilt on every page, with the current position passed in.
        repository.populateIndicators(indicator, position)
        return view
    }

    /** Sets up remote config: fetch settings first, then defaults read from the bundled XML. */
    constructor() : this(8, 0.toByte()) {
        // Mode 8 stores the shared FirebaseRemoteConfig instance so later code can reach it
        // through handlerArg.
        val remoteConfig = FirebaseRemoteConfig
            .getInstance()
        handlerArg = remoteConfig
        // Collects a 60-second fetch timeout and a minimum fetch interval. A second builder then
        // copies both values to build the settings that are applied.
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setFetchTimeoutInSeconds(60L)
        settingsBuilder.setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
        if (3600L < 0L) {
            throw IllegalArgumentException(
                StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
                    .append(3600L).append(" is an invalid argument").toString()
            )
        }
        // The 3600-second minimum interval replaces the library default set just above.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = FirebaseRemoteConfigSettings.Builder()
        settings.setFetchTimeoutInSeconds(settingsBuilder.fetchTimeoutInSeconds)
        settings.setMinimumFetchIntervalInSeconds(settingsBuilder.minimumFetchIntervalInSeconds)
        // Runs without being awaited, so defaults are parsed and applied below without waiting for
        // the settings to take effect.
        remoteConfig.setConfigSettingsAsync(settings.build())
        val defaultsXml = XmlResources.remote_config_defaults
        val context = FirebaseApp.getInstance().applicationContext
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            // With no resources, defaults stays empty and the empty map is still passed to
            // setDefaultsAsync.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(defaultsXml)
                try {
                // tagName tracks the element currently open, while key and value collect the text
                // of the current entry.
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // For an entry holding key a and value 1, this stores defaults["a"] = "1".
                        // An entry missing either part only logs a warning and is skipped.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Clearing both lets no entry inherit a key or value from the one
                            // before it.
                            key = null
                            value = null
                        }
                        // Cleared at every closing tag, so text after an element closes is not
                        // credited to that element.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    // Advances the parser. The loop ends only at END_DOCUMENT or when an exception
                    // leaves it.
                    eventType = xml.next()
                }
                } finally {
                    // Closes the parser even when parsing throws.
                    xml.close()
                }
            }
        } catch (e: XmlPullParserException) {
            // Entries parsed before the error stay in defaults and are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // Copies the strings into a Map<String, Any>. The JSONObject is built only to check that
        // the map converts. If it does not, the constructor returns without setting defaults.
        val defaultsSnapshot: Map<String, Any> = try {
            val builder = HashMap<String, Any>(defaults)
            JSONObject(defaults as Map<*, *>)
            builder
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            return
        }
        // Applies the defaults asynchronously and chains a main-thread continuation that resolves
        // to null once they are set.
        val task = remoteConfig.setDefaultsAsync(defaultsSnapshot)
        val callback = SuccessContinuation<Void?, Void?> { Tasks.forResult(null) }
        task.onSuccessTask(TaskExecutors.MAIN_THREAD, callback)
    }
}
