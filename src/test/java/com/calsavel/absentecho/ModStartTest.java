/*
 * Checks that mods.toml names Main.MODID and that loading the mod registers listeners from exactly
 * these eleven classes, taken as the declaring classes of the subscriber methods on the bus. A
 * missing handler or an extra class fails the set comparison.
 */
package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ModStartTest extends JobTest {

    @Test
    void forgeConstructsMainAndRegistersEveryHandler() throws Exception {
        String toml = new String(Main.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(toml.contains("modId=\"" + Main.MODID + "\""));
        assertEquals(Set.of(WorldCorruptionHandler.class, InventoryGaslightHandler.class, EchoHandler.class,
                MiningScareHandler.class, FakeJoinHandler.class, FakeChatHandler.class, SleepSystemHandler.class,
                GaslightHandler.class, ClientGaslightHandler.class, SoundManipulationHandler.class, LockoutHandler.class),
                subscribers("method").map(method -> ((Method) method).getDeclaringClass()).collect(Collectors.toSet()));
    }
}
