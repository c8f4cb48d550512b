/*
 * Lists the deployment environments, each with a name and two base URLs. The PRE and PROD app
 * hosts contain a %s placeholder that callers must fill in with string formatting.
 */
package io.agora.core.common.http.utils

/**
 * 内部使用的环境参数
 */
enum class FcrHttpEnv(var env: String, var appHost: String, var coreHost: String) {
    TEST("test", "https://test.service.example/", "https://test.service.example/"),
    DEV("dev", "https://dev.service.example/", "https://dev.service.example/"),
    PRE("pre", "https://pre.%s.service.example/", "https://core-pre.service.example/preview/"),
    PROD("prod", "https://%s.app.example", "https://core.service.example/"),
    PRIVATE("private", "https://private.service.example/", "https://private.service.example/");
}
