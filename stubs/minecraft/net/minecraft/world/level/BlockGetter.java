// Stand-in for Minecraft (the host game, not served by any registry): read access to blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    default @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }
}
