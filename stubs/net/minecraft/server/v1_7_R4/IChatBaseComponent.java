// Stand-in for the Spigot 1.7.10 server, not the server: chat text made of a component and the siblings appended to it.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

public class IChatBaseComponent {
    private final String text;
    private final List<IChatBaseComponent> siblings = new ArrayList<IChatBaseComponent>();

    public IChatBaseComponent(String text) {
        this.text = text;
    }

    public IChatBaseComponent a(String more) {
        siblings.add(new IChatBaseComponent(more));
        return this;
    }

    public String getText() {
        StringBuilder all = new StringBuilder(text);
        for (IChatBaseComponent sibling : siblings) {
            all.append(sibling.getText());
        }
        return all.toString();
    }
}
