package io.agora.board.forge.whiteboard;

public final class R {

    private R() {
    }
}
