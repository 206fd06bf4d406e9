// Stand-in for Minecraft (the host game, not served by any registry): placing a block: the clicked block if it can be replaced, else the one beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext use) {
        super(use.getLevel(), use.getPlayer(), use.getHand(), use.getItemInHand(), use.getClickedPos(),
                use.getClickedFace(), use.getClickLocation());
        BlockPos clicked = use.getClickedPos();
        placePos = use.getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(use.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() {
        return placePos;
    }
}
