// Stand-in for Minecraft's EditBox (Minecraft is not here): a text field whose value is cut at its max length.
package net.minecraft.client.gui.components;

public class EditBox {
    private int maxLength = 32;
    private String value = "";

    public void setMaxLength(int length) {
        maxLength = length;
        setValue(value);
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String getValue() {
        return value;
    }
}
