package io.agora.board.forge.rtm;

public final class R {

    private R() {
    }
}
