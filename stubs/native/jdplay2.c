/*
 * Stand-in for libjdplay2, the native part of the speaker SDK (a device library, not served):
 * each native method of com.garrafen.support.jdplay.api.JdPlay that the app calls hands its
 * arguments to the Java stand-in com.garrafen.support.jdplay.standin.NativeJdPlay (stubs/java),
 * which keeps the speakers' state and answers through the listener JdPlay registers.
 */
#include <jni.h>

#define STAND_IN "com/garrafen/support/jdplay/standin/NativeJdPlay"
#define JDPLAY(name) JNICALL Java_com_garrafen_support_jdplay_api_JdPlay_##name
#define STRING "Ljava/lang/String;"

static jmethodID method(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, STAND_IN);
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jstring JDPLAY(nativeGetVersion)(JNIEnv *env, jclass c) {
    jclass cls;
    jmethodID m = method(env, &cls, "getVersion", "()" STRING);
    return m ? (*env)->CallStaticObjectMethod(env, cls, m) : NULL;
}

JNIEXPORT jstring JDPLAY(nativeDmsPathToUrl)(JNIEnv *env, jclass c, jstring path) {
    jclass cls;
    jmethodID m = method(env, &cls, "dmsPathToUrl", "(" STRING ")" STRING);
    return m ? (*env)->CallStaticObjectMethod(env, cls, m, path) : NULL;
}

JNIEXPORT jint JDPLAY(nativeInit)(JNIEnv *env, jclass c, jstring deviceId, jstring userAgent) {
    jclass cls;
    jmethodID m = method(env, &cls, "init", "(" STRING STRING ")I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, deviceId, userAgent) : -1;
}

JNIEXPORT void JDPLAY(nativeSetDebugLevel)(JNIEnv *env, jclass c, jint level) {
    jclass cls;
    jmethodID m = method(env, &cls, "setDebugLevel", "(I)V");
    if (m) (*env)->CallStaticVoidMethod(env, cls, m, level);
}

JNIEXPORT jint JDPLAY(nativeSetActionListener)(JNIEnv *env, jclass c, jobject listener) {
    jclass cls;
    jmethodID m = method(env, &cls, "setActionListener",
                         "(Lcom/garrafen/support/jdplay/api/IJdPlayActionListener;)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, listener) : -1;
}

JNIEXPORT jint JDPLAY(nativePublishString)(JNIEnv *env, jclass c, jstring topic, jstring target,
                                           jint payloadType, jint action, jstring value,
                                           jint valueType, jint flags) {
    jclass cls;
    jmethodID m = method(env, &cls, "publishString", "(" STRING STRING "II" STRING "II)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, topic, target, payloadType, action, value,
                                           valueType, flags) : -1;
}

JNIEXPORT jstring JDPLAY(nativeGetDeviceStatesInfo)(JNIEnv *env, jclass c) {
    jclass cls;
    jmethodID m = method(env, &cls, "getDeviceStatesInfo", "()" STRING);
    return m ? (*env)->CallStaticObjectMethod(env, cls, m) : NULL;
}

JNIEXPORT jint JDPLAY(nativeAppOnNetChange)(JNIEnv *env, jclass c, jint status) {
    jclass cls;
    jmethodID m = method(env, &cls, "appOnNetChange", "(I)I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, status) : -1;
}

JNIEXPORT jint JDPLAY(nativeSelectDevice)(JNIEnv *env, jclass c, jstring deviceId) {
    jclass cls;
    jmethodID m = method(env, &cls, "selectDevice", "(" STRING ")I");
    return m ? (*env)->CallStaticIntMethod(env, cls, m, deviceId) : -1;
}
