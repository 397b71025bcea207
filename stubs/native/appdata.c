/*
 * Stand-in for the native config library "appdata" that com/zalravel/JniInfoHolder.java loads.
 * Built by build/android-prepare.sh with gcc into target/native/libappdata.so.
 *
 * Its values are this project's own settings for a run on this machine: the REST backend (and its
 * file host), XMPP and SIP stand-ins on loopback. JniInfoHolder reverses most strings and
 * Base64-decodes them, so those getters hand out their value Base64-encoded and reversed;
 * getDialPrefix and getCurrency are read as given, and the ints pass through.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define API_URL      "http://127.0.0.1:18091/api/"
#define SIP_HOST     "127.0.0.1"
#define XMPP_DOMAIN  "localhost"
#define FILE_HOST    "http://127.0.0.1:18091/files/"   /* AppConfig.apiHost: where chat files go */

static jstring encoded(JNIEnv *env, const char *value) {
    static const char b64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(value), o = 0;
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) value[i] << 16;
        if (i + 1 < n) v |= (unsigned char) value[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) value[i + 2];
        out[o++] = b64[(v >> 18) & 63];
        out[o++] = b64[(v >> 12) & 63];
        out[o++] = i + 1 < n ? b64[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? b64[v & 63] : '=';
    }
    for (size_t i = 0; i < o / 2; i++) {   /* JniInfoHolder reverses before decoding */
        char t = out[i]; out[i] = out[o - 1 - i]; out[o - 1 - i] = t;
    }
    out[o] = 0;
    jstring s = (*env)->NewStringUTF(env, out);
    free(out);
    return s;
}

#define STR(name, value) JNIEXPORT jstring JNICALL Java_com_zalravel_JniInfoHolder_##name(JNIEnv *env, jobject self) { return encoded(env, value); }
#define RAW(name, value) JNIEXPORT jstring JNICALL Java_com_zalravel_JniInfoHolder_##name(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, value); }
#define INT(name, value) JNIEXPORT jint JNICALL Java_com_zalravel_JniInfoHolder_##name(JNIEnv *env, jobject self) { return value; }

STR(nativeLoginId, "softphone-local")
STR(nativeBuildDesc, FILE_HOST)
STR(nativeBuildGmailUserName, "logs@localhost")
STR(nativeBuildGmailPassword, "local-mail-password")
INT(nativeBuildType, 1)
STR(nativeDBEncryptionKey, "local-db-key")
STR(nativeSIPServerIPOrDomain, SIP_HOST)
INT(nativeSIPServerTLSPort, 15061)
INT(nativeSIPServerTCPPort, 15060)
RAW(nativeDialPrefix, "")
STR(nativeXMPPServerIPOrDomain, XMPP_DOMAIN)
STR(nativePubSubIP, "pubsub")
STR(nativeConferenceIP, "conference")
INT(nativeXMPPServerPort, 15222)
INT(nativeXMPPSelfSignedCertFlag, 1)
RAW(nativeCurrency, "$")
STR(nativeAccountType, "Softphone")
STR(nativeSystemProductId, "UC-LOCAL")
STR(nativeGCMSenderId, "000000000000")
STR(nativeSystemProductIdIPOffice, "ENT-LOCAL")
STR(nativePublicKey, "local-checksum-key")
STR(nativeApiURL, API_URL)
