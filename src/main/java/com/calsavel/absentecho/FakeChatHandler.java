/*
 * Drives a fake chat participant that sends lines to players only while
 * SharedState.isCoolboyOnline holds. Player ticks, chat, block breaks, advancements and deaths
 * each pick a line and pass it to scheduleMessage, which waits on one background thread and then
 * hands the send to m_7654_().execute. The counters and flags below are instance fields shared by
 * every player the handler sees, so one player's chat clears the idle count for all. A third
 * provoking chat message starts a timed sequence that ends with m_6074_ on the player, and any
 * player death inside that window gets its own line.
 */
package com.calsavel.absentecho;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.advancements.DisplayInfo;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FakeChatHandler {

    /**
     * All draws, including each delay in scheduleMessage, happen when the event fires, never
     * inside a scheduled task.
     */
    private final Random random = new Random();
    /**
     * This one thread only waits out delays; each task forwards its real work to
     * m_7654_().execute, so game state is changed there and not on this thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Epoch milliseconds of the last line; while it is still 0 the cooldown test in onPlayerTick
     * passes on the first eligible tick, even before a greeting sets it.
     */
    private long lastMessageTime = 0;
    /** Drawn again after each generated line: 2 to 5 minutes until the next one. */
    private long messageCooldown = 120000;
    /**
     * Raised by provoking messages and reset to 0 on the third, so it holds 0 to 2 between chats.
     */
    private int provocationCount = 0;
    
    /**
     * Raised for every generated line and cleared by any chat message; once it is above 5 the idle
     * bank turns creepy.
     */
    private int ignoredCount = 0;   // Tracks consecutive messages ignored

    // --- State ---
    private boolean isStalking = false;
    /**
     * Never reset here, so the greeting goes out once per handler instance, not once per player.
     */
    private boolean hasGreeted = false;
    private String lastBiome = "";

    // --- DATA BANKS (The "Brain") ---
    
    private final String[] GREETINGS = {
        "yo", "sup", "hello?", "anyone here?", "is this a realm?", "lag", "took forever to load"
    };

    private final String[] IDLE_CHILL = {
        "brb getting water", "my fps is dying rn", "nice skin lol", "did u see that glitch?",
        "wait i hear something", "is keep inventory on?", "coords?", "wanna base together?",
        "i have no food rip", "this seed is kinda trash", "can u tp me?", "im lost",
        "hold up my mouse died", "why is it so quiet", "server lag?", "packet loss is crazy"
    };

    /**
     * Reached only from the idle branch, once ignoredCount is above 5.
     */
    private final String[] IDLE_CREEPY = {
        "i see your nametag", "dont look behind you", "stop moving for a sec", "did you build that?",
        "i think i saw herobrine lol", "classic creepy pasta stuff", "i am in your walls",
        "nice house", "looks flammable", "watch out", "something is wrong with the mobs", 
        "they are looking at you", "run", "do not sleep", "i am watching", "you are not alone",
        "look up", "i found your base", "upgrade your walls", "too many windows", "i see you",
        "turn around", "behind you", "closer"
    };

    /**
     * Chosen by height alone, ahead of the dimension and biome checks.
     */
    private final String[] MINING = {
        "found diamonds yet?", "dont dig down", "i hear lava", "y level?", "mineshaft sounds",
        "creeper nearby", "watch out for gravel", "too deep", "i see iron u missed it", "turn back",
        "dead end", "something is in this cave", "i like watching you mine", "keep digging",
        "almost there", "dark down here"
    };

    private final String[] FOREST_BIOME = {
        "too many trees", "i saw something in the leaves", "watch out for wolves", 
        "forest fire waiting to happen", "chopping wood?", "easy to hide here"
    };

    private final String[] DESERT_BIOME = {
        "no water here", "husks are annoying", "temple nearby?", "sand everywhere",
        "im thirsty lol", "cactus hurt"
    };

    private final String[] SNOW_BIOME = {
        "im cold", "powder snow is dangerous", "stray skeletons are aimbot", 
        "white everywhere", "footprints in the snow"
    };

    private final String[] NETHER = {
        "ghast sounds annoying", "dont hit the pigmen", "fortress coords?", "hot in here",
        "lava ocean", "bastion nearby", "piglin trade?"
    };

    // Typo pairs: {typo, correction}
    private final String[] TYPOS = {"waht", "whre", "hlep", "diamods", "cords", "slpe", "minign"};
    /**
     * Paired with TYPOS by index, so both arrays must keep the same length and order.
     */
    private final String[] CORRECTIONS = {"*what", "*where", "*help", "*diamonds", "*coords", "*sleep", "*mining"};

    // Achievements
    private final String[] ACHIEVEMENTS = {
        "Coolboy67 has made the advancement §a[Stone Age]",
        "Coolboy67 has made the advancement §a[Getting an Upgrade]",
        "Coolboy67 has made the advancement §a[Acquire Hardware]",
        "Coolboy67 has made the advancement §a[Suit Up]",
        "Coolboy67 has made the advancement §a[Hot Stuff]",
        "Coolboy67 has made the advancement §a[Isn't It Iron Pick]",
        "Coolboy67 has made the advancement §a[Monster Hunter]",
        "Coolboy67 has made the advancement §a[Ice Bucket Challenge]",
        "Coolboy67 has made the advancement §a[Diamonds!]",
        "Coolboy67 has made the advancement §a[We Need to Go Deeper]",
        "Coolboy67 has made the advancement §a[Return to Sender]",
        "Coolboy67 has made the advancement §a[Eye Spy]",
        "Coolboy67 has made the advancement §a[The End?]"
    };

    // --- MAIN AI LOGIC ---

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // f_46443_ must be false and the online flag set; with no phase check, both phases of each
        // tick reach the code below.
        if (!SharedState.isCoolboyOnline || event.player.m_9236_().f_46443_) return;

        Player player = event.player;

        // 1. Initial Greeting (only once after "joining")
        if (!hasGreeted && player.f_19797_ % 100 == 0) {
            // Waits for f_19797_ to land on a multiple of 100; the greeting then arrives 2 to 4
            // seconds later.
            scheduleMessage(player, GREETINGS[random.nextInt(GREETINGS.length)], 2, 5);
            hasGreeted = true;
            // Makes the chatter cooldown count from the greeting.
            lastMessageTime = System.currentTimeMillis();
        }
        
        // 2. Contextual Chatter (The "Brain")
        // Checks every tick but only acts once a randomized cooldown has passed.
        if (System.currentTimeMillis() - lastMessageTime > messageCooldown) { // 2-5 min cooldown
            // generateAIResponse resets lastMessageTime itself; without that it would fire again
            // on every tick.
            generateAIResponse(player);
        }

        // 3. Random Advancements (Fake progress)
        if (player.f_19797_ % (6000 + random.nextInt(6000)) == 0) { 
            // The divisor above is redrawn from 6000 to 11999 on each call, so a counter passes
            // only for draws that divide it; a counter of 12000 passes only when 6000 is drawn.
            String ach = ACHIEVEMENTS[random.nextInt(ACHIEVEMENTS.length)];
            // Sent at once through m_213846_, with no delay and no online check at send time.
            player.m_213846_(Component.m_237113_(ach));
        }
    }

    /**
     * Picks one bank in priority order: m_20186_() under 40 gives MINING, a dimension equal to
     * Level.f_46429_ gives NETHER, then biome keywords, then the idle banks. Because ignoredCount
     * is raised after the pick, six lines in a row with no chat are chill and the seventh is
     * creepy. Each call, mining and biome lines included, re-arms the cooldown and raises
     * ignoredCount.
     */
    private void generateAIResponse(Player player) {
        // Every branch below overwrites this.
        String msg = "";
        Level level = player.m_9236_();
        
        // Context awareness
        if (player.m_20186_() < 40) {
            msg = MINING[random.nextInt(MINING.length)];
        } else if (level.m_46472_() == Level.f_46429_) {
            msg = NETHER[random.nextInt(NETHER.length)];
        } else {
            // Biome checks
            Holder<Biome> biome = level.m_204166_(player.m_20183_());
            // Substring match on the lowercased registry name. Forest is checked before desert,
            // then snow or ice, so a name with two keywords takes the first.
            String biomeName = biome.m_203543_().map(key -> key.m_135782_().m_135815_()).orElse("").toLowerCase();
            
            // An absent key gives an empty name, which matches no keyword and falls through to the
            // idle banks.
            if (biomeName.contains("forest")) msg = FOREST_BIOME[random.nextInt(FOREST_BIOME.length)];
            else if (biomeName.contains("desert")) msg = DESERT_BIOME[random.nextInt(DESERT_BIOME.length)];
            else if (biomeName.contains("snow") || biomeName.contains("ice")) msg = SNOW_BIOME[random.nextInt(SNOW_BIOME.length)];
            else {
                if (provocationCount <= 2 && ignoredCount <= 5) {
                    msg = IDLE_CHILL[random.nextInt(IDLE_CHILL.length)]; // Talks more if you talk to him
                } else {
                    msg = IDLE_CREEPY[random.nextInt(IDLE_CREEPY.length)];
                }
            }
        }

        // Apply typo random chance
        if (random.nextFloat() < 0.05f) {
            // One index serves both arrays; the typo lands after 2 or 3 seconds and the correction
            // after 5 or 6, so the correction always follows, and msg is dropped on this path.
            int index = random.nextInt(TYPOS.length);
            String typo = TYPOS[index];
            String fix = CORRECTIONS[index];
            
            scheduleMessage(player, typo, 2, 4);
            scheduleMessage(player, fix, 5, 7);
        } else {
            scheduleMessage(player, msg, 2, 8); // Delay so it feels like typing
        }
        
        lastMessageTime = System.currentTimeMillis();
        // 120000 plus 0 to 179999 gives 120000 to 299999 ms, drawn fresh after each line.
        messageCooldown = 120000 + random.nextInt(180000);
        ignoredCount++;
    }

    // --- INTERACTION LOGIC ---

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!SharedState.isCoolboyOnline) return;
        // Five percent of every break event, whoever breaks, with no cooldown and no timer reset.
        if (random.nextFloat() < 0.05f) { 
            scheduleMessage(event.getPlayer(), "stop breaking my world", 2, 5);
        }
    }

    @SubscribeEvent
    public void onPlayerChat(ServerChatEvent event) {
        // Re-check online status
        if (!SharedState.isCoolboyOnline) return;
        
        ServerPlayer player = event.getPlayer();
        String msg = event.getRawText().toLowerCase();
        // Cleared before the keyword checks, so any message, provoking ones too, returns the idle
        // bank to chill.
        ignoredCount = 0; // Reset ignored count since player spoke
        
        // Show Yourself Trigger check
        if (msg.contains("show yourself") || msg.contains("come out") || msg.contains("where are you") || msg.contains("fight me")) {
            provocationCount++;
            // The third provoking message starts the event and resets the count; the first two
            // only get a threat.
            if (provocationCount >= 3) {
                triggerShowYourselfEvent(player);
                provocationCount = 0;
            } else {
                String[] threats = {"no", "you dont want that", "stop asking", "im watching", "soon"};
                scheduleMessage(player, threats[random.nextInt(threats.length)], 2, 4);
            }
            // Provoking messages skip the sleep check and the context replies.
            return;
        }

        // Active only while SharedState.isWaitingForSleep is set; the flag is cleared later, on
        // the server thread.
        if (SharedState.isWaitingForSleep && (msg.contains("sleep") || msg.contains("bed") || msg.contains("pls") || msg.contains("please"))) {
            scheduleMessage(player, "fine. gn", 2, 4);
            
            // Delay the actual time change slightly to look natural
            scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
                Level level = player.m_9236_();
                if (level instanceof ServerLevel sl) {
                    // Rounds m_46468_() up to the next multiple of 24000: 30000 becomes 48000, and
                    // an exact 24000 also becomes 48000, a full 24000 ahead.
                    sl.m_8615_(sl.m_46468_() + 24000 - sl.m_46468_() % 24000); // Jump to morning
                    // Cleared only when the level is a ServerLevel; otherwise the flag stays set
                    // and the next matching message schedules again.
                    SharedState.isWaitingForSleep = false;
                }
            }), 5, TimeUnit.SECONDS);
            return;
        }

        // Context Responses
        String response = null;
        // The first match wins in this order and matches are substrings, so "base coords" gets
        // "looks nice i guess" and "this" matches "hi".
        if (msg.contains("hello") || msg.contains("hi")) response = "yo";
        else if (msg.contains("food")) response = "nah im starving too";
        else if (msg.contains("help")) response = "busy mining";
        else if (msg.contains("tp") || msg.contains("teleport")) response = "no cheats enabled";
        else if (msg.contains("why")) response = "idk";
        else if (msg.contains("stop")) response = "cant stop";
        else if (msg.contains("leave")) response = "never";
        else if (msg.contains("base") || msg.contains("house")) response = "looks nice i guess";
        else if (msg.contains("coords")) {
             // Give fake coordinates near player
             int x = (int)player.m_20185_();
             int z = (int)player.m_20189_();
             // The casts truncate toward zero: at x 12.7 and z -3.2 the text is "im near 112 -53".
             response = "im near " + (x + 100) + " " + (z - 50);
        }
        
        if (response != null) {
            scheduleMessage(player, response, 3, 9);
            // Only matched messages push the cooldown back; other messages just clear
            // ignoredCount.
            lastMessageTime = System.currentTimeMillis(); // Reset timer on response
        }
    }

    @SubscribeEvent
    public void onAdvancement(AdvancementEvent event) {
        if (!SharedState.isCoolboyOnline) return;
        
        DisplayInfo display = event.getAdvancement().m_138320_();
        // When m_138320_ yields null there is no reply.
        if (display == null) return;
        
        // The title is lowercased and checked by substring, and the first keyword that matches
        // wins.
        String adv = display.m_14977_().getString().toLowerCase();
        
        if (adv.contains("diamonds")) scheduleMessage(event.getEntity(), "nice. share?", 3, 6);
        else if (adv.contains("iron")) scheduleMessage(event.getEntity(), "full set?", 3, 6);
        else if (adv.contains("enchant")) scheduleMessage(event.getEntity(), "what enchant?", 3, 6);
        else if (adv.contains("portal")) scheduleMessage(event.getEntity(), "wait for me", 3, 6);
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // isStalking is true only between triggerShowYourselfEvent and its 2500 ms task; this
        // branch ignores the online flag and sends after 100 ms straight through m_213846_, not
        // through scheduleMessage.
        if (event.getEntity() instanceof Player player && isStalking) {
            // Roleplay the jump scare death
            scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
                player.m_213846_(Component.m_237113_("§cCoolboy67: told u to wait"));
            }), 100, TimeUnit.MILLISECONDS);
        } else if (SharedState.isCoolboyOnline && event.getEntity() instanceof Player p) {
             scheduleMessage(p, "rip", 2, 4);
             // A 30 percent chance of a second line, sent after 4 or 5 seconds so it follows the
             // first at 2 or 3.
             if (random.nextFloat() < 0.3f) scheduleMessage(p, "bad gamer", 4, 6);
        }
    }

    // --- HELPER METHODS ---

    private void triggerShowYourselfEvent(Player player) {
        // Instance-wide, so any player's death in the next 2500 ms takes the special branch in
        // onDeath.
        isStalking = true;
        player.m_213846_(Component.m_237113_("§cYou asked for it."));
        
        // Visual / Environmental effects
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100));
        // Both effects last 100 ticks, five seconds at 20 ticks per second.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100));
        
        // Sound effects
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_215769_, SoundSource.HOSTILE, 1.0f, 0.8f);
        
        // Series of rapid sounds
        for(int i=0; i<15; i++) {
            // The 15 sounds play at 0, 150, …, 2100 ms, all before the 2500 ms task.
            scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12313_, SoundSource.HOSTILE, 1.0f, 1.0f);
            }), i * 150, TimeUnit.MILLISECONDS);
        }
        
        // Runs after the last of the 15 sounds at 2100 ms; it calls m_6074_ on the player and then
        // clears isStalking.
        scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
             player.m_6074_();
             isStalking = false;
        }), 2500, TimeUnit.MILLISECONDS);
    }

    /**
     * The delay runs from minSeconds to maxSeconds - 1 whole seconds. maxSeconds must exceed
     * minSeconds or nextInt throws. The online flag is read again at send time, on the server
     * thread, and the text is lowercased.
     */
    private void scheduleMessage(Player player, String msg, int minSeconds, int maxSeconds) {
        scheduler.schedule(() -> player.m_9236_().m_7654_().execute(() -> {
            // Read at send time, so lines queued before the flag drops are never sent.
            if (SharedState.isCoolboyOnline) {
                player.m_213846_(Component.m_237113_("<Coolboy67> " + msg.toLowerCase()));
            }
        }), minSeconds + random.nextInt(maxSeconds - minSeconds), TimeUnit.SECONDS);
    }
}
