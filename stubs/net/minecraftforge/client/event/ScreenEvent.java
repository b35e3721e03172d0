// Stand-in for Forge's client events about screens: built, and drawn.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries the screen an event concerns; Render.Post here holds only the GuiGraphics, while Forge's
 * also gives mouse position and partial tick.
 */
public class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {

        protected Init(Screen screen) {
            super(screen);
        }

        public static class Post extends Init {
            private final List<GuiEventListener> listeners;

            public Post(Screen screen, List<GuiEventListener> listeners) {
                super(screen);
                this.listeners = listeners;
            }

            public List<GuiEventListener> getListenersList() {
                return listeners;
            }
        }
    }

    public static class Render extends ScreenEvent {

        protected Render(Screen screen) {
            super(screen);
        }

        public static class Post extends Render {
            private final GuiGraphics guiGraphics;

            public Post(Screen screen, GuiGraphics guiGraphics) {
                super(screen);
                this.guiGraphics = guiGraphics;
            }

            public GuiGraphics getGuiGraphics() {
                return guiGraphics;
            }
        }
    }
}
