package io.agora.agoracore;

public final class R {

    private R() {
    }

    public static final class string {

        public static int parametererror = 0x7f120993;

        public static int room_end = 0x7f120a09;

        public static int room_full = 0x7f120a0a;

        private string() {
        }
    }
}
