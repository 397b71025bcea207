/*
 * Holds app-wide settings as static fields. Most are read once from a JniInfoHolder when the class
 * is first initialized; the rest are fixed literals such as method names, timeouts, error codes,
 * call states and font paths. Java runs these static initializers top to bottom, so fields that
 * copy or combine earlier ones depend on declaration order. Callers read the fields directly, and
 * getHostUrl is the one method that picks a value from stored preferences at call time.
 */
package com.syvirix.utils;

import android.content.Context;

import com.zalravel.JniInfoHolder;
import app.prefs.PreferenceStore;

public class AppConfig {

    /**
     * This must stay the first static field because every initializer below calls it; if it were
     * declared after them it would still be null when they ran, throwing NullPointerException.
     */
    private static JniInfoHolder jniInfoHolder = new JniInfoHolder();

    /**
     * Each value comes from the getter on its right, whatever the field is called; for example,
     * apiHost holds getBuildDesc's result.
     */
    public static String apiHost = jniInfoHolder.getBuildDesc();
    public static String apiKey = jniInfoHolder.getApiURL();
    public static int appVersionCode = jniInfoHolder.getBuildType();

    /**
     * prefsName and packageKey both hold getLoginId's result, and licenseKey and secretKey both
     * hold getPublicKey's result.
     */
    public static final String prefsName = jniInfoHolder.getLoginId();
    public static final String licenseKey = jniInfoHolder.getPublicKey();
    public static final String packageKey = jniInfoHolder.getLoginId();
    public static final String secretKey = jniInfoHolder.getPublicKey();

    public static final String signatureSalt = jniInfoHolder.getSIPServerIPOrDomain();
    public static final int connectTimeout = jniInfoHolder.getSIPServerTCPPort();
    public static final int readTimeout = jniInfoHolder.getSIPServerTLSPort();

    public static final String serviceSuffix = jniInfoHolder.getXMPPServerIPOrDomain();
    public static final int serviceCode = jniInfoHolder.getXMPPServerPort();
    public static boolean debugMode = jniInfoHolder.isXMPPSelfSignedCert();
    public static final String sipDomain = jniInfoHolder.getDBEncryptionKey();
    public static final String hostName = jniInfoHolder.getGCMSenderId();
    public static final String brandName = jniInfoHolder.getAccountType();
    public static final String crashUrl = jniInfoHolder.getSystemProductId();
    public static final String supportUrl = jniInfoHolder.getSystemProductIdIPOffice();
    public static final String rootPath = jniInfoHolder.getDialPrefix();
    /**
     * Joins two values with a dot and needs serviceSuffix to be set above it; for example, "a" and
     * "b" give "a.b".
     */
    public static final String incomingCallService = jniInfoHolder.getConferenceIP() + "." + serviceSuffix;
    public static final String internalCallService = jniInfoHolder.getPubSubIP() + "." + serviceSuffix;
    public static final String servicePath = jniInfoHolder.getCurrency();
    public static final String accountPath = jniInfoHolder.getBuildGmailUserName();
    public static final String countryPath = jniInfoHolder.getBuildGmailPassword();

    public static String incomingRatesMethod = "getIncomingCallRates";
    public static String internalRatesMethod = "getInternalCallRates";
    public static String updateServicesMethod = "updateUserServices";
    public static String accountDidMethod = "getAccountDID";
    public static String countryMethod = "getCountry";

    /**
     * 180 * 100 evaluates to 18000 for both timeouts.
     */
    public static int socketTimeoutMs = 180 * 100;
    public static int readTimeoutMs = 180 * 100;
    public static int pollSeconds = 120;
    public static String versionCode = "101";
    public static String versionName = "3.4.1";

    public static long retryDelayMs = 20;
    public static long retryIntervalMs = 20;

    public static int errorCodeNetwork = 901;
    public static int errorCodeTimeout = 902;
    public static int errorCodeServer = 903;
    public static int errorCodeUnknown = 904;
    public static int errorCodeConnectionFailed = 905;

    public static String maskedPassword = "**********";
    public static float scaleFactor = 10;
    public static int stateIdle = 0;
    public static int stateRinging = 1;
    public static int stateActive = 2;
    public static int stateHeld = 3;
    public static int stateEnded = 4;

    /** Largest image, in MB, that may be sent as an attachment. */
    public static int imageSizeLimitMb = 10;

    // Other names the callers use for the values above.
    public static final String PREFS_NAME = prefsName;
    public static final String LICENSE_KEY = licenseKey;
    /**
     * SIP_DOMAIN copies signatureSalt, which comes from getSIPServerIPOrDomain, not sipDomain.
     */
    public static final String SIP_DOMAIN = signatureSalt;
    public static final String XMPP_DOMAIN = serviceSuffix;
    public static final String XMPP_SERVER_IP_OR_DOMAIN = serviceSuffix;
    public static final String xmppDomain = serviceSuffix;
    public static final String BALANCE_PREFIX = servicePath;
    /**
     * These three copy versionCode's value once at class initialization, so reassigning
     * versionCode later leaves them at "101".
     */
    public static String VersionCode = versionCode;
    public static String CUSTOMER_PREFIX = versionCode;
    public static String countryCode = versionCode;
    public static String CLIENT_VERSION = versionName;
    public static String TEN_TIME_START = maskedPassword;

    public static boolean enableLogging = false;
    public static boolean enableAnalytics = false;
    public static boolean enableCrashReport = false;
    public static int uuidLength = 36;

    public static String prefix430Text = "430";
    public static String prefix659Text = "659";
    public static String prefix660Text = "660";
    public static String prefix654Text = "654";
    public static int prefix430Code = 430;
    public static int prefix659Code = 659;
    public static int prefix660Code = 660;
    public static int prefix654Code = 654;

    /**
     * The font getters can be called here even though they are declared below, because static
     * methods need no initialization; every regular field gets the same path, as does every bold
     * one.
     */
    public static String primaryRegularFont = getRegularFontPath();
    public static String primaryBoldFont = getBoldFontPath();
    public static String secondaryRegularFont = getRegularFontPath();
    public static String secondaryBoldFont = getBoldFontPath();
    public static String tertiaryRegularFont = getRegularFontPath();
    public static String tertiaryBoldFont = getBoldFontPath();
    public static String quaternaryRegularFont = getRegularFontPath();
    public static String iconFontPath = "fonts/app-icon-font.ttf";

    /**
     * This is an instance method, so callers need an AppConfig object. It reads APP_TYPE_VALUE
     * from the HYBRID_DIALER store with "" as the default. A case-insensitive match of APP_TYPE_UC
     * returns the same value as crashUrl, and anything else, including the empty default, returns
     * supportUrl's value.
     */
    public String getHostUrl(Context context) {
        PreferenceStore store = new PreferenceStore(context, "HYBRID_DIALER");
        String appType = store.getSecureString("APP_TYPE_VALUE", "");
        if (appType.equalsIgnoreCase("APP_TYPE_UC")) {
            return jniInfoHolder.getSystemProductId();
        }
        return jniInfoHolder.getSystemProductIdIPOffice();
    }

    public static String getRegularFontPath() {
        return "fonts/OpenSans-Regular.ttf";
    }

    public static String getBoldFontPath() {
        return "fonts/OpenSans-Bold.ttf";
    }
}
