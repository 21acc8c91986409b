package com.daldelin.torch.client.minigame;

import java.util.Random;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Torch Minigame - Windy Torch version
 * 
 * The cursor is moved by the environment: oscillation, wind and drift.
 * Clicking nudges it back toward the center; reaching the red zone fails the run.
 * 
 * Mechanics:
 * - Oscillation (sine wave, frequency scaled by base speed and difficulty)
 * - Shared wind noise (random perturbation each tick)
 * - WIND EVENTS: periodic strong gusts in a fixed direction
 * - Drift away from the center (subtle, getting stronger over time)
 * - Center instability (weak random kicks — can't just sit there)
 * - Damping is low enough that the cursor keeps moving
 */
public class TorchMinigame {
    
    private boolean active = false;
    private float cursorPosition = 0.5f;    // 0..1
    private float cursorVelocity = 0.0f;
    private float baseSpeed = 2.0f;
    private float difficulty = 1.0f;
    private int tickCount = 0;
    
    private Random random = new Random();
    
    // Particle counter
    private int particleTickCounter = 0;
    
    // Wind event system
    private boolean windActive = false;
    private int windTicksRemaining = 0;
    private int nextWindAt = 0;
    private float windDirection = 0.0f;      // -1 (left) or +1 (right)
    private int windFadeTicks = 0;           // Fade in/out of wind icon
    private int windTotalDuration = 0;
    private boolean windMessageSent = false; // Only send once per run
    
    // ==================== Tuning Constants ====================
    
    // Wind event timing (ticks between gusts)
    private static final int WIND_MIN_INTERVAL = 200;
    private static final int WIND_MAX_INTERVAL = 400;
    private static final int WIND_MIN_DURATION = 60;    // 3 seconds
    private static final int WIND_MAX_DURATION = 100;   // 5 seconds
    private static final float WIND_FORCE_MULT = 2.8f;
    private static final int WIND_FADE_DURATION = 15;
    
    // Normal wind
    private static final float DRIFT_BASE = 0.0008f;
    private static final float DRIFT_GROWTH = 0.000001f;
    private static final float CENTER_INSTABILITY = 0.0015f;
    
    // ==================== Zone Definitions ====================
    
    public enum Zone {
        RED,    // Fail Zone: 0-15% and 85-100%
        YELLOW, // Transition: 15-40% and 60-85%
        GREEN   // Safe Zone: 40-60%
    }
    
    // ==================== Lifecycle ====================
    
    public void start(float difficulty, float baseSpeed) {
        this.active = true;
        this.difficulty = difficulty;
        this.baseSpeed = baseSpeed;
        this.tickCount = 0;
        this.cursorPosition = 0.5f;
        this.cursorVelocity = 0.0f;
        this.particleTickCounter = 0;
        
        // Reset wind state
        this.windActive = false;
        this.windTicksRemaining = 0;
        this.windFadeTicks = 0;
        this.windTotalDuration = 0;
        this.windMessageSent = false;
        
        // First wind event after a grace period (5-15 seconds)
        this.nextWindAt = 100 + random.nextInt(200);
    }
    
    public void stop() {
        this.active = false;
        this.tickCount = 0;
        this.cursorPosition = 0.5f;
        this.cursorVelocity = 0.0f;
        this.particleTickCounter = 0;
        
        this.windActive = false;
        this.windTicksRemaining = 0;
        this.windFadeTicks = 0;
        this.windTotalDuration = 0;
        this.windMessageSent = false;
    }
    
    // ==================== Tick Update ====================
    
    public void tick() {
        if (!active) return;
        
        tickCount++;
        
        // Update wind event lifecycle
        updateWind();
        
        // --- Scaled parameters (global difficulty modifier) ---
        float diffMult = 0.7f + (difficulty * 0.3f);  // diff 1.0 = 1.0x
        // baseSpeed 2 at difficulty 1 gives 0.08 rad per tick, a swing period of about 78 ticks.
        float freq = baseSpeed * 0.04f * diffMult;
        
        // 1. Sinusoidal oscillation
        float oscillation = (float) Math.sin(tickCount * freq) * 0.0018f * diffMult;
        
        // 2. Shared wind noise (normal, always present)
        float windNoise = (random.nextFloat() - 0.5f) * 0.0014f * diffMult;
        
        // 3. Drift away from center (grows subtly over time)
        float distFromCenter = cursorPosition - 0.5f;
        // Drift strength starts at 0.0008 and doubles by tick 800, so long runs get harder.
        float driftStrength = DRIFT_BASE + (tickCount * DRIFT_GROWTH);
        // The force is proportional to the offset from centre. At position 0.7 on tick 0: 0.2 *
        // 0.0008 * 40 = 0.0064 per tick pushing outward. At exactly 0.5 it is zero, which is what
        // the instability term covers.
        float driftForce = distFromCenter * driftStrength * diffMult * 40.0f;
        
        // 4. Center instability
        float instability = (random.nextFloat() - 0.5f) * CENTER_INSTABILITY * diffMult;
        
        // 5. WIND EVENT FORCE (strong – fixed direction during an active wind event)
        float windEventForce = 0.0f;
        if (windActive) {
            // 0.0014 * 2.8 = 0.00392 per tick at difficulty 1, a steady push in one direction for
            // the whole gust.
            windEventForce = windDirection * 0.0014f * WIND_FORCE_MULT * diffMult;
            windNoise *= 1.8f;
        }
        
        // Apply all forces
        cursorVelocity += oscillation + windNoise + driftForce + instability + windEventForce;
        // Damping is applied after the forces and before the cap. Steady drift therefore settles
        // near force / 0.12 rather than growing without limit.
        cursorVelocity *= 0.88f;  // Moderate damping — cursor keeps moving
        
        // Cap velocity for controllability
        cursorVelocity = Math.max(-0.025f, Math.min(0.025f, cursorVelocity));
        cursorPosition += cursorVelocity;
        
        // Clamp to edges with bounce
        if (cursorPosition <= 0.0f) {
            cursorPosition = 0.0f;
            cursorVelocity = Math.abs(cursorVelocity) * 0.5f;
        } else if (cursorPosition >= 1.0f) {
            cursorPosition = 1.0f;
            cursorVelocity = -Math.abs(cursorVelocity) * 0.5f;
        }
        
        // Check red zone — automatic fail
        // Fail stops the run before particles spawn, so no particles appear on the failing tick.
        if (getCurrentZone() == Zone.RED) {
            fail();
            return;
        }
        
        // Spawn torch particles
        spawnTorchParticles();
    }
    
    /**
     * Wind event lifecycle.
     * ACTIVE   = strong directed force; the first gust of a run notifies the server
     * INACTIVE = icon has faded out in the gust's last ticks; waits for the next gust
     */
    private void updateWind() {
        if (windActive) {
            windTicksRemaining--;
            if (windTicksRemaining <= 0) {
                windActive = false;
                windFadeTicks = 0;
                // The next gust is scheduled 200 to 399 ticks after this one ends, counted from
                // the current tickCount.
                nextWindAt = tickCount + WIND_MIN_INTERVAL + random.nextInt(WIND_MAX_INTERVAL - WIND_MIN_INTERVAL);
            }
        } else {
            if (windFadeTicks > 0) {
                windFadeTicks--;
            }
            
            if (tickCount >= nextWindAt) {
                windActive = true;
                // Gusts last 60 to 99 ticks. The upper bound is exclusive.
                windTotalDuration = WIND_MIN_DURATION + random.nextInt(WIND_MAX_DURATION - WIND_MIN_DURATION);
                windTicksRemaining = windTotalDuration;
                // This value is not used for alpha while the gust is active. It is overwritten
                // again when the gust ends.
                windFadeTicks = WIND_FADE_DURATION;
                
                // Direction: blows toward the side the cursor is on
                windDirection = cursorPosition > 0.5f ? 1.0f : -1.0f;
                if (random.nextFloat() < 0.3f) {
                    windDirection = -windDirection;  // 30% chance to blow from opposite side
                }
                
                // Notify the server (only once per run)
                if (!windMessageSent) {
                    windMessageSent = true;
                    com.daldelin.torch.client.network.TorchClientPackets.sendWindEvent();
                }
            }
        }
    }
    
    /**
     * Spawn torch particles from the player's hand area.
     */
    private void spawnTorchParticles() {
        particleTickCounter++;
        // Particles spawn every third active tick.
        if (particleTickCounter % 3 != 0) return;
        
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;
        
        class_243 handPos = client.field_1724.method_19538()
            .method_1031(0, client.field_1724.method_18381(client.field_1724.method_18376()) - 0.3, 0);
        class_243 lookVec = client.field_1724.method_5720().method_1021(0.5);
        handPos = handPos.method_1019(lookVec);
        
        double windMotionX = 0;
        double windMotionZ = 0;
        if (windActive) {
            windMotionX = windDirection * 0.03 * (random.nextDouble() + 0.5);
            windMotionZ = (random.nextDouble() - 0.5) * 0.02;
        }
        
        client.field_1687.method_8406(
            class_2398.field_11240,
            handPos.field_1352 + (random.nextDouble() - 0.5) * 0.1,
            handPos.field_1351 + (random.nextDouble() - 0.5) * 0.1,
            handPos.field_1350 + (random.nextDouble() - 0.5) * 0.1,
            windMotionX,
            0.02,
            windMotionZ
        );
        
        // The second particle is only reached on every third tick. Combined with the six-tick
        // test, it appears every sixth tick, because both counters advance together from 0.
        if (tickCount % 6 == 0) {
            client.field_1687.method_8406(
                class_2398.field_11251,
                handPos.field_1352 + (random.nextDouble() - 0.5) * 0.1,
                handPos.field_1351 + (random.nextDouble() - 0.5) * 0.1,
                handPos.field_1350 + (random.nextDouble() - 0.5) * 0.1,
                windMotionX * 0.5,
                0.03,
                windMotionZ * 0.5
            );
        }
    }
    
    // ==================== Input ====================
    
    /**
     * Player click — the only input.
     * Nudges the cursor toward the center.
     */
    public void onClick() {
        if (!active) return;
        
        // Mild nudge toward center — makes timing easier
        float distFromCenter = 0.5f - cursorPosition;
        // The pull is proportional to the distance from centre, so clicks near the middle barely
        // matter. At 0.8: velocity gets -0.12 (capped next tick) and position moves by -0.045 to
        // 0.755.
        cursorVelocity += distFromCenter * 0.4f;
        
        // Small positional nudge too
        cursorPosition += distFromCenter * 0.15f;
        // The click clamp keeps position inside 0..1 between ticks, so zone checks and the
        // renderer see a valid value.
        cursorPosition = Math.max(0.0f, Math.min(1.0f, cursorPosition));
    }
    
    // ==================== Zone Detection ====================
    
    public Zone getCurrentZone() {
        // Boundaries are asymmetric on purpose. 0.15 and 0.85 exactly are yellow, and 0.40 and
        // 0.60 exactly are green.
        if (cursorPosition < 0.15f || cursorPosition > 0.85f) {
            return Zone.RED;
        }
        if ((cursorPosition >= 0.15f && cursorPosition < 0.40f) ||
            (cursorPosition > 0.60f && cursorPosition <= 0.85f)) {
            return Zone.YELLOW;
        }
        return Zone.GREEN;
    }
    
    /**
     * Tick count and position are left as they were, so the renderer can still show the failing
     * state until stop or start resets it.
     */
    private void fail() {
        this.active = false;
        com.daldelin.torch.client.network.TorchClientPackets.sendFail();
    }
    
    // ==================== Getters ====================
    
    public boolean isActive() {
        return active;
    }
    
    public float getCursorPosition() {
        return cursorPosition;
    }
    
    public float getDifficulty() {
        return difficulty;
    }
    
    public float getBaseSpeed() {
        return baseSpeed;
    }
    
    public int getTickCount() {
        return tickCount;
    }
    
    // ==================== Wind Getters (for renderer) ====================
    
    /** Is a wind event currently active? */
    public boolean isWindActive() {
        return windActive;
    }
    
    /** Wind direction: -1 (blowing left) or +1 (blowing right) */
    public float getWindDirection() {
        return windDirection;
    }
    
    /** Overall wind indicator alpha (0..1) — used for fade in/out */
    public float getWindAlpha() {
        if (windActive) {
            // Fade in during first few ticks, then stay at 1.0
            int elapsed = windTotalDuration - windTicksRemaining;
            if (elapsed < WIND_FADE_DURATION) {
                return elapsed / (float) WIND_FADE_DURATION;
            }
            // Fade out at the end
            if (windTicksRemaining < WIND_FADE_DURATION) {
                return windTicksRemaining / (float) WIND_FADE_DURATION;
            }
            return 1.0f;
        } else if (windFadeTicks > 0) {
            // A gust ends with windFadeTicks at 0, as its fade-out ran in its last active ticks.
            return windFadeTicks / (float) WIND_FADE_DURATION;
        }
        return 0.0f;
    }
}
