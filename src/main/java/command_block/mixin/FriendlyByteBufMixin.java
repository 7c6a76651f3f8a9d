/*
 * Swaps the literal 32767 for Integer.MAX_VALUE wherever it appears in FriendlyByteBuf's readUtf,
 * writeUtf, readString and writeString. With require = 0, a method that is absent, or that lacks
 * the literal, is skipped without error.
 */
package command_block.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.network.FriendlyByteBuf")
public class FriendlyByteBufMixin {

    /**
     * Every handler ignores the original value it receives and returns the same constant.
     */
    @ModifyConstant(method = "readUtf", constant = @Constant(intValue = 32767), require = 0)
    private int increaseReadUtf(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "writeUtf", constant = @Constant(intValue = 32767), require = 0)
    private int increaseWriteUtf(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "readString", constant = @Constant(intValue = 32767), require = 0)
    private int increaseReadString(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "writeString", constant = @Constant(intValue = 32767), require = 0)
    private int increaseWriteString(int original) {
        return Integer.MAX_VALUE;
    }
}
