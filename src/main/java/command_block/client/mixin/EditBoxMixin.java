/*
 * Replaces EditBox.setMaxLength when the client runs an integrated local server and is
 * vanilla-like, so that every edit box gets a cap of Integer.MAX_VALUE instead of the requested
 * length. Otherwise the original method runs unchanged.
 */
package command_block.client.mixin;

import command_block.client.LauncherDetector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EditBox.class)
public abstract class EditBoxMixin {
    @Shadow private int maxLength;

    @Inject(method = "setMaxLength", at = @At("HEAD"), cancellable = true)
    private void setMaxLengthOverride(int length, CallbackInfo ci) {
        try {
            Minecraft mc = Minecraft.getInstance();
            boolean local = false;
            try { local = mc != null && mc.isLocalServer(); } catch (Throwable ignored) {}
            boolean vanilla = true;
            try { vanilla = LauncherDetector.isVanillaLike(); } catch (Throwable ignored) {}

            // Both conditions must hold; if the local check throws, local stays false and the
            // requested cap applies. Cancelling skips the original body, which would otherwise
            // overwrite maxLength with the requested length.
            if (local && vanilla) {
                // Force EditBox to allow very large input
                this.maxLength = Integer.MAX_VALUE;
                ci.cancel();
            }
        } catch (Throwable ignored) {
            // swallow - safe mode
        }
    }
}
