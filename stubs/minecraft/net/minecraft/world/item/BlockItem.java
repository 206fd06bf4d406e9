// Stand-in for Minecraft (the host game, not served by any registry): an item that places its block.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public void registerBlocks(Map<Block, Item> map, Item item) {
        map.put(block, item);
    }

    /** Asks the block for its placement state, sets it, calls setPlacedBy and uses up one item. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.getLevel();
        BlockPos pos = place.getClickedPos();
        if (!level.getBlockState(pos).canBeReplaced()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(place);
        if (state == null || obstructed(level, pos, state)) return InteractionResult.FAIL;
        // Unlike Minecraft, no canSurvive check comes before this and no place sound or game event
        // comes after it.
        level.setBlock(pos, state, 3);
        block.setPlacedBy(level, pos, state, place.getPlayer(), context.getItemInHand());
        context.getItemInHand().consume(1, place.getPlayer());
        return InteractionResult.SUCCESS;
    }

    private static boolean obstructed(Level level, BlockPos pos, BlockState state) {
        for (AABB box : state.getCollisionShape(level, pos, CollisionContext.empty()).toAabbs()) {
            AABB at = box.move(pos.getX(), pos.getY(), pos.getZ());
            if (level.getEntitiesOfClass(Entity.class, at).stream().anyMatch(e -> e.blocksBuilding)) return true;
        }
        return false;
    }
}
