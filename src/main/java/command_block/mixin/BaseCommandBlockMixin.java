/*
 * Replaces the literal 32500 inside the target's setCommand with Integer.MAX_VALUE.
 */
package command_block.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.world.level.BaseCommandBlock")
public class BaseCommandBlockMixin {
	/**
	 * With require = 1, mixin application fails unless this constant is found at least once.
	 */
	@ModifyConstant(method = "setCommand", constant = @Constant(intValue = 32500), require = 1)
    private int increaseCommandLimit(int original) {
        return Integer.MAX_VALUE; // set command max length to integer max
    }
}
