/*
 * Draws the minigame overlay while the minigame is active. The overlay is a framed bar split into
 * red, amber, green, amber and red bands, with a cursor at the minigame's position, fire sprites
 * along the bar, a title and hint line, and a wind label whose opacity follows the minigame. All
 * geometry is recomputed each frame from the size that method_22683 reports. The minigame is only
 * read here, never changed. The fire sprite is looked up on first use and cached.
 */
package com.daldelin.torch.client.minigame;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1044;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_757;

public class MinigameHud implements HudRenderCallback {

    private final TorchMinigame minigame;
    private final class_1799 torchIcon;
    /**
     * Cached sprite. It stays null if the lookup failed or found nothing, and then no fire is
     * drawn.
     */
    private class_1058 fireSprite;
    /**
     * Set before the lookup, so a failed or empty lookup is never repeated.
     */
    private boolean spriteFetched = false;

    private static final class_2561 TITLE_TEXT = class_2561.method_43470("✦ Удерживайте пламя ✦");
    private static final class_2561 HINTS_TEXT = class_2561.method_43470("ЛКМ — огонь  |  Q — убрать  |  ПКМ ✘");

    private static final int GOLD     = 0xFFE39224;
    private static final int GOLD_DARK = 0xFFBD6B14;
    private static final int BG_DARK  = 0xFF101010;
    private static final int BG_MID   = 0xFF1A1A1A;
    private static final int TEXT_MUTED = 0xFF5A4A40;

    private static final int ZONE_RED       = 0xFF5C1818;
    private static final int ZONE_RED_L     = 0xFF7A2020;
    private static final int ZONE_AMBER     = 0xFF6B4810;
    private static final int ZONE_AMBER_L   = 0xFF8B6820;
    private static final int ZONE_SAFE      = 0xFF1E6B1E;
    private static final int ZONE_SAFE_L    = 0xFF2D8B2D;
    private static final int CURSOR_GLOW    = 0x88E39224;
    private static final int CURSOR_CORE    = 0xFFFFCC33;
    private static final int CURSOR_TIP     = 0xFFFF6600;
    private static final int CURSOR_CENTER  = 0xFFFFEECC;
    private static final int WIND_BLUE      = 0xFF6BB8E0;

    /**
     * Band boundaries as fractions of the bar width. The layout is symmetric around the green band
     * from 0.40 to 0.60.
     */
    private static final float Z_RED  = 0.15f;
    private static final float Z_YEL  = 0.40f;
    private static final float Z_GRN  = 0.60f;
    private static final float Z_YE2  = 0.85f;

    public MinigameHud(TorchMinigame minigame) {
        this.minigame   = minigame;
        this.torchIcon  = new class_1799(class_1802.field_8810);
    }

