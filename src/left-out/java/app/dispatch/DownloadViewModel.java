/*
 * Groups static wrappers around Android framework calls: package manager flag objects, a package
 * presence probe, a WebView darkening switch, an editor bounds builder, and class-typed reads of
 * Bundle and Intent extras. Each helper makes exactly one framework call and keeps no state. The
 * typed getters and flag classes need API 33, and EditorBoundsInfo needs API 34.
 */
package app.dispatch;

import app.account.Settings;
import app.calendar.CalendarData;
import app.calendar.LanguageItem;
import app.dialog.DialogKind;
import app.settings.ui.DialogType;
import app.settings.ui.SettingsDialogType;
import app.settings.ui.SettingsUiState;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Messenger;
import android.view.inputmethod.EditorBoundsInfo;
import android.webkit.WebSettings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Static helpers for typed bundle and intent reads, package manager flags
 * and web settings.
 */
public abstract class DownloadViewModel {

    /**
     * Zero requests no optional PackageInfo fields.
     */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void requireGsfPackage(
            PackageManager packageManager,
            PackageManager.PackageInfoFlags flags
    ) throws PackageManager.NameNotFoundException {
        // The result is discarded; the method only matters through the NameNotFoundException
        // thrown when that package is not installed.
        packageManager.getPackageInfo("com.google.android.gsf", flags);
    }

    /**
     * Lets WebView algorithmically darken pages that have no dark theme of their own.
     */
    public static void allowAlgorithmicDarkening(WebSettings webSettings) {
        webSettings.setAlgorithmicDarkeningAllowed(true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Serializable getActionClass(Bundle bundle) {
        // The typed read returns null when the key is absent or its value is not a Class.
        return bundle.getSerializable("ACTION_CLASS", Class.class);
    }

    public static Object getUsbDevice(Intent intent) {
        return intent.getParcelableExtra("device", UsbDevice.class);
    }

    /**
     * Uses the same "dialogType" key as getDialogType; the class argument decides which type is
     * accepted, and the other type reads as null.
     */
    public static Object getSettingsDialogType(Bundle bundle) {
        return bundle.getParcelable("dialogType", SettingsDialogType.class);
    }

    /**
     * Returns null if the key is missing; a list of another element type is not returned as
     * LanguageItem.
     */
    public static ArrayList getListValues(Bundle bundle) {
        return bundle.getParcelableArrayList("argListValues", LanguageItem.class);
    }

    /**
     * Returns null when the extra is absent or is not a Messenger.
     */
    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getUiState(Bundle bundle) {
        return bundle.getParcelable("uiState", SettingsUiState.class);
    }

    public static Object getDialogType(Bundle bundle) {
        return bundle.getParcelable("dialogType", DialogType.class);
    }

    public static Object getCalendarData(Bundle bundle) {
        // ARG_CALENDAR_DATA must hold a CalendarData parcelable, or the result is null.
        return bundle.getParcelable("ARG_CALENDAR_DATA", CalendarData.class);
    }

    public static Object getDialogKind(Bundle bundle) {
        return bundle.getParcelable("ARG_DIALOG_TYPE", DialogKind.class);
    }

    public static Object getAccount(Bundle bundle) {
        return bundle.getParcelable("argAccount", Settings.class);
    }
}
