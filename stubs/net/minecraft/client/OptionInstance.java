// Stand-in for the game's class: one option's value; each change is printed.
package net.minecraft.client;

public class OptionInstance<T> {
    private final String name;
    private volatile T value;

    public OptionInstance(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void m_231514_(T value) {
        this.value = value;
        System.out.println("option " + name + " set to " + value);
    }
}
