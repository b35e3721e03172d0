// Stand-in for the game's class: the server. Its thread (the one that built it) runs a task handed
// to it at once; one handed from another thread waits until the server thread runs its tasks.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;

public class MinecraftServer implements Executor {
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** The server thread's part: runs the tasks handed to it, and goes on for the given milliseconds. */
    public void runTasks(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (Runnable task; (task = tasks.poll()) != null || System.currentTimeMillis() < end; ) {
            if (task == null) {
                LockSupport.parkNanos(1_000_000);
            } else {
                task.run();
            }
        }
    }
}
