package io.agora.board.forge.room;

public final class R {

    private R() {
    }
}
