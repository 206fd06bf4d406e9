// Stand-in for the cosyworks companion mod (outside code that cannot be had here): a shipping container of one colour.
package com.beldalio.cosyworks;

import net.minecraft.world.item.DyeColor;

public class ShippingContainerBlock extends CargoBlock {
    public ShippingContainerBlock(Properties properties, DyeColor colour) {
        super(properties, colour.getId());
    }
}