    @Override
    public void onHudRender(class_4587 ms, float tickDelta) {
        if (!minigame.isActive()) return;
        class_310 client = class_310.method_1551();
        if (client == null) return;

        int sw      = client.method_22683().method_4486();
        int sh      = client.method_22683().method_4502();
        // For a 480x270 window this gives barWidth 144, barX 168 and barY 202, since 0.75 of 270
        // is 202.5, truncated.
        int barWidth= (int)(sw * 0.30f);
        int barHeight = 6;
        int barX    = (sw - barWidth) / 2;
        int barY    = (int)(sh * 0.75f);

        int frame = 3;
        // Three nested rectangles make the frame: an outer dark one, a gold-dark ring one pixel
        // in, and a mid background reaching one pixel outside the bar.
        class_332.method_25294(ms, barX - frame,     barY - frame,     barX + barWidth + frame,     barY + barHeight + frame,     BG_DARK);
        class_332.method_25294(ms, barX - frame + 1, barY - frame + 1, barX + barWidth + frame - 1, barY + barHeight + frame - 1, GOLD_DARK);
        class_332.method_25294(ms, barX - 1,         barY - 1,         barX + barWidth + 1,         barY + barHeight + 1,         BG_MID);

        int corner = 2;
        // Gold squares sit at the four outer corners, each reaching one pixel past the frame.
        class_332.method_25294(ms, barX - frame - 1,            barY - frame - 1,             barX - frame + corner,                    barY - frame + corner,                    GOLD);
        class_332.method_25294(ms, barX + barWidth + frame - corner + 1, barY - frame - 1,   barX + barWidth + frame + 1,               barY - frame + corner,                    GOLD);
        class_332.method_25294(ms, barX - frame - 1,            barY + barHeight + frame - corner + 1, barX - frame + corner,             barY + barHeight + frame + 1,             GOLD);
        class_332.method_25294(ms, barX + barWidth + frame - corner + 1, barY + barHeight + frame - corner + 1, barX + barWidth + frame + 1, barY + barHeight + frame + 1,   GOLD);

        // With barWidth 144 the band edges land at offsets 0, 21, 57, 86, 122 and 144, because
        // each fraction times the width is truncated.
        drawZone(ms, barX, barY, barWidth, barHeight, 0.00f, Z_RED,  ZONE_RED,  ZONE_RED_L);
        drawZone(ms, barX, barY, barWidth, barHeight, Z_RED, Z_YEL,  ZONE_AMBER, ZONE_AMBER_L);
        drawZone(ms, barX, barY, barWidth, barHeight, Z_YEL, Z_GRN,  ZONE_SAFE, ZONE_SAFE_L);
        // The right-side bands swap their top and bottom colours, so the two halves mirror each
        // other.
        drawZone(ms, barX, barY, barWidth, barHeight, Z_GRN, Z_YE2, ZONE_AMBER_L, ZONE_AMBER);
        drawZone(ms, barX, barY, barWidth, barHeight, Z_YE2, 1.00f, ZONE_RED_L,  ZONE_RED);

        sep(ms, barX, barY, barWidth, barHeight, Z_RED);
        sep(ms, barX, barY, barWidth, barHeight, Z_YEL);
        sep(ms, barX, barY, barWidth, barHeight, Z_GRN);
        sep(ms, barX, barY, barWidth, barHeight, Z_YE2);

        // pulse swings between 0 and 1 about every 42 ticks, and alpha tops out at 35 of 255, so
        // the tint stays faint; tick 0 gives alpha 17.
        if (minigame.getCurrentZone() == TorchMinigame.Zone.YELLOW) {
            float pulse = (float)(Math.sin(minigame.getTickCount() * 0.15) * 0.5 + 0.5);
            int glowAlpha = (int)(pulse * 35);
            class_332.method_25294(ms, barX, barY, barX + barWidth, barY + barHeight, (glowAlpha << 24) | 0x00E39224);
        }

        drawCursor(ms, barX, barY, barWidth, barHeight);

        // The title plate reaches 12 extra pixels to the left so it also sits behind the torch
        // icon drawn at titleX - 14.
        int titleW  = client.field_1772.method_27525(TITLE_TEXT);
        int titleX  = sw / 2 - titleW / 2;
        int titleY  = barY - 16;
        int platePad = 4;
        class_332.method_25294(ms, titleX - platePad - 12, titleY - platePad, titleX + titleW + platePad, titleY + 9 + platePad, 0xCC101010);

        int hintY = barY + barHeight + frame + 3;
        int hintsW = client.field_1772.method_27525(HINTS_TEXT);
        int hintX  = sw / 2 - hintsW / 2;
        class_332.method_25294(ms, hintX - platePad, hintY - platePad, hintX + hintsW + platePad, hintY + 9 + platePad, 0xCC101010);

        // Plates are filled before the sprites, icon and text, so those draw on top of them.
        drawFireSprites(ms, client, barX, barY, barWidth, barHeight);

        client.method_1480().method_4023(torchIcon, titleX - 14, titleY - 4);

        client.field_1772.method_30881(ms, TITLE_TEXT, titleX, titleY, GOLD);
        client.field_1772.method_30881(ms, HINTS_TEXT, hintX,  hintY,  GOLD_DARK);

        float windAlpha = minigame.getWindAlpha();
        // Below 0.01 the wind label would be invisible, so it is skipped.
        if (windAlpha > 0.01f) drawWind(ms, client, sw, barY, barWidth, barX, frame, windAlpha);
    }

    private void drawFireSprites(class_4587 ms, class_310 client, int barX, int barY, int barWidth, int barHeight) {
        // Any exception during the lookup is swallowed, leaving fireSprite null.
        if (!spriteFetched) {
            spriteFetched = true;
            try {
                class_1044 texture = client.method_1531().method_4619(class_1059.field_17899);
                if (texture instanceof class_1059) {
                    class_1059 atlas = (class_1059) texture;
                    fireSprite = atlas.method_4608(new class_2960("minecraft", "soul_fire_flame"));
                }
            } catch (Exception ignored) {}
        }
        if (fireSprite == null) return;

        // Texture, shader and blend state are set for the sprite draws, and blending is switched
        // off again at the end.
        RenderSystem.setShaderTexture(0, class_1059.field_17899);
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int tick       = minigame.getTickCount();
        float cursorPos = minigame.getCursorPosition();
        boolean windy   = minigame.isWindActive();
        float windDir   = minigame.getWindDirection();

        // Six flames start evenly spaced at 0, 0.2, up to 1.0 of the bar and are pulled a quarter
        // of the way toward the cursor. For example, flame 0 with the cursor at 0.5 sits at 0.125.
        for (int i = 0; i < 6; i++) {
            // Each flame's phase is offset by 1.37, so the flames bob and resize out of step.
            double phase  = tick * 0.12 + i * 1.37;
            float basePos = i / 5.0f;
            float shifted = basePos + (cursorPos - basePos) * 0.25f;
            int px        = barX + (int)(shifted * barWidth);
            int py        = barY - 5 + (int)(Math.sin(phase) * 2.0);
            // Under wind each flame shifts by windDir times a factor between 1 and 3.
            int windOff   = windy ? (int)(windDir * (2.0 + Math.sin(phase * 1.5))) : 0;
            // Size ranges from 4 to 8, since the int cast truncates the sine term to -2..2.
            int sz        = 6 + (int)(Math.sin(phase * 0.7) * 2.0);
            class_332.method_25298(ms, px - sz/2 + windOff, py - sz, 0, sz, sz, fireSprite);
        }

        int cx         = barX + (int)(cursorPos * barWidth);
        // The cursor flame is larger, from 8 to 12, and under wind it shifts by a fixed 3 times
        // windDir.
        int cursorSz   = 10 + (int)(Math.sin(tick * 0.18) * 2.0);
        int cWindOff   = windy ? (int)(windDir * 3.0f) : 0;
        class_332.method_25298(ms, cx - cursorSz/2 + cWindOff, barY - cursorSz - 1, 0, cursorSz, cursorSz + 2, fireSprite);

        RenderSystem.disableBlend();
    }

