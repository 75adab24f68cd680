/* Stand-in for the native library gvradio, which can't be had here: it defines
   UnityPlayerActivity.mimiminit, which the activity's start check calls, and logs that it ran. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_garbelia_galtetec_rushknight_herolegends_UnityPlayerActivity_mimiminit(JNIEnv *env, jobject activity)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "gvradio"),
                                (*env)->NewStringUTF(env, "mimiminit: start check passed"));
}
