// Stand-in for the cosyworks companion mod (outside code that cannot be had here): a cargo block taken out of the world, to be carried, set down or spilled.
package com.beldalio.cosyworks;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Cargo {
    public enum Kind { CONTAINER, PALLET }

    /** ok with the cargo, or a problem key. */
    public record Result(boolean ok, @Nullable Cargo cargo, @Nullable String problem) {
        static Result fail(String problem) {
            return new Result(false, null, problem);
        }
    }

    public static final Codec<Cargo> CODEC = Codec.ofTag(Cargo::write, Cargo::read);

    public final BlockState state;

    public Cargo(BlockState state) {
        this.state = state;
    }

    public Kind kind() {
        return state.getBlock() instanceof ShippingContainerBlock ? Kind.CONTAINER : Kind.PALLET;
    }

    public int visual() {
        return ((CargoBlock) state.getBlock()).visual();
    }

    /** The cargo block at the position or beside it, or null. */
    public static @Nullable BlockPos centreOf(Level level, BlockPos pos) {
        if (level.getBlockState(pos).getBlock() instanceof CargoBlock) return pos;
        for (Direction d : Direction.values())
            if (level.getBlockState(pos.relative(d)).getBlock() instanceof CargoBlock) return pos.relative(d);
        return null;
    }

    /** Takes the cargo block out of the world. */
    public static Result lift(Level level, BlockPos pos, @Nullable Player player) {
        BlockPos centre = centreOf(level, pos);
        if (centre == null) return Result.fail("no_cargo");
        if (!mayChange(level, centre, player)) return Result.fail("protected");
        Cargo cargo = new Cargo(level.getBlockState(centre));
        level.setBlock(centre, Blocks.AIR.defaultBlockState(), 3);
        return new Result(true, cargo, null);
    }

    /** Sets the cargo down facing the given way, where neither a block nor anything the carrier bumps is. */
    public Result place(Level level, BlockPos pos, Direction facing, @Nullable Player player, Entity carrier) {
        if (!mayChange(level, pos, player)) return Result.fail("protected");
        if (!level.getBlockState(pos).canBeReplaced() || !level.noCollision(carrier, new AABB(pos))) return Result.fail("spot_taken");
        level.setBlock(pos, state.setValue(HorizontalDirectionalBlock.FACING, facing), 3);
        return new Result(true, this, null);
    }

    public void drop(Level level, Vec3 at) {
        for (ItemStack stack : contents(level)) level.addFreshEntity(new ItemEntity(level, at, stack));
    }

    /** The cargo block's item. */
    public List<ItemStack> contents(Level level) {
        Item item = Item.BY_BLOCK.get(state.getBlock());
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    private static boolean mayChange(Level level, BlockPos pos, @Nullable Player player) {
        return player == null || level.mayInteract(player, pos) && player.mayBuild();
    }

    private static Tag write(Cargo cargo) {
        CompoundTag tag = new CompoundTag();
        tag.putString("block", cargo.state.getBlock().toString());
        tag.putString("facing", cargo.state.getValue(HorizontalDirectionalBlock.FACING).getSerializedName());
        return tag;
    }

    private static DataResult<Cargo> read(Tag tag) {
        if (!(tag instanceof CompoundTag c)) return DataResult.error("Not a compound");
        String[] id = c.getStringOr("block", "").split(":", 2);
        Block block = id.length < 2 ? null : BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(id[0], id[1]));
        if (!(block instanceof CargoBlock)) return DataResult.error("Unknown cargo " + c);
        for (Direction d : Direction.values())
            if (d.getSerializedName().equals(c.getStringOr("facing", "north")) && d.getAxis().isHorizontal())
                return DataResult.success(new Cargo(block.defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, d)));
        return DataResult.error("Bad facing " + c);
    }
}
