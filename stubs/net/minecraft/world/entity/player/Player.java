// Stand-in for the game's class: a player in a level; messages and effects are kept and printed.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Level level;
    private final Inventory inventory = new Inventory();
    private volatile double x;
    private volatile double y;
    private volatile double z;
    public volatile int f_19797_;
    public volatile float f_19787_;
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public final List<String> actionBar = new CopyOnWriteArrayList<>();
    public final List<MobEffectInstance> effects = new CopyOnWriteArrayList<>();

    public Player(Level level, String name) {
        super(name);
        this.level = level;
        level.m_6907_().add(this);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Always north in this stub; the game's player takes its facing from its yaw.
     */
    public Direction m_6350_() {
        return Direction.NORTH;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[chat to " + name + "] " + message.getString());
    }

    /**
     * The overlay flag is ignored here; the game shows non-overlay messages in chat.
     */
    public void m_5661_(Component message, boolean overlay) {
        actionBar.add(message.getString());
        System.out.println("[action bar of " + name + "] " + message.getString());
    }

    /**
     * Always true here, even where the game refuses the effect.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.add(effect);
        System.out.println(name + " gets " + effect);
        return true;
    }
}
