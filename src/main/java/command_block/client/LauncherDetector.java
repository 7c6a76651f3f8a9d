package command_block.client;

/**
 * Simple detector for common third-party launchers/clients we want to avoid interfering with.
 */
public class LauncherDetector {
    private static Boolean vanillaLike = null;
    private static String detected = null;

    /**
     * The first call probes the classpath and caches the answer; later calls return it without
     * probing again.
     */
    public static boolean isVanillaLike() {
        if (vanillaLike != null) return vanillaLike;

        // Known third-party client class names to probe
        String[] probeClasses = new String[] {
            "com.moonsworth.lunarclient.LunarClient",
            "com.lunarclient.client.LunarClient",
            "net.lunarclient.client.LunarClient",
            "com.lunarclient.mod.InternalMod",
            "com.lunarclient.client.addon.Addon",
            "io.github.alanxoc3k.Client",
            "org.lunaclient.Main"
        };

        // Probes run in order and the first hit, or first unexpected error, wins and is recorded
        // in detected.
        for (String probe : probeClasses) {
            try {
                Class.forName(probe);
                detected = probe;
                vanillaLike = false;
                return false;
            } catch (ClassNotFoundException ignored) {
                // not present
            } catch (Throwable t) {
                // Defensive: any exception means something unusual in classpath — treat as not vanilla-like
                detected = probe + " (error)";
                vanillaLike = false;
                return false;
            }
        }

        vanillaLike = true;
        return true;
    }

    /**
     * Triggers the probe if it has not run yet; the result stays null when no probe class was
     * found.
     */
    public static String getDetected() {
        if (vanillaLike == null) isVanillaLike();
        return detected;
    }
}
