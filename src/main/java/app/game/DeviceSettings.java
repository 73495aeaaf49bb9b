package app.game;

/** The device-setting bits GameConfig starts from before a config reply sets "devicesettingbitset". */
public final class DeviceSettings {
    public static final int defaultBitset = 0;
}
