/*
 * Stand-in for the app's JNI library "nk" (libnk), loaded by
 * com.galnolix.cocoontemplate.sml.Nk. The real library is not in the tree.
 * Every static native String getter of Nk returns the Java system property
 * "nk.<name>" (read through System.getProperty), or "" when it is not set.
 * No values are stored here.
 */
#include <jni.h>

static jstring nk_setting(JNIEnv *env, const char *key) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys == NULL) { (*env)->ExceptionClear(env); return (*env)->NewStringUTF(env, ""); }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, sys);
        return (*env)->NewStringUTF(env, "");
    }
    jstring jkey = (*env)->NewStringUTF(env, key);
    jstring empty = (*env)->NewStringUTF(env, "");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, getProperty, jkey, empty);
    if ((*env)->ExceptionCheck(env)) {
        /* e.g. a SecurityManager refusing the read: fall back to "" */
        (*env)->ExceptionClear(env);
        value = NULL;
    }
    (*env)->DeleteLocalRef(env, jkey);
    (*env)->DeleteLocalRef(env, sys);
    if (value == NULL) return empty;
    (*env)->DeleteLocalRef(env, empty);
    return value;
}

#define NK_GETTER(name) \
    JNIEXPORT jstring JNICALL Java_com_galnolix_cocoontemplate_sml_Nk_##name(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return nk_setting(env, "nk." #name); \
    }
NK_GETTER(orC)
NK_GETTER(utk)
NK_GETTER(appVersion)
NK_GETTER(apcaId)
NK_GETTER(eshUrl)
NK_GETTER(cdi)
NK_GETTER(may)
NK_GETTER(strkey)
NK_GETTER(wrdp)
NK_GETTER(fapk)
NK_GETTER(apw)
NK_GETTER(aun)
NK_GETTER(eshUrlEL)
NK_GETTER(eshUrlEN)
NK_GETTER(payMeth)
NK_GETTER(urm)
NK_GETTER(strInvPubKey)
