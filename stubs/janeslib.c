/*
 * A plain stand-in for the native game library (the engine), which is not rebuilt here.
 * It implements the natives that com.lanmenix.janes.JanesLib declares, prints each call with its
 * arguments to stderr, and only counts the frames of step. getMusic answers the menu track 1 once
 * init has run, 0 before.
 */
#include <jni.h>
#include <stdio.h>

static int initialised = 0;
static long frames = 0;

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_init(JNIEnv *env, jobject self, jstring apkPath)
{
    const char *path = (*env)->GetStringUTFChars(env, apkPath, NULL);
    fprintf(stderr, "JanesLib stand-in: init %s\n", path);
    (*env)->ReleaseStringUTFChars(env, apkPath, path);
    initialised = 1;
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_resize(JNIEnv *env, jobject self, jint width, jint height)
{
    fprintf(stderr, "JanesLib stand-in: resize %d %d\n", width, height);
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_step(JNIEnv *env, jobject self)
{
    frames++;
}

JNIEXPORT jint JNICALL Java_com_lanmenix_janes_JanesLib_getMusic(JNIEnv *env, jobject self)
{
    return initialised ? 1 : 0;
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_volumeUp(JNIEnv *env, jobject self)
{
    fprintf(stderr, "JanesLib stand-in: volumeUp\n");
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_volumeDown(JNIEnv *env, jobject self)
{
    fprintf(stderr, "JanesLib stand-in: volumeDown\n");
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_event(JNIEnv *env, jobject self, jint type, jint code)
{
    fprintf(stderr, "JanesLib stand-in: event %d %d\n", type, code);
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_motionEvent(JNIEnv *env, jobject self, jlong time, jint action,
        jfloat x, jfloat y, jfloat pressure, jfloat size, jint deviceId)
{
    fprintf(stderr, "JanesLib stand-in: motionEvent %lld %d %.1f %.1f %.2f %.2f %d\n",
            (long long) time, action, x, y, pressure, size, deviceId);
}

JNIEXPORT void JNICALL Java_com_lanmenix_janes_JanesLib_quit(JNIEnv *env, jobject self)
{
    fprintf(stderr, "JanesLib stand-in: quit after %ld frames\n", frames);
}
