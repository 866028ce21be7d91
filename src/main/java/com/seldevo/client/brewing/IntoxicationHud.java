/*
 * Draws the intoxication HUD from ClientIntoxication.shown(), with the config deciding visibility
 * and offsets. renderMeter places a bottle beside the hotbar and hands off to draw. draw layers
 * three texture regions: the empty bottle, a liquid strip picked by tier and cut to the fill
 * height, and an overlay on top. renderVignette always runs the Homesick mist first, then adds a
 * brown-tinted overlay that breathes and sways by tier. Both methods call shown(), which advances
 * the shared smoothing state each time it is called.
 */
package com.seldevo.client.brewing;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.special.SpecialEffects;

import net.minecraft.class_10799;
import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4061;
import net.minecraft.class_9779;

/**
 * The hotbar-side meter and the full-screen vignette. The meter is a 14×20 bottle whose
 * liquid, drawn in the current tier's colour, fills to the current level. The vignette is a
 * tinted overlay whose alpha breathes and which sways sideways more with each tier.
 */
public final class IntoxicationHud {
    private static final class_2960 HUD = Brewing.id("textures/gui/hud.png");
    private static final class_2960 VIGNETTE = Brewing.id("textures/gui/intoxication_vignette.png");

    public static final int BOTTLE_W = 14;
    public static final int BOTTLE_H = 20;
    /** The liquid's row range inside the bottle. */
    public static final int LIQUID_TOP = 3;
    public static final int LIQUID_BOTTOM = 18;

    private static final int TEX_W = 64;
    /**
     * The atlas is 64×40: a 20-row top band holds the bottle and overlay, and the 20 rows below
     * hold one 14-wide liquid strip per tier, at u = 14 × tier.
     */
    private static final int TEX_H = 40;

    private IntoxicationHud() {
    }

    /** Drawn after the hotbar, beside one of its ends. */
    public static void renderMeter(class_332 graphics, class_9779 deltaTracker) {
        BrewConfig config = BrewConfig.get();
        class_310 client = class_310.method_1551();
        // The meter is skipped when the HUD is disabled, when there is no player, or when either
        // of the other client and player checks is true.
        if (!config.hudEnabled || client.field_1690.field_1842 || client.field_1724 == null
                || client.field_1724.method_7325()) {
            return;
        }
        float level = ClientIntoxication.shown();
        // A nearly sober meter is hidden unless it is set to always show.
        if (level < 0.5f && !config.hudAlwaysVisible) {
            return;
        }
        int left = graphics.method_51421() / 2;
        boolean rightHanded = client.field_1724.method_6068() == class_1306.field_6183;
        // Leave room for the attack indicator when it is drawn beside the hotbar.
        int gap = client.field_1690.method_42565().method_41753() == class_4061.field_18153 ? 26 : 4;
        // The hotbar is 182 wide, so 91 is half of it. For example, on a 400-wide screen with
        // right-handed play and a gap of 4, left is 200 and x is 200+91+4 = 295.
        int x = rightHanded ? left + 91 + gap : left - 91 - gap - BOTTLE_W;
        // The bottle is placed flush with the bottom edge, leaving a 1-pixel margin.
        int y = graphics.method_51443() - BOTTLE_H - 1;
        draw(graphics, x + config.hudOffsetX, y + config.hudOffsetY, level,
                System.currentTimeMillis());
    }

