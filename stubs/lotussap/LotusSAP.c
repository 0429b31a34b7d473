/*
 * A stand-in for the native library LotusSAP (a Windows DLL that started the
 * Lotus Notes client or SAP GUI for unnamed.ModelLotusSAP).
 *
 * It does the library's work on this machine: it starts the program at
 * clientPath without waiting for it (for SAP with sysNumber and msHost as its
 * arguments) and returns 0, or 1 (StartLotus) / 2 (StartSap) when clientPath
 * is not an executable file or the program could not be started.
 */
#include <errno.h>
#include <jni.h>
#include <pthread.h>
#include <spawn.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

/* Reaps the child so no zombie is left; runs in a detached thread. */
static void *reap(void *arg)
{
    pid_t pid = (pid_t) (intptr_t) arg;
    while (waitpid(pid, NULL, 0) == -1 && errno == EINTR)
        ;
    return NULL;
}

/* Copies a Java string into a malloc'ed C string (NULL for null). */
static char *copy(JNIEnv *env, jstring s)
{
    const char *chars;
    char *result;

    if (s == NULL)
        return NULL;
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL)
        return NULL;
    result = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return result;
}

/* Starts path with args (NULL-terminated, args[0] is the program); 0 if it started. */
static int start(char *path, char **argv)
{
    struct stat st;
    pid_t pid;
    pthread_t thread;
    pthread_attr_t attr;

    if (path == NULL || path[0] == '\0' || stat(path, &st) != 0
        || !S_ISREG(st.st_mode) || access(path, X_OK) != 0)
        return -1;
    if (posix_spawn(&pid, path, NULL, NULL, argv, environ) != 0)
        return -1;

    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    pthread_create(&thread, &attr, reap, (void *) (intptr_t) pid);
    pthread_attr_destroy(&attr);
    return 0;
}

JNIEXPORT jint JNICALL
Java_unnamed_ModelLotusSAP_StartLotus(JNIEnv *env, jclass cls, jstring clientPath)
{
    char *path = copy(env, clientPath);
    char *argv[2] = { path, NULL };
    int result = start(path, argv) == 0 ? 0 : 1;

    free(path);
    return result;
}

JNIEXPORT jint JNICALL
Java_unnamed_ModelLotusSAP_StartSap(JNIEnv *env, jclass cls, jstring clientPath,
                                    jstring sysNumber, jstring msHost)
{
    char *path = copy(env, clientPath);
    char *number = copy(env, sysNumber);
    char *host = copy(env, msHost);
    char *argv[4] = { path, NULL, NULL, NULL };
    int n = 1;
    int result;

    if (number != NULL)
        argv[n++] = number;
    if (host != NULL)
        argv[n++] = host;
    result = start(path, argv) == 0 ? 0 : 2;

    free(path);
    free(number);
    free(host);
    return result;
}
