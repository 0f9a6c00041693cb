#include <jni.h>
#include <stdlib.h>

/* The ads settings address for PopUpTask: the environment setting ADS_SETTINGS_URL, or "". */
JNIEXPORT jstring JNICALL
Java_matric_ssc_mathematics_exercise_solutions_english_medium_punjab_board_pakistan_Ads_PopUpTask_stringFromJNI(
        JNIEnv *env, jobject thiz) {
    const char *url = getenv("ADS_SETTINGS_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "");
}
