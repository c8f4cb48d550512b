package io.agora.board.forge.apaas;

public final class R {

    private R() {
    }
}
