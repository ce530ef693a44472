package platform;

/**
 * The Android API level the code runs on, or null off Android.
 */
public final class PlatformInfo {
    public static final Integer version = readVersion();

    private PlatformInfo() {
    }

    private static Integer readVersion() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
