package command_block.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A minimal screen holding a message; it adds nothing beyond the base Screen setup.
 */
public class MultiplayerBlockedScreen extends Screen {
    private final Component message;

    /**
     * Keeps the given message; the title is a literal component and init adds nothing beyond
     * Screen's.
     */
    public MultiplayerBlockedScreen(Component message) {
        super(Component.literal(""));
        this.message = message;
    }

    @Override
    protected void init() {
        super.init();
    }
}
