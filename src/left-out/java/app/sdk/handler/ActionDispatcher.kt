/*
 * Provides one class whose constructor integer picks the behaviour each interface method runs. It
 * can return a single feature, switch on one of many SDK subsystems, choose a TransportRegistrar
 * component factory, or serialize a ClientEvent into UTF-8 bytes. Most setEnabled branches follow
 * one pattern: check CrashGuard.isDisabled for the subsystem, run its start-up inside try, and
 * pass any Throwable to CrashGuard.report instead of letting it escape. Subsystems share state
 * through their singleton objects' flags and collections, such as active, enabled, items and rule
 * sets. Settings-driven branches read app settings first and only then derive active from what was
 * loaded.
 */
package app.sdk.handler

import A6.TaskRunnable
import A6.TaskUtils
import G6.AppSettingsManager
import G6.FeatureUtils
import G6.FloatTransform
import G6.Logger
import Mb.ComponentContainer
import com.google.firebase.datatransport.TransportRegistrar
import java.nio.charset.Charset
import m3.Feature
import m3.FeatureFactory
import n6.GraphRequest
import n6.HttpMethod
import n6.LoggingBehavior
import n6.Sdk
import o9.ClientEvent
import org.json.JSONException
import p9.EventSerializer
import q6.CloudBridgeCallback
import q6.GraphLogTags
import r3.SessionFeature
import s3.ImpressionFeature
import u6.TriggerClient
import v6.PrivacySandboxTrigger
import w6.SandboxReporter
import x6.SampleFlag
import y6.AutomaticLogFallback
import y6.AutomaticLogging
import z6.AppSettingsFeature
import z6.CustomerFeature
import z6.ListFeature
import z6.PrefFeature
import z6.ProcessFeature
import z6.SetFeature
import L6.CrashGuard
import V6.ComponentProvider
import f9.ByteEncoder
import z.Toggle
import D6.DeviceIdCollector
import B6.PostBootHandler
import t6.ConnectionFeature

/**
 * type is fixed at construction and selects the branch in createFeatures, setEnabled and
 * getComponents. For example, type 21 yields SessionFeature, type 24 picks TransportRegistrar.c,
 * and type 0 enables AutomaticLogging. passthrough and apply ignore it.
 */
class ActionDispatcher(@JvmField val type: Int) : FloatTransform, FeatureFactory, ComponentProvider, ByteEncoder, Toggle {

    /**
     * Identity transform that returns its input unchanged.
     */
    override fun passthrough(d: Float): Float = d

    override fun apply(obj: Any?): ByteArray {
        // The cast throws ClassCastException for any argument that is not a ClientEvent, including
        // null.
        val event = obj as ClientEvent
        // Encodes the serializer's string output explicitly as UTF-8, so the bytes do not depend
        // on the platform default charset.
        return EventSerializer.serialize(event).toByteArray(Charset.forName("UTF-8"))
    }

    override fun createFeatures(): Array<Feature> {

        // Always returns a one-element array: type 21 gives SessionFeature, and every other value,
        // including 0, gives ImpressionFeature.
        return when (type) {
            21 -> {
                arrayOf<Feature>(SessionFeature())
            }
            else -> {
                arrayOf<Feature>(ImpressionFeature())
            }
        }
    }

