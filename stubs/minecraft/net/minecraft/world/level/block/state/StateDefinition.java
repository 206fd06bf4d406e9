// Stand-in for Minecraft (the host game, not served by any registry): the properties of a block and its first state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) {
        this.any = any;
    }

    /** The state with each property at its first value. */
    public S any() {
        return any;
    }

    public static final class Builder<O, S> {
        public final List<EnumProperty<?>> properties = new ArrayList<>();

        public Builder<O, S> add(EnumProperty<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }
    }
}
