// Stand-in for the Spigot 1.7.10 server, not the server: a firework star: shape, colours, trail and flicker.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final Type type;

    private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, Type type) {
        this.flicker = flicker;
        this.trail = trail;
        this.colors = colors;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private final List<Color> colors = new ArrayList<Color>();
        private Type type = Type.BALL;

        public Builder withFlicker() {
            flicker = true;
            return this;
        }

        public Builder withTrail() {
            trail = true;
            return this;
        }

        public Builder withColor(Color... added) {
            colors.addAll(Arrays.asList(added));
            return this;
        }

        public Builder with(Type shape) {
            type = shape;
            return this;
        }

        public FireworkEffect build() {
            // This stub builds an effect even when no colour was added; Bukkit throws an
            // IllegalStateException for a firework effect without any colour.
            return new FireworkEffect(flicker, trail, new ArrayList<Color>(colors), type);
        }
    }
}