    /** Draws the bottle at x, y filled to the given level (0-100). */
    public static void draw(class_332 graphics, int x, int y, float level, long time) {
        int tier = Intoxication.tier(level).ordinal();
        // Only the top tier wobbles, by ±1 pixel on a sine of time/180 ms.
        if (tier == 3) {
            x += (int) Math.round(Math.sin(time / 180.0));
        }
        graphics.method_25290(class_10799.field_56883, HUD, x, y, 0, 0, BOTTLE_W, BOTTLE_H, TEX_W, TEX_H);
        // The liquid spans 16 rows (18+1-3). For example, level 50 gives round(16×0.5) = 8 rows,
        // and any level above 100 is clamped to 16.
        int fill = Math.round((LIQUID_BOTTOM + 1 - LIQUID_TOP) * Math.min(100f, Math.max(0f, level)) / 100f);
        // A small positive level such as 2 rounds to 0 rows, so it is forced to 1 to show that
        // something is in the bottle.
        if (level > 0 && fill == 0) {
            fill = 1;
        }
        if (fill > 0) {
            // The liquid is drawn bottom-up. For example, fill 8 gives top 11, so screen rows
            // 11–18 are drawn from texture rows 31–38 of this tier's strip.
            int top = LIQUID_BOTTOM + 1 - fill;
            graphics.method_25290(class_10799.field_56883, HUD, x, y + top,
                    BOTTLE_W * tier, BOTTLE_H + top, BOTTLE_W, fill, TEX_W, TEX_H);
        }
        // The overlay at u 14 is drawn last so it sits over the liquid.
        graphics.method_25290(class_10799.field_56883, HUD, x, y, BOTTLE_W, 0, BOTTLE_W, BOTTLE_H, TEX_W, TEX_H);
    }

    public static void renderVignette(class_332 graphics, class_9779 deltaTracker) {
        BrewConfig config = BrewConfig.get();
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        // The mist is drawn before the screenVignette check, so turning the vignette off does not
        // hide it.
        renderHomewardMist(graphics, client);
        if (!config.screenVignette) {
            return;
        }
        int tier = Intoxication.tier(ClientIntoxication.shown()).ordinal();
        if (tier == 0) {
            return;
        }
        double now = System.currentTimeMillis() / 1000.0;
        // The vignette's alpha breathes over time.
        float a = (tier == 1 ? 0.28f : tier == 2 ? 0.45f : 0.62f) + 0.08f * (float) Math.sin(now * 1.3);
        // Sideways sway grows with the tier.
        int sway = (int) Math.round(Math.sin(now * 0.9) * (2 + 2 * tier));
        // The alpha is clamped to 0–1 before scaling. For example, the tier-3 peak of 0.70 becomes
        // 178, which goes in the top byte of the tint.
        int alpha = (int) (Math.max(0f, Math.min(1f, a)) * 255);
        int tint = (alpha << 24) | 0x3A2410;
        int w = graphics.method_51421();
        int h = graphics.method_51443();
        graphics.method_25291(class_10799.field_56883, VIGNETTE, sway - 12, 0, 0, 0, w + 24, h,
                w + 24, h, tint);
    }

    /** The Homesick vignette: the view goes a little white and the edges pull in, breathing slowly. */
    private static void renderHomewardMist(class_332 graphics, class_310 client) {
        var effect = client.field_1724.method_6112(SpecialEffects.HOMESICK);
        if (effect == null) {
            return;
        }
        // Climbs as the effect wears off.
        float spent = 1 - effect.method_5584() / 110f;
        float a = Math.max(0.25f, Math.min(0.95f, spent))
                + 0.05f * (float) Math.sin(System.currentTimeMillis() / 250.0);
        int alpha = (int) (Math.max(0f, Math.min(1f, a)) * 255);
        int tint = (alpha << 24) | 0xF4F1E6;
        int w = graphics.method_51421();
        int h = graphics.method_51443();
        // Flat wash for the colour, then an enlarged copy pulls the edges in.
        graphics.method_25291(class_10799.field_56883, VIGNETTE, 0, 0, 0, 0, w, h, w, h, tint);
        // The inset grows with alpha. For example, on a screen whose shorter side is 1080 with a =
        // 0.5, the inset is 64 pixels.
        int inset = (int) (Math.min(w, h) * 0.12f * a);
        graphics.method_25291(class_10799.field_56883, VIGNETTE, -inset, -inset, 0, 0,
                w + inset * 2, h + inset * 2, w + inset * 2, h + inset * 2, tint);
    }
}
