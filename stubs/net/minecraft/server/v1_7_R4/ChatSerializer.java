// Stand-in for the Spigot 1.7.10 server, not the server: reads a JSON chat component's text.
package net.minecraft.server.v1_7_R4;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatSerializer {
    private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private ChatSerializer() {
    }

    public static IChatBaseComponent a(String json) {
        Matcher m = TEXT.matcher(json);
        if (!m.find()) {
            throw new IllegalArgumentException("No text in chat component: " + json);
        }
        return new IChatBaseComponent(m.group(1).replaceAll("\\\\(.)", "$1"));
    }
}
