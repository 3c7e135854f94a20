/*
 * Stand-in for libmx3_android, the native smart-home core behind com.gl.Api. Its only entry point,
 * Api.createApi, builds the Java stand-in com.gl.standin.StandInApi from the same arguments; that
 * object and its handles (stubs/java/com/gl/standin) keep the state and answer the app. Nothing
 * here opens a connection.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_gl_Api_createApi(JNIEnv *env, jclass api, jstring appName, jobject eventLoop, jobject launcher,
                          jobject networkLauncher, jobject localLauncher, jstring server, jshort port,
                          jshort sPort, jboolean testConnect, jobject company, jboolean connectedOut)
{
    jclass cls = (*env)->FindClass(env, "com/gl/standin/StandInApi");
    if (cls == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>",
            "(Ljava/lang/String;Lcom/gl/EventLoop;Lcom/gl/ThreadLauncher;Lcom/gl/ThreadLauncher;"
            "Lcom/gl/ThreadLauncher;Ljava/lang/String;SSZLcom/gl/CompanyType;Z)V");
    if (init == NULL) return NULL;
    return (*env)->NewObject(env, cls, init, appName, eventLoop, launcher, networkLauncher, localLauncher,
                             server, port, sPort, testConnect, company, connectedOut);
}
