/*
 * Changes the pause screen after its init finishes, on a vanilla-like client only. It finds the
 * first button whose label mentions multiplayer, online, direct connect, join server or open to
 * LAN. It adds a replacement with the same bounds, whose label tells the player to remove the mod
 * and whose press opens the title screen, then hides and deactivates the original. Fields and
 * methods are reached by reflection with fallbacks, and each step sits in its own try, so one
 * failed step leaves the rest to run.
 */
package command_block.client.mixin;

import command_block.client.LauncherDetector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(PauseScreen.class)
public class PauseScreenMixin {
    /**
     * Injecting at TAIL means the screen's own widgets already exist when children is read.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        try {
            boolean vanilla = true;
            try { vanilla = LauncherDetector.isVanillaLike(); } catch (Throwable ignored) {}
            if (!vanilla) return;

            // Find the multiplayer-like buttons and attempt to disable-and-replace
            Method childrenMethod = this.getClass().getMethod("children");
            List<?> children = (List<?>) childrenMethod.invoke(this);
            for (Object w : children) {
                if (!(w instanceof Button btn)) continue;
                Component msg = btn.getMessage();
                if (msg == null) continue;
                // Matching uses the label's text lowercased; for example "Open to LAN" becomes
                // "open to lan" and matches.
                String lower = msg.getString().toLowerCase();
                if (lower.contains("multiplayer") || lower.contains("online") || lower.contains("direct connect") || lower.contains("join server") || lower.contains("open to lan")) {
                    // replicate coordinates/size, then disable
                    int x = getIntField(btn, "x");
                    int y = getIntField(btn, "y");
                    int width = getIntField(btn, "width");
                    int height = getIntField(btn, "height");
                    // getIntField returns -1 when it cannot read a field, so a missing or zero
                    // size falls back to 150 by 20. A missing x or y stays -1.
                    if (width <= 0) width = 150;
                    if (height <= 0) height = 20;

                    try {
                        // create replacement using builder when available
                        Button.Builder builder = Button.builder(Component.literal("To play multiplayer, remove the CommandBlock lengthener mod"), b -> {
                            try {
                                Object mc = Minecraft.getInstance();
                                Method setScreen = null;
                                for (Method m : mc.getClass().getMethods()) {
                                    if (m.getName().equals("setScreen") && m.getParameterCount() == 1) { setScreen = m; break; }
                                }
                                if (setScreen != null) {
                                    setScreen.invoke(mc, new TitleScreen());
                                }
                            } catch (Throwable ignored) {}
                        });
                        try {
                            // bounds is tried first, then setBounds. If neither exists, the
                            // builder keeps its default position and size.
                            Method bounds = builder.getClass().getMethod("bounds", int.class, int.class, int.class, int.class);
                            builder = (Button.Builder) bounds.invoke(builder, x, y, width, height);
                        } catch (Throwable e) {
                            try {
                                Method bounds2 = builder.getClass().getMethod("setBounds", int.class, int.class, int.class, int.class);
                                builder = (Button.Builder) bounds2.invoke(builder, x, y, width, height);
                            } catch (Throwable ignored) {}
                        }
                        try {
                            Object built = builder.getClass().getMethod("build").invoke(builder);
                            // insert into container if possible
                            try {
                                // getDeclaredMethod on Screen finds addRenderableWidget even if it
                                // is not public, and setAccessible allows invoking it on this
                                // screen.
                                Method mAdd = Screen.class.getDeclaredMethod("addRenderableWidget", GuiEventListener.class);
                                mAdd.setAccessible(true);
                                mAdd.invoke(this, built);
                            } catch (Throwable ignored) {}
                        } catch (Throwable ignored) {}
                    } catch (Throwable ignored) {}

                    // Disable original
                    try {
                        // The visible field is looked up on the button's runtime class first,
                        // falling back to the one declared on AbstractWidget.
                        Field visF = btn.getClass().getDeclaredField("visible");
                        visF.setAccessible(true);
                        visF.setBoolean(btn, false);
                    } catch (Throwable e) {
                        try {
                            Field visF2 = AbstractWidget.class.getDeclaredField("visible");
                            visF2.setAccessible(true);
                            visF2.setBoolean(btn, false);
                        } catch (Throwable ignored) {}
                    }
                    // Same two-step lookup for active, so the hidden button also cannot be
                    // pressed.
                    try {
                        Field actF = btn.getClass().getDeclaredField("active");
                        actF.setAccessible(true);
                        actF.setBoolean(btn, false);
                    } catch (Throwable e) {
                        try {
                            Field actF2 = AbstractWidget.class.getDeclaredField("active");
                            actF2.setAccessible(true);
                            actF2.setBoolean(btn, false);
                        } catch (Throwable ignored) {}
                    }
                    // Only the first matching button is replaced.
                    break;
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Returns -1 when the field is on neither the object's own class nor AbstractWidget, or cannot
     * be read as an int. Callers treat a width or height of zero or less as absent.
     */
    private static int getIntField(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(o);
        } catch (Throwable t) {
            try {
                Field f = AbstractWidget.class.getDeclaredField(name);
                f.setAccessible(true);
                return f.getInt(o);
            } catch (Throwable t2) {
                return -1;
            }
        }
    }
}
