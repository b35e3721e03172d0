// Stand-in for the game's class: a living entity; killing it posts LivingDeathEvent, as the game does.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity {
    public final String name;
    public final AtomicInteger deaths = new AtomicInteger();

    protected LivingEntity(String name) {
        this.name = name;
    }

    public void m_6074_() {
        deaths.incrementAndGet();
        System.out.println(name + " died");
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
    }
}
