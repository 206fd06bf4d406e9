// Stand-in for Minecraft (the host game, not served by any registry): a small world: blocks by position, block ticks, entities and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.jspecify.annotations.Nullable;

public class Level implements LevelReader, ScheduledTickAccess {
    /** setBlock flag: leave the neighbours' shapes alone. */
    public static final int UPDATE_KNOWN_SHAPE = 16;

    private record Tick(BlockPos pos, Block block, long due) {}

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Tick> ticks = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every sound played here, so a caller can see what played. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final RandomSource random = RandomSource.create();
    /** Players may not change blocks within this many blocks of x 0, z 0; 0 for none. */
    public int spawnProtection;
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets a block, calls its onPlace and, unless the flags say not, the neighbours' updateShape. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Unlike Minecraft, this stub also stores positions outside isInWorldBounds, ignores every
        // flag but UPDATE_KNOWN_SHAPE (so neighbours get no neighbour-changed call) and puts no
        // depth limit on the chained shape updates.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        state.onPlace(this, pos, old);
        if ((flags & UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                BlockState neighbour = getBlockState(n);
                BlockState updated = neighbour.updateShape(this, this, n, d.getOpposite(), pos, state, random);
                if (!updated.equals(neighbour)) setBlock(n, updated, flags);
            }
        }
        return true;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (ticks.stream().noneMatch(t -> t.pos.equals(pos) && t.block == block)) ticks.add(new Tick(pos, block, gameTime + delay));
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Fixed to the overworld's default height of -64 to 320, whereas Minecraft takes the
        // height from the level's dimension.
        return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    public boolean mayInteract(Entity entity, BlockPos pos) {
        // Here the protected square is centred on x 0, z 0 and holds for every entity, whereas
        // Minecraft centres it on the world spawn, exempts operators and also checks the world
        // border.
        return spawnProtection <= 0 || Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) > spawnProtection;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area))
                .map(type::cast).toList();
    }

    /** No listeners hear game events here. */
    public void gameEvent(@Nullable Entity source, GameEvent event, Vec3 at) {}

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean noCollision(@Nullable Entity entity, AABB box) {
        return collisions(entity, box).stream().noneMatch(box::intersects);
    }

    /** The block collision boxes in the area and, with an entity, the boxes of what it collides with. */
    public List<AABB> collisions(@Nullable Entity entity, AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.floor(area.minX); x <= Mth.floor(area.maxX); x++)
            for (int y = Mth.floor(area.minY); y <= Mth.floor(area.maxY); y++)
                for (int z = Mth.floor(area.minZ); z <= Mth.floor(area.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB b : getBlockState(pos).getCollisionShape(this, pos, CollisionContext.empty()).toAabbs())
                        boxes.add(b.move(x, y, z));
                }
        if (entity != null) {
            for (Entity e : entities)
                if (e != entity && !e.isRemoved() && entity.canCollideWith(e) && e.getBoundingBox().intersects(area))
                    boxes.add(e.getBoundingBox());
        }
        return boxes;
    }

    /** One game tick: time, due block ticks on a server, then the entities and their riders. */
    public void tick() {
        gameTime++;
        if (this instanceof ServerLevel server) {
            List<Tick> due = ticks.stream().filter(t -> t.due <= gameTime).toList();
            ticks.removeAll(due);
            // Due ticks run in the order they were scheduled, without the priority that Minecraft
            // sorts them by.
            for (Tick t : due) {
                BlockState state = getBlockState(t.pos);
                if (state.is(t.block)) state.tick(server, t.pos, random);
            }
        }
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved() || e.getVehicle() != null) continue;
            e.tick();
            for (Entity rider : e.getPassengers()) {
                rider.tick();
                e.positionRider(rider);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
