package app.ui

import analytics.AnalyticsListener
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.j
import app.expandlist.CarouselViewIds
import app.expandlist.ConfigUpdateListener
import app.expandlist.LayoutResources
import app.expandlist.StringRes
import app.expandlist.XmlResources
import appcore.AppInstance
import assets.AssetSource
import assets.FontSourceType
import auth.AuthCallback
import biometric.AuthFragment
import biometric.AuthRequest
import biometric.AuthViewModel
import biometric.BiometricStrings
import biometric.ResetCallbackObserver
import biometric.ShowPromptRunnable
import breadcrumbs.BreadcrumbSource
import cache.BoundedCache
import callbacks.TaskCallback
import calls.SettingsCall
import checks.Checks
import com.google.android.gms.common.internal.c0_2
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.synnapps.carouselview.ViewListener
import com.weldaren.app.font.FirmaTextView
import com.weldaren.app.prefs.StorageEditor
import components.Component
import concurrency.ExecutorServices
import configdata.ConfigSnapshot
import configdata.FetchScheduler
import crashlog.BreadcrumbHandler
import crashlog.CrashController
import crashlog.CrashWriteTask
import crashlog.LogWriteTask
import crashlog.TaskAwait
import crashsettings.SettingsProvider
import executors.ImmediateExecutor
import fetch.FetchSettings
import flows.FlowSink
import flows.FlowSource
import guard.GuardedSink
import inject.Provider
import insets.InsetValues
import insets.InsetsListener
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.LogChannel
import measurement.MeasurementService
import measurement.ServiceComponent
import modules.ComponentModule
import offsets.FixedValue
import offsets.OffsetSource
import offsets.OffsetValue
import offsets.ShiftedValue
import padding.InsetPadding
import perf.TraceRecord
import provider.ContentQuery
import recaptcha.RecaptchaCall
import settings.RemoteSettingsRegistry
import sizing.Capacity
import store.EntryMap
import streams.FontInputStream
import text.TextViewHelper
import values.Payload
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import org.infobip.mobile.messaging.cloud.firebase.FirebaseRegistrationTokenHandler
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
) : OnCompleteListener<Any?>, ViewListener, j, Continuation<Any?, Any?>,
    Provider, BreadcrumbSource, AnalyticsListener, OnSuccessListener<Any?>,
    AssetSource, InsetsListener, FlowSource, ContentQuery, zzv {

    private var _handlerArg: Any? = null

    var handlerArg: Any?
        get() = _handlerArg
        set(value) { _handlerArg = value }

    constructor(arg: Any?, mode: Int) : this(mode, 0.toByte()) {
        _handlerArg = arg
    }

    @Throws(IOException::class)
    override fun open(path: String): InputStream {
        val stream = (handlerArg as AssetSource).open(path)
        val ordinal = FontSourceType.fromPath(path).ordinal
        if (ordinal != 0 && ordinal != 1) {
            return stream
        }
        return FontInputStream(stream)
    }

    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = handlerArg as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun c() {
        val thread = Thread(RefreshTask(this, 5))
        thread.start()
    }

    override fun close() {
        val client = handlerArg as ContentProviderClient? ?: return
        if (client is AutoCloseable) {
            client.close()
        } else if (client is ExecutorService) {
            ExecutorServices.close(client)
        } else {
            client.release()
        }
    }

    /** Runs the stored block against a context-checked sink and releases that sink afterwards. */
    override suspend fun collect(sink: FlowSink) {
        val guarded = GuardedSink(sink, coroutineContext)
        try {
            (handlerArg as suspend (FlowSink) -> Unit).invoke(guarded)
        } finally {
            guarded.releaseIntercepted()
        }
    }

    override fun setEventReceiver(receiver: BreadcrumbHandler) {
        handlerArg = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    fun intercept(fn: OffsetValue): OffsetValue {
        if (fn is FixedValue) return fn
        return ShiftedValue(-(handlerArg as OffsetSource).offset(), fn)
    }

    fun authenticate(promptInfo: AuthRequest) {
        val fragmentManager = handlerArg as FragmentManager?
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (fragmentManager.L()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        val manager = handlerArg as FragmentManager
        var fragment = manager.B("androidx.biometric.BiometricFragment") as AuthFragment?
        if (fragment == null) {
            fragment = AuthFragment()
            val transaction = BackStackRecord(manager)
            transaction.f(0, fragment, "androidx.biometric.BiometricFragment", 1)
            transaction.e(true)
            manager.x(true)
            manager.C()
        }
        val activity = fragment.activity
        if (activity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val viewModel = fragment.viewModel
        viewModel.promptInfo = promptInfo
        viewModel.cryptoObject = null
        if (fragment.usesDeviceCredential()) {
            fragment.viewModel.negativeButtonText = fragment.getString(BiometricStrings.confirm_device_credential_password)
        } else {
            fragment.viewModel.negativeButtonText = null
        }
        if (fragment.usesDeviceCredential() && AuthRequest.forContext(activity).canAuthenticate(255) != 0) {
            fragment.viewModel.credentialRequested = true
            fragment.showDeviceCredential()
            return
        }
        if (fragment.viewModel.delayPrompt) {
            fragment.handler.postDelayed(ShowPromptRunnable(fragment), 600L)
            return
        }
        fragment.showPrompt()
    }

    fun buildTraceMetric(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        builder.setName((handlerArg as Trace).d)
        builder.setClientStartTime((handlerArg as Trace).v.a)
        val trace = handlerArg as Trace
        builder.setDuration(trace.v.b(trace.w))
        for (counter in (handlerArg as Trace).e.values as Collection<Counter>) {
            val name = counter.a
            builder.putCounter(counter.b.get(), name)
        }
        val subtraces = (handlerArg as Trace).s
        if (!subtraces.isEmpty()) {
            val size = subtraces.size
            var index = 0
            while (index < size) {
                val item = subtraces.get(index)
                index++
                val subtrace = item as Trace
                builder.addSubtrace(BridgeHandler(subtrace, 16).buildTraceMetric())
            }
        }
        val attributes = (handlerArg as Trace).attributes
        builder.ensureMutable()
        TraceRecord.mutableAttributes(builder.message as TraceRecord).putAll(attributes)
        val owner = handlerArg as Trace
        val sessions = synchronized(owner.i) {
            val nonNull = ArrayList<PerfSession>()
            for (session in owner.i as List<PerfSession?>) {
                if (session != null) {
                    nonNull.add(session)
                }
            }
            Collections.unmodifiableList(nonNull)
        }
        val sessionRecords = PerfSession.b(sessions)
        if (sessionRecords != null) {
            val sessionList = Arrays.asList(*sessionRecords)
            builder.ensureMutable()
            TraceRecord.addAllSessions(builder.message as TraceRecord, sessionList)
        }
        return builder.build() as TraceRecord
    }

    override fun get(): Any {
        val component = (handlerArg as ComponentModule).component as Component
        Checks.checkNotNull(component)
        return component
    }

    /** Returns the compiled pattern from the cache, compiling and caching it on a miss. */
    fun getPattern(regex: String): Pattern {
        val cache = handlerArg as BoundedCache
        val cached = synchronized(cache) {
            (cache.entries as EntryMap).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            (handlerArg as BoundedCache).put(regex, compiled)
            return compiled
        }
        return pattern
    }

    fun scheduleAfter(seconds: Int) {
        if (seconds > 0) {
            DelayThread(this, seconds * 1000, 1).start()
        }
    }

    fun handleUncaughtException(settings: SettingsProvider, thread: Thread, e: Throwable) {
        val controller = handlerArg as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"$e\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.workers.common.submit(CrashWriteTask(controller, currentTimeMillis, e, thread, settings))
            try {
                TaskAwait.await(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetValues): InsetValues {
        val holder = handlerArg as InsetPadding
        holder.firstInset = insets.firstInset()
        holder.secondInset = insets.secondInset()
        holder.thirdInset = insets.thirdInset()
        holder.applyInsets()
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        when (bridgeMode) {
            1 -> {
                val repository = (handlerArg as ConfigUpdateListener).target as PaymentFragment
                repository.selectedNumber = repository.paymentRepo.getString("stk_payment_error_message_option")
                val prefs = PaymentFragment.prefs
                val selectedNumber = repository.selectedNumber
                StorageEditor(prefs.source, 1).also { prefs.editor = it }
                    .putString("STKPaymentErrorMessageOption", selectedNumber)
                repository.pendingNumber = repository.paymentRepo.getString("has_slider")
                repository.sliderMax = repository.paymentRepo.getNumber("slider_max_value").toInt()
                repository.phoneLengthLimit = repository.paymentRepo.getNumber("payment_confirmation_waiting_time_in_seconds").toInt()
                try {
                    if (repository.pendingNumber != null && repository.pendingNumber != "") {
                        val config = JSONObject(repository.pendingNumber)
                        Log.d("ZeFireConfig", "ZeFireConfig" + config.toString())
                        repository.applySliderConfig(config)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                PaymentFragment.isChangeNumberOpen = repository.paymentRepo.getBoolean("show_change_number_view")
                repository.updateChangeNumberView()
                repository.isLoadingPlans = repository.paymentRepo.getBoolean("win_moment_has_win_animation")
                repository.isUssdOpen = repository.paymentRepo.getBoolean("win_moment_has_animation_confetti")
                repository.isSubmitting = repository.paymentRepo.getBoolean("win_moment_has_animation_confetti_and_scribbles")
                repository.directPaymentEnabled = repository.paymentRepo.getBoolean("is_direct_payment_enabled")
                repository.mpesaPaymentEnabled = repository.paymentRepo.getBoolean("is_mpesa_payment_enabled")
                repository.tigoPaymentEnabled = repository.paymentRepo.getBoolean("is_tigo_payment_enabled")
                repository.airtelPaymentEnabled = repository.paymentRepo.getBoolean("is_airtel_payment_enabled")
                repository.ussdMpesaPaymentEnabled = repository.paymentRepo.getBoolean("is_ussd_mpesa_payment_enabled")
                repository.ussdTigoPaymentEnabled = repository.paymentRepo.getBoolean("is_ussd_tigo_payment_enabled")
                repository.ussdAirtelPaymentEnabled = repository.paymentRepo.getBoolean("is_ussd_airtel_payment_enabled")
                repository.updateProviderButtons()
            }
            2 -> {
                val fragment = (handlerArg as ConfigUpdateListener).target as PermissionsFragment
                fragment.forceAllPermissions = fragment.remoteConfig.getBoolean("should_force_all_permissions")
            }
            else -> (handlerArg as CountDownLatch).countDown()
        }
    }

    override fun onEvent(name: String, bundle: Bundle) {
        val handler = handlerArg as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(name, bundle)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.execute(LogWriteTask(core, elapsed, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (handlerArg as FirebaseRegistrationTokenHandler).acquireNewToken()
    }

    override fun setViewForPosition(position: Int): View {
        val repository = handlerArg as PreviewFragment
        val view = repository.layoutInflater.inflate(LayoutResources.carousel_view_custom, null)
        val carouselImage = view.findViewById<ImageView>(CarouselViewIds.imageView)
        val images = repository.previewImageIds
        if (images != null && images.size > position) {
            carouselImage.setImageResource(images[position])
        }
        val mainMsg = view.findViewById<TextView>(CarouselViewIds.mainMsg) as FirmaTextView
        val subMsg = view.findViewById<TextView>(CarouselViewIds.subMsg) as FirmaTextView
        val indicator = view.findViewById<LinearLayout>(CarouselViewIds.indicatorView)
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
        repository.populateIndicators(indicator, position)
        return view
    }

    /** Passes the reCAPTCHA token on, or a placeholder token when fetching it failed. */
    override fun then(task: Task<Any?>): Any? {
        val call = handlerArg as RecaptchaCall
        if (!task.isSuccessful) {
            val exception = task.exception
            c0_2.j(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                    "\n\n Failing open with a fake token."
            )
            return call.proceed("NO_RECAPTCHA")
        }
        return call.proceed(task.result as String)
    }

    override fun zza(
        logLevel: zzs,
        tag: String,
        args: MutableList<Any?>,
        hasArg: Boolean,
        isOverLimit: Boolean
    ) {
        val service: ServiceComponent = handlerArg as MeasurementService
        val log: LogChannel = when (logLevel) {
            zzs.DEBUG -> service.zzj().debug
            zzs.ERROR -> when {
                hasArg -> service.zzj().errorWithArg
                !isOverLimit -> service.zzj().error
                else -> service.zzj().errorOverLimit
            }
            zzs.WARN -> when {
                hasArg -> service.zzj().warningWithArg
                !isOverLimit -> service.zzj().warning
                else -> service.zzj().warningOverLimit
            }
            zzs.VERBOSE -> service.zzj().verbose
            else -> service.zzj().info
        }
        when (args.size) {
            1 -> log.log(tag, args[0])
            2 -> log.log(tag, args[0], args[1])
            3 -> log.log(tag, args[0], args[1], args[2])
            else -> log.log(tag)
        }
    }

    constructor(payload: Payload) : this(22, 0.toByte()) {
        c0_2.j(payload)
        handlerArg = payload
    }

    /** Sets up remote config: fetch settings first, then defaults read from the bundled XML. */
    constructor() : this(8, 0.toByte()) {
        val remoteConfig = (AppInstance.getInstance().get(RemoteSettingsRegistry::class.java) as RemoteSettingsRegistry)
            .get("firebase")
        handlerArg = remoteConfig
        val settingsBuilder = FetchSettings()
        settingsBuilder.fetchTimeoutSeconds = 60L
        settingsBuilder.minimumFetchIntervalSeconds = FetchScheduler.DEFAULT_MINIMUM_INTERVAL
        if (3600L < 0L) {
            throw IllegalArgumentException(
                StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
                    .append(3600L).append(" is an invalid argument").toString()
            )
        }
        settingsBuilder.minimumFetchIntervalSeconds = 3600L
        val settings = FetchSettings()
        settings.fetchTimeoutSeconds = settingsBuilder.fetchTimeoutSeconds
        settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds
        Tasks.call(remoteConfig.executor, SettingsCall(1, remoteConfig, settings))
        val defaultsXml = XmlResources.remote_config_defaults
        val context = remoteConfig.context
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(defaultsXml)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        val defaultsSnapshot: ConfigSnapshot = try {
            val builder = ConfigSnapshot.newBuilder()
            builder.configs = JSONObject(defaults as Map<*, *>)
            builder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            return
        }
        val task = remoteConfig.defaultsStore.put(defaultsSnapshot)
        val callback = TaskCallback(17)
        task.onSuccessTask(ImmediateExecutor.INSTANCE, callback)
    }

    constructor(maxSize: Int) : this(17, 0.toByte()) {
        val cache = BoundedCache()
        cache.maxSize = maxSize
        cache.entries = EntryMap(cache, Capacity.compute(maxSize, 4, 3, 1))
        handlerArg = cache
    }

    constructor(action: (Any?) -> Any?) : this(9, 0.toByte()) {
        handlerArg = action
    }

    constructor(view: TextView) : this(27, 0.toByte()) {
        handlerArg = TextViewHelper(view)
    }

    constructor(block: suspend (FlowSink) -> Unit) : this(23, 0.toByte()) {
        handlerArg = block
    }

    constructor(context: Context, uri: Uri) : this(26, 0.toByte()) {
        handlerArg = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(fragment: Fragment, executor: Executor?, callback: AuthCallback?) : this(24, 0.toByte()) {
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val activity = fragment.activity
        val childFragmentManager = fragment.childFragmentManager
        val viewModel: AuthViewModel? = if (activity != null) {
            ViewModelProvider(activity).get(AuthViewModel::class.java)
        } else {
            null
        }
        if (viewModel != null) {
            fragment.lifecycle.addObserver(ResetCallbackObserver(viewModel))
        }
        handlerArg = childFragmentManager
        if (viewModel != null) {
            viewModel.executor = executor
            viewModel.callback = callback
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(name: String, bundle: Bundle): String {
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            val json = JSONObject()
            json.put("name", name)
            json.put("parameters", params)
            return json.toString()
        }

        @JvmStatic
        fun whenReady(code: String?): BridgeHandler {
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentCodes.fromChar(code[0])
            } else {
                ConsentState.UNINITIALIZED
            }
            return BridgeHandler(state, 28)
        }
    }
}