    private void drawZone(class_4587 ms, int bx, int by, int bw, int bh, float start, float end, int cTop, int cBot) {
        // Each edge is truncated the same way, so neighbouring bands share an edge and leave no
        // gap.
        int x1 = bx + (int)(start * bw);
        int x2 = bx + (int)(end   * bw);
        // Each band is split at half height into a top and a bottom colour; with height 6 the
        // split is at by + 3.
        int mid = by + bh / 2;
        class_332.method_25294(ms, x1, by,  x2, mid,        cTop);
        class_332.method_25294(ms, x1, mid, x2, by + bh,   cBot);
    }

    private void sep(class_4587 ms, int bx, int by, int bw, int bh, float pos) {
        // A one-pixel gold-dark line at the boundary, computed like the band edges so it lines up
        // with them.
        int x = bx + (int)(pos * bw);
        class_332.method_25294(ms, x, by, x + 1, by + bh, GOLD_DARK);
    }

    private void drawCursor(class_4587 ms, int bx, int by, int bw, int bh) {
        // Four layers are centred on cx: a 6-wide glow reaching 4 pixels past the bar, a 3-wide
        // core, a tip above the bar and a 1-wide centre line.
        int cx = bx + (int)(minigame.getCursorPosition() * bw);
        class_332.method_25294(ms, cx - 3, by - 4, cx + 3, by + bh + 4, CURSOR_GLOW);
        class_332.method_25294(ms, cx - 1, by - 3, cx + 2, by + bh + 3, CURSOR_CORE);
        class_332.method_25294(ms, cx,     by - 5, cx + 1, by - 2,      CURSOR_TIP);
        class_332.method_25294(ms, cx,     by - 2, cx + 1, by + bh + 2, CURSOR_CENTER);
    }

    private void drawWind(class_4587 ms, class_310 client, int sw, int barY, int bw, int bx, int frame, float alpha) {
        // alpha scales the text to 255, the border to 180 and the backdrop to 200 at full
        // strength, so all three parts fade together.
        int a = (int)(alpha * 255);
        int c = (a << 24) | 0x6BB8E0;
        String text = "❖ Ветер!";
        int tw = client.field_1772.method_1727(text);
        int tx = sw / 2 - tw / 2;
        // The label sits 30 pixels above the bar, higher than the title at barY - 16.
        int ty = barY - 30;

        int pad = 3;
        class_332.method_25294(ms, tx - pad - 1, ty - pad - 1, tx + tw + pad + 1, ty + 9 + pad + 1, ((int)(alpha * 180) << 24) | 0x6BB8E0);
        class_332.method_25294(ms, tx - pad,     ty - pad,     tx + tw + pad,     ty + 9 + pad,     ((int)(alpha * 200) << 24) | 0x081828);

        client.field_1772.method_30881(ms, class_2561.method_43470(text), tx, ty, c);

        float dir = minigame.getWindDirection();
        // A direction of exactly 0 counts as leftward.
        String arrow = dir > 0 ? "»»" : "««";

        if (dir > 0) {
             client.field_1772.method_30881(ms, class_2561.method_43470(arrow), bx + bw + frame + 4, barY - 1, c);
        } else {
            // The left arrow is shifted by its own width so it ends 4 pixels outside the frame,
            // mirroring the right arrow's gap.
            int aw = client.field_1772.method_1727(arrow);
            client.field_1772.method_30881(ms, class_2561.method_43470(arrow), bx - frame - 4 - aw, barY - 1, c);
        }
    }
}
