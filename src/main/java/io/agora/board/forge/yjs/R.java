package io.agora.board.forge.yjs;

public final class R {

    private R() {
    }

    public static final class string {

        public static int app_name = 0x7f120038;

        private string() {
        }
    }
}