    override fun setEnabled(z: Boolean) {
            // Every branch does nothing when z is false, so this call can only switch subsystems
            // on and never turns them off. Branch 7 catches only JSONException, and branch 9 has
            // no try, so those are the cases where an exception can reach the caller.
            when (type) {

                0 -> {
                    if (z){
                        val automaticLogging = AutomaticLogging
                        if (!CrashGuard.isDisabled(AutomaticLogging::class.java)) {
                            try {
                                // When TaskUtils is not ready, the fallback runs and returns
                                // before the enabled flag is set or start is called.
                                if (!TaskUtils.isReady()) {
                                    AutomaticLogFallback.run()
                                    return
                                }
                                // The flag is set before start(), so start already sees logging as
                                // enabled.
                                AutomaticLogging.enabled.set(true)
                                AutomaticLogging.start()
                            } catch (th: Throwable) {
                                CrashGuard.report(AutomaticLogging::class.java, th)
                            }
                        }
                    }
                }
                1 -> {
                    if (!z) return
                    val feature = AppSettingsFeature
                    if (CrashGuard.isDisabled(AppSettingsFeature::class.java)) {
                        return
                    }
                    try {
                        // An already active feature returns here without querying settings again,
                        // so repeated enable calls do not reload the rules.
                        if (AppSettingsFeature.active) {
                            return
                        }
                        // This second check is made against the object rather than its class. It
                        // has its own try, so a failed settings query is reported but still falls
                        // through to recompute active from whatever rule sets are already held.
                        if (!CrashGuard.isDisabled(AppSettingsFeature)) {
                            try {
                                // A null settings result leaves the existing rules untouched.
                                val settings = AppSettingsManager.queryAppSettings(Sdk.applicationId(), false)
                                if (settings != null) {
                                    AppSettingsFeature.loadRules(settings.rules)
                                }
                            } catch (th: Throwable) {
                                CrashGuard.report(AppSettingsFeature, th)
                            }
                        }
                        // Active is true when either rule set has entries. For example, an empty
                        // ruleSetA and a ruleSetB with one entry gives true.
                        AppSettingsFeature.active =  AppSettingsFeature.ruleSetA.isNotEmpty() ||
                        AppSettingsFeature.ruleSetB.isNotEmpty()
                        return
                    } catch (th: Throwable) {
                        CrashGuard.report(AppSettingsFeature::class.java, th)
                        return
                    }
                }
                2 -> {
                    if (!z) return
                    val appProcess = ProcessFeature
                    if (!CrashGuard.isDisabled(ProcessFeature::class.java)) {
                        try {
                            // started is set before process() runs, so it stays true even if
                            // process throws.
                            ProcessFeature.started = true
                            ProcessFeature.process()
                        } catch (th: Throwable) {
                            CrashGuard.report(ProcessFeature::class.java, th)
                        }
                    }
                    return
                }
                3 -> {
                    if (z) {
                        val customerFeature = CustomerFeature
                        if (!CrashGuard.isDisabled(CustomerFeature::class.java)) {
                            try {
                                // Mirrors type 1 but has no early return on active, so every
                                // enable call queries settings again. customerIds is only replaced
                                // by a non-null result from settings.
                                if (!CrashGuard.isDisabled(CustomerFeature)) {
                                    try {
                                        val settings = AppSettingsManager.queryAppSettings(Sdk.applicationId(), false)
                                        if (settings != null) {
                                            CustomerFeature.customerIds = settings.customerIds
                                        }
                                    } catch (th: Throwable) {
                                        CrashGuard.report(CustomerFeature, th)
                                    }
                                }
                                // Active is set only when customer ids exist. Otherwise it keeps
                                // its previous value rather than being reset to false.
                                if (CustomerFeature.customerIds != null) {
                                    CustomerFeature.active = true
                                    return
                                }
                                return
                            } catch (th: Throwable) {
                                CrashGuard.report(CustomerFeature::class.java, th)
                            }
                        }
                    }
                }
                4 -> {
                    if (z) {
                        val listFeature = ListFeature
                        if (!CrashGuard.isDisabled(ListFeature::class.java)) {
                            try {
                                if (!CrashGuard.isDisabled(ListFeature)) {
                                    try {
                                        val settings = AppSettingsManager.queryAppSettings(Sdk.applicationId(), false)
                                        if (settings != null) {
                                            // A null set from toHashSet leaves the previous items
                                            // in place.
                                            val set = FeatureUtils.toHashSet(settings.listItems)
                                            if (set != null) {
                                                ListFeature.items = set
                                            }
                                        }
                                    } catch (th: Throwable) {
                                        CrashGuard.report(ListFeature, th)
                                    }
                                }
                                val items = ListFeature.items
                                // Both null and empty items leave active unchanged. Only a
                                // non-empty set turns the feature on.
                                if (items != null && (!items.isEmpty())) {
                                    ListFeature.active = true
                                    return
                                }
                                return
                            } catch (th: Throwable) {
                                CrashGuard.report(ListFeature::class.java, th)
                            }
                        }
                    }
                }
                5 -> {
                    if (z) {
                        val setFeature = SetFeature
                        if (!CrashGuard.isDisabled(SetFeature::class.java)) {
                            try {
                                // load() must run before entries is checked, because the check
                                // reads what it loaded. When entries is empty, active is left as
                                // it was.
                                SetFeature.load()
                                if (!SetFeature.entries.isEmpty()) {
                                    SetFeature.active = true
                                    return
                                }
                                return
                            } catch (th: Throwable) {
                                CrashGuard.report(SetFeature::class.java, th)
                            }
                        }
                    }
                }
                6 -> {
                    if (z) {
                        val prefFeature = PrefFeature
                        if (!CrashGuard.isDisabled(PrefFeature::class.java)) {
                            try {
                                PrefFeature.load()
                                // Unlike types 4 and 5, this branch explicitly sets active to
                                // false when both rule sets are empty after loading.
                                if (PrefFeature.ruleSetA.isEmpty() && PrefFeature.ruleSetB.isEmpty()) {
                                    PrefFeature.active = false
                                    return
                                }
                                PrefFeature.active = true
                                return
                            } catch (th: Throwable) {
                                CrashGuard.report(PrefFeature::class.java, th)
                            }
                        }
                    }
                }
                7 -> {
                    if (z) {
                        val tag = GraphLogTags.tag
                        try {
                            // Builds a GET request for the path formed by the application id plus
                            // "/cloudbridge_settings", with CloudBridgeCallback(0) to handle the
                            // response. It is logged and then executed asynchronously, so this
                            // method returns before any response arrives.
                            val request = GraphRequest(null, Sdk.applicationId() + "/cloudbridge_settings", null, HttpMethod.GET, CloudBridgeCallback(0))
                            Logger.log(LoggingBehavior.APP_EVENTS, tag, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                            request.executeAsync()
                            return
                        } catch (jSONException: JSONException) {
                            val behavior = LoggingBehavior.APP_EVENTS
                            val stackTraceString: String = jSONException.stackTraceToString()
                            // On a JSONException, the stack trace is logged under the same
                            // APP_EVENTS tag instead of being reported to CrashGuard.
                            Logger.log(behavior, tag, " \n\nGraph Request Exception: \n=============\n%s\n\n ", *arrayOf(stackTraceString))
                            return
                        }
                    }
                }
                8 -> {
                    if (z) {
                        val privacySandboxTrigger = PrivacySandboxTrigger
                        if (!CrashGuard.isDisabled(PrivacySandboxTrigger::class.java)) {
                            try {
                                PrivacySandboxTrigger.enabled = true
                                PrivacySandboxTrigger.client = TriggerClient(Sdk.context())
                                // The trigger endpoint URL is built at enable time from the SDK's
                                // domain field.
                                PrivacySandboxTrigger.endpoint = "https://www." + Sdk.facebookDomain + "/privacy_sandbox/mobile/register/trigger"
                            } catch (th: Throwable) {
                                CrashGuard.report(PrivacySandboxTrigger::class.java, th)
                            }
                        }
                    }
                }
                9 -> {
                    if (z) {
                        // Called without a CrashGuard check or try, so anything it throws goes to
                        // the caller.
                        SandboxReporter.initialize()
                    }
                }
                10 -> {
                    if (z) {
                        val enabledFlag = SampleFlag.enabled
                        if (!CrashGuard.isDisabled(SampleFlag::class.java)) {
                            try {
                                SampleFlag.enabled.set(true)
                            } catch (th: Throwable) {
                                CrashGuard.report(SampleFlag::class.java, th)
                            }
                        }
                    }
                }
                11 -> {
                    if (z) {
                        val deviceIdCollector = DeviceIdCollector
                        if (!CrashGuard.isDisabled(DeviceIdCollector::class.java)) {
                            try {
                                DeviceIdCollector.enabled = true
                                // enabled is set before collect() runs.
                                DeviceIdCollector.collect()
                            } catch (th: Throwable) {
                                CrashGuard.report(DeviceIdCollector::class.java, th)
                            }
                        }
                    }
                }
                12 -> {
                    if (z) {
                        val postBootHandler = PostBootHandler
                        if (!CrashGuard.isDisabled(PostBootHandler::class.java)) {
                            try {
                                // The TaskRunnable(2) is handed to the SDK executor, and the
                                // branch returns whether or not scheduling succeeded. CrashGuard
                                // only sees failures from creating the runnable or obtaining the
                                // executor.
                                val runnable = TaskRunnable(2)
                                val featureUtils = FeatureUtils
                                try {
                                    Sdk.executor().execute(runnable)
                                } catch (e: Exception) {
                                    // failures to schedule are ignored
                                }
                                return
                            } catch (th: Throwable) {
                                CrashGuard.report(PostBootHandler::class.java, th)
                            }
                        }
                    }
                }
                else -> {
                    // Covers every type outside 0 to 12, including 21, 24 and 25, which the other
                    // methods use.
                    if (!z) return
                    val connectionFeature = ConnectionFeature
                    if (CrashGuard.isDisabled(ConnectionFeature::class.java)) {
                        return
                    }
                    try {
                        ConnectionFeature.active = true
                        ConnectionFeature.connect()
                        return
                    } catch (th: Throwable) {
                        CrashGuard.report(ConnectionFeature::class.java, th)
                        return
                    }
                }
            }
        }

    override fun getComponents(container: ComponentContainer): Any? {

        // Type 24 maps to TransportRegistrar.c, type 25 to TransportRegistrar.b, and any other
        // value to TransportRegistrar.a. The container is passed through in each case.
        return when (type) {
            24 -> TransportRegistrar.c(container)
            25 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

}
