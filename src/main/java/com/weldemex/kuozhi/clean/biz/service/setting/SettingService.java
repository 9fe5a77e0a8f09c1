package com.weldemex.kuozhi.clean.biz.service.setting;

/**
 * The player settings the user chose on this device.
 */
public interface SettingService {

    PlayerConfig getPlayerConfig();

    void setPlayerMultiple(float multiple);

    /** Repeat the same track at its end. */
    void setPlayerSingle();

    /** Go on to the next track at its end. */
    void setPlayerRecycle();

    /**
     * mode {@link #MODE_SINGLE} or {@link #MODE_RECYCLE}; multiple is the speed.
     */
    class PlayerConfig {
        public static final int MODE_SINGLE = 1;
        public static final int MODE_RECYCLE = 2;

        private final int mode;
        private final float multiple;

        public PlayerConfig(int mode, float multiple) {
            this.mode = mode;
            this.multiple = multiple;
        }

        public int getMode() {
            return mode;
        }

        public float getMultiple() {
            return multiple;
        }
    }
}
