package io.agora.core.common;

public final class R {

    private R() {
    }
}
