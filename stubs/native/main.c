/*
 * Stand-in for the native library "main" that VPNManager loads (the real one is not served).
 * N_Socket makes an unconnected TCP socket, N_Ping connects it to host:port and answers the round
 * trip of that connect in whole milliseconds ("-1" on failure or after 3 s), N_Setup ignores SIGPIPE.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <signal.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static long long now_us(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000000LL + ts.tv_nsec / 1000;
}

JNIEXPORT jint JNICALL Java_com_proxy_base_vpn_VPNManager_N_1Socket(JNIEnv *env, jclass cls, jstring host, jint port) {
    return socket(AF_INET, SOCK_STREAM, 0);
}

static int ping(const char *host, int port, int fd) {
    struct addrinfo hints = {0}, *res = NULL;
    char service[16];
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    if (getaddrinfo(host, service, &hints, &res) != 0 || res == NULL) return -1;
    fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);
    long long start = now_us();
    int rc = connect(fd, res->ai_addr, res->ai_addrlen);
    freeaddrinfo(res);
    if (rc != 0) {
        if (errno != EINPROGRESS) return -1;
        struct pollfd p = {fd, POLLOUT, 0};
        int err = 0;
        socklen_t len = sizeof err;
        if (poll(&p, 1, 3000) != 1 || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) != 0 || err != 0) return -1;
    }
    return (int) ((now_us() - start + 999) / 1000); /* whole milliseconds, rounded up */
}

JNIEXPORT jstring JNICALL Java_com_proxy_base_vpn_VPNManager_N_1Ping(JNIEnv *env, jclass cls, jstring host, jint port, jint fd) {
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    int rtt = ping(h, port, fd);
    (*env)->ReleaseStringUTFChars(env, host, h);
    close(fd);
    char buf[16];
    snprintf(buf, sizeof buf, "%d", rtt);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT void JNICALL Java_com_proxy_base_vpn_VPNManager_N_1Setup(JNIEnv *env, jclass cls) {
    signal(SIGPIPE, SIG_IGN);
}
