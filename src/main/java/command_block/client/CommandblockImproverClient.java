/*
 * Runs two client startup diagnostics, each in its own try so that a failure in one does not skip
 * the other. First it prints whether LauncherDetector found any of its listed third-party client
 * classes. Then it prints the int fields, the static int values and the methods with max or length
 * in their names that EditBox declares.
 */
package command_block.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.fabricmc.api.ClientModInitializer;

public class CommandblockImproverClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Report whether a non-vanilla-like client is detected (e.g., Lunar Client).
        try {
            // isVanillaLike caches its first answer in static fields, so later calls from the
            // mixins reuse this result.
            boolean vanilla = LauncherDetector.isVanillaLike();
            if (!vanilla) {
                System.out.println("CommandBlockImprover: non-vanilla client detected: " + LauncherDetector.getDetected() + ". Running in safe mode.");
            } else {
                System.out.println("CommandBlockImprover: running in vanilla-like environment.");
            }
        } catch (Throwable ignored) {}

        // Diagnostic: inspect EditBox for length-related fields to confirm names in this jar
        try {
            String clsName = "net.minecraft.client.gui.components.EditBox";
            Class<?> cls = Class.forName(clsName);
            System.out.println("Found EditBox class: " + clsName);
            for (Field f : cls.getDeclaredFields()) {
                f.setAccessible(true);
                Class<?> t = f.getType();
                // print only int fields
                if (t == int.class || t == Integer.class) {
                    System.out.println("  field: " + f.getName() + " type=" + t.getName());
                }
                // print static ints
                if ((f.getModifiers() & Modifier.STATIC) != 0 && (t == int.class || t == Integer.class)) {
                    try {
                        Object v = f.getInt(null);
                        System.out.println("  static int " + f.getName() + " = " + v);
                    } catch (Throwable ignored) {}
                }
            }
            for (Method m : cls.getDeclaredMethods()) {
                // print methods that look related to length
                String mn = m.getName().toLowerCase();
                // Names are lowercased first, so both setMaxLength and getMaxLength match.
                if (mn.contains("max") || mn.contains("length")) {
                    System.out.println("  method: " + m.getName());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
