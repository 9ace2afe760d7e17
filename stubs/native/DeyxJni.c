/*
 * Stand-in for the app's native library DeyxJni (its own native code is not in the repository).
 * getStr0 answers the access point list and getStr1 the signing key, from the settings
 * DEYX_HOSTS and DEYX_KEY; by default they point at the API stand-in on this machine.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && *value != '\0' ? value : fallback);
}

JNIEXPORT jstring JNICALL Java_com_quabevia_helper_NativeHelper_getStr0(JNIEnv *env, jclass cls) {
    return setting(env, "DEYX_HOSTS", "http://127.0.0.1:8080/");
}

JNIEXPORT jstring JNICALL Java_com_quabevia_helper_NativeHelper_getStr1(JNIEnv *env, jclass cls) {
    return setting(env, "DEYX_KEY", "deyx-local-key");
}
