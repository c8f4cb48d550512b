package io.agora.agoracore.rte2;

public final class R {

    private R() {
    }

    public static final class id {

        public static int id_view_setup_mode = 0x7f0902e0;

        private id() {
        }
    }
}
