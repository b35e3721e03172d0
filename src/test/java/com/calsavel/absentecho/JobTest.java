package com.calsavel.absentecho;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;

import example.Example;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

/**
 * Job tests start the example's world and load the mod into it as the host does; each test class
 * runs in a JVM of its own. The static helpers also serve the rule tests.
 */
abstract class JobTest {

    @BeforeAll
    static void startHost() throws Exception {
        Example.start();
    }

    static boolean heard(String message) {
        return Example.player.messages.contains(message);
    }

    static boolean played(Predicate<Level.PlayedSound> sound) {
        return Example.level.sounds.stream().anyMatch(sound);
    }

    static void await(String what, BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "no " + what + " within " + seconds + " s");
            Example.server.runTasks(50);
        }
    }

    /** The target or the method of each subscriber on the bus. */
    static Stream<Object> subscribers(String part) throws Exception {
        List<Object> parts = new ArrayList<>();
        for (Object listener : (List<?>) get(MinecraftForge.EVENT_BUS, "listeners")) {
            parts.add(get(listener, part));
        }
        return parts.stream();
    }

    /** The instance of a handler that the mod registered. */
    static <T> T handler(Class<T> type) throws Exception {
        return subscribers("target").filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    static <T> T set(T target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
        return target;
    }

    /** Rolls the same float every time, and the given whole numbers in turn (0 when none). */
    static class FixedRandom extends Random {
        private final float roll;
        private final int[] picks;
        private int next;

        FixedRandom(float roll, int... picks) {
            this.roll = roll;
            this.picks = picks;
        }

        @Override
        public float nextFloat() {
            return roll;
        }

        @Override
        public boolean nextBoolean() {
            return roll < 0.5f;
        }

        @Override
        public int nextInt(int bound) {
            return picks.length == 0 ? 0 : picks[next++ % picks.length];
        }
    }

    /** Runs each task at once on a thread of its own, noting the delay it was given. */
    static class Immediate extends ScheduledThreadPoolExecutor {
        final List<Long> delays = new ArrayList<>();

        Immediate() {
            super(1);
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
            delays.add(unit.toMillis(delay));
            CompletableFuture.runAsync(task).join();
            return null;
        }
    }
}
