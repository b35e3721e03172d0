/*
 * Registers the mod instance and one new instance each of eight handler classes on the Forge event
 * bus, so each handler keeps its own Random and fields.
 */
package com.calsavel.absentecho;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "absent_echo";

    public Main() {
        MinecraftForge.EVENT_BUS.register(this);
        // Регистрируем обработчики
        MinecraftForge.EVENT_BUS.register(new WorldCorruptionHandler());
        // GaslightHandler, registered below, runs its own slot swap on the same 12000-tick
        // boundary, so both may swap on one tick.
        MinecraftForge.EVENT_BUS.register(new InventoryGaslightHandler());
        MinecraftForge.EVENT_BUS.register(new EchoHandler());
        MinecraftForge.EVENT_BUS.register(new MiningScareHandler());
        MinecraftForge.EVENT_BUS.register(new FakeJoinHandler());
        MinecraftForge.EVENT_BUS.register(new FakeChatHandler());
        MinecraftForge.EVENT_BUS.register(new SleepSystemHandler());
        MinecraftForge.EVENT_BUS.register(new GaslightHandler());
    }
}
