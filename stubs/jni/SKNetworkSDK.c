/*
 * Stand-in for libSKNetworkSDK, which spoke to the game's rank and feedback server (not to be
 * had). Only the two functions the app calls are here:
 * - SKFRUITS_GetClientRank answers the Java system property sknetwork.rank (e.g. "35%"), or
 *   "[no rank server]" when it is unset.
 * - SKFRUITS_UploadFeedbackMessage appends its four fields, tab-separated, as one line to the
 *   file named by the system property sknetwork.feedback, and answers "OK", or a bracketed error.
 */
#include <jni.h>
#include <stdio.h>

static jstring getProperty(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL
Java_com_lordelin_fruitspaipaipai_sknetwork_SKNetworkSDK_SKFRUITS_1GetClientRank(
        JNIEnv *env, jobject self, jstring mobile, jstring phoneSystem, jstring mobileType,
        jstring appType, jstring versionType) {
    jstring rank = getProperty(env, "sknetwork.rank");
    return rank != NULL ? rank : (*env)->NewStringUTF(env, "[no rank server]");
}

JNIEXPORT jstring JNICALL
Java_com_lordelin_fruitspaipaipai_sknetwork_SKNetworkSDK_SKFRUITS_1UploadFeedbackMessage(
        JNIEnv *env, jobject self, jstring message, jstring userFeedback, jstring mobileType,
        jstring phoneSystem) {
    jstring path = getProperty(env, "sknetwork.feedback");
    if (path == NULL) {
        return (*env)->NewStringUTF(env, "[no feedback server]");
    }
    const char *fileName = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(fileName, "a");
    (*env)->ReleaseStringUTFChars(env, path, fileName);
    if (file == NULL) {
        return (*env)->NewStringUTF(env, "[feedback not saved]");
    }
    jstring fields[] = {message, userFeedback, mobileType, phoneSystem};
    for (int i = 0; i < 4; i++) {
        const char *text = fields[i] != NULL ? (*env)->GetStringUTFChars(env, fields[i], NULL) : "";
        fprintf(file, i == 0 ? "%s" : "\t%s", text);
        if (fields[i] != NULL) {
            (*env)->ReleaseStringUTFChars(env, fields[i], text);
        }
    }
    fputc('\n', file);
    fclose(file);
    return (*env)->NewStringUTF(env, "OK");
}
